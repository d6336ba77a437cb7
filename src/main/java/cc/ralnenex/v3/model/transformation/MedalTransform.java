/*
 * Picasso transformation that shows progress on a medal image. The bottom fraction given by
 * completeRatio keeps its colour, and the top part is drawn grey at reduced opacity. Both parts
 * are copied from the same rows of the source.
 */
package cc.ralnenex.v3.model.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import com.squareup.picasso.Transformation;

public class MedalTransform implements Transformation {
    private double completeRatio;//完成比例

    public MedalTransform(double completeRatio) {
        this.completeRatio = completeRatio;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();

        // The split row is (int)(h*(1-completeRatio)); for h=100 and a ratio of 0.25 it is 75, so
        // rows 75–100 stay coloured and rows 0–75 turn grey.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(result);

        // completed lower part keeps its colors
        c.drawBitmap(source, new Rect(0, (int) (h * (1 - completeRatio)), w, h), new Rect(0, (int) (h * (1 - completeRatio)), w, h), null);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0f);

        ColorMatrix cm2 = new ColorMatrix();
        // Keeps RGB unchanged but multiplies alpha by 0.7 before saturation is removed.
        cm2.setScale(1, 1, 1, 0.7f);

        ColorMatrix resultCm = new ColorMatrix();
        resultCm.postConcat(cm2);
        resultCm.postConcat(cm);
        paint.setColorFilter(new ColorMatrixColorFilter(resultCm));
        // remaining upper part is drawn grey and semi-transparent
        c.drawBitmap(source, new Rect(0, 0, w, (int) (h * (1 - completeRatio))), new Rect(0, 0, w, (int) (h * (1 - completeRatio))), paint);
        if (result != source) {
            source.recycle();
        }

        return result;
    }

    @Override
    public String key() {
        // The ratio is part of the key so that each progress value is cached separately.
        return "MedalTransform_" + completeRatio;
    }
}
