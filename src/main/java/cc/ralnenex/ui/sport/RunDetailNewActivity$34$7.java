package cc.ralnenex.ui.sport;

import com.c.a.AnimatorUpdateListener;
import com.c.a.ValueAnimator;
import com.c.c.ViewHelper;

class RunDetailNewActivity$34$7
        implements AnimatorUpdateListener {
    final RunDetailNewActivity$34 parent;

    RunDetailNewActivity$34$7(RunDetailNewActivity$34 parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Each frame's animated value is applied to rl_nowposition; the animator must produce
        // Float values or the cast fails.
        float f = ((Float) animator.h()).floatValue();
        ViewHelper.h(parent.activity.rl_nowposition, f);
    }
}
