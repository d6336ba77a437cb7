/*
 * Static wrappers that read and write single values in one private SharedPreferences file named
 * LocalPars, opened through the AppContext application context on each call. Each put opens an
 * editor, writes one key and calls commit, returning whether the write reached storage; each get
 * supplies a default for an absent key.
 */
package com.selrerix.helper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PrefsUtils {
	/**
	 * 保存String类型参数
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public static boolean putString(String key, String value) {
		// All methods here open the same file name, so a value written by one is seen by the
		// others.
		SharedPreferences sp = AppContext.getContext().getSharedPreferences(
				"LocalPars", Activity.MODE_PRIVATE);
		Editor edit = sp.edit();
		// A null value removes the key, as SharedPreferences.Editor defines for putString.
		edit.putString(key, value);
		// commit writes synchronously on the calling thread and its result goes straight to the
		// caller.
		return edit.commit();
	}

	/**
	 * 保存boolean类型参数
	 *
	 * @param key
	 * @param value
	 * @return
	 */
	public static boolean putBoolean(String key, boolean value) {
		SharedPreferences sp = AppContext.getContext().getSharedPreferences(
				"LocalPars", Activity.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean(key, value);
		return edit.commit();
	}
    
    /**
     * 保存int
     * 
     * @param key
     * @param value
     * @return
     */
    public static boolean putInt(String key, int value) {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences(
                "LocalPars", Activity.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putInt(key, value);
        return edit.commit();
    }
    /**
     * 保存float类型参数
     *
     * @param key
     * @param value
     * @return
     */
    public static boolean putFloat(String key, float value) {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences(
                "LocalPars", Activity.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putFloat(key, value);
        return edit.commit();
    }

	/**
	 * 获取String类型参数
	 * 
	 * @param key
	 * @return
	 */
	public static String getString4(String key) {
		SharedPreferences sp = AppContext.getContext().getSharedPreferences(
				"LocalPars", Activity.MODE_PRIVATE);
		// Returns null when the key is absent.
		return sp.getString(key, null);
	}

	/**
	 * 获取boolean类型参数
	 * 
	 * @param key
	 * @return 默认值是false
	 */
	public static boolean getBoolean2(String key) {
		// A key that holds a value of another type throws ClassCastException instead of returning
		// false.
		SharedPreferences sp = AppContext.getContext().getSharedPreferences(
				"LocalPars", Activity.MODE_PRIVATE);
		return sp.getBoolean(key, false);
	}

    /**
     * 获取boolean类型参数
     *
     * @param key
     * @return 默认值是true
     */
    public static boolean getBooleanDefaultTrue(String key) {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences(
                "LocalPars", Activity.MODE_PRIVATE);
        return sp.getBoolean(key, true);
    }
    
    /**
     * 获取int类型参数
     * 
     * @param key
     * @return
     */
    public static int getInt2(String key,int defaultValue) {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences(
                "LocalPars", Activity.MODE_PRIVATE);
        // defaultValue comes back when the key is absent; a key stored with another type throws
        // ClassCastException.
        return sp.getInt(key, defaultValue);//默认值
    }

    /**
     * 获取float类型参数
     *
     * @param key
     * @return
     */
    public static Float getFloat2(String key,float defaultValue) {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences(
                "LocalPars", Activity.MODE_PRIVATE);
        // The float result is boxed to Float on return, so it is never null.
        return sp.getFloat(key, defaultValue);//默认值
    }
}
