/*
 * Formats and parses dates in the pattern yyyy-MM-dd HH:mm:ss or a caller-given pattern, pads and
 * measures strings, turns hour counts into clock text, and builds styled multi-line text for
 * TextViews. SimpleDateFormat keeps mutable state, so three strategies are used. The generic
 * getFormat methods build a new formatter on every call. The China and local helpers cache one
 * formatter per thread in a ThreadLocal. The remaining static formatters are shared and are used
 * directly only inside synchronized methods that lock the class. The styling path splits a string
 * on newlines and applies one row of args per line; setFormatText and setFormatTextGradient then
 * put the result on a view.
 */
package cc.ralnenex.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.v3.function.tool.TypeFaceTool;

import com.blankj.utilcode.util.ConvertUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String 处理工具类.
 * 
 * @如果需要性能比较高的地方，可以使用StringBuilder来做。
 * @new StringBuilder("test").append("test2").toString();
 * 
 */
public class StringHelper {
	///////////// 时间转换的线程单例 //////////
	private static String TEMP_COMMON = "yyyy-MM-dd HH:mm:ss";

	/** 中国时区 **/
	public static String TIMEZONE_CHINA = "GMT+8";
	/**
	 * Per-thread formatters for the common pattern, created lazily by getChinaDateFormat and
	 * getLocalDateFormat. Each thread gets its own instance, so format and parse calls on
	 * different threads never share one.
	 */
	private static ThreadLocal<SimpleDateFormat> chinaThread = new ThreadLocal();
	private static ThreadLocal<SimpleDateFormat> localThread = new ThreadLocal();

	/**
	 * Builds a new formatter on each call. Callers either use it once or cache it in a
	 * ThreadLocal.
	 */
	private static SimpleDateFormat getSimpleDateFormat(String format, TimeZone timezone) {
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
		sdf.setTimeZone(timezone);
		return sdf;
	}

	public static String getFormatString(String format, TimeZone timezone, long time) {
		return getSimpleDateFormat(format, timezone).format(new Date(time));
	}

	/**
	 * A null date returns an empty string before any formatter is built.
	 */
	public static String getFormatString(String format, TimeZone timezone, Date date) {
		if(date == null){
			return "";
		}
		return getSimpleDateFormat(format, timezone).format(date);
	}

