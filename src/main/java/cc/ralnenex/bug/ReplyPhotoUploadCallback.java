package cc.ralnenex.bug;

import cc.ralnenex.callback.ResultCallback;
import cc.ralnenex.photos.PhotoHolder;
import cc.ralnenex.utils.QiniuUtil;

class ReplyPhotoUploadCallback implements QiniuUtil.UploadCallback {
    final BugReplyActivity activity;
    final PhotoHolder holder;
    final int position;
    final ResultCallback callback;

    ReplyPhotoUploadCallback(BugReplyActivity activity, PhotoHolder holder, int position, ResultCallback callback) {
        this.activity = activity;
        this.holder = holder;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void success(QiniuUtil.QiniuUploadReturn rr) {
        // This slot is up; the chain goes on with the next one.
        holder.setUploadResult(rr);
        activity.uploadPhoto(position + 1, callback);
    }

    @Override
    public void fail(String error) {
        callback.onResult(false);
    }
}
