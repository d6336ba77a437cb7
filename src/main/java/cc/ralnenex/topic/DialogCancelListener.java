package cc.ralnenex.topic;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    private final TopicReplyActivity activity;

    DialogCancelListener(TopicReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
