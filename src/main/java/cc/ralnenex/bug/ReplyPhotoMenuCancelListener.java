package cc.ralnenex.bug;

import android.content.DialogInterface;

class ReplyPhotoMenuCancelListener implements DialogInterface.OnClickListener {
    final BugReplyActivity activity;

    ReplyPhotoMenuCancelListener(BugReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
