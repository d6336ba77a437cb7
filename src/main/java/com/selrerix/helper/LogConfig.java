/*
 * Tagged debug logging gated by a bit mask: a message is written only when its level bit is set in
 * level. DebugLog stores the calling class, method and line in shared static fields just before
 * each log call and puts them in front of the text.
 */
package com.selrerix.helper;

import android.util.Log;

public class LogConfig {
    static String tag = "HelperLog";

    public static int getLogLevel() {
        return LogConfig.level;
    }

    /**
     * The initial -1 has every bit set, so any level bit passes isEnabled: 4 & -1 = 4, which is
     * above 0.
     */
    private static int level = -1;

    public static class DebugLog {
        /**
         * Overwritten by captureCaller on every logged call.
         */
        public static String callerClass = "";
        public static String callerLocation = "";

        public static void debug(String info) {
            if (isEnabled(4)) {
                DebugLog.captureCaller();
                if (info == null) {
                    info = "null";
                }
                Log.d(tag, DebugLog.callerClass + "->" + DebugLog.callerLocation + info);
            }
        }

        /**
         * Writes under the given tag instead of the shared one.
         */
        public static void debugWithTag(String tag, String info) {
            if (isEnabled(4)) {
                DebugLog.captureCaller();
                Log.d(tag, DebugLog.callerClass + "->" + DebugLog.callerLocation + info);
            }
        }

        protected static void captureCaller() {
            Throwable st = new Throwable().fillInStackTrace();
            // Index 2 skips captureCaller itself (0) and debug or debugWithTag (1), landing on
            // their caller; this holds only when captureCaller is called directly from one of
            // those two.
            StackTraceElement stack = st.getStackTrace()[2];
            String clazz = stack.getClassName();
            // Keeps the simple class name, so a.b.Foo becomes Foo.
            callerClass = clazz.substring(clazz.lastIndexOf(".") + 1);
            callerLocation = stack.getMethodName() + "->" + stack.getLineNumber() + ": ";
        }

        private static boolean isEnabled(int messageLevel) {
            return ((messageLevel & getLogLevel()) > 0);
        }
    }
}
