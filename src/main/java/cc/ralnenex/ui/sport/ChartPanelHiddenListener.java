/*
 * Hides the chart container with View.GONE (8) once its hide animation ends, so it no longer takes
 * layout space.
 */
package cc.ralnenex.ui.sport;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ChartPanelHiddenListener extends AnimatorListenerAdapter {
   final RunDetailNewActivity activity;

   ChartPanelHiddenListener(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      this.activity.rl_chartcontainer.setVisibility(8);
   }
}
