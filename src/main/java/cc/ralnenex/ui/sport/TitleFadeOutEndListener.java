/*
 * Makes the title bar INVISIBLE (4) once its fade-out ends, keeping its space; the data panel's
 * shown listener makes it visible again.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.mobile.R;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class TitleFadeOutEndListener extends AnimatorListenerAdapter {
   final RunDetailNewActivity activity;

   TitleFadeOutEndListener(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      this.activity.findViewById(R.id.rl_title).setVisibility(4);
   }
}
