package cc.ralnenex.ui.sport;

import com.c.a.AnimatorUpdateListener;
import com.c.a.ValueAnimator;
import com.c.c.ViewHelper;

class RunDetailNewActivity$34$4
        implements AnimatorUpdateListener {
    final RunDetailNewActivity$34 parent;

    RunDetailNewActivity$34$4(RunDetailNewActivity$34 parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Each frame's animated value is applied to sv_data; values must be Float or the cast
        // fails.
        float f = ((Float) animator.h()).floatValue();
        ViewHelper.i(parent.activity.sv_data, f);
    }
}
