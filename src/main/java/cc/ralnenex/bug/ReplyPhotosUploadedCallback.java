package cc.ralnenex.bug;

import cc.ralnenex.callback.ResultCallback;
import org.dialog.LoadingDialogUtil;

class ReplyPhotosUploadedCallback extends ResultCallback {
    final BugReplyActivity activity;

    ReplyPhotosUploadedCallback(BugReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        // All photos are up: the reply goes out with the loading dialog already open. A photo
        // that was not saved or uploaded closes the dialog.
        if (success) {
            activity.submitReply(true);
        } else {
            LoadingDialogUtil.dismiss();
        }
    }
}
