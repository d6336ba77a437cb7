package cc.ralnenex.ui.sport;

import cc.ralnenex.mobile.R;

import com.c.a.a_2;
import com.c.a.c_2;

/**
 * Makes the title INVISIBLE when the animation ends, so it still keeps its layout space.
 */
class RunDetailNewActivity$45 extends c_2 {
   final RunDetailNewActivity activity;

   RunDetailNewActivity$45(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(a_2 animation) {
      this.activity.findViewById(R.id.rl_title).setVisibility(4);
   }
}
