/*
 * Sets the live button INVISIBLE (4) once its hide animation ends, so it keeps its layout space
 * until shown again.
 */
package cc.ralnenex.ui.sport;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class LiveButtonHiddenListener extends AnimatorListenerAdapter {
   final RunDetailNewActivity activity;

   LiveButtonHiddenListener(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      this.activity.iv_showlive.setVisibility(4);
   }
}
