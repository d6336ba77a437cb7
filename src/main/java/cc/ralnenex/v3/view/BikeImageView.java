/*
 * Shows a bike image at either 0.9 or full scale. The starting scale comes from the static
 * SportMainBiz.showBikeDetail when the view is built, and startAnim animates between the two
 * scales over 300 ms. While an animation runs, the public isAniming flag makes later calls return
 * at once.
 */
package cc.ralnenex.v3.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cc.ralnenex.v3.module.sportmain.SportMainBiz;

public class BikeImageView extends AppCompatImageView {
    public boolean isAniming = false;

    public BikeImageView(Context context) {
        super(context);
        init();
    }

    public BikeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BikeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The two ternaries give the same result: 0.9 on both axes when showBikeDetail is true,
        // otherwise 1.
        this.setScaleX(SportMainBiz.showBikeDetail ? .9f : 1f);
        this.setScaleY(!SportMainBiz.showBikeDetail ? 1f : .9f);
    }

    public void startAnim(boolean isShrink) {
        // A call made during a running animation is dropped, not queued.
        if (isAniming) {
            return;
        }
        isAniming = true;
        float from = isShrink ? 1f : .9f;
        float to = isShrink ? .9f : 1f;

        // The view jumps to the start value first, so the animation always runs over the full
        // range, whatever the current scale is.
        this.setScaleX(from);
        this.setScaleY(from);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(animation -> {
            float v = (float) animation.getAnimatedValue();
            this.setScaleX(v);
            this.setScaleY(v);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so the flag is cleared in that
                // case too.
                isAniming = false;
            }
        });
        valueAnimator.start();
    }
}
