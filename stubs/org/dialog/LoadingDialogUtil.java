// Stand-in for the LoadingDialogUtil helper the app shipped without a public package (not served): one app-wide progress dialog, plus short messages that close by themselves.
package org.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LoadingDialogUtil {
    private static ProgressDialog sDialog;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Runnable DISMISS = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /** Shows a spinner with the message until dismissed or replaced. */
    public static void show(Context context, String message, boolean cancelable) {
        open(context, message, cancelable, true);
    }

    /** Shows the message alone and closes it after the given number of seconds. */
    public static void show(Activity activity, String message, float seconds) {
        open(activity, message, true, false);
        HANDLER.postDelayed(DISMISS, (long) (seconds * 1000));
    }

    /** Changes the message of the dialog on screen. */
    public static void show(String message) {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.setMessage(message);
        }
    }

    public static void showLoading(Activity activity, String message, boolean cancelable) {
        show(activity, message, cancelable);
    }

    public static void showMessage(Activity activity, String message, float seconds) {
        show(activity, message, seconds);
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void dismiss(Activity activity) {
        dismiss();
    }

    public static void dismiss() {
        HANDLER.removeCallbacks(DISMISS);
        if (sDialog != null) {
            if (sDialog.isShowing()) {
                try {
                    sDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // The window went away with its activity.
                }
            }
            sDialog = null;
        }
    }

    private static void open(Context context, String message, boolean cancelable, boolean spinner) {
        dismiss();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        if (!spinner) {
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setProgressNumberFormat(null);
            dialog.setProgressPercentFormat(null);
        }
        dialog.show();
        sDialog = dialog;
    }
}
