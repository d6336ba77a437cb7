/*
 * Picasso image transformation that redraws a bitmap through a zero-saturation colour matrix,
 * giving a grey copy of the same size.
 */
package cc.ralnenex.v3.model.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class GrayscaleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();

        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(result);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        c.drawBitmap(source, 0, 0, paint);
        // Picasso expects the input to be recycled when a new bitmap is returned, so source must
        // not be touched afterwards.
        source.recycle();

        return result;
    }

    @Override
    public String key() {
        // The key is fixed because the transformation has no parameters, so all its results share
        // one cache identity.
        return "GrayscaleTransformation()";
    }

}
