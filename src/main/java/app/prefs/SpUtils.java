/*
 * Every accessor looks up the preferences through the application context on each call. Reads fall
 * back to false, true, a caller default or null when a key is absent. Writes use commit and return
 * its success flag. The unnumbered getString, getBoolean and getInt forward to their numbered
 * forms, so both names read the same value.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * Same shape as UserPrefs over a separate file, "ralnenex_sputils", so keys in one are not seen in
 * the other. ExpressionManager keeps its JSON here under "expression".
 */
public class SpUtils {
	
	/**
	 * Tells an absent key apart from one that holds a value equal to a getter's default.
	 */
	public static boolean contains2(String key) {
		return RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_sputils", Context.MODE_PRIVATE).contains(key);
	}
	
	public static boolean getBoolean5(String key) {
		return RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_sputils", Context.MODE_PRIVATE).getBoolean(key, false);
	}
	
	/**
	 * An absent key reads as true, unlike getBoolean5, which reads it as false.
	 */
	public static boolean getBooleanOrTrue(String key) {
		return RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_sputils", Context.MODE_PRIVATE).getBoolean(key, true);
	}
	
	public static int getInt4(String key, int def) {
		// SharedPreferences throws ClassCastException if the key holds a value of another type.
		return RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_sputils", Context.MODE_PRIVATE).getInt(key, def);
	}
	
	public static String getString6(String key) {
		// Returns null when the key is absent. ExpressionManager relies on this to detect that
		// nothing has been saved yet.
		return RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_sputils", Context.MODE_PRIVATE).getString(key, null);
	}
	
	public static boolean remove(String key) {
		SharedPreferences sp = RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_sputils", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		// commit writes synchronously. The returned flag reports whether that write succeeded.
		return editor.commit();
	}

	public static boolean putBoolean( String key, boolean value) {
		SharedPreferences sp = RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_sputils", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	public static boolean putInt( String key, int value) {
		SharedPreferences sp = RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_sputils", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	public static boolean putString( String key, String value) {
		SharedPreferences sp = RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_sputils", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		return editor.commit();
	}

	public static String getString(String key) {
		return getString6(key);
	}

	public static boolean getBoolean(String key) {
		return getBoolean5(key);
	}

	public static int getInt(String key, int def) {
		return getInt4(key, def);
	}
}
