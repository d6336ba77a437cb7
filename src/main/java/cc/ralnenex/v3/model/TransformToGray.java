/*
 * Turns a loaded bitmap into a gray copy for Picasso through BitmapDeal and recycles the source.
 * Null input, or input without a config, yields null.
 */
package cc.ralnenex.v3.model;

import android.graphics.Bitmap;

import cc.ralnenex.utils.BitmapDeal;

import com.squareup.picasso.Transformation;

public class TransformToGray implements Transformation {

    @Override
    public Bitmap transform(Bitmap bitmap) {
        // A bitmap whose config is null is recycled and dropped rather than converted.
        if (bitmap == null || bitmap.getConfig() == null) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            return null;
        }
        Bitmap grayBitmap = BitmapDeal.bitmap2Gray(bitmap);
        bitmap.recycle();
        return grayBitmap;
    }


    @Override
    public String key() {
        return "Gray";
    }
}
