package cc.ralnenex.topic;

import java.util.Observable;
import java.util.Observer;

/**
 * "photo_update" redraws the photo grid of the topic or reply screen.
 */
class PhotoUpdateObserver implements Observer {
    final TopicPostActivity postActivity;
    final TopicReplyActivity replyActivity;

    PhotoUpdateObserver(TopicPostActivity activity) {
        this.postActivity = activity;
        this.replyActivity = null;
    }

    PhotoUpdateObserver(TopicReplyActivity activity) {
        this.postActivity = null;
        this.replyActivity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (postActivity != null) {
            postActivity.photoAdapter.notifyDataSetChanged();
        } else {
            replyActivity.photoAdapter.notifyDataSetChanged();
        }
    }
}
