package cc.ralnenex.utils;

import android.annotation.SuppressLint;

import cc.ralnenex.mobile.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import m.a.a.b_2;
import m.a.a.f_2;
import m.a.a.o;
import m.a.a.x;

public class RelativeTimeFormatter {

    @SuppressLint("SimpleDateFormat")
    public static String formatTimeAgo(Date date) {
        f_2 aDefault = f_2.g(TimeZone.getTimeZone("GMT+8"));
        f_2.C(aDefault);
        b_2 dateTime = b_2.A();
        return formatBetween(new b_2(date), dateTime);
    }

    @SuppressLint("SimpleDateFormat")
    private static String formatBetween(b_2 d1, b_2 d2) {
        // A negative count means the date lies ahead of now, and it is shown as the "today"
        // string.
        int seconds = x.q(d1, d2).o();
        if (seconds < 0) return ResourceUtils.getString(R.string.today);
        if (seconds < 60) return seconds + "秒前";
        int minute = o.q(d1, d2).o();
        if (minute < 60) return minute + "分钟前";
        int days = d2.s() - d1.s();
        int years = d2.u() - d1.u();

        if (years < 1 && days < 1) {
            // SimpleDateFormat formats in the device default zone, not in the GMT+8 set above.
            return new SimpleDateFormat("今天 HH:mm").format(d1.o());
        } else if (years < 1 && days < 2) {
            return new SimpleDateFormat("昨天 HH:mm").format(d1.o());
        } else {
            int week = d2.r();
            int target = d1.r();

            // The weekday form is used only under 7 days and when the target weekday value is not
            // after the current one. Otherwise month-day is shown, or the full date when years is
            // not below 1.
            if (years < 1 && days < 7 && target <= week) {
                return new SimpleDateFormat("EEE HH:mm").format(d1.o());
            } else if (years < 1) {
                return new SimpleDateFormat("MM-dd HH:mm").format(d1.o());
            }
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(d1.o());
        }
    }
}
