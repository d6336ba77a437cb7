package cc.ralnenex.bug;

import cc.ralnenex.photos.PhotoHolder;
import cc.ralnenex.utils.QiniuUtil;
import org.dialog.LoadingDialogUtil;

class ImageUploadCallback implements QiniuUtil.UploadCallback {
    final BugPublishActivity activity;
    final String title;
    final String desc;
    final String steps;

    ImageUploadCallback(BugPublishActivity activity, String title, String desc, String steps) {
        this.activity = activity;
        this.title = title;
        this.desc = desc;
        this.steps = steps;
    }

    @Override
    public void success(QiniuUtil.QiniuUploadReturn rr) {
        // The picture is up: the log goes next, then the bug with the picture's key and size.
        PhotoHolder holder = new PhotoHolder();
        holder.setInfo(rr);
        activity.uploadLogAndSubmit(title, desc, steps, holder);
    }

    @Override
    public void fail(String error) {
        LoadingDialogUtil.showMessage(activity, error, 3.0f);
    }
}
