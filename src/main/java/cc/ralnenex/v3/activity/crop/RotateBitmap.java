package cc.ralnenex.v3.activity.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A bitmap turned by a number of degrees (negative is anticlockwise); getBitmap gives the turned
 * copy, or the bitmap itself for 0 degrees.
 */
public class RotateBitmap {
    private Bitmap bitmap;
    private int rotation;

    public RotateBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation % 360;
    }

    public int getRotation() {
        return rotation;
    }

    public Bitmap getBitmap() {
        if (bitmap == null || rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
