package cc.ralnenex.cache;

import android.content.Context;
import android.content.SharedPreferences;

import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * The app-wide settings, in the same preferences file as app.prefs.SpUtils ("ralnenex_sputils"),
 * so a value written through one is read through the other. Writes commit synchronously and
 * return whether they reached storage. getNetString/saveNewString keep the push switches.
 */
public class SPUtils {

    private static final String SharedPreferencesDefaultName = "ralnenex_sputils";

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

    public static boolean saveNewString(String key, String value) {
        return sp().edit().putString(key, value).commit();
    }

    public static String getNetString(String key) {
        return sp().getString(key, null);
    }

    public static boolean saveInt(String key, int value) {
        return sp().edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defaultIntValue) {
        return sp().getInt(key, defaultIntValue);
    }

    public static boolean saveFloat(String key, float value) {
        return sp().edit().putFloat(key, value).commit();
    }

    public static Float getFloat(String key, float defaultFloatValue) {
        return sp().getFloat(key, defaultFloatValue);
    }

    public static float getFloat2(String key, float defaultFloatValue) {
        return sp().getFloat(key, defaultFloatValue);
    }

    public static boolean contains(String key) {
        return sp().contains(key);
    }

    // The PrefsUtil forms the older screens call, on the same file.

    public static boolean getBoolean(String key) {
        return getBooleanDefalse(key);
    }

    public static boolean readBoolean(String key) {
        return getBooleanDetrue(key);
    }

    public static boolean putBoolean(String key, boolean value) {
        return saveBoolean(key, value);
    }

    public static boolean putInt(String key, int value) {
        return saveInt(key, value);
    }

    public static boolean putString(String key, String value) {
        return saveString(key, value);
    }

    public static boolean put(String key, boolean value) {
        return saveBoolean(key, value);
    }

    public static boolean put(String key, int value) {
        return saveInt(key, value);
    }

    public static boolean put(String key, String value) {
        return saveString(key, value);
    }

    public static boolean save(String key, int value) {
        return saveInt(key, value);
    }
}
