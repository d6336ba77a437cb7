package cc.ralnenex.mobile2;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class GuideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SportUiEditActivity activity;

    GuideAnimatorListener(SportUiEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The guide pulses between full and half opacity.
        ViewHelper.setAlpha(activity.guideView, (Float) animation.getAnimatedValue());
    }
}
