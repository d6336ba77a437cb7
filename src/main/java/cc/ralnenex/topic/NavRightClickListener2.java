package cc.ralnenex.topic;

import android.view.View;

/**
 * Sends the reply; photos are uploaded first when any were added.
 */
class NavRightClickListener2 implements View.OnClickListener {
    private final TopicReplyActivity activity;

    NavRightClickListener2(TopicReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.photoAdded) {
            activity.uploadPhotos();
        } else {
            activity.submitReply();
        }
    }
}
