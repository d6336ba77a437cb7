package cc.ralnenex.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;

import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * The app's log of problems and events, to logcat (and writeLog to a file in the app's folder).
 */
public class LogUtils {
    private static final String TAG = "ralnenex";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logEvent(String event) {
        Log.i(TAG, "event " + event);
    }

    public static void logWarning(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(Throwable t) {
        Log.e(TAG, "error", t);
    }

    public static void logError(Throwable t, String msg) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void logException(Throwable t) {
        Log.e(TAG, "exception", t);
    }

    public static void logException(Throwable t, String msg) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void logExceptionWithTag(Throwable t, String tag) {
        Log.e(TAG, String.valueOf(tag), t);
    }

    public static void e(Throwable t) {
        Log.e(TAG, "error", t);
    }

    /**
     * Adds the line to log.txt in the app's files folder.
     */
    public static void writeLog(String msg) {
        try {
            File file = new File(RalnenexApplication.getAppContext().getFilesDir(), "log.txt");
            FileWriter w = new FileWriter(file, true);
            try {
                w.write(Utils.getNowTime() + " " + msg + "\n");
            } finally {
                w.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "writeLog", e);
        }
    }
}
