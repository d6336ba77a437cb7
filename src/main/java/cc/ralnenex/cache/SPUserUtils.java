package cc.ralnenex.cache;

import android.content.Context;
import android.content.SharedPreferences;

import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * Per-user settings, in the same preferences file as app.prefs.UserPrefs ("ralnenex_user"), so a
 * value written through one is read through the other. Writes commit synchronously.
 */
public class SPUserUtils {

    private static final String SharedPreferencesDefaultName = "ralnenex_user";

    private static SharedPreferences sp() {
        return RalnenexApplication.getAppContext().getSharedPreferences(SharedPreferencesDefaultName, Context.MODE_PRIVATE);
    }

    public static boolean saveBoolean(String key, boolean value) {
        return sp().edit().putBoolean(key, value).commit();
    }

    public static boolean getBooleanDefalse(String key) {
        return sp().getBoolean(key, false);
    }

    public static boolean getBooleanDetrue(String key) {
        return sp().getBoolean(key, true);
    }

    public static boolean saveString(String key, String value) {
        return sp().edit().putString(key, value).commit();
    }

    public static String getString(String key) {
        return sp().getString(key, null);
    }

    public static boolean saveInt(String key, int value) {
        return sp().edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defaultIntValue) {
        return sp().getInt(key, defaultIntValue);
    }
}
