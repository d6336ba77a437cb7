/*
 * Shares one cancelable progress dialog among overlapping tasks by counting show calls. Each show
 * adds one and each hide removes one, and the dialog is dismissed only when the count drops below
 * one; dismissAll closes it at once.
 */
package cc.ralnenex.utils;

import android.app.ProgressDialog;
import android.content.Context;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;

public class LoadingDialogHelper {

    private boolean showing = false;
    Context context;
    ProgressDialog dialog;
    private String message = RalnenexApplication.getAppContext().getResources().getString(R.string.CountProgress_1);
    private int pendingCount = 0;

    public LoadingDialogHelper(Context context) {
        this.context = context;
    }

    public void hide() {
        // Two shows followed by one hide leave the count at 1 and the dialog open; the second hide
        // brings the count to 0 and dismisses the dialog.
        pendingCount -= 1;
        if (pendingCount < 1 && dialog != null && dialog.isShowing()) {
            pendingCount = 0;
            dialog.dismiss();
            showing = false;
        }
    }

    public void dismissAll() {
        pendingCount = 0;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            showing = false;
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void show() {
        if (showing && dialog != null && dialog.isShowing()) {
            pendingCount += 1;
            return;
        }
        dialog = ProgressDialog.show(context, null, message, true, true);
        showing = true;
        pendingCount += 1;
    }

}
