package cc.ralnenex.ui.sport;

import cc.ralnenex.mobile.R;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class RunDetailNewActivity$34$6
        extends AnimatorListenerAdapter {
    final RunDetailNewActivity$34 parent;

    RunDetailNewActivity$34$6(RunDetailNewActivity$34 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 4 is View.INVISIBLE, so the title stays hidden but keeps its layout space, unlike GONE.
        parent.activity.findViewById(R.id.rl_title).setVisibility(4);
    }
}
