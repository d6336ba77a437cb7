/*
 * Reads and writes boolean and string values in the "log" SharedPreferences file. The file is
 * opened in MODE_MULTI_PROCESS on API levels above 8 and in MODE_PRIVATE otherwise. Writes go
 * through commit, which blocks until the value is written and returns whether it succeeded.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import cc.ralnenex.v3.activity.RalnenexApplication;

public class LogPrefs {
	
	/**
	 * MODE_MULTI_PROCESS is deprecated, which is why each method suppresses the deprecation
	 * warning.
	 */
	@SuppressWarnings("deprecation")
	public static boolean getBoolean3(String key) {
		// A missing key reads as false.
		return RalnenexApplication.getAppContext().getSharedPreferences("log", Build.VERSION.SDK_INT > 8 ?Context.MODE_MULTI_PROCESS:Context.MODE_PRIVATE).getBoolean(key, false);
	}
	
	@SuppressWarnings("deprecation")
	public static boolean putBoolean( String key, boolean value) {
		SharedPreferences sp = RalnenexApplication.getAppContext().getSharedPreferences("log", Build.VERSION.SDK_INT > 8 ?Context.MODE_MULTI_PROCESS:Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}
	
	@SuppressWarnings("deprecation")
	public static boolean putString( String key, String value) {
		SharedPreferences sp = RalnenexApplication.getAppContext().getSharedPreferences("log", Build.VERSION.SDK_INT > 8 ?Context.MODE_MULTI_PROCESS:Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		return editor.commit();
	}
}
