package cc.ralnenex.ui.sport;

import com.c.a.AnimatorUpdateListener;
import com.c.a.ValueAnimator;
import com.c.c.ViewHelper;

class RunDetailNewActivity$32
        implements AnimatorUpdateListener {
    final RunDetailNewActivity activity;

    RunDetailNewActivity$32(RunDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Each frame's animated value must be a Float or the cast throws; it is applied to
        // iv_mapshadow.
        float f = ((Float) animator.h()).floatValue();
        ViewHelper.a(activity.iv_mapshadow, f);
    }
}
