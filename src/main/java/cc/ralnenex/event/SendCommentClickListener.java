package cc.ralnenex.event;

import android.view.View;

class SendCommentClickListener implements View.OnClickListener {
    private final EventCommentActivity activity;

    SendCommentClickListener(EventCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendComment(true);
    }
}
