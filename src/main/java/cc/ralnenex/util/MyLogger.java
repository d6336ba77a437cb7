package cc.ralnenex.util;

import android.util.Log;

/**
 * The app's log: debug lines and errors under a tag.
 */
public class MyLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
