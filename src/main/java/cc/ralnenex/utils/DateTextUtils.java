/*
 * Date parsing and formatting, duration text, character counting and multi-line styled text for a
 * TextView. Dates move through SimpleDateFormat objects kept two ways: three shared formats used
 * only inside synchronized methods, and per-thread formats made lazily by getGmtFormat and
 * getLocalFormat. Both lazy formats use datePattern; the first uses the zone named by timeZoneId
 * and the second the device's default zone. reformatDateString chains them, reading text in the
 * GMT+8 zone and writing it in the device zone. The setStyledText methods find a TextView and hand
 * its text to buildStyledText, which gives each line its own color, size and typeface.
 */
package cc.ralnenex.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.v3.function.tool.TypeFaceTool;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*=========================
日期工具
=========================*/
public class DateTextUtils {
    /**
     * Read only when a thread first builds its GMT format, so changing it later has no effect on
     * threads that already hold one.
     */
    public static String timeZoneId = "GMT+8";

    /**
     * SimpleDateFormat keeps state while parsing, so each thread gets its own instance instead of
     * one shared one.
     */
    private static ThreadLocal<SimpleDateFormat> gmtFormatHolder = new ThreadLocal<SimpleDateFormat>();
    private static ThreadLocal<SimpleDateFormat> localFormatHolder = new ThreadLocal<SimpleDateFormat>();

    private static String datePattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * These three are shared by all threads; they are touched only inside synchronized static
     * methods, which all lock on the class.
     */
    private static SimpleDateFormat hourMinuteSpaceFormat = new SimpleDateFormat("HH mm", Locale.CHINA);
    private static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static synchronized String formatHourMinute(Date date, boolean withColon) {
        return withColon ? hourMinuteFormat.format(date) : hourMinuteSpaceFormat.format(date);
    }

