/*
 * Logs at each level under one fixed tag, prefixing every message with the name of the source file
 * that made the call.
 */
package cc.ralnenex.utils;

import android.util.Log;

public class Mlog {
    protected static final String TAG = "google";

	public static void v(String msg) {
        Log.v(TAG, buildMessage(msg));
    }

    public static void v(String msg, Throwable thr) {
        Log.v(TAG, buildMessage(msg), thr);
    }

    public static void d(String msg) {
        Log.d(TAG,buildMessage(msg));
    }

    public static void d(String msg, Throwable thr) {
        Log.d(TAG, buildMessage(msg), thr);
    }

    public static void i(String msg) {
        Log.i(TAG, buildMessage(msg));
    }

    public static void i(String msg, Throwable thr) {
        Log.i(TAG, buildMessage(msg), thr);
    }

    public static void e(String msg) {
        Log.e(TAG, buildMessage(msg));
    }
    public static void w(String msg) {
        Log.w(TAG, buildMessage(msg));
    }
    public static void w(String msg, Throwable thr) {
        Log.w(TAG, buildMessage(msg), thr);
    }
    public static void w(Throwable thr) {
        Log.w(TAG, buildMessage(""), thr);
    }
    public static void e(String msg, Throwable thr) {
        Log.e(TAG, buildMessage(msg), thr);
    }
    // Prefixes the message with the caller's file name without extension
    protected static String buildMessage(String msg) {
        // Frame 0 is buildMessage and frame 1 is the level method, so frame 2 is its caller;
        // calling buildMessage other than straight from a level method names the wrong file.
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
        // Keeps the part before the first dot, e.g. MainActivity.java gives MainActivity.
        String[] sarray=caller.getFileName().split("\\.");
        return
                        sarray[0]
                        + " "+msg;
    }
}
