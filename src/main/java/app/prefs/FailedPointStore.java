/*
 * Reads float, int and string parameters from a RouteDbHelper database named "faildPoint". Every
 * getter hands the helper its writable database handle.
 */
package app.prefs;

import app.db.route.RouteDbHelper;
import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * 记录失败的点
 */
public class FailedPointStore {

    /**
     * Built once at class load from the application context and shared by all three getters.
     */
    public static RouteDbHelper store = RouteDbHelper.getInstance(RalnenexApplication.getAppContext(), "faildPoint");

    public static float getFloat (String key, float def) {
        return store.getRidingParFloat(key, store.getWritableDb(), def);
    }

    public static int getInt (String key, int def) {
        return store.getRidingParInt(key, store.getWritableDb(), def);
    }

    public static String getString (String key) {
        return store.getRidingParString(key, store.getWritableDb());
    }
}
