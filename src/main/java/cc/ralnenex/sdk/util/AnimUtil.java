/*
 * Helpers that build ObjectAnimators on a view's scale, alpha or rotation from the given keyframe
 * values; callers set duration and start them.
 */
package cc.ralnenex.sdk.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Description: 一些公用动画
 */
public class AnimUtil {


    /**
     * The same values drive scaleX and scaleY, so scaling stays uniform.
     */
    public static ObjectAnimator ofScale(View view, float... values) {
        return ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", values),
                PropertyValuesHolder.ofFloat("scaleY", values));
    }

    public static ObjectAnimator ofAlpha(View view, float... values) {
        return ObjectAnimator.ofFloat(view, "alpha", values);
    }


    public static ObjectAnimator ofRotation(View view, float... values) {
        return ObjectAnimator.ofFloat(view, "rotation", values);
    }


}
