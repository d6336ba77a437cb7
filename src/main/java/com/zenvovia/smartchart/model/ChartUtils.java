/*
 * Shared color constants and a helper that measures text width in whole pixels with a Paint.
 */
package com.zenvovia.smartchart.model;

import android.graphics.Color;
import android.graphics.Paint;

public abstract class ChartUtils {
	
	public static final int COLOR_GRID = Color.parseColor("#DFDFDF");

	static {
		Color.parseColor("#DDDDDD");
	}

	public static final int COLOR_BLUE = Color
			.parseColor("#33B5E5");
	public static final int COLOR_PURPLE = Color
			.parseColor("#AA66CC");
	public static final int COLOR_GREEN = Color
			.parseColor("#99CC00");
	public static final int COLOR_ORANGE = Color
			.parseColor("#FFBB33");
	public static final int COLOR_RED = Color
			.parseColor("#FF4444");


	
	/**
	 * Rounds each character width up before summing, so widths 3.2 and 4.1 give 4 + 5 = 9 rather
	 * than 8; null or empty text returns 0.
	 */
	public static int measureTextWidth(final Paint paint, final String text) {
		int result = 0;
		if (text != null && text.length() > 0) {
			int length = text.length();
			float[] widths = new float[length];
			paint.getTextWidths(text, widths);
			for (int i = 0; i < length; i++) {
				result += (int) Math.ceil(widths[i]);
			}
		}
		return result;
	}

}
