package cc.ralnenex.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that blurs the picture.
 */
public class BlurTransformation implements Transformation {
    private static final int RADIUS = 20;

    public BlurTransformation(Context context) {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap blurred = FastBlur.blur(source, RADIUS, false);
        if (blurred != source) {
            source.recycle();
        }
        return blurred;
    }

    @Override
    public String key() {
        return "blur(" + RADIUS + ")";
    }
}
