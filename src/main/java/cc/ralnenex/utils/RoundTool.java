/*
 * Rounds doubles and floats to a number of decimal places by converting to BigDecimal, setting the
 * scale and converting back. The two-argument and one-argument forms fix half-up rounding, and
 * locValue and value fix the scale at 6 and 2.
 */
package cc.ralnenex.utils;

import java.math.BigDecimal;

/**
 * 对精度的处理
 */
public final class RoundTool {
	
    /**
     * roundingMode takes BigDecimal's ROUND_ int constants; setScale rejects other values with
     * IllegalArgumentException.
     */
    public static double round(double value, int scale, int roundingMode) {
        // BigDecimal.valueOf(double) uses the double's decimal string form, so 2.675 stays 2.675 and
        // half-up gives 2.68.
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(scale, roundingMode);
        return bd.doubleValue();
    }
    
    public static double round(double value, int scale) {
        BigDecimal bd = BigDecimal.valueOf(value);
        // 即四舍五入，等同于调用round(double value, int scale, int roundingMode)
        return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    
    public static double round(double value) {
        BigDecimal bd = BigDecimal.valueOf(value);
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static float roundF(float value) {
        // new BigDecimal receives the float's exact binary value widened to double, not the
        // decimal string form that valueOf uses above.
        BigDecimal bd = new BigDecimal(value);
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }
    
    /**
     * 定位值
     */
    public static double locValue(double value) {
    	return round(value, 6);
    }
    
    /**
     * 普通数值
     */
    public static double value(double value) {
    	return round(value, 2);
    }
}
