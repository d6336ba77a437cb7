/*
 * Decides between day and night display from the saved "NightModeSetting_mode" preference and
 * builds the label for a mode: 0 follows the hour of day, 1 uses the saved night flag, and any
 * other value means day.
 */
package cc.ralnenex.utils;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;

import java.util.Calendar;

/**
 * 夜间模式相关
 */
public class NightModeUtil {
    //是否在白天
    public static boolean isDayMode() {
        // A missing preference reads as 0, the hour-based mode.
        int i = SPUtils.getInt("NightModeSetting_mode", 0);
        if (i == 0) {
            //自动模式下
            Calendar instance = Calendar.getInstance();
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            // Hours 0 to 6 and 18 to 23 are night, 7 to 17 day; e.g. 6:59 has hour 6 and is night,
            // 7:00 is day.
            if (hour <= 6 || hour >= 18) { //核心逻辑 判断六点到18点之间属于白天，其余都是夜间
                return false;//夜间
            } else {
                return true;//白天
            }
        } else if (i == 1) {
            //手动模式下
            if (SPUtils.getBooleanDefalse("NightModeSetting_hasOpendNightMode")) {
                return false;//夜间
            } else {
                return true;//白天
            }
        } else {
            return true;
        }
    }

    //获取白天黑夜的展示
    public static String getDayNightModeStr() {
        // Modes other than 0 and 1 keep this day label.
        String str = ResUtils.getString(R.string.day_model);
        int i = SPUtils.getInt("NightModeSetting_mode", 0);
        if (i == 0) {
            str = ResUtils.getString(R.string.auto_change);
        } else if (i == 1) {
            if (SPUtils.getBooleanDefalse("NightModeSetting_hasOpendNightMode")) {
                str = ResUtils.getString(R.string.night_model);
            } else {
                str = ResUtils.getString(R.string.day_model);
            }
        }
        return str;
    }

    //获取白天黑夜的展示
    public static String getDayNightModeStr(int models, boolean isnight) {
        // The same mapping as above, applied to the given values without reading preferences.
        String str = ResUtils.getString(R.string.day_model);
        if (models == 0) {
            str = ResUtils.getString(R.string.auto_change);
        } else if (models == 1) {
            if (isnight) {
                str = ResUtils.getString(R.string.night_model);
            } else {
                str = ResUtils.getString(R.string.day_model);
            }
        }
        return str;
    }
}
