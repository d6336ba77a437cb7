package cc.ralnenex.v3.module;

import android.util.Log;

/**
 * Log with a tag, as android.util.Log.
 */
public class LogF {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
