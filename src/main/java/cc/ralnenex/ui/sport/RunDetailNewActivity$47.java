package cc.ralnenex.ui.sport;

import com.c.a.a_2;
import com.c.a.c_2;

/**
 * Sets the chart container to GONE at the end, so it stops taking layout space.
 */
class RunDetailNewActivity$47 extends c_2 {
   final RunDetailNewActivity activity;

   RunDetailNewActivity$47(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(a_2 animation) {
      this.activity.rl_chartcontainer.setVisibility(8);
   }
}
