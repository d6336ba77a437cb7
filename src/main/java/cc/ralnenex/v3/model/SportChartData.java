/*
 * Holds one chart series: its x and y arrays, summary values, screen scaling and drawing style,
 * and moves it between components as a Parcelable. Most members are plain accessors filled in from
 * outside. setxData and setyData recompute the highest point once both arrays are present.
 * getMaxStr formats that point according to the DataType, and getYValue interpolates y for any x.
 * writeToParcel and the Parcel constructor must handle fields in exactly the same order, because a
 * Parcel carries no field names.
 */
package cc.ralnenex.v3.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import cc.ralnenex.config.S;

import java.util.Arrays;

public class SportChartData implements Parcelable {

    /**
     * 模型的数据类型,按这个区分处理
     */
    public enum DataType {
        /**
         * Chosen in getMaxStr to pick the number format; parcelled as its ordinal, so inserting or
         * reordering constants changes what a given number decodes to.
         */
        SPEED, ALT, HR, CSC, POWER, GRADIENT
    }

    /**
     * x数据
     */
    private double[] xData;
    /**
     * y数据
     */
    private double[] yData;
    /**
     * y坐标在屏幕米点
     */
    private double[] screenYData;


    /**
     * Int screen value stored and parcelled alongside screenYData; nothing in this class derives
     * it.
     */
    private int maxScreenY;
    /**
     * 最小的y值
     */
    private double minY;
    /**
     * 最大y值
     */
    private double maxY;
    /**
     * 最小x值
     */
    private double minX;
    /**
     * 最大x值
     */
    private double maxX;
    /**
     * 平均y值
     */
    private double avgY;
    /**
     * 爬升
     */
    private double altClimb;

    /**
     * 参考的显示高度
     */
    private double showHeight;
    /**
     * x数据的比例 用于绘制图表
     */
    private float screenRatioX = 0;
    /**
     * y数据的比例
     */
    private float screenRatioY = 0;

    /**
     * Set only through its setter or from a Parcel; nothing here compares it with screenRatioY.
     */
    private float oldScreenRatioY = 0;

    /**
     * 背景颜色
     */
    private int bgColor = Color.rgb(255, 255, 255);
    /**
     * 填充颜色
     */
    private int fillColor = Color.rgb(255, 255, 255);
    /**
     * 线条颜色
     */
    private int lineColor = Color.rgb(0, 0, 0);
    /**
     * 线条宽度
     */
    private int lineWidth = 5;
    /**
     * 显示线条
     */

    private boolean showLine = true;
    /**
     * 显示填充
     */

    private boolean showFill = false;

    /**
     * Current visibility, paired with oldVisibelStatus for an earlier state; both are set only
     * through setters or from a Parcel.
     */
    private boolean visible = false;
    /**
     * 上一次的可见状态
     */
    private boolean oldVisibelStatus = false;

    /**
     * 是否需要动画
     */
    private boolean needAnim = false;



    /**
     * 是否已经预加载完数据
     */
    public boolean hasReady;
    /**
     * 数据类型
     */
    private DataType type = DataType.SPEED;
    /**
     * 显示单位
     */
    private String unit;

    /**
     * The {x, y} point with the largest y, recomputed by setxData and setyData when both arrays
     * exist; also settable directly and restored from a Parcel.
     */
    private double[] pointWithMaxY;

    private String maxStr;
    /**
     * Prefix that every getMaxStr result starts with.
     */
    private final String MAX_MARK = "MAX ";

    /**
     * Needs pointWithMaxY first, set either by giving both data arrays or by setPointWithMaxY.
     * SPEED and GRADIENT format the max y with S.formatStr1, all other types with S.formatStr. A
     * space and the unit follow, and a null unit is appended as the text null.
     */
    public String getMaxStr() {
        double[] pointWithMaxY = getPointWithMaxY();
        StringBuffer stringBuffer = new StringBuffer(MAX_MARK);
        switch (type) {
            case SPEED:
                stringBuffer.append(String.format(S.formatStr1, pointWithMaxY[1]));
                break;
            case HR:
                stringBuffer.append(String.format(S.formatStr, pointWithMaxY[1]));
                break;
            case CSC:
                stringBuffer.append(String.format(S.formatStr, pointWithMaxY[1]));
                break;
            case POWER:
                stringBuffer.append(String.format(S.formatStr, pointWithMaxY[1]));
                break;
            case ALT:
                stringBuffer.append(String.format(S.formatStr, pointWithMaxY[1]));
                break;
            case GRADIENT:
                stringBuffer.append(String.format(S.formatStr1, pointWithMaxY[1]));
                break;
        }
        stringBuffer.append(" " + getUnit());

        return stringBuffer.toString();
    }

    public int getMaxScreenY() {
        return maxScreenY;
    }

    public void setMaxScreenY(int maxScreenY) {
        this.maxScreenY = maxScreenY;
    }

    public double[] getPointWithMaxY() {
        return pointWithMaxY;
    }

