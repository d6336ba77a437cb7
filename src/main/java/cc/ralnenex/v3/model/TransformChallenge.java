/*
 * Crops a bitmap for Picasso so that only its bottom strip is kept, with the strip's height set by
 * the stored fraction (1 by default).
 */
package cc.ralnenex.v3.model;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class TransformChallenge implements Transformation {

    private final double proportion;

    public TransformChallenge(double proportion) {
        this.proportion = proportion;
    }

    public TransformChallenge() {
        this.proportion = 1;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        return getCircleBm(bitmap);
    }

    public Bitmap getCircleBm(Bitmap bm) {
        if (bm != null && bm.getHeight() > 0 && bm.getWidth() > 0) {
            if ((int) (bm.getHeight() * proportion) > 0) {
                // The strip starts at height*(1-proportion) so that it ends at the bottom edge.
                // For example, height 200 and proportion 0.25 give y 150 and height 50.
                Bitmap bitmap1 = Bitmap.createBitmap(bm, 0, (int) (bm.getHeight() * (1 - proportion)), bm.getWidth(), (int) (bm.getHeight() * proportion));
                bm.recycle();
                return bitmap1;
            }
        }
        return bm;
    }


    @Override
    public String key() {
        return "challengeTransform_"+toString();
    }
}
