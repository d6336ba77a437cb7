package cc.ralnenex.utils;

import android.util.Log;

/**
 * Writes the app's messages and errors to the Android log under one tag.
 */
public class Logger {
    private static final String TAG = "ralnenex";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(Throwable e, String msg) {
        Log.e(TAG, msg, e);
    }
}
