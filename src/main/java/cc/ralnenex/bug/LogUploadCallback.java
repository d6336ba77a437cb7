package cc.ralnenex.bug;

import cc.ralnenex.photos.PhotoHolder;
import cc.ralnenex.utils.QiniuUtil;

class LogUploadCallback implements QiniuUtil.UploadCallback {
    final BugPublishActivity activity;
    final String logKey;
    final String title;
    final String desc;
    final String steps;
    final PhotoHolder photoHolder;

    LogUploadCallback(BugPublishActivity activity, String logKey, String title, String desc, String steps, PhotoHolder photoHolder) {
        this.activity = activity;
        this.logKey = logKey;
        this.title = title;
        this.desc = desc;
        this.steps = steps;
        this.photoHolder = photoHolder;
    }

    @Override
    public void success(QiniuUtil.QiniuUploadReturn rr) {
        activity.submitBugReport(title, desc, steps, photoHolder, logKey);
    }

    @Override
    public void fail(String error) {
        // Without the log the bug is still sent.
        activity.submitBugReport(title, desc, steps, photoHolder, null);
    }
}
