/*
 * Turns a Throwable into user-facing text: messages that look network-related become the localized
 * network_invaild string, and anything else passes through as the raw message.
 */
package cc.ralnenex.utils;

import cc.ralnenex.mobile.R;

public class ThrowableUtil {

    /**
     * 解析异常信息
     *
     * @param throwable throwable
     * @return 解析后的异常信息
     */
    public static String parseThrowableMessage(Throwable throwable) {
        return isNetworkError(throwable) ? ResUtils.getString(R.string.network_invaild) : throwable.getMessage();
    }

    private static boolean isNetworkError(Throwable throwable) {
        String message = throwable.getMessage();
        // A null message is never treated as a network error, so parseThrowableMessage then
        // returns null.
        if (message == null) {
            return false;
        }
        // The substring test is case-sensitive: "Unable to resolve host" matches on "host", while
        // "Connection reset" does not, because "connect" is lower-case.
        return message.contains("java.net")
                || message.contains("host")
                || message.contains("connect")
                || message.contains("http")
                || message.contains("apache");
    }
}
