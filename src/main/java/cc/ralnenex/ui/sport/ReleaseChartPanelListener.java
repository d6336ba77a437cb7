/*
 * Animation update listener held by ChartTouchListener. It moves the activity's chart container
 * vertically to each animated value, in pixels, and the animator must supply Float values.
 */
package cc.ralnenex.ui.sport;

import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class ReleaseChartPanelListener
        implements AnimatorUpdateListener {
    final ChartTouchListener parent;

    ReleaseChartPanelListener(ChartTouchListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float f = ((Float) animator.getAnimatedValue()).floatValue();
        ViewHelper.setTranslationY(parent.activity.rl_chartcontainer, f);
    }
}
