// Stand-in for a copy of the LoadingDialogUtil helper (not served): same dialog as org.dialog.LoadingDialogUtil.
package org.loading;

import android.app.Activity;

public class LoadingDialogUtil {
    public static void show(Activity activity, String message, boolean cancelable) {
        org.dialog.LoadingDialogUtil.show(activity, message, cancelable);
    }

    public static void setMessage(String message) {
        org.dialog.LoadingDialogUtil.show(message);
    }
}