    public void setPointWithMaxY(double[] pointWithMaxY) {
        this.pointWithMaxY = pointWithMaxY;
    }

    public float getOldScreenRatioY() {
        return oldScreenRatioY;
    }

    public void setOldScreenRatioY(float oldScreenRatioY) {
        this.oldScreenRatioY = oldScreenRatioY;
    }

    public boolean isNeedAnim() {
        return needAnim;
    }

    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    public double[] getScreenYData() {
        return screenYData;
    }

    public void setScreenYData(double[] screenYData) {
        this.screenYData = screenYData;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getShowHeight() {
        return showHeight;
    }

    public void setShowHeight(double showHeight) {
        this.showHeight = showHeight;
    }

    public DataType getDataType() {
        return type;
    }

    public void setDataType(DataType dataType) {
        this.type = dataType;
    }

    public boolean isOldVisibelStatus() {
        return oldVisibelStatus;
    }

    public void setOldVisibelStatus(boolean oldVisibelStatus) {
        this.oldVisibelStatus = oldVisibelStatus;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public double getAvgY() {
        return avgY;
    }

    public void setAvgY(double avgY) {
        this.avgY = avgY;
    }

    public double getMinY() {
        return minY;
    }

    public void setMinY(double minY) {
        this.minY = minY;
    }

    public double getMaxY() {
        return maxY;
    }

    public void setMaxY(double maxY) {
        this.maxY = maxY;
    }

    public double getMinX() {
        return minX;
    }

    public void setMinX(double minX) {
        this.minX = minX;
    }

    public double getMaxX() {
        return maxX;
    }

    public void setMaxX(double maxX) {
        this.maxX = maxX;
    }

    public float getScreenRatioX() {
        return screenRatioX;
    }

    public void setScreenRatioX(float screenRatioX) {
        this.screenRatioX = screenRatioX;
    }

    public float getScreenRatioY() {
        return screenRatioY;
    }

    public void setScreenRatioY(float screenRatioY) {
        this.screenRatioY = screenRatioY;
    }

    public double[] getxData() {
        return xData;
    }

    /**
     * Stores the array itself, not a copy, so later edits to its elements do not update
     * pointWithMaxY. The max point is recomputed only when yData is already set, so whichever
     * setter runs second produces it.
     */
    public void setxData(double[] xData) {
        this.xData = xData;
        if (yData != null) {
            pointWithMaxY = getXYWithMaxY();
        }
    }

    public double[] getyData() {
        return yData;
    }

    /**
     * Mirrors setxData: pointWithMaxY is recomputed only when xData already exists.
     */
    public void setyData(double[] yData) {
        this.yData = yData;
        if (xData != null) {
            pointWithMaxY = getXYWithMaxY();
        }
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public boolean isShowFill() {
        return showFill;
    }

    public void setShowFill(boolean showFill) {
        this.showFill = showFill;
    }


    public double getAltClimb() {
        return altClimb;
    }

    public void setAltClimb(double altClimb) {
        this.altClimb = altClimb;
    }

    /**
     * 按x值在相邻数据点之间线性插值求y值
     */
    public double getYValue(double x) {
        // Stays 0 when xData is null or x is below xData[0], since no branch then matches; the
        // loop assumes ascending x values and a y array at least as long.
        double value = 0;
        double[] xArr = xData;
        double[] yArr = yData;
        for (int i = 0; xArr != null && i < xArr.length; i++) {
            // Tested before the interpolation check so that, at the last index, xArr[i + 1] is
            // never read. Any x at or past the last sample returns the last y: with x data {0, 10,
            // 20}, y data {5, 15, 35} and x = 25, the result is 35.
            if (x >= xArr[i] && i == xArr.length - 1) {
                value = yArr[i];
                break;
            }
            // Linear interpolation over [xArr[i], xArr[i + 1]): with the data above and x = 15, i
            // = 1 gives r = 0.5 and 15 + 0.5 * 20 = 25. Equal neighbouring x values make this
            // range empty, so their zero difference is never divided by.
            if (x >= xArr[i] && x < xArr[i + 1]) {
                double r = (x - xArr[i]) / (xArr[i + 1] - xArr[i]);
                value = yArr[i] + r * (yArr[i + 1] - yArr[i]);
                break;
            }
        }
        return value;
    }

    public double[] getXYWithMaxY() {
        // If yData is null, empty or never exceeds -10000, index stays -1 and the result is {0,
        // -10000}.
        double maxY = -10000;
        int index = -1;
        double[] xv = new double[2];
        double[] xArr = xData;
        double[] yArr = yData;
        for (int i = 0; yArr != null && i < yArr.length; i++) {
            // Strict comparison keeps the first of equal maxima: y data {3, 7, 7, 2} picks index
            // 1.
            if (maxY < yArr[i]) {
                maxY = yArr[i];
                index = i;
            }
        }

        // Falls back to x = 0 when no maximum was found or the x array is shorter than the y
        // array.
        xv[0] = (index >= 0 && index < xArr.length) ? xArr[index] : 0;
        xv[1] = maxY;
        return xv;
    }

    /**
     * Leaves every field at its declared default: SPEED type, white background and fill, black
     * line of width 5, line shown, fill hidden.
     */
    public SportChartData() {

    }


    /**
     * Reads in the exact order writeToParcel writes; adding, removing or moving a field on one
     * side only misaligns every later read.
     */
    protected SportChartData(Parcel in) {
        xData = in.createDoubleArray();
        yData = in.createDoubleArray();
        screenYData = in.createDoubleArray();
        maxScreenY = in.readInt();
        minY = in.readDouble();
        maxY = in.readDouble();
        minX = in.readDouble();
        maxX = in.readDouble();
        avgY = in.readDouble();
        altClimb = in.readDouble();
        showHeight = in.readDouble();
        screenRatioX = in.readFloat();
        screenRatioY = in.readFloat();
        oldScreenRatioY = in.readFloat();
        bgColor = in.readInt();
        fillColor = in.readInt();
        lineColor = in.readInt();
        lineWidth = in.readInt();
        // Each boolean is one byte, and any non-zero byte reads as true.
        showLine = in.readByte() != 0;
        showFill = in.readByte() != 0;
        visible = in.readByte() != 0;
        oldVisibelStatus = in.readByte() != 0;
        needAnim = in.readByte() != 0;
        hasReady = in.readByte() != 0;
        int tmpType = in.readInt();
        // -1 marks a null type; other numbers index DataType.values(), so both ends must share the
        // same enum order.
        type = tmpType == -1 ? null : DataType.values()[tmpType];
        unit = in.readString();
        pointWithMaxY = in.createDoubleArray();
        maxStr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null arrays are allowed, and createDoubleArray returns null for them on the reading
        // side.
        dest.writeDoubleArray(xData);
        dest.writeDoubleArray(yData);
        dest.writeDoubleArray(screenYData);
        dest.writeInt(maxScreenY);
        dest.writeDouble(minY);
        dest.writeDouble(maxY);
        dest.writeDouble(minX);
        dest.writeDouble(maxX);
        dest.writeDouble(avgY);
        dest.writeDouble(altClimb);
        dest.writeDouble(showHeight);
        dest.writeFloat(screenRatioX);
        dest.writeFloat(screenRatioY);
        dest.writeFloat(oldScreenRatioY);
        dest.writeInt(bgColor);
        dest.writeInt(fillColor);
        dest.writeInt(lineColor);
        dest.writeInt(lineWidth);
        dest.writeByte(showLine ? (byte) 1 : 0);
        dest.writeByte(showFill ? (byte) 1 : 0);
        dest.writeByte(visible ? (byte) 1 : 0);
        dest.writeByte(oldVisibelStatus ? (byte) 1 : 0);
        dest.writeByte(needAnim ? (byte) 1 : 0);
        dest.writeByte(hasReady ? (byte) 1 : 0);
        // Ordinal, or -1 for a null type, matching the decode in the Parcel constructor.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(unit);
        dest.writeDoubleArray(pointWithMaxY);
        dest.writeString(maxStr);
    }

    @Override
    public String toString() {
        // Prints every array in full, so output grows with the number of samples.
        return "SportChartData{" +
                "xData=" + Arrays.toString(xData) +
                ", yData=" + Arrays.toString(yData) +
                ", screenYData=" + Arrays.toString(screenYData) +
                ", maxScreenY=" + maxScreenY +
                ", minY=" + minY +
                ", maxY=" + maxY +
                ", minX=" + minX +
                ", maxX=" + maxX +
                ", avgY=" + avgY +
                ", altClimb=" + altClimb +
                ", showHeight=" + showHeight +
                ", screenRatioX=" + screenRatioX +
                ", screenRatioY=" + screenRatioY +
                ", oldScreenRatioY=" + oldScreenRatioY +
                ", bgColor=" + bgColor +
                ", fillColor=" + fillColor +
                ", lineColor=" + lineColor +
                ", lineWidth=" + lineWidth +
                ", showLine=" + showLine +
                ", showFill=" + showFill +
                ", visible=" + visible +
                ", oldVisibelStatus=" + oldVisibelStatus +
                ", needAnim=" + needAnim +
                ", hasReady=" + hasReady +
                ", type=" + type +
                ", unit='" + unit + '\'' +
                ", pointWithMaxY=" + Arrays.toString(pointWithMaxY) +
                ", maxStr='" + maxStr + '\'' +
                ", MAX_MARK='" + MAX_MARK + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The Parcelable mechanism uses this CREATOR to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SportChartData> CREATOR = new Parcelable.Creator<SportChartData>() {
        @Override
        public SportChartData createFromParcel(Parcel source) {
            return new SportChartData(source);
        }

        @Override
        public SportChartData[] newArray(int size) {
            return new SportChartData[size];
        }
    };
}
