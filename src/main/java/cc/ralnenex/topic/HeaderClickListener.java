package cc.ralnenex.topic;

import android.view.View;
import cc.ralnenex.mobile.R;

/**
 * A tap on the reply itself makes the next comment answer the reply (no target user).
 */
class HeaderClickListener implements View.OnClickListener {
    private final TopicCommentActivity activity;

    HeaderClickListener(TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.targetId = null;
        activity.contentInput.setHint(activity.getString(R.string.TopicCommentActivity_3));
        activity.contentInput.requestFocus();
    }
}
