package com.selrerix.helper;

/** Key-value settings in the helper library's shared preferences (see PrefsUtils). */
public class SPUtils {

    public static boolean saveString(String key, String value) {
        return PrefsUtils.putString(key, value);
    }

    public static boolean saveInt(String key, int value) {
        return PrefsUtils.putInt(key, value);
    }

    public static boolean saveFloat(String key, float value) {
        return PrefsUtils.putFloat(key, value);
    }

    public static boolean saveBoolean(String key, boolean value) {
        return PrefsUtils.putBoolean(key, value);
    }

    public static String getString(String key) {
        return PrefsUtils.getString4(key);
    }

    public static int getInt(String key, int defaultValue) {
        return PrefsUtils.getInt2(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return PrefsUtils.getFloat2(key, defaultValue);
    }

    /** The stored flag, true when never set. */
    public static boolean getBooleanDetrue(String key) {
        return PrefsUtils.getBooleanDefaultTrue(key);
    }

    /** The stored flag, false when never set. */
    public static boolean getBooleanDefalse(String key) {
        return PrefsUtils.getBoolean2(key);
    }
}
