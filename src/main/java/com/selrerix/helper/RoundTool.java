/*
 * Rounds doubles and floats to a given number of decimal places through BigDecimal, using half-up
 * unless a mode is passed.
 */
package com.selrerix.helper;

import java.math.BigDecimal;

public final class RoundTool {

	public static double round(double x, int scale, int roundingMode) {
		return BigDecimal.valueOf(x).setScale(scale, roundingMode)
				.doubleValue();
	}

	public static double round(double x, int scale) {
		return BigDecimal.valueOf(x).setScale(scale, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
	}

	/**
	 * Rounds the decimal string form of x, so 1.005 gives 1.01.
	 */
	public static double round(double x) {
		return BigDecimal.valueOf(x).setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
	}

	public static float roundF(float x) {
		// Unlike the other overloads, new BigDecimal(float) keeps the float's exact binary value,
		// so a printed halfway case may round down.
		return new BigDecimal(x).setScale(2, BigDecimal.ROUND_HALF_UP)
				.floatValue();
	}

	public static float roundF(double x, int scale) {
		return BigDecimal.valueOf(x).setScale(scale, BigDecimal.ROUND_HALF_UP)
				.floatValue();
	}

}
