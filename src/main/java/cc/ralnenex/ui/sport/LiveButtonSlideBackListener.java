/*
 * Slides the live button vertically, frame by frame, as it moves back, using whatever range the
 * animator was built with.
 */
package cc.ralnenex.ui.sport;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.view.ViewHelper;

/**
 * Passes each animated float to ViewHelper.setTranslationY for iv_showlive.
 */
class LiveButtonSlideBackListener implements AnimatorUpdateListener {
   final RunDetailNewActivity activity;

   LiveButtonSlideBackListener(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      // A Float-valued animator is required, or this cast throws.
      float value = ((Float)animator.getAnimatedValue()).floatValue();
      ViewHelper.setTranslationY(this.activity.iv_showlive, value);
   }
}
