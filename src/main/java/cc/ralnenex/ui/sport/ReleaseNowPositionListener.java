/*
 * Animation update listener held by ChartTouchListener. It moves the now-position layout
 * horizontally to each animated value, in pixels, and the animator must supply Float values.
 */
package cc.ralnenex.ui.sport;

import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class ReleaseNowPositionListener
        implements AnimatorUpdateListener {
    final ChartTouchListener parent;

    ReleaseNowPositionListener(ChartTouchListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float f = ((Float) animator.getAnimatedValue()).floatValue();
        ViewHelper.setTranslationX(parent.activity.rl_nowposition, f);
    }
}
