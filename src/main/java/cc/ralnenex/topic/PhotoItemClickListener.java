package cc.ralnenex.topic;

import android.view.View;
import android.widget.AdapterView;

import cc.ralnenex.photos.PhotoStore;

/**
 * A tapped grid slot becomes the one the next photo fills, and its photo menu opens.
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final TopicPostActivity postActivity;
    final TopicReplyActivity replyActivity;

    PhotoItemClickListener(TopicPostActivity activity) {
        this.postActivity = activity;
        this.replyActivity = null;
    }

    PhotoItemClickListener(TopicReplyActivity activity) {
        this.postActivity = null;
        this.replyActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (postActivity != null) {
            postActivity.currentPhotoIndex = position;
            postActivity.showPhotoMenu(PhotoStore.photos.get(position));
        } else {
            replyActivity.currentPhotoIndex = position;
            replyActivity.showPhotoOptionsDialog(PhotoStore.photos.get(position));
        }
    }
}
