/*
 * Picasso transformation that passes the image through BitmapDeal's color step and then fastblur
 * with radius 10, recycling the source when a new bitmap comes back; its cache key is constant.
 */
package cc.ralnenex.v3.model;

import android.graphics.Bitmap;

import cc.ralnenex.utils.BitmapDeal;

import com.squareup.picasso.Transformation;

public class BlurTransform implements Transformation {
    int blurRadius=10;

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap bitmap=BitmapDeal.createAddColorImage(source);
        bitmap = BitmapDeal.fastblur(bitmap,blurRadius);
        if(bitmap!=source){
            source.recycle();
        }
        return bitmap;
    }

    @Override
    public String key() {
        return "BlurTransform";
    }
}
