package cc.ralnenex.utils;

/**
 * Rounding of stored values (half up).
 */
public final class MathUtil {

    public static double round(double value, int scale) {
        return RoundTool.round(value, scale);
    }

    /**
     * 普通数值: two decimals.
     */
    public static double roundValue(double value) {
        return RoundTool.value(value);
    }
}
