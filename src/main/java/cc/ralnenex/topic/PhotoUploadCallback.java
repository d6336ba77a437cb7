package cc.ralnenex.topic;

import cc.ralnenex.callback.ResultCallback;
import cc.ralnenex.photos.PhotoHolder;
import cc.ralnenex.utils.QiniuUtil;

/**
 * One reply photo is up: its key and size are kept and the next slot is uploaded.
 */
class PhotoUploadCallback implements QiniuUtil.UploadCallback {
    final TopicReplyActivity activity;
    final PhotoHolder photo;
    final int index;
    final ResultCallback callback;

    PhotoUploadCallback(TopicReplyActivity activity, PhotoHolder photo, int index, ResultCallback callback) {
        this.activity = activity;
        this.photo = photo;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void success(QiniuUtil.QiniuUploadReturn rr) {
        photo.setUploadResult(rr);
        activity.uploadPhoto(index + 1, callback);
    }

    @Override
    public void fail(String error) {
        callback.onResult(false);
    }
}
