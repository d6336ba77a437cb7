/*
 * Applies each frame of the data panel's upward slide; the code matches the slide-down listener,
 * so the animator's value range alone sets the movement.
 */
package cc.ralnenex.ui.sport;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.view.ViewHelper;

/**
 * Passes each animated float to ViewHelper.setTranslationY for sv_data.
 */
class DataPanelSlideUpListener implements AnimatorUpdateListener {
   final RunDetailNewActivity activity;

   DataPanelSlideUpListener(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      // Needs a Float-valued animator, as ValueAnimator.ofFloat creates.
      float value = ((Float)animator.getAnimatedValue()).floatValue();
      ViewHelper.setTranslationY(this.activity.sv_data, value);
   }
}
