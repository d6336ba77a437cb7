package com.selrerix.helper;

import android.util.Log;

/** Logging helper: LogUtil.log.d(tag, msg). */
public class LogUtil {

    public static final LogUtil log = new LogUtil();

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void d(String msg) {
        Log.d("LogUtil", msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
