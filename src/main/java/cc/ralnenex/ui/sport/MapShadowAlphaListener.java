/*
 * Animation update listener that copies each animated value into the alpha of the activity's map
 * shadow image, so the animator's value range sets the fade.
 */
package cc.ralnenex.ui.sport;

import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class MapShadowAlphaListener
        implements AnimatorUpdateListener {
    final RunDetailNewActivity activity;

    MapShadowAlphaListener(RunDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values; any other type fails this cast.
        float f = ((Float) animator.getAnimatedValue()).floatValue();
        ViewHelper.setAlpha(activity.iv_mapshadow, f);
    }
}
