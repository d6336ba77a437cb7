package cc.ralnenex.topic;

import android.widget.Toast;
import cc.ralnenex.callback.ResultCallback;
import cc.ralnenex.mobile.R;
import org.dialog.LoadingDialogUtil;

/**
 * After the photos are uploaded the reply is sent; a failed upload stops with a message.
 */
class UploadStartCallback extends ResultCallback {
    private final TopicReplyActivity activity;

    UploadStartCallback(TopicReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        LoadingDialogUtil.dismiss(activity);
        if (success) {
            activity.submitReply();
        } else {
            Toast.makeText(activity, R.string.senddatafailed, Toast.LENGTH_SHORT).show();
        }
    }
}
