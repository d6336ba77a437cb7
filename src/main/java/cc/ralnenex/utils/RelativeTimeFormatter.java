/*
 * Turns a past instant into a short Chinese relative label. As the gap grows, the label moves from
 * seconds or minutes ago through today, yesterday, weekday and month-day forms to a full date.
 */
package cc.ralnenex.utils;

import android.annotation.SuppressLint;

import cc.ralnenex.mobile.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

public class RelativeTimeFormatter {

    @SuppressLint("SimpleDateFormat")
    public static String formatTimeAgo(Date date) {
        DateTimeZone aDefault = DateTimeZone.forTimeZone(TimeZone.getTimeZone("GMT+8"));
        // This replaces the Joda-Time default zone for the whole process, so the DateTime built
        // from date, and every later default-zone DateTime, uses GMT+8.
        DateTimeZone.setDefault(aDefault);
        DateTime dateTime = DateTime.now();
        return formatBetween(new DateTime(date), dateTime);
    }

    @SuppressLint("SimpleDateFormat")
    private static String formatBetween(DateTime d1, DateTime d2) {
        int seconds = Seconds.secondsBetween(d1, d2).getSeconds();
        if (seconds < 0) return ResourceUtils.getString(R.string.today);
        if (seconds < 60) return seconds + "秒前";
        int minute = Minutes.minutesBetween(d1, d2).getMinutes();
        if (minute < 60) return minute + "分钟前";
        int days = Days.daysBetween(d1.toLocalDate(), d2.toLocalDate()).getDays();
        // The year difference is only checked from seven days on, so an eight-day gap across a
        // year boundary gets the full yyyy-MM-dd form.
        int years = days < 7 ? 0 : d2.getYear() - d1.getYear();

        if (years < 1 && days < 1) {
            // Times are formatted in the GMT+8 zone set above.
            return d1.toString("今天 HH:mm");
        } else if (years < 1 && days < 2) {
            return d1.toString("昨天 HH:mm");
        } else {
            int week = d2.getDayOfWeek();
            int target = d1.getDayOfWeek();

            // Joda numbers Monday 1 to Sunday 7. A Tuesday three days before a Friday (2 <= 5)
            // shows as a weekday, while a Saturday six days before a Friday (6 > 5) falls through
            // to MM-dd.
            if (years < 1 && days < 7 && target <= week) {
                return d1.toString("EEE HH:mm");
            } else if (years < 1) {
                return d1.toString("MM-dd HH:mm");
            }
            return d1.toString("yyyy-MM-dd HH:mm");
        }
    }
}
