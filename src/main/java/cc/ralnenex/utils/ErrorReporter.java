package cc.ralnenex.utils;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Reports caught problems: to the log and, for exceptions, to the crash report service.
 */
public class ErrorReporter {

    public static void report(Throwable e) {
        report(e, null);
    }

    public static void report(String message) {
        report(null, message);
    }

    public static void report(Throwable e, String message) {
        if (e != null) {
            LogUtils.logException(e, message);
            CrashReport.postCatchedException(e);
        } else {
            LogUtils.logError(message);
        }
    }

    public static void reportWithMessage(Throwable e, String message) {
        report(e, message);
    }

    public static void log(String message) {
        LogUtils.logEvent(message);
    }
}
