package cc.ralnenex.utils;

import java.util.Locale;

/**
 * Speed numbers as the ride screens show and store them.
 */
public class SpeedUtils {

    /**
     * The value with the given number of decimals: format(12.345, 1) gives "12.3".
     */
    public static String format(double value, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    /**
     * The value rounded to one decimal.
     */
    public static float round(float value) {
        return Math.round(value * 10) / 10f;
    }
}
