package com.selrerix.helper;

import android.content.Context;

/** Entry point of the helper library: remembers the app context, the log path and the debug flag. */
public class HelperUtil {

    private static String logPath;
    private static boolean debug;

    public static void initialize(Context context, String path, boolean isDebug) {
        AppContext.setContext(context);
        logPath = path;
        debug = isDebug;
    }

    public static String getLogPath() {
        return logPath;
    }

    public static boolean isDebug() {
        return debug;
    }
}
