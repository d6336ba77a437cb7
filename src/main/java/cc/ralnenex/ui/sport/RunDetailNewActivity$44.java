package cc.ralnenex.ui.sport;

import android.view.View;

import cc.ralnenex.mobile.R;

import com.c.a.ag;
import com.c.a.an;
import com.c.c.a_2;

/**
 * Passes each animated float to a_2.a for the title view, which is looked up on every frame.
 */
class RunDetailNewActivity$44 implements an {
   final RunDetailNewActivity activity;

   RunDetailNewActivity$44(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationUpdate(ag animator) {
      float value = ((Float)animator.h()).floatValue();
      View title = this.activity.findViewById(R.id.rl_title);
      a_2.a(title, value);
   }
}
