/*
 * Static factories that build unstarted ObjectAnimators to move a view's alpha, rotation or scale
 * through the given float keyframes; callers set the duration and start them.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ViewAnimators {

    public static ObjectAnimator animateAlpha(View view, float... values) {
        return ObjectAnimator.ofFloat(view, "alpha", values);
    }

    public static ObjectAnimator animateRotation(View view, float... values) {
        return ObjectAnimator.ofFloat(view, "rotation", values);
    }

    public static ObjectAnimator animateScale(View view, float... values) {

        // Both axes get the same keyframe array, so the view always scales evenly on X and Y.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", values);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", values);
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
    }
}
