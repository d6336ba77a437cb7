package cc.ralnenex.topic;

import cc.ralnenex.callback.ResultCallback;
import cc.ralnenex.mobile.R;
import org.ui.LoadingDialogUtil;

/**
 * When every photo is uploaded the topic is posted; a failed upload stops with a message.
 */
class UploadPhotosListener extends ResultCallback {
    private final TopicPostActivity activity;

    UploadPhotosListener(TopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            activity.postTopic();
        } else {
            LoadingDialogUtil.showMessage(activity, activity.getString(R.string.TopicPostActivity_21), 3.0F);
        }
    }
}
