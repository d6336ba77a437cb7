/*
 * Wraps a log4j logger and Bugly crash reporting. e formats a throwable with its top stack frame,
 * writes it at error level and posts it to Bugly. i writes info text. d only records the caller's
 * class, method and line into shared static fields.
 */
package cc.ralnenex.utils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import org.apache.log4j.Logger;

public class LogUtil {
    public static final String Tag = "LogUtil";
    /**
     * Because show is the constant true, both e overloads print the stack trace of a non-null
     * throwable, and i logs any non-null text.
     */
    public static final boolean show = true;
    private static Logger log = Logger.getLogger(Tag);
    /**
     * Cname and Mname are overwritten by each getTrace call, so they hold only the most recently
     * recorded caller.
     */
    public static String Cname = "";
    public static String Mname = "";

    // 记录调用者的类名、方法名和行号
    protected static void getTrace() {
        StackTraceElement[] stackTraces = (new Throwable())
                .fillInStackTrace().getStackTrace();
        // Frame 0 is getTrace and frame 1 is d, so frame 2 is whatever called d; calling getTrace
        // from anywhere else shifts which frame gets recorded. The class name is reduced to its
        // simple name, and Mname reads like "onCreate->42: ".
        Cname = stackTraces[2].getClassName();
        Cname = Cname.substring(Cname.lastIndexOf(".") + 1);
        Mname = stackTraces[2].getMethodName() + "->"
                + stackTraces[2].getLineNumber() + ": ";
    }

    public static void d() {
        getTrace();
    }

    public static void e(Throwable e) {
        // When e is null the message is only the prefix, but it is still logged and posted
        // together with the null throwable.
        StringBuffer buffer = new StringBuffer("");
        if (e != null) {
            if (show) {
                e.printStackTrace();
            }
            // Only the first stack frame is appended, as file name, method and line.
            buffer.append(e.toString() + "\n");
            if (e.getStackTrace() != null && e.getStackTrace().length > 0) {
                StackTraceElement element = e.getStackTrace()[0];
                if (element != null) {
                    buffer.append("[Class]" + element.getFileName() + "->");
                    buffer.append("[Method]" + element.getMethodName() + "->");
                    buffer.append("[Line]" + element.getLineNumber());
                }
            }
        }
        log.error("异常#" + buffer.toString());
        postBuglyException("异常#" + buffer.toString(), e);
    }

    public static void e(Throwable e, String tag) {
        // Behaves like e(Throwable), except the message starts with tag.
        StringBuffer buffer = new StringBuffer(tag);
        if (e != null) {
            if (show) {
                e.printStackTrace();
            }
            buffer.append(e.toString() + "\n");
            if (e.getStackTrace() != null && e.getStackTrace().length > 0) {
                StackTraceElement element = e.getStackTrace()[0];
                if (element != null) {
                    buffer.append("[Class]" + element.getFileName() + "->");
                    buffer.append("[Method]" + element.getMethodName() + "->");
                    buffer.append("[Line]" + element.getLineNumber());
                }
            }
        }
        log.error("异常#" + buffer.toString());
        postBuglyException("异常#" + buffer.toString(), e);
    }


    public static void i(String text) {
        if (show) {
            // Null text is skipped.
            if (text != null) {
                log.info(text);
            }
        }
    }

    /**
     * Writes msg to Bugly's log under Tag and also reports the throwable as a caught exception.
     */
    public static void postBuglyException(String msg, Throwable e) {
        BuglyLog.e(Tag, msg, e);
        CrashReport.postCatchedException(e);
    }

}
