/*
 * Sets the team button INVISIBLE (4) when its hide animation ends, so it keeps its layout space
 * until made visible again.
 */
package cc.ralnenex.ui.sport;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class TeamButtonHiddenListener extends AnimatorListenerAdapter {
   final RunDetailNewActivity activity;

   TeamButtonHiddenListener(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      this.activity.rl_teambtn.setVisibility(4);
   }
}
