package cc.ralnenex.entity;

/**
 * One line of a ride chart: its values, title and unit, the axis range (minY..maxY), the data
 * range (minValue..maxValue), an average and a reference value, and how it is drawn.
 */
public class ChartSeries {
    private double[] values;
    private String title;
    private String unit;
    private double minY;
    private double maxY;
    private double minValue;
    private double maxValue;
    private boolean fill;
    private boolean lineVisible;
    private int lineColor;
    private int fillColor;
    private int secondaryColor;
    private Double average;
    private Double reference;

    public ChartSeries() {
    }

    public ChartSeries(double[] values, String title, String unit, double minY, double maxY, double minValue,
                       double maxValue, boolean fill, boolean lineVisible, int lineColor) {
        this.values = values;
        this.title = title;
        this.unit = unit;
        this.minY = minY;
        this.maxY = maxY;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.fill = fill;
        this.lineVisible = lineVisible;
        this.lineColor = lineColor;
    }

    /** A series on the axis minY..maxY (the older short form). */
    public ChartSeries(double[] values, String title, String unit, double minY, double maxY) {
        this.values = values;
        this.title = title;
        this.unit = unit;
        this.minY = minY;
        this.maxY = maxY;
    }

    /** The newest value of the series (the last one), 0 when it has none. */
    public double getCurrentValue() {
        return values == null || values.length == 0 ? 0 : values[values.length - 1];
    }

    /**
     * The title with the unit, e.g. "Speed (km/h)".
     */
    public String getLabel() {
        if (unit == null || unit.length() == 0) {
            return title;
        }
        return title + " (" + unit + ")";
    }

    public double[] getValues() {
        return values;
    }

    public void setValues(double[] values) {
        this.values = values;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public boolean isFill() {
        return fill;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    public boolean isLineVisible() {
        return lineVisible;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public Double getAverage() {
        return average;
    }

    public void setAverage(Double average) {
        this.average = average;
    }

    public Double getReference() {
        return reference;
    }

    public void setReference(Double reference) {
        this.reference = reference;
    }
}
