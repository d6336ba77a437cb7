package cc.ralnenex.ui.sport;

import cc.ralnenex.mobile.R;

import com.c.a.AnimatorUpdateListener;
import com.c.a.ValueAnimator;
import com.c.c.ViewHelper;

class RunDetailNewActivity$34$5
        implements AnimatorUpdateListener {
    final RunDetailNewActivity$34 parent;

    RunDetailNewActivity$34$5(RunDetailNewActivity$34 parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The title view is looked up by id on every frame; the animated value must be a Float.
        float f = ((Float) animator.h()).floatValue();
        ViewHelper.a(parent.activity.findViewById(R.id.rl_title), f);
    }
}
