package cc.ralnenex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

/**
 * Camera photo helpers: the file of a uri, its exif rotation, and turning it upright.
 */
public class CamUtils {

    public static String getRealFilePath(Context context, Uri uri) {
        return DensityUtil.getRealFilePath(context, uri);
    }

    public static int getBitmapDegree(String path) {
        return DensityUtil.getBitmapDegree(path);
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
