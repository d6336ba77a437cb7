/*
 * Animator listener that takes no action when an animation ends, so that animation has no side
 * effects on the activity.
 */
package cc.ralnenex.v3.activity.sport.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NoopAnimatorListener extends AnimatorListenerAdapter {
    final RunDetailNewActivity activity;
    NoopAnimatorListener(RunDetailNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationEnd(Animator animator) {
    }
}
