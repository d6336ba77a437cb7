package cc.ralnenex.topic;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;

    ReplyClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replyTopic();
    }
}
