/*
 * Builds and carries the display settings for six sport chart series (speed, altitude, CSC, heart
 * rate, power, gradient) plus one average colour, and passes them between Android components as a
 * Parcelable. The no-argument constructor calls one static factory per series. Each factory
 * returns a new SportChartData with x starting at 0, a 1 dp line width converted to pixels, a line
 * and fill colour, a unit string and a visibility flag; only the speed series starts visible.
 * writeToParcel and the Parcel constructor list the fields in the same order, because Parcel reads
 * are positional.
 */
package cc.ralnenex.v3.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import cc.ralnenex.utils.DensityUtil;

public class ChartData implements Parcelable {

    /**
     * Packed colour int as made by Color.rgb. initAvgColor sets it to the same blue as the speed
     * line, and afterwards it changes only through setAvgColor or when the object is read from a
     * Parcel.
     */
    public int avgColor;
    /**
     * Each reference holds a separate object from its own factory, so changing one series'
     * settings leaves the others alone. Public and non-final, so callers may swap in or null out
     * any series.
     */
    public SportChartData speedChart, altChart, cscChart, hrChart, powerChart, gradientChart;

    public ChartData() {
        speedChart = initSpeedChart();
        altChart = initAltChart();
        cscChart = initCscChart();
        hrChart = initHrChart();
        powerChart = initPowerChart();
        gradientChart = initGradientChart();
        initAvgColor();
    }

    private void initAvgColor() {
        avgColor = Color.rgb(74, 144, 226);
    }

    public void setAvgColor(int avgColor) {
        this.avgColor = avgColor;
    }

    /**
     * Public and static, so a caller can rebuild one default series without creating a whole
     * ChartData.
     */
    public static SportChartData initSpeedChart() {
        SportChartData data = new SportChartData();
        data.setMinX(0d);
        data.setLineColor(Color.rgb(74, 144, 226));
        data.setFillColor(Color.rgb(74, 144, 226));
        data.setLineWidth(DensityUtil.dip2px(1));
        data.setShowFill(false);
        data.setShowLine(true);
        data.setVisible(true);
        // Only the speed factory sets this flag, here to false; the other factories leave it at
        // SportChartData's own default.
        data.setOldVisibelStatus(false);
        data.setDataType(SportChartData.DataType.SPEED);
        data.setUnit("km/h");
        return data;
    }

    public static SportChartData initAltChart() {
        SportChartData data = new SportChartData();
        data.setMinX(0d);
        data.setLineColor(Color.rgb(126, 180, 66));
        data.setLineWidth(DensityUtil.dip2px(1));
        // Same green as the line at alpha (int)(0.2 * 255) = 51 of 255, about 20% opacity.
        // Altitude is the only series with fill switched on, so only its fill colour is ever drawn
        // by default.
        data.setFillColor(Color.argb((int) (0.2 * 255), 126, 180, 66));
        data.setShowFill(true);
        data.setShowLine(true);
        data.setVisible(false);
        data.setDataType(SportChartData.DataType.ALT);
        data.setUnit("m");
        return data;
    }

    public static SportChartData initHrChart() {
        SportChartData data = new SportChartData();
        data.setMinX(0d);
        data.setLineColor(Color.rgb(233, 104, 58));
        data.setLineWidth(DensityUtil.dip2px(1));
        data.setFillColor(Color.rgb(233, 104, 58));
        data.setShowFill(false);
        data.setShowLine(true);
        data.setVisible(false);
        data.setDataType(SportChartData.DataType.HR);
        data.setUnit("bpm");
        return data;
    }

    public static SportChartData initCscChart() {
        SportChartData data = new SportChartData();
        data.setMinX(0d);
        data.setLineColor(Color.rgb(205, 50, 136));
        data.setLineWidth(DensityUtil.dip2px(1));
        data.setFillColor(Color.rgb(205, 50, 136));
        data.setShowFill(false);
        data.setShowLine(true);
        data.setVisible(false);
        data.setDataType(SportChartData.DataType.CSC);
        data.setUnit("rpm");
        return data;
    }

    public static SportChartData initPowerChart() {
        SportChartData data = new SportChartData();
        data.setMinX(0d);
        data.setLineColor(Color.rgb(255, 211, 6));
        data.setLineWidth(DensityUtil.dip2px(1));
        data.setFillColor(Color.rgb(255, 211, 6));
        data.setShowFill(false);
        data.setShowLine(true);
        data.setVisible(false);
        data.setDataType(SportChartData.DataType.POWER);
        data.setUnit("w");
        return data;
    }

    public static SportChartData initGradientChart() {
        SportChartData data = new SportChartData();
        data.setMinX(0d);
        // Reuses the heart-rate colour (233, 104, 58), so these two lines look identical if both
        // are shown.
        data.setLineColor(Color.rgb(233, 104, 58));
        data.setLineWidth(DensityUtil.dip2px(1));
        data.setFillColor(Color.rgb(233, 104, 58));
        data.setShowFill(false);
        data.setShowLine(true);
        data.setVisible(false);
        data.setDataType(SportChartData.DataType.GRADIENT);
        data.setUnit("%");
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null series is written as null and comes back as null in the Parcel constructor.
        dest.writeParcelable(this.speedChart, flags);
        dest.writeParcelable(this.altChart, flags);
        dest.writeParcelable(this.cscChart, flags);
        dest.writeParcelable(this.hrChart, flags);
        dest.writeParcelable(this.powerChart, flags);
        dest.writeParcelable(this.gradientChart, flags);
        // avgColor goes last here and is read last in the Parcel constructor; moving either call
        // shifts every later value.
        dest.writeInt(this.avgColor);
    }

    /**
     * Reads the six series in the exact order writeToParcel wrote them. The SportChartData class
     * loader lets Android find the nested Parcelable class. This path skips the factories, so
     * restored series keep their written settings rather than the defaults.
     */
    protected ChartData(Parcel in) {
        this.speedChart = in.readParcelable(SportChartData.class.getClassLoader());
        this.altChart = in.readParcelable(SportChartData.class.getClassLoader());
        this.cscChart = in.readParcelable(SportChartData.class.getClassLoader());
        this.hrChart = in.readParcelable(SportChartData.class.getClassLoader());
        this.powerChart = in.readParcelable(SportChartData.class.getClassLoader());
        this.gradientChart = in.readParcelable(SportChartData.class.getClassLoader());
        this.avgColor = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild ChartData objects and arrays from a
     * Parcel.
     */
    public static final Creator<ChartData> CREATOR = new Creator<ChartData>() {
        @Override
        public ChartData createFromParcel(Parcel source) {
            return new ChartData(source);
        }

        @Override
        public ChartData[] newArray(int size) {
            return new ChartData[size];
        }
    };
}