	/**
	 * Null or blank input returns null before parsing. Unparseable text prints its trace and also
	 * returns null, so callers must null-check.
	 */
	public static Date getFormatDate(String format, TimeZone timezone, String time) {
		if(time == null || time.trim().equals("")){
			return null;
		}
		Date rs = null;
		try {
			rs = getSimpleDateFormat(format, timezone).parse(time);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return rs;
	}

	/**
	 * Creates this thread's GMT+8 formatter on first use and reuses it on every later call from
	 * the same thread.
	 */
	private static SimpleDateFormat getChinaDateFormat() {
		SimpleDateFormat sdf = chinaThread.get();
		if (sdf == null) {
			sdf = getSimpleDateFormat(TEMP_COMMON, TimeZone.getTimeZone(TIMEZONE_CHINA));
			chinaThread.set(sdf);
		}
		return sdf;
	}

	/**
	 * The device default zone is read once, when this thread's formatter is built. A later change
	 * of the default zone does not reach formatters already cached.
	 */
	private static SimpleDateFormat getLocalDateFormat() {
		SimpleDateFormat sdf = localThread.get();
		if (sdf == null) {
			sdf = getSimpleDateFormat(TEMP_COMMON, TimeZone.getDefault());
			localThread.set(sdf);
		}
		return sdf;
	}

	/**
	 * 时间类型转换成
	 * yyyy-MM-dd HH:mm:ss
	 * 
	 * @param date
	 * @return
	 */
	public static String getChinaFormatTime(Date date) {
		return getChinaDateFormat().format(date);
	}

	public static String getChinaFormatTime(long time) {
		return getChinaDateFormat().format(new Date(time));
	}

	/**
	 * 时间类型转换成
	 * yyyy-MM-dd HH:mm:ss
	 * 这种格式的字符串 ,本地以这样的时区来处理，
	 * 
	 * @param date
	 * @return
	 */
	public static String getLocalFormatTime(Date date) {
		return getLocalDateFormat().format(date);
	}

	public static String getLocalFormatTime(long time) {
		return getLocalDateFormat().format(new Date(time));
	}

	/**
	 * 时间类型装换成
	 * yyyy-MM-dd HH:mm:ss
	 * 这种格式的字符串，已中国时区的状态,用于网络接口处理
	 * 
	 * @param dateString
	 * @return
	 */
	public static Date getChinaFormatDate(String dateString) {
		// On a ParseException the trace is printed and null is returned.
		Date date = null;
		try {
			date = getChinaDateFormat().parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 时间类型装换成
	 * yyyy-MM-dd HH:mm:ss
	 * 这种格式的字符串，
	 * 
	 * @param dateString
	 * @return
	 */
	public static Date getLocalFormatDate(String dateString) {
		Date date = null;
		try {
			date = getLocalDateFormat().parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * @param dateString
	 * @return
	 */
	public static String getLocalStrFromChinaStr(String dateString) {
		// Parses the text as China time and reformats the same instant in the device zone. For
		// example, 12:00:00 China time becomes 05:00:00 on a device set to GMT+1, with the date
		// part shifting when needed. Unparseable input returns null.
		Date date = getChinaFormatDate(dateString);
		if (date == null)
			return null;
		String localTime = getLocalFormatTime(date);
		return localTime;
	}

	/**
	 * These three formatters use the default zone and are shared by all threads. That is why the
	 * methods that use them directly are synchronized.
	 */
	private static SimpleDateFormat format = new SimpleDateFormat("HH mm", Locale.CHINA);

	private static SimpleDateFormat format_colon = new SimpleDateFormat("HH:mm", Locale.CHINA);

	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

	/**
	 * 输出格式 时:分
	 * 
	 * @param date 日期
	 * @param isColon 是否使用":"，否则用空格" "
	 * @return
	 */
	public static synchronized String DateToStringHM(Date date, boolean isColon) {
		if (isColon) {
			return format_colon.format(date);
		} else {
			return format.format(date);
		}
	}

	/**
	 * Unlike getChinaFormatDate, a parse failure returns the current time instead of null, so a
	 * bad string cannot be told apart from "now" by its return value.
	 */
	public static synchronized Date StringToDate(String date) {
		Date mydate;
		try {
			mydate = sdf.parse(date);
			return mydate;
		} catch (ParseException e) {
			e.printStackTrace();
			return new Date();
		}
	}

	public static synchronized String DateToStringYMdhms(Date date) {
		return sdf.format(date);
	}

	/**
	 * 输出格式 时:分
	 * 
	 * @param date 日期
	 * @return
	 */
	public static String DateToStringHM(Date date) {
		// Not synchronized itself; the lock is taken in the two-argument overload it calls.
		return DateToStringHM(date, true);
	}

	public static boolean isNumeric(String str) {
		// The pattern allows zero digits, so an empty string returns true. Signs and decimal
		// points fail, e.g. "-1" or "1.5" return false.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	public static String getStringValue(long value) {
		String str = "";
		// Values up to 9 get a leading zero: 7 gives "07", while 12 gives "12".
		if (value > 9) {
			str = "";
		} else {
			str = "0";
		}
		return str + value;
	}

	/**
	 * 判断传入的字符串是否为空
	 * 
	 * @param value
	 * @return
	 */
	public static boolean isEmpty(String value) {

		// Whitespace counts as content, so " " is not empty.
		if (value == null || "".equals(value))
			return true;
		else
			return false;

	}

	public static boolean isNotEmpty(String value) {
		return !isEmpty(value);
	}

	/**
	 * @param str 传入的字符串 格式为 "xxx\nxxx\nxxx"
	 * @param args 传入的修饰参数，理论上长度匹配传入的字符串拆分后的长度 new Object[]{ new
	 *            Object[]{红色, 16f, ""}, new Object[]{蓝色, 16f, "fonts/ziti.ttf"},
	 *            new Object[]{绿色, 32f, null}}
	 * @return
	 */
	public static SpannableStringBuilder format(Context context, String str, Object[]... args) {
		SpannableStringBuilder sbStr = new SpannableStringBuilder(str);
		// split drops trailing empty strings, so "ab\n" has one line while "a\n\nb" has three.
		// args needs at least that many rows, or args[i] throws ArrayIndexOutOfBoundsException.
		String[] contents = str.split("\n");
		int currentPosition = 0;
		for (int i = 0; i < contents.length; i++) {
			// Each pass finds the next newline from currentPosition; the last line has none, so
			// end becomes the string length. For "ab\ncd" the first spans cover 0 to 2,
			// currentPosition moves to 3, and the second spans cover 3 to 5.
			int end = str.indexOf("\n", currentPosition);// 字符串末尾
			if (end < 0)
				end = str.length();

			// Row layout: index 0 is an Integer color, 1 a Float size in dp, 2 a font path. Any
			// non-empty path applies the typeface from TypeFaceTool.getAkzi(); the path text
			// itself is not read. Other boxed types, such as a Double size, throw
			// ClassCastException.
			String fontPath = (String) args[i][2];
			if (fontPath != null && !"".equals(fontPath)) {
				Typeface customtTypefce = TypeFaceTool.getAkzi();
				sbStr.setSpan(new CustomTypefaceSpan("", customtTypefce), currentPosition, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			}
			// 设置字体大小 true表示前面包括这个位置
			sbStr.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context, (Float) args[i][1])), currentPosition, end,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			sbStr.setSpan(new ForegroundColorSpan((Integer) args[i][0]), currentPosition, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Step past the newline itself. The break below stops after the last line, whose end
			// equals the string length.
			currentPosition = end + 1;
			if (end >= str.length())
				break;
		}
		return sbStr;
	}

	public static SpannableStringBuilder formatGradient(Context context, String str, Object[]... args) {
		SpannableStringBuilder sbStr = new SpannableStringBuilder(str);
		String[] contents = str.split("\n");
		int currentPosition = 0;
		for (int i = 0; i < contents.length; i++) {
			int end = str.indexOf("\n", currentPosition);// 字符串末尾
			if (end < 0)
				end = str.length();

			String fontPath = (String) args[i][2];
			if (fontPath != null && !"".equals(fontPath)) {
				Typeface customtTypefce = TypeFaceTool.getAkzi();
				sbStr.setSpan(new CustomTypefaceSpan("", customtTypefce), currentPosition, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			}
			// 设置字体大小 true表示前面包括这个位置
			sbStr.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context, (Float) args[i][1])), currentPosition, end,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			// Same line walk and row layout as format, except that the first line is sized with
			// ConvertUtils.dp2px and painted by CustomGradientSpan instead of a color. As a
			// result, args[0][0] is never read.
			if (i == 0) {
				sbStr.setSpan(
						new AbsoluteSizeSpan(ConvertUtils.dp2px(((Float) args[i][1]))),
						currentPosition, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				sbStr.setSpan(new CustomGradientSpan(), currentPosition, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				sbStr.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context, (Float) args[i][1])), currentPosition, end,
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				sbStr.setSpan(new ForegroundColorSpan((Integer) args[i][0]), currentPosition, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			currentPosition = end + 1;
			if (end >= str.length())
				break;
		}
		return sbStr;
	}

	/**
	 * These wrappers run format and set the result on a TextView given directly, found by id in an
	 * Activity, or found by id under a given root view.
	 */
	public static void setFormatText(Context context, TextView textView, String str, Object[]... args) {
		textView.setText(format(context, str, args));
	}

	/**
	 * context must be an Activity here, because it is cast to look up the view; any other Context
	 * throws ClassCastException.
	 */
	public static void setFormatText(Context context, int id, String str, Object[]... args) {
		((TextView) ((Activity) context).findViewById(id)).setText(format(context, str, args));
	}

	public static void setFormatText(Context context, View mContentView, int id, String str, Object[]... args) {
		((TextView) mContentView.findViewById(id)).setText(format(context, str, args));
	}

	public static void setFormatTextGradient(Context context, TextView mFunctionComName, String str, Object[]... args) {
		mFunctionComName.setText(formatGradient(context, str, args));
	}

	/**
	 * 将时间转换为字符串， eg, 1:10:00
	 * 
	 * @param fTime 单位小时
	 * @return 转换后的字符串
	 */
	public static String phraseTime(float fTime) {
		// fTime is in hours, rounded to whole seconds. 1.5 gives m = 30 and s = 5400 % 60 = 0, so
		// "1:30:00". Hours are not padded.
		int total = Math.round(fTime * 60 * 60);
		int nTime = total / 3600;
		int s = total % 60;
		int m = total % 3600 / 60;
		return nTime + ":" + phraseNumber(m) + ":" + phraseNumber(s);

	}

	public static String phraseSimpleTime(float fTime, boolean isColon) {
		// Zero or negative hours short-circuit to a zeroed clock using the chosen separator.
		if (fTime <= 0)
			return isColon ? "00:00" : "00 00";

		int total = Math.round(fTime * 60 * 60);
		int nHour = total / 3600;
		int m = total % 3600 / 60;
		int s = total % 60;

		// Shows hours and minutes once the total reaches an hour, otherwise minutes and seconds.
		// With the space separator, 1.25 gives a total of 4500 and "01 15", while 0.5 gives 1800
		// and "30 00".
		if (nHour >= 1) {
			return phraseNumber(nHour) + (isColon ? ":" : " ") + phraseNumber(m);
		} else {
			return phraseNumber(m) + (isColon ? ":" : " ") + phraseNumber(s);
		}
	}

	public static String phraseSimpleTime(float fTime) {
		return phraseSimpleTime(fTime, false);
	}

	public static String phraseNumber(int number) {

		return number > 9 ? number + "" : "0" + number;
	}

	public static String getExceptionInfo(Exception ex) {
		// A null exception yields the literal "Exception". Otherwise toString gives the class
		// name, followed by the message when there is one.
		String exceptionInfo = "Exception";
		if (ex != null) {
			exceptionInfo = ex.toString();
		}
		return exceptionInfo;
	}

	public static String getExceptionInfo(String status, Exception ex) {
		String exceptionInfo = "Exception";
		if (ex != null) {
			exceptionInfo = ex.toString();
		}
		return exceptionInfo;
	}

	public static int getString_length(String value) {
		int valueLength = 0;
		String chinese = "[\u4e00-\u9fa5]";
		for (int i = 0; i < value.length(); i++) {
			String temp = value.substring(i, i + 1);
			if (temp.matches(chinese)) {
				valueLength += 1;
			} else {
				valueLength += 1;
			}
		}
		return valueLength;
	}

	/**
	 * At most 140 chars are kept. A 200-char input returns 140.
	 */
	public static String get_140_String(String value) {
		int valueLength = 0;
		StringBuffer buffer = new StringBuffer("");
		String chinese = "[\u4e00-\u9fa5]";
		for (int i = 0; i < value.length(); i++) {
			String temp = value.substring(i, i + 1);
			if (temp.matches(chinese)) {
				valueLength += 1;
			} else {
				valueLength += 1;
			}
			if (valueLength > 140) {
				break;
			} else {
				buffer.append(temp);
			}
		}
		return buffer.toString();
	}
	/**
     * 获取字符串长度，汉字按两个字符计算
     *
     * @param s
     * @return
     */
    public static int getDoubleHanzLength(CharSequence s) {
        int length = 0;
        Pattern p = Pattern.compile(
                "[\u4e00-\u9fa5]");//根据Unicode编码判断中文汉字
        Matcher m = p.matcher(s);
        while (m.find()) {
            length++;
        }
        length += s.length();
        return length;
    }
}
