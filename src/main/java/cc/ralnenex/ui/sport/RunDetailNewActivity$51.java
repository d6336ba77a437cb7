package cc.ralnenex.ui.sport;

import com.c.a.a_2;
import com.c.a.c_2;

/**
 * Makes the team button INVISIBLE when its animation ends.
 */
class RunDetailNewActivity$51 extends c_2 {
   final RunDetailNewActivity activity;

   RunDetailNewActivity$51(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(a_2 animation) {
      this.activity.rl_teambtn.setVisibility(4);
   }
}
