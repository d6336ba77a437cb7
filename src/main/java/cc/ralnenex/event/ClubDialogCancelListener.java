package cc.ralnenex.event;

import android.content.DialogInterface;

class ClubDialogCancelListener implements DialogInterface.OnClickListener {
    private final EventPublishActivity activity;

    ClubDialogCancelListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
