/*
 * Thin static wrappers over the SharedPreferences file named "log" in the application context, for
 * reading and writing single string, boolean, int and float values. Each method looks up the
 * preferences again with the same name and the same SDK-dependent mode, 4 above API 8 and 0
 * otherwise. A change to either the name or the mode must therefore be made in every method.
 * Writes go through commit(), which writes synchronously and returns whether the write succeeded,
 * and each save method hands that result back to its caller.
 */
package cc.ralnenex.cache;

import android.content.SharedPreferences;
import android.os.Build;

import cc.ralnenex.v3.activity.RalnenexApplication;

public class LogSPUtils {
    public static final String SharedPreferencesDefaultName = "log";

    public static String getString(String key) {

        // Returns null when the key is absent.
        return RalnenexApplication.getAppContext().getSharedPreferences(SharedPreferencesDefaultName, Build.VERSION.SDK_INT > 8 ? 4 : 0).getString(key, (String) null);
    }

    public static boolean saveString(String key, String value) {
        SharedPreferences.Editor editor = RalnenexApplication.getAppContext().getSharedPreferences(SharedPreferencesDefaultName, Build.VERSION.SDK_INT > 8 ? 4 : 0).edit();
        editor.putString(key, value);
        // commit blocks until the value is written, and its boolean result is passed back
        // unchanged.
        return editor.commit();
    }

    public static boolean contains(String key) {
        return RalnenexApplication.getAppContext().getSharedPreferences(SharedPreferencesDefaultName, Build.VERSION.SDK_INT > 8 ? 4 : 0).contains(key);
    }

    public static boolean remove(String key) {
        SharedPreferences.Editor editor = RalnenexApplication.getAppContext().getSharedPreferences(SharedPreferencesDefaultName, Build.VERSION.SDK_INT > 8 ? 4 : 0).edit();
        editor.remove(key);
        return editor.commit();
    }

    public static boolean saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = RalnenexApplication.getAppContext().getSharedPreferences(SharedPreferencesDefaultName, Build.VERSION.SDK_INT > 8 ? 4 : 0).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * An absent key reads as false; getBooleanDetrue below differs only by reading an absent key
     * as true.
     */
    public static boolean getBooleanDefalse(String key) {
        return RalnenexApplication.getAppContext().getSharedPreferences(SharedPreferencesDefaultName, Build.VERSION.SDK_INT > 8 ? 4 : 0).getBoolean(key, false);
    }

    public static boolean getBooleanDetrue(String key) {
        return RalnenexApplication.getAppContext().getSharedPreferences(SharedPreferencesDefaultName, Build.VERSION.SDK_INT > 8 ? 4 : 0).getBoolean(key, true);
    }

    public static boolean saveInt(String key, int value) {
        SharedPreferences.Editor editor = RalnenexApplication.getAppContext().getSharedPreferences(SharedPreferencesDefaultName, Build.VERSION.SDK_INT > 8 ? 4 : 0).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getInt(String key, int defaultIntValue) {
        return RalnenexApplication.getAppContext().getSharedPreferences(SharedPreferencesDefaultName, Build.VERSION.SDK_INT > 8 ? 4 : 0).getInt(key, defaultIntValue);
    }

    public static boolean saveFloat(String key, float value) {
        SharedPreferences.Editor editor = RalnenexApplication.getAppContext().getSharedPreferences(SharedPreferencesDefaultName, Build.VERSION.SDK_INT > 8 ? 4 : 0).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * The primitive float from getFloat is boxed, so callers get a Float that is never null here.
     */
    public static Float getFloat(String key, float defaultFloatValue) {
        return RalnenexApplication.getAppContext().getSharedPreferences(SharedPreferencesDefaultName, Build.VERSION.SDK_INT > 8 ? 4 : 0).getFloat(key, defaultFloatValue);
    }
}
