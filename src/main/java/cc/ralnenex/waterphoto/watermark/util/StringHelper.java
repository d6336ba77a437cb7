/*
 * Static helpers that turn dates, timestamps, durations and numbers into display strings and back,
 * plus one that styles the first line of a text with spans. DateToString(Date), LongToString and
 * parseDate all share a single SimpleDateFormat with the pattern yyyy-MM-dd HH:mm:ss in the China
 * locale. The duration helpers pad each part to two digits through phraseNumber.
 */
package cc.ralnenex.waterphoto.watermark.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 主要是对多种数据格式到字符串格式之间的相互转换！
 * 
 */
public class StringHelper {

	/**
	 * Shared by every method; SimpleDateFormat keeps mutable state, so calls from several threads
	 * at once must be serialised by the caller.
	 */
	private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

	/**
	 * 日期转成字符
	 * 
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	public static String DateToString(Date date) {
		return format.format(date);
	}

	/**
	 * 日期转成字符
	 * 
	 * @return yyyy-MM-dd HHmmss
	 */
	public static String DateToString(Time date) {
		// Time.format uses strftime codes, and the time part has no colons: 14:05:09 prints as
		// 140509.
		return date.format("%Y-%m-%d %H%M%S");
	}

	public static String LongToString(Long longDate) {
		// The Long is unboxed, so a null argument throws NullPointerException; the value is
		// milliseconds since the epoch.
		return format.format(new Date(longDate));
	}

	public static String FloatToString(Float longNum) {
		// Six decimals, so 1.5 gives "1.500000"; String.format uses the default locale, so the
		// decimal mark can vary.
		return String.format("%.6f", longNum);
	}

	public static String phraseTime(float time_hour) {
		// Hours to h:m:s; for example, 1.5 gives hour 1, seconds (int)5400 % 60 = 0 and minutes
		// (int)(0.5·60) = 30, so the result is "01:30:00".
		int hour = (int) time_hour;
		int second = ((int) (time_hour * 3600)) % 60;
		int mint = (int) ((time_hour - hour) * 60);
		return phraseNumber(hour) + ":" + phraseNumber(mint) + ":" + phraseNumber(second);
	}

	public static String phraseTime(long time_second) {
		// The cast binds before the division; for example, 3725 gives hour 1, minutes 125/60 = 2
		// and seconds 5, so the result is "01:02:05".
		int hour = (int) time_second / 3600;
		int second = (int) (time_second % 60);
		int mint = (int) ((time_second % 3600) / 60);
		return phraseNumber(hour) + ":" + phraseNumber(mint) + ":" + phraseNumber(second);
	}

	/**
	 * 字符转成Date
	 * 
	 * @param date
	 *            yyyy-MM-dd HH:mm:ss 格式
	 * @return Date
	 */
	public static Date parseDate(String date) {
		// Returns null for null input or text that does not match the pattern; a parse failure is
		// only printed.
		Date d = null;
		if (date != null) {
			try {
				d = format.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return d;
	}

	/**
	 * 返回日期date是当前星期几
	 */
	public static String GetWeekDay(Date date) {
		String weekname = "";
		// Calendar uses the default time zone and locale to find the weekday of the given instant.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int dayofweek = calendar.get(Calendar.DAY_OF_WEEK);
		switch (dayofweek) {
		case Calendar.MONDAY: {
			weekname = "周一";
			break;
		}
		case Calendar.TUESDAY: {
			weekname = "周二";
			break;
		}
		case Calendar.WEDNESDAY: {
			weekname = "周三";
			break;
		}
		case Calendar.THURSDAY: {
			weekname = "周四";
			break;
		}
		case Calendar.FRIDAY: {
			weekname = "周五";
			break;
		}
		case Calendar.SATURDAY: {
			weekname = "周六";
			break;
		}
		case Calendar.SUNDAY: {
			weekname = "周日";
			break;
		}
		default:
			weekname = "周八";
		}
		return weekname;
	}

	public static String phraseNumber(int num) {
		// Pads to two digits: 5 gives "05" and 12 stays "12"; any value of 9 or below, negatives
		// included, gets a leading "0".
		return (num > 9) ? ("" + num) : ("0" + num);
	}

	/**
	 * 分段设置字符串样式
	 */
	public static SpannableStringBuilder highlight(String string, int color) {
		SpannableStringBuilder builder = new SpannableStringBuilder(string);
		// With a newline, only the text before it is styled: it gets the colour, half size and a
		// normal-style span, and the rest keeps default styling. For example, "12.5\nkm" styles
		// indices 0 to 4. Without a newline, the whole string is only coloured.
		int startIndex = string.indexOf("\n");
		if(startIndex == -1){
			ForegroundColorSpan span = new ForegroundColorSpan(color);
			builder.setSpan(span, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}else{
			ForegroundColorSpan span = new ForegroundColorSpan(color);
			builder.setSpan(span, 0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			RelativeSizeSpan placeSpan = new RelativeSizeSpan(.5f);
			builder.setSpan(placeSpan, 0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			StyleSpan bold = new StyleSpan(Typeface.NORMAL);
			builder.setSpan(bold, 0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}
}
