/*
 * Animator listener that, when an animation ends, hides the detail activity's bottom drawer and
 * marks the big-map view as active.
 */
package cc.ralnenex.v3.activity.sport.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class BigMapAnimatorListener extends AnimatorListenerAdapter {
    final RunDetailNewActivity activity;
    BigMapAnimatorListener(RunDetailNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationEnd(Animator animator) {
        // INVISIBLE keeps the drawer's layout space, unlike GONE.
        activity.mDataBinding.bottomDrawer.setVisibility(View.INVISIBLE);
        activity.isBigMap = true;
    }
}
