package cc.ralnenex.topic;

import cc.ralnenex.callback.ResultCallback;
import cc.ralnenex.photos.PhotoHolder;
import cc.ralnenex.utils.QiniuUtil;

/**
 * One topic photo is up: its key and size are kept and the next slot is uploaded.
 */
class QiniuUploadListener implements QiniuUtil.UploadCallback {
    final TopicPostActivity activity;
    final PhotoHolder photoHolder;
    final int index;
    final ResultCallback listener;

    QiniuUploadListener(TopicPostActivity activity, PhotoHolder photoHolder, int index, ResultCallback listener) {
        this.activity = activity;
        this.photoHolder = photoHolder;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void success(QiniuUtil.QiniuUploadReturn rr) {
        photoHolder.setUploadResult(rr);
        activity.uploadPhoto(index + 1, listener);
    }

    @Override
    public void fail(String error) {
        listener.onResult(false);
    }
}
