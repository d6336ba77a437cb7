package cc.ralnenex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date texts in the device's zone ("local") and in China's zone.
 */
public class DateUtils {
    private static final String COMMON = "yyyy-MM-dd HH:mm:ss";
    private static final TimeZone CHINA = TimeZone.getTimeZone("GMT+08:00");

    private static SimpleDateFormat format(String pattern, TimeZone zone) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        sdf.setTimeZone(zone);
        return sdf;
    }

    public static String dateToLocalDateStr() {
        return format(COMMON, TimeZone.getDefault()).format(new Date());
    }

    public static String dateToLocalDateStr(String pattern, Date date) {
        return format(pattern, TimeZone.getDefault()).format(date);
    }

    public static String dateToChinaDateStr(Date date) {
        return format("yyyy-MM-dd", CHINA).format(date);
    }

    public static String getChinaNowDate() {
        return format("yyyy-MM-dd HH:mm", CHINA).format(new Date());
    }

    /**
     * Whether the first time ("yyyy-MM-dd HH:mm", China time) comes before the second; false when
     * either can't be read.
     */
    public static boolean isS1BeforeS2(String s1, String s2) {
        try {
            SimpleDateFormat sdf = format("yyyy-MM-dd HH:mm", CHINA);
            return sdf.parse(s1).before(sdf.parse(s2));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    public static Date getDateAfter(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /**
     * Whole calendar days from the first date to the second.
     */
    public static int daysBetween(Date begin, Date end) {
        Calendar a = Calendar.getInstance();
        a.setTime(begin);
        Calendar b = Calendar.getInstance();
        b.setTime(end);
        long from = Date.UTC(a.get(Calendar.YEAR) - 1900, a.get(Calendar.MONTH), a.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        long to = Date.UTC(b.get(Calendar.YEAR) - 1900, b.get(Calendar.MONTH), b.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return (int) ((to - from) / (24L * 3600 * 1000));
    }

    /**
     * The day n days after the date, as "yyyyMMdd" in the device's zone.
     */
    public static String localNextday(Date date, int n) {
        return dateToLocalDateStr("yyyyMMdd", getDateAfter(date, n));
    }
}
