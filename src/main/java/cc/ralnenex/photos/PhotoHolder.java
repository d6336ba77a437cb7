package cc.ralnenex.photos;

import android.graphics.Bitmap;
import android.net.Uri;

import cc.ralnenex.utils.QiniuUtil;

/**
 * One slot of the photo grid: the picture put in it (null while empty) and its label.
 */
public class PhotoHolder {
    private Bitmap bitmap;
    private String label;
    private boolean hasPhoto;
    private QiniuUtil.QiniuUploadReturn info;
    private QiniuUtil.QiniuUploadReturn uploadResult;
    private Uri uri;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean hasPhoto() {
        return hasPhoto;
    }

    public void setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    /** What Qiniu answered for the uploaded picture (key, width, height). */
    public QiniuUtil.QiniuUploadReturn getInfo() {
        return info;
    }

    public void setInfo(QiniuUtil.QiniuUploadReturn info) {
        this.info = info;
    }

    public QiniuUtil.QiniuUploadReturn getUploadResult() {
        return uploadResult;
    }

    public void setUploadResult(QiniuUtil.QiniuUploadReturn uploadResult) {
        this.uploadResult = uploadResult;
    }

    /** The topic screens' name for hasPhoto. */
    public boolean isFilled() {
        return hasPhoto;
    }

    public void setFilled(boolean filled) {
        this.hasPhoto = filled;
    }

    /** The label, put into the text as "[label]" where the picture goes. */
    public String getIndex() {
        return label;
    }

    /** The topic screens' name for the upload result. */
    public QiniuUtil.QiniuUploadReturn getImageInfo() {
        return uploadResult;
    }

    /** Where the picture of this slot is stored, null if unknown. */
    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
