package cc.ralnenex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Ride time texts.
 */
public class MyTimeUtils {

    private static Date parse(String text) {
        return Utils.parseDate(text);
    }

    /**
     * The ride's span as "yyyy.MM.dd HH:mm-HH:mm" ("yyyy.MM.dd HH:mm" without an end).
     */
    public static String getData(String start, String end) {
        Date s = parse(start);
        if (s == null) {
            return start == null ? "" : start;
        }
        String text = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US).format(s);
        Date e = parse(end);
        if (e != null) {
            text += "-" + new SimpleDateFormat("HH:mm", Locale.US).format(e);
        }
        return text;
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time, 0 when it can't be read.
     */
    public static long dateToStamp(String text) {
        Date d = parse(text);
        return d == null ? 0 : d.getTime();
    }

    public static String getTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }
}
