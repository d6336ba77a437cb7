package cc.ralnenex.bug;

import cc.ralnenex.callback.ResultCallback;

class ReplyPhotosUploadedCallback extends ResultCallback {
    final BugReplyActivity activity;

    ReplyPhotosUploadedCallback(BugReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        // All photos are up: the reply goes out with the loading dialog already open.
        if (success) {
            activity.submitReply(true);
        }
    }
}
