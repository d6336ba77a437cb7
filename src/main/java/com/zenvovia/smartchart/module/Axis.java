/*
 * Describes one chart axis: its padding, label styling and the value range it spans, tied to the
 * Line whose color it takes for its labels.
 */
package com.zenvovia.smartchart.module;

import android.graphics.Color;

public class Axis {
    public final static int DEFAULT_TEXT_SIZE_DP = 30;
    public final static int DEFAULT_MAX_AXIS_LABEL_CHARS = 3;

    public int padding = 50;
    public int labelPadding = 10;
    int maxLabelCount = 7;
    public int textColor = Color.LTGRAY;
    public boolean showLabel = true;
    public int textSize = DEFAULT_TEXT_SIZE_DP;

    public Line line;
    public float start;
    public float stop;
    public float step;

    public String LableTextformat;

    public static Axis generateAxisFromRange(Line line, float start, float stop, float step) {
        return generateAxisFromRange(line, start, stop, step, "%.0f");
    }

    public static Axis generateAxisFromRange(Line line, float start, float stop, float step, String format) {
        Axis axis = new Axis();
        axis.textColor = line.getColor();
        axis.LableTextformat = format;

        axis.line = line;
        axis.start = start;
        axis.stop = stop;
        // Spreads the range over maxLabelCount - 1 gaps, then uses the caller's step as a minimum.
        // With start 0 and stop 60 this gives 60 / 6 = 10, which is kept if step is 5 but replaced
        // by 20 if step is 20.
        axis.step = (stop - start) / (axis.maxLabelCount - 1);
        axis.step = axis.step < step? step : axis.step;
        return axis;
    }
}
