/*
 * Ends the title fade-in with no extra work; the alpha from the last update frame stays as the
 * final state.
 */
package cc.ralnenex.ui.sport;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class TitleFadeInEndListener extends AnimatorListenerAdapter {
   final RunDetailNewActivity activity;

   TitleFadeInEndListener(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
   }
}
