package cc.ralnenex.ui.sport;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Sets the chart container to GONE at the end, so it stops taking layout space.
 */
class RunDetailNewActivity$47 extends AnimatorListenerAdapter {
   final RunDetailNewActivity activity;

   RunDetailNewActivity$47(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      this.activity.rl_chartcontainer.setVisibility(8);
   }
}
