package cc.ralnenex.ui.sport;

import com.c.a.a_2;
import com.c.a.c_2;

/**
 * Completion listener that does nothing when the animation ends.
 */
class RunDetailNewActivity$55 extends c_2 {
   final RunDetailNewActivity activity;

   RunDetailNewActivity$55(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(a_2 animation) {
   }
}
