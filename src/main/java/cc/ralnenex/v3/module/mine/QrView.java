/*
 * Slides this layout vertically through translationY animations, so its layout position never
 * changes. startAnim(true) drops it by 600 dp, bounces it back up 20 dp and drops it again, with
 * the three animators chained by AnimatorSet.playSequentially. startAnim(false) brings it back
 * from 600 dp to 0.
 */
package cc.ralnenex.v3.module.mine;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import cc.ralnenex.utils.ScreenUtils;

public class QrView extends RelativeLayout {

  /**
   * The hiding offset, converted to pixels once when the view is created.
   */
  private final int distance = ScreenUtils.dpToPx(600);

  public QrView(Context context) {
    super(context);
  }

  public QrView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public QrView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }


  public void startAnim(boolean hide) {
    if (hide) {
      ValueAnimator animator = ValueAnimator.ofFloat(0f, distance);
      animator.addUpdateListener(animation -> setTranslationY((float) animation.getAnimatedValue()));
      animator.setDuration(400);
      animator.setInterpolator(new AccelerateInterpolator());
      // The bounce goes 20 dp back up while decelerating, then down again while accelerating, 200
      // ms each. With the 400 ms drop, that makes 800 ms in total.
      ValueAnimator animator2 = ValueAnimator.ofFloat(distance, distance - ScreenUtils.dpToPx(20));
      animator2.addUpdateListener(animation -> setTranslationY((float) animation.getAnimatedValue()));
      animator2.setDuration(200);
      animator2.setInterpolator(new DecelerateInterpolator());
      ValueAnimator animator4 = ValueAnimator.ofFloat(distance - ScreenUtils.dpToPx(20), distance);
      animator4.addUpdateListener(animation -> setTranslationY((float) animation.getAnimatedValue()));
      animator4.setDuration(200);
      animator4.setInterpolator(new AccelerateInterpolator());
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playSequentially(animator, animator2, animator4);
      animatorSet.start();
    } else {
      // Uses the default interpolator and always starts from the full hidden offset, whatever the
      // current translation is.
      ValueAnimator animator = ValueAnimator.ofFloat(distance, 0f);
      animator.addUpdateListener(animation -> setTranslationY((float) animation.getAnimatedValue()));
      animator.setDuration(400);
      animator.start();
    }
  }

}
