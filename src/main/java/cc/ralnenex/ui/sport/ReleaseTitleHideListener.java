/*
 * Once the animation ends, sets the title bar to INVISIBLE, so it stops drawing but keeps its
 * layout space.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.mobile.R;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ReleaseTitleHideListener
        extends AnimatorListenerAdapter {
    final ChartTouchListener parent;

    ReleaseTitleHideListener(ChartTouchListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        parent.activity.findViewById(R.id.rl_title).setVisibility(4);
    }
}