    /**
     * When the text does not parse, this returns the current time rather than null.
     */
    public static synchronized Date parseDateTime(String str) {
        try {
            return dateTimeFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static SpannableStringBuilder buildStyledText(Context context, String text, Object[]... lineStyles) {
        SpannableStringBuilder res = new SpannableStringBuilder(text);
        String[] lines = text.split("\n");
        int lastLineStart = 0;
        for(int i=0; i< lines.length; i++) {
            int lineEnd = text.indexOf("\n", lastLineStart);
            if(lineEnd < 0)
                lineEnd = text.length();
            // The typeface string is only tested for being non-empty; whenever it is, the single
            // typeface from TypeFaceTool.getAkzi is applied.
            String typeFace = (String)lineStyles[i][2];
            if(typeFace!=null && !"".equals(typeFace)) {
                Typeface tf = TypeFaceTool.getAkzi();
                res.setSpan(new CustomTypefaceSpan("", tf), lastLineStart, lineEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            res.setSpan(new AbsoluteSizeSpan(ScreenUtils.dpToPxWithContext(context, ((Float) lineStyles[i][1]))), lastLineStart, lineEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // colors
            res.setSpan(new ForegroundColorSpan((Integer) lineStyles[i][0]), lastLineStart, lineEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            lastLineStart = lineEnd + 1;
            // Stops after the last line, since lineStart has moved past the end of the text.
            if(lineEnd >= text.length())
                break;
        }
        return res;
    }

    /**
     * Returns null when the text does not match datePattern in the GMT+8 zone.
     */
    public static Date parseGmtDate (String utcTimeStr) {
        DateFormat df = getGmtFormat();

        Date date = null;
        try {
            date = df.parse(utcTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatGmtMillis(long timeInMillis) {
        DateFormat df = getGmtFormat();
        Date date = new Date(timeInMillis);
        return df.format(date);
    }

    public static String formatGmtDate(Date time) {
        DateFormat df = getGmtFormat();
        return df.format(time);
    }

    /**
     * Counts each character in the CJK range U+4E00–U+9FA5 as two. For example, "ab中" gives 3 + 1
     * = 4.
     */
    public static int getCharLength(CharSequence string) {
        int lengthInCharacters = string.length();
        Matcher m = Pattern.compile("[\u4e00-\u9fa5]").matcher(string);
        while (m.find()) {
            lengthInCharacters++;
        }
        return  lengthInCharacters;
    }

    /**
     * Null or blank text returns null, and so does text that fails to parse. A new format is built
     * on each call, so any pattern and zone can be used.
     */
    public static Date parseDate(String datePattern, TimeZone timeZone, String utcTimeStr) {
        if (utcTimeStr == null || utcTimeStr.trim().equals(""))
            return null;
        SimpleDateFormat df = createFormat(datePattern, timeZone);
        Date date = null;
        try {
            date = df.parse(utcTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * A null date gives an empty string.
     */
    public static String formatDate(String datePattern, TimeZone timeZone, Date time) {
        if (time == null)
            return "";
        SimpleDateFormat df = createFormat(datePattern, timeZone);
        return df.format(time);
    }

    private static SimpleDateFormat getLocalFormat() {
        SimpleDateFormat df = localFormatHolder.get();
        if (df == null) {
            df = createFormat(datePattern, TimeZone.getDefault());
            localFormatHolder.set(df);
        }
        return df;
    }

    public static Date parseLocalDate (String utcTimeStr) {
        DateFormat df = getLocalFormat();
        Date date = null;
        try {
            date = df.parse(utcTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatLocalDate(Date time) {
        DateFormat df = getLocalFormat();
        return df.format(time);
    }

    private static SimpleDateFormat getGmtFormat() {
        SimpleDateFormat df = gmtFormatHolder.get();
        if (df == null) {
            df = createFormat(datePattern, TimeZone.getTimeZone(timeZoneId));
            gmtFormatHolder.set(df);
        }
        return df;
    }

    /**
     * For example, "10:00" in the GMT+8 zone read on a device set to GMT+0 comes out as "02:00"
     * with the same pattern. Returns null when the input does not parse.
     */
    public static String reformatDateString(String dateStr) {
        Date utcTime = parseGmtDate (dateStr);
        if (utcTime == null)
            return null;
        return formatLocalDate (utcTime);
    }

    private static SimpleDateFormat createFormat(String datePattern, TimeZone tz) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.CHINA);
        dateFormat.setTimeZone(tz);
        return dateFormat;
    }

    public static String padLong(long l) {
        return (l > 9 ? "":"0") + l;
    }

    /**
     * 计算字符串的长度（中文算一个长度）
     * @param str
     * @return
     */

    public static int countChars(String str){
        String tmp;
        int count = 0;

        // Both branches add one, so the result is the same as str.length().
        for (int i=0;i<str.length();i++){
            tmp = str.substring(i, i+1);
            if(tmp.matches("[\u4e00-\u9fa5]")){
                count++;

            } else {
                count++;
            }
        }
        return count;
    }

    public static String truncateTo140(String from) {
        String tmp;
        int count = 0;
        StringBuffer result = new StringBuffer("");
        for (int i=0; i< from.length(); i++){
            tmp = from.substring(i, i+1);
            if(tmp.matches("[\u4e00-\u9fa5]")){
                count++;

            } else
                count++;
            // The count reaches 140 on the 140th character, and the loop breaks before appending
            // it, so the result keeps at most 139 characters.
            if(count >= 140)
                break;
            result.append(tmp);
        }
        return result.toString();
    }

    /**
     * 判断字符串是否全是数字
     * @param str
     * @return
     */
    public static boolean isDigits(String str) {
        // The pattern allows zero digits, so an empty string returns true.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isDigits = pattern.matcher(str);
        if (isDigits.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static String padInt(int value) {
        return value > 9 ? value+"":"0"+value;
    }

    public static String formatDuration(float d) {
        return formatDurationWithSeparator(d, false);
    }

    /**
     * d is in hours. At one hour or more the result is hours and minutes; below one hour it is
     * minutes and seconds. For example, 1.5 gives "01 30" and 0.5 gives "30 00". Zero or negative
     * input gives zeros.
     */
    public static String formatDurationWithSeparator(float d, boolean hasSeparator) {
        if(d <= 0) {
            return hasSeparator ? "00:00" : "00 00";
        }
        int ih = (int) (d);
        int im = (int) ((d - ih) * 60);
        // Seconds come from the whole value in seconds, modulo 60, not from the minute fraction.
        int is = (int) (d * 3600) % 60;
        String separator;
        if(!hasSeparator)
            separator = " ";
        else
            separator = ":";

        if (d >= 1)
            return padInt(ih)+separator+padInt(im);
        else
            return padInt(im) + separator + padInt(is);
    }

    /**
     * 返回制式化的小时:分钟:秒, ex. 2:45:38
     * @param d
     * @return
     */
    public static String formatHms(float d) {
        // For example, 1.25 gives ih = 1, im = 15 and is = 4500 % 60 = 0, so the result is
        // "1:15:00". Hours are not padded.
        int ih = (int) (d);
        int im = (int) ((d - ih) * 60);
        int is = (int) (d * 3600) % 60;
        return ih + ":" + padInt(im) + ":" + padInt(is);
    }

    public static void setStyledTextById(Context context, int textViewResId, String text, Object[]... lineStyles) {
        // context must be an Activity, or this cast throws.
        TextView textView  = (TextView) ((Activity)context).findViewById(textViewResId);
        setStyledText(context, textView, text, lineStyles);
    }

    public static void setStyledTextInView(Context context, View parent, int textViewId, String text, Object[]... lineStyles) {
        TextView textView = (TextView) parent.findViewById(textViewId);
        setStyledText(context, textView, text, lineStyles);
    }

    public static void setStyledText(Context context, TextView textView, String text, Object[]... lineStyles) {
        textView.setText(DateTextUtils.buildStyledText(context, text, lineStyles));
    }
}
