/*
 * Positive-button handler for the exit confirmation shown during an upgrade. A click dismisses
 * that dialog and does nothing else.
 */
package cc.ralnenex.v3.activity;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
  final  BackClickListener listener;

    ExitDialogListener(BackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


}
