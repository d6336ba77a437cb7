/*
 * Static helpers that build and show dialogs: a themed confirm/cancel alert that calls back only
 * on confirm, and a progress dialog handed back to the caller to close.
 */
package cc.ralnenex.v3.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import cc.ralnenex.mobile.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class QiDialog {

    public static void show(Context context, String title, String strMsg, OnDialogClick mOnDialogClick) {
        // Confirm forwards to OnConfirm; cancel has no listener, so it only closes the dialog
        // without any callback.
        new MaterialAlertDialogBuilder(context, R.style.myAppThemeDialog).setTitle(title).setMessage(strMsg).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mOnDialogClick.OnConfirm();
            }
        }).setNegativeButton(R.string.cancel, null).show();

    }


    public static void show(Context context, String strMsg, OnDialogClick mOnDialogClick) {
        String title = context.getString(R.string.please_confirm);
        show(context, title, strMsg, mOnDialogClick);
    }

    /**
     * Shown at once; the caller keeps the returned dialog and must dismiss it.
     */
    public static ProgressDialog showProcess(Context context, String title) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.show();
        return progressDialog;
    }

}
