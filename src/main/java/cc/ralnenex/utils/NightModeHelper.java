/*
 * Maps the stored night-mode setting to a label and to a day-or-night decision. Mode 0 follows the
 * clock, mode 1 follows the saved NightModeSetting_hasOpendNightMode flag, and any other value
 * falls back to the day label or to daytime.
 */
package cc.ralnenex.utils;

import cc.ralnenex.mobile.R;

import app.prefs.SpUtils;

import java.util.Calendar;

public class NightModeHelper {

    /**
     * 获取夜间模式标签
     */
    public static String getModeLabel() {
        String rs = ResourceUtils.getString(R.string.day_model);
        switch(SpUtils.getInt4("NightModeSetting_mode", 0)){
            case 0:
                rs=ResourceUtils.getString(R.string.auto_change);
                break;
            case 1:
                rs = SpUtils.getBoolean5("NightModeSetting_hasOpendNightMode")?ResourceUtils.getString(R.string.night_model):ResourceUtils.getString(R.string.day_model);
                break;
        }
        return rs;
    }

    /**
     * Uses the same mapping as getModeLabel, but the mode and the flag come from the arguments
     * instead of from preferences.
     */
    public static String getModeLabelFor(int mode, boolean hasOpendNightMode) {
        String rs = ResourceUtils.getString(R.string.day_model);
        switch(mode){
            case 0:
                rs=ResourceUtils.getString(R.string.auto_change);
                break;
            case 1:
                rs = hasOpendNightMode?ResourceUtils.getString(R.string.night_model):ResourceUtils.getString(R.string.day_model);
                break;
        }
        return rs;
    }

    /**
     * 返回 true 表示当前为日间模式
     */
    public static boolean isNightNow() {
        boolean rs = false;
        switch (SpUtils.getInt4("NightModeSetting_mode", 0)) {
            case 0: {
                Calendar calendar = Calendar.getInstance();//日历对象
                int hour = calendar.get(Calendar.HOUR_OF_DAY);//获取当前小时数
                // Only hours 7 through 17 count as day, so both 06:59 and 18:00 give false.
                if (hour > 6 && hour < 18) rs = true;
            }
            break;
            case 1: {
                // A manual mode counts as daytime exactly when night mode has not been switched
                // on.
                rs = !SpUtils.getBoolean5("NightModeSetting_hasOpendNightMode");
            }
            break;
            default:
                rs = true;
                break;
        }
        return rs;
    }
}
