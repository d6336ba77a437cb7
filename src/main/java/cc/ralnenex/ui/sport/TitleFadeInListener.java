package cc.ralnenex.ui.sport;

import android.view.View;

import cc.ralnenex.mobile.R;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.view.ViewHelper;

/**
 * Passes each animated float to ViewHelper.setAlpha for the title view, which is looked up on every frame.
 */
class TitleFadeInListener implements AnimatorUpdateListener {
   final RunDetailNewActivity activity;

   TitleFadeInListener(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      float value = ((Float)animator.getAnimatedValue()).floatValue();
      View title = this.activity.findViewById(R.id.rl_title);
      ViewHelper.setAlpha(title, value);
   }
}
