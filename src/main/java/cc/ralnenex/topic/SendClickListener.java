package cc.ralnenex.topic;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    private final TopicCommentActivity activity;

    SendClickListener(TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendComment();
    }
}
