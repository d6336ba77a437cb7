/*
 * Dialog button listener that does nothing; onClick never reads the stored activity reference.
 */
package cc.ralnenex.ui.sport;

import android.content.DialogInterface;

class NoopDialogListener implements DialogInterface.OnClickListener {
    final RunDetailActivity activity;

    NoopDialogListener(RunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
