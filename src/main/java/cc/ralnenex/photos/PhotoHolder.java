package cc.ralnenex.photos;

import android.graphics.Bitmap;

/**
 * One slot of the photo grid: the picture put in it (null while empty) and its label.
 */
public class PhotoHolder {
    private Bitmap bitmap;
    private String label;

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
}
