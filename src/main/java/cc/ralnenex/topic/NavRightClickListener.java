package cc.ralnenex.topic;

import android.view.View;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;

/**
 * Publishes once there is content and a tag; photos are uploaded first when any were added.
 */
class NavRightClickListener implements View.OnClickListener {
    private final TopicPostActivity activity;

    NavRightClickListener(TopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.contentEditText.getText().toString().equals("")) {
            activity.contentEditText.requestFocus();
            ToastUtil.show(activity, R.string.TopicPostActivity_10);
            return;
        }
        if (activity.tagIds == null || activity.tagIds.length == 0) {
            ToastUtil.show(activity, R.string.TopicPostActivity_11);
            return;
        }
        if (activity.photoAdded) {
            activity.uploadPhotosThenPublish();
        } else {
            activity.postTopic();
        }
    }
}
