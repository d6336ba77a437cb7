/*
 * Plays a two-stage bounce on a view with the NineOldAndroids animator: it shrinks to 0.4 scale
 * and 0.7 alpha over 300 ms, then returns to full size over 200 ms. It also offers an overshoot
 * interpolator.
 */
package cc.ralnenex.utils;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;

public class ViewBounce {
    public static void playBounce(final View view)
    {
        com.nineoldandroids.view.ViewPropertyAnimator.animate(view).scaleX(0.4f).scaleY(0.4f).alpha(0.7f).setDuration(300L).setListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                com.nineoldandroids.view.ViewPropertyAnimator.animate(view).scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(200L).setListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Sets scale and alpha to 1 directly once the second stage ends, leaving
                        // the view at its rest state.
                        com.nineoldandroids.view.ViewHelper.setScaleX(view, 1.0f);
                        com.nineoldandroids.view.ViewHelper.setScaleY(view, 1.0f);
                        com.nineoldandroids.view.ViewHelper.setAlpha(view, 1.0f);
                        super.onAnimationEnd(animator);
                    }
                });
                super.onAnimationEnd(animator);
            }
        });
    }
    public static class OvershootInterpolator implements Interpolator {
        private final float tension;

        public OvershootInterpolator() {
            tension = 2.0f;
        }

        public OvershootInterpolator(float tension) {
            this.tension = tension;
        }

        @Override
        public float getInterpolation(float input) {
            // With t = input - 1, the result is t²((tension+1)t + tension) + 1, which gives 0 at
            // input 0 and 1 at input 1. With tension 2, input 0.8 gives 0.04 × 1.4 + 1 = 1.056,
            // past the end value.
            input -= 1.0f;
            return input * input * ((tension + 1) * input + tension) + 1.0f;
        }
    }
}
