package cc.ralnenex.topic;

import android.content.DialogInterface;

class PhotoMenuCancelListener implements DialogInterface.OnClickListener {
    private final TopicPostActivity activity;

    PhotoMenuCancelListener(TopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
