package cc.ralnenex.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import java.util.Date;

import app.prefs.SpUtils;
import cc.ralnenex.entity.Route;
import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * Helpers shared by the newer code; most hand over to Utils.
 */
public class CommonUtils {

    public static final int lightFont = 2;

    /**
     * An update time from the server: a date text, or seconds since 1970.
     */
    public static Date parseUpdateTime(String time) {
        if (time == null) {
            return null;
        }
        Date d = Utils.parseDate(time);
        if (d != null) {
            return d;
        }
        try {
            return new Date(Long.parseLong(time.trim()) * 1000);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Date parseDate(String time) {
        return Utils.parseDate(time);
    }

    public static String nowString() {
        return Utils.getNowTime();
    }

    public static boolean isFastClick() {
        return Utils.isFastDoubleClick();
    }

    public static boolean isFastDoubleClick() {
        return Utils.isFastDoubleClick();
    }

    public static String getImageUrl(String path) {
        return Utils.dealImageUrl(path);
    }

    public static String getVideoUrl(Context context, String path) {
        return Utils.dealVideoUrl(context, path);
    }

    public static double calculateCalorie(Route route, boolean withHeartRate) {
        return Utils.getCalorie(route, withHeartRate);
    }

    public static boolean isNetworkAvailable() {
        return Utils.isNetworkAvailable();
    }

    public static boolean isNetworkAvailable(Context context) {
        return Utils.checkNetState(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return Utils.checkNetState(context);
    }

    public static void savePushRegId(String regId) {
        SpUtils.putString("push_reg_id", regId);
    }

    public static int dpToPx(float dp) {
        return Utils.dp2px(dp);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static Typeface getTypeface(int type) {
        return Utils.getTypeFace(type);
    }

    /**
     * The light number font from the assets; the default font when it isn't there.
     */
    public static Typeface loadTypeface(int type) {
        if (type != lightFont) {
            return Utils.getTypeFace(type);
        }
        try {
            return Typeface.createFromAsset(RalnenexApplication.getAppContext().getAssets(), "fonts/DINLight.ttf");
        } catch (Exception e) {
            return Typeface.DEFAULT;
        }
    }

    public static double round(double value, int scale) {
        return Utils.decimal(value, scale);
    }
}
