/*
 * Mutable settings for one chart axis; ChartLayout reads only thickness, reserving that many
 * pixels beside the plot.
 */
package com.zenvovia.smartchart.model;

public class AxisConfig {
    public boolean visible;

    public LineSeries series;

    public float minValue, maxValue, step;

    public int labelMargin;

    public int thickness;

    public int textSize, textColor;

    public String format;
}
