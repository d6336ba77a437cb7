/*
 * Holds a two-step "praise" pulse and an overshoot interpolator. Both are built on NineOldAndroids
 * property animation.
 */
package cc.ralnenex.utils;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class AnimUtils {

    public static void PraiseAnim(final View v){
        // Shrinks the view to 40% scale and 70% alpha over 300 ms. The end listener then chains a
        // 200 ms return to full size. The inner end listener writes 1/1/1 directly so the view
        // finishes at exact rest values.
        ViewPropertyAnimator.animate(v).scaleX(0.4f).scaleY(0.4f).alpha(0.7f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                ViewPropertyAnimator.animate(v).scaleX(1f).scaleY(1f).alpha(1f).setDuration(200).setListener(new AnimatorListenerAdapter(){
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewHelper.setScaleX(v, 1f);
                        ViewHelper.setScaleY(v, 1f);
                        ViewHelper.setAlpha(v, 1f);
                        super.onAnimationEnd(animation);
                    }
                });
                super.onAnimationEnd(animation);
            }
        });
    }

    /**
     * Interpolator that passes beyond 1 and then settles back. A larger tension gives a bigger
     * overshoot.
     */
    public static class OvershootInterpolator implements Interpolator {
        private final float mTension;

        public OvershootInterpolator() {
            mTension = 2.0f;
        }

        public OvershootInterpolator(float tension) {
            mTension = tension;
        }

        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            // With s = t - 1, the result is s²((T+1)s + T) + 1. At t = 0, s = -1 and the value is
            // 1·(-1) + 1 = 0; at t = 1, s = 0 and the value is 1. With T = 0 it reduces to s³ + 1,
            // which has no overshoot.
            return t * t * ((mTension + 1) * t + mTension) + 1.0f;
        }
    }
}
