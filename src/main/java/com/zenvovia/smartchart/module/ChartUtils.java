package com.zenvovia.smartchart.module;

import android.graphics.Paint;

/**
 * The model package's chart colours and text measuring under the names the module classes use.
 */
public abstract class ChartUtils extends com.zenvovia.smartchart.model.ChartUtils {
    public static final int DEFAULT_COLOR = COLOR_GRID;

    public static int getTextWidth(Paint paint, String text) {
        return measureTextWidth(paint, text);
    }
}
