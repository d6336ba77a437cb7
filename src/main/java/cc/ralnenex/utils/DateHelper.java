/*
 * Formats, parses and compares calendar dates on top of the Android DateUtils base it extends.
 * Formatting hands a pattern and a zone to DateTextUtils: either the zone named by
 * DateTextUtils.timeZoneId or the device default. Day differences and offsets use Calendar
 * arithmetic on the parsed or normalised values.
 */
package cc.ralnenex.utils;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper extends DateUtils {

	public static String formatDate(String pattern, Date d) {
		return DateTextUtils.formatDate(pattern, TimeZone.getTimeZone(DateTextUtils.timeZoneId), d);
	}

	public static String formatDay(final Date date) {
		return formatDate("yyyy-MM-dd", date);
	}

	public static String nowDateTime() {
		return formatWithZone("yyyy-MM-dd HH:mm:ss", new Date());
	}

	public static String formatWithZone(String pattern, Date date) {
		return DateTextUtils.formatDate(pattern, TimeZone.getDefault(), date);
	}
	/**
	 * Parses both yyyy-MM-dd strings in the DateTextUtils.timeZoneId zone and divides the
	 * millisecond gap with integer division, so dates two days apart give 172,800,000 / 86,400,000
	 * = 2. An earlier date2 gives a negative count, and unparseable input throws ParseException.
	 */
	public static int daysBetweenStrings(String date1, String date2) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		format.setTimeZone(TimeZone.getTimeZone(DateTextUtils.timeZoneId));
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(format.parse(date1));
		long time1 = calendar.getTimeInMillis();
		calendar.setTime(format.parse(date2));
		long time2 = calendar.getTimeInMillis();
		long between_days = (time2 - time1) / (1000 * 3600 * 24);
		return Integer.parseInt(String.valueOf(between_days));
	}
	public static int daysBetweenDates(Date date1, Date date2) throws ParseException {
		// Formatting to yyyy-MM-dd and parsing back drops the time of day in the default zone, so
		// both values sit at local midnight before they are subtracted.
		date1 = DateTextUtils.parseDate("yyyy-MM-dd",TimeZone.getDefault(), DateTextUtils.formatDate("yyyy-MM-dd",TimeZone.getDefault(), date1));
		date2 = DateTextUtils.parseDate("yyyy-MM-dd",TimeZone.getDefault(), DateTextUtils.formatDate("yyyy-MM-dd",TimeZone.getDefault(), date2));
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date1);
		long time1 = calendar.getTimeInMillis();
		calendar.setTime(date2);
		long time2 = calendar.getTimeInMillis();
		// Rounding rather than truncating keeps a 23-hour day across a daylight-saving change
		// counting as one day: 23 / 24 = 0.96 rounds to 1.
		long between_days = Math.round((time2 - time1) / (1000d * 3600 * 24));
		return Integer.parseInt(String.valueOf(between_days));
	}

	public static String todayString() {
		return DateTextUtils.formatGmtDate(new Date());
	}

	public static Date addDays(Date date,int amount){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// The lenient Calendar rolls an out-of-range day into the next or previous month, so day
		// 30 plus 5 in a 31-day month becomes day 4 of the next month.
		calendar.set(Calendar.DATE,calendar.get(Calendar.DATE)+amount);
		return  calendar.getTime();
	}
	public static boolean isNotAfter(String date_start ,String date_end){
		String pattern = "yyyy-MM-dd HH:mm:ss";
		DateFormat df = new SimpleDateFormat(pattern);
		Calendar c_start = Calendar.getInstance();
		Calendar c_end = Calendar.getInstance();
		try {
			c_start.setTime(df.parse(date_start));
			c_end.setTime(df.parse(date_end));
		} catch (ParseException e) {
			System.err.println("格式不正确");
			return false;
		}
		return c_start.compareTo(c_end) <= 0;
	}
	/**
	 * 偏移n天，并格式化输出为ymd，如格式化减去一天的时间：formatDayOffset(new Date(),-1);
	 */
	public static String formatDayOffset(Date date,int days) throws ParseException {
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_YEAR,days);
		Date date1 = calendar.getTime();
		String format = DateTextUtils.formatDate("yyyyMMdd",TimeZone.getDefault(), date1);
		return format;
	}
}
