package cc.ralnenex.utils;

import java.io.IOException;

import cc.ralnenex.mobile.R;

/**
 * Tells the user in a toast why a request failed.
 */
public class ErrorTipsUtils {

    public static void errorTips(Throwable t) {
        if (t == null) {
            return;
        }
        if (t instanceof IOException) {
            ToastUtil.show(R.string.network_error);
        } else if (t.getMessage() != null) {
            ToastUtil.show(t.getMessage());
        }
    }
}
