package cc.ralnenex.ui.sport;

import com.c.a.ag;
import com.c.a.an;
import com.c.c.a_2;

/**
 * Passes each animated float to a_2.i for rl_chartcontainer.
 */
class RunDetailNewActivity$42 implements an {
   final RunDetailNewActivity activity;

   RunDetailNewActivity$42(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationUpdate(ag animator) {
      float value = ((Float)animator.h()).floatValue();
      a_2.i(this.activity.rl_chartcontainer, value);
   }
}
