package cc.ralnenex.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers of the ride screens: empty checks, sport times as hh:mm:ss, and multi-line texts
 * styled line by line.
 */
public class TimeFormatter {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNumeric(String s) {
        if (isEmpty(s)) {
            return false;
        }
        try {
            Double.parseDouble(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Two digits at least: 5 gives "05".
     */
    public static String pad(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * A time in hours as hh:mm:ss: 1.5 gives "01:30:00".
     */
    public static String format(double hours) {
        long sec = (long) (hours * 3600);
        return pad(sec / 3600) + ":" + pad(sec / 60 % 60) + ":" + pad(sec % 60);
    }

    /**
     * A time in hours as hh:mm, or mm:ss when it is an hour or less.
     */
    public static String formatHours(double hours) {
        long sec = (long) (hours * 3600);
        if (sec > 3600) {
            return pad(sec / 3600) + ":" + pad(sec / 60 % 60);
        }
        return pad(sec / 60) + ":" + pad(sec % 60);
    }

    /**
     * The clock time of the date: HH:mm, or HH:mm:ss with seconds.
     */
    public static String formatTime(Date date, boolean withSeconds) {
        return new SimpleDateFormat(withSeconds ? "HH:mm:ss" : "HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * Styles the activity's text view with the given id; see applyStyledText.
     */
    public static void setStyledText(Activity activity, int viewId, String text, Object[][] styles) {
        TextView view = (TextView) activity.findViewById(viewId);
        if (view != null) {
            applyStyledText(activity, view, text, styles);
        }
    }

    /**
     * Sets the text, each of its lines styled by the style of the same index: {colour, size in dp,
     * font file in the assets ("" for the default font)}.
     */
    public static void applyStyledText(Context context, TextView view, String text, Object[][] styles) {
        SpannableString span = new SpannableString(text);
        int start = 0;
        String[] lines = text.split("\n", -1);
        for (int i = 0; i < lines.length && i < styles.length; i++) {
            int end = start + lines[i].length();
            Object[] style = styles[i];
            if (style != null && end > start) {
                span.setSpan(new ForegroundColorSpan((Integer) style[0]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan((int) ((Float) style[1]).floatValue(), true), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                String font = style.length > 2 ? (String) style[2] : null;
                if (font != null && font.length() > 0) {
                    try {
                        Typeface face = Typeface.createFromAsset(context.getAssets(), font);
                        span.setSpan(new CustomTypefaceSpan("", face), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (RuntimeException e) {
                        // the font file is not in the assets: the default font stays
                    }
                }
            }
            start = end + 1;
        }
        view.setText(span);
    }
}
