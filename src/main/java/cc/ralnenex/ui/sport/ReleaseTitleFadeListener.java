/*
 * Animation update listener held by ChartTouchListener. It sets the title bar's alpha to each
 * animated Float value, and looks the title up with findViewById on every frame.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.mobile.R;

import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class ReleaseTitleFadeListener
        implements AnimatorUpdateListener {
    final ChartTouchListener parent;

    ReleaseTitleFadeListener(ChartTouchListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float f = ((Float) animator.getAnimatedValue()).floatValue();
        ViewHelper.setAlpha(parent.activity.findViewById(R.id.rl_title), f);
    }
}
