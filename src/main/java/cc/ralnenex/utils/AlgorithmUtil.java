/*
 * Turns second counts into display strings for hours, minutes within the hour and cost units,
 * treating negative input as zero.
 */
package cc.ralnenex.utils;

import java.util.Locale;

public class AlgorithmUtil {

    /**
     * Truncates to whole hours, so 7199 gives "1".
     */
    public static String getHour(long seconds) {
        seconds = seconds < 0 ? 0 : seconds;
        return (long) (seconds / 3600F) + "";
    }


    /**
     * 3725 s is 62 minutes, giving "02". Under 60 s gives "1", and 600 gives "10" with no padding.
     */
    public static String getMin(long seconds) {
        seconds = seconds < 0 ? 0 : seconds;
        long div_min = ((int) (seconds / 60F));
        if (div_min >= 60) {
            return String.format(Locale.ENGLISH, "%02d", div_min % 60);
        } else if (div_min == 0) {
            return "1";
        } else {
            return div_min + "";
        }

    }

    /**
     * For example, 1800 gives ceil(1801 / 1800) = 2, so "2.0". Zero gives "1.0".
     */
    public static String getCost(long cost) {
        cost = cost < 0 ? 0 : cost;
        // 给成本1秒的时间容差, 再按每1800秒向上取整为成本份数.
        return String.format(Locale.ENGLISH, "%.1f", Math.ceil((cost + 1) / 1800F));
    }

    public static int getIntValue(double value) {
        return (int) Math.ceil(value);
    }
}
