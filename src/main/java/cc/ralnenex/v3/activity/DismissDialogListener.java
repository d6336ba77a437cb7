/*
 * Dialog button handler that closes the dialog it was clicked in and takes no further action.
 */
package cc.ralnenex.v3.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final FirmWareActivity activity;

    DismissDialogListener(FirmWareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


}
