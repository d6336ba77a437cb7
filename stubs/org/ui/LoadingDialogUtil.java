// Stand-in for a copy of the LoadingDialogUtil helper (not served): same dialog as org.dialog.LoadingDialogUtil.
package org.ui;

import android.app.Activity;

public class LoadingDialogUtil {
    public static void showLoading(Activity activity, String message, boolean cancelable) {
        org.dialog.LoadingDialogUtil.show(activity, message, cancelable);
    }

    public static void showLoading(String message) {
        org.dialog.LoadingDialogUtil.show(message);
    }

    public static void showMessage(Activity activity, String message, float seconds) {
        org.dialog.LoadingDialogUtil.show(activity, message, seconds);
    }
}
