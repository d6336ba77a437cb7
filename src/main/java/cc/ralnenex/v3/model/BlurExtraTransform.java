/*
 * Picasso transformation that blends a color into the image through BitmapDeal and then blurs it.
 * It prefers RSBlur on API levels above 17 and falls back to FastBlur. The radius and mix color
 * are both part of the key, so the setters must run before Picasso uses the transform if its cache
 * entries are to match the output.
 */
package cc.ralnenex.v3.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.FastBlur;
import cc.ralnenex.utils.RSBlur;

import com.squareup.picasso.Transformation;

public class BlurExtraTransform implements Transformation {
    int blurRadius=15;
    /**
     * The default mix color has zero alpha.
     */
    int mixColor=Color.argb(0,255,255,255);
    private Context mContext;

    public BlurExtraTransform( Context context) {
        // Keeps only the application context, so an activity passed in is not held by the
        // transform.
        mContext = context.getApplicationContext();
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap bitmap=BitmapDeal.createAddColorImage(source,mixColor);
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                bitmap = RSBlur.blur(mContext, bitmap, blurRadius);
            } catch (RSRuntimeException e) {
                bitmap = FastBlur.blur(bitmap, blurRadius, true);
            }
        }else{
            bitmap = FastBlur.blur(bitmap, blurRadius, true);
        }
        if(bitmap!=source){
            source.recycle();
        }
        return bitmap;
    }

    public void setMixColor(int mixColor){
        this.mixColor=mixColor;
    }
    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }
    @Override
    public String key() {
        return "BlurExtraTransform(radius=" + blurRadius + ",mixColor=" + mixColor + ")";
    }
}
