package cc.ralnenex.topic;

import android.content.DialogInterface;

class DialogPositiveListener implements DialogInterface.OnClickListener {
    private final TopicDetailActivity activity;

    DialogPositiveListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
