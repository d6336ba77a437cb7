package cc.ralnenex.ui.sport;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Makes iv_showlive INVISIBLE when its animation ends.
 */
class RunDetailNewActivity$49 extends AnimatorListenerAdapter {
   final RunDetailNewActivity activity;

   RunDetailNewActivity$49(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      this.activity.iv_showlive.setVisibility(4);
   }
}
