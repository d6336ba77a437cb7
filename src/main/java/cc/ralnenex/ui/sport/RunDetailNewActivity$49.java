package cc.ralnenex.ui.sport;

import com.c.a.a_2;
import com.c.a.c_2;

/**
 * Makes iv_showlive INVISIBLE when its animation ends.
 */
class RunDetailNewActivity$49 extends c_2 {
   final RunDetailNewActivity activity;

   RunDetailNewActivity$49(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(a_2 animation) {
      this.activity.iv_showlive.setVisibility(4);
   }
}
