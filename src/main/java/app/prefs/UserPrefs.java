/*
 * Reads fall back to false, true, a caller default or null when a key is absent. getString,
 * getBoolean and getInt forward to the numbered getters, so both names return identical results.
 * This file's keys are separate from those kept by SpUtils and LogPrefs. Each call looks up the
 * preferences again through the application context.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * Wraps the private "ralnenex_user" preferences file. Every write commits synchronously and returns
 * whether it succeeded.
 */
public class UserPrefs {
	
	public static boolean getBoolean4(String key) {
		// An absent key reads as false.
		return RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_user", Context.MODE_PRIVATE).getBoolean(key, false);
	}
	
	public static boolean getBooleanOrTrue(String key) {
		// An absent key reads as true, so callers can treat "never set" as enabled.
		return RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_user", Context.MODE_PRIVATE).getBoolean(key, true);
	}
	
	public static int getInt3(String key, int def) {
		// The caller's def is returned for an absent key. SharedPreferences throws
		// ClassCastException if the key holds a non-int value.
		return RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_user", Context.MODE_PRIVATE).getInt(key, def);
	}
	
	public static String getString5(String key) {
		// Returns null rather than an empty string when the key is absent.
		return RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_user", Context.MODE_PRIVATE).getString(key, null);
	}
	
	/**
	 * Removing a key makes the getters return their defaults again.
	 */
	public static boolean remove(String key) {
		SharedPreferences sp = RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_user", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		return editor.commit();
	}

	public static boolean putBoolean( String key, boolean value) {
		SharedPreferences sp = RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_user", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	public static boolean putInt( String key, int value) {
		SharedPreferences sp = RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_user", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	public static boolean putString( String key, String value) {
		SharedPreferences sp = RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_user", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		return editor.commit();
	}

	public static String getString(String key) {
		return getString5(key);
	}

	public static boolean getBoolean(String key) {
		return getBoolean4(key);
	}

	public static int getInt(String key, int def) {
		return getInt3(key, def);
	}

	/**
	 * Tells an absent key apart from one that holds a value equal to a getter's default, for
	 * example a stored false versus a missing key.
	 */
	public static boolean contains(String key) {
		return RalnenexApplication.getAppContext().getSharedPreferences("ralnenex_user", Context.MODE_PRIVATE).contains(key);
	}
}
