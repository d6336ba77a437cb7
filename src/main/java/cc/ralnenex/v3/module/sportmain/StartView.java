/*
 * Start button view that inflates view_start_sportmain and shows two images. setState picks the
 * first image and its size, and setConnectAnim pulses the second image's alpha while connecting.
 * The pulse stops lazily: clearing the flag lets the running cycle finish, then the repeat hook
 * cancels it and restores full alpha. Window attach and detach keep this in step, restarting the
 * pulse if the flag is still set and tearing it down on detach.
 */
package cc.ralnenex.v3.module.sportmain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.TwoImageBinding;
import cc.ralnenex.utils.ScreenUtils;

public class StartView extends RelativeLayout {

    public static final int GO = 0;
    public static final int BACK = 1;
    public static final int CONNECTING = 2;
    /**
     * No case in setState handles this value, so the image stays as it was.
     */
    public static final int UNDEFANCE = 3;

    private TwoImageBinding binding;
    /**
     * Null whenever no pulse is running; every stop path sets it to null so that the next start
     * builds a new animator.
     */
    private ValueAnimator anim;
    private boolean isConnecting = false;

    public StartView(Context context) {
        super(context);
        init();
    }

    public StartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_start_sportmain, null, false);
        addView(binding.getRoot());
    }

    private void initConnectAnim() {
        // One cycle fades from 1 to 0.5 and back to 1 over 2500 ms, and the repeat count of
        // Integer.MAX_VALUE keeps it repeating in practice.
        anim = ValueAnimator.ofFloat(1, 0.5f, 1);
        anim.addUpdateListener(valueAnimator -> {
            float value = (Float) valueAnimator.getAnimatedValue();
            binding.imageSecond.setAlpha(value);
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Runs once per cycle, so after setConnectAnim(false) the fade can go on for up to
                // 2500 ms before it stops.
                if (!isConnecting) {
                    anim.cancel();
                    anim = null;
                    binding.imageSecond.setAlpha(1f);
                }
            }
        });
        anim.setRepeatCount(Integer.MAX_VALUE);
        anim.setDuration(2500);
    }

    public void setConnectAnim(boolean connection) {
        if (connection) {
            isConnecting = true;
            // If an animator is still finishing its last cycle, setting the flag again is enough
            // to keep it repeating.
            if (anim == null) {
                initConnectAnim();
                anim.start();
            }
        } else {
            // Only the flag changes here; the repeat hook does the actual stop.
            isConnecting = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isConnecting && anim == null) {
            initConnectAnim();
            anim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // isConnecting is left as it is, so reattaching while connecting restarts the pulse.
        if (anim != null) {
            anim.cancel();
            anim = null;
            binding.imageSecond.setAlpha(1f);
        }
        super.onDetachedFromWindow();
    }


    public void setState(int state) {
        // Sizes pass through SportMainBiz.resetSize before being written back with
        // setLayoutParams, which also runs for unmatched states.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) binding.imageFirst.getLayoutParams();
        switch (state) {
            case GO:
                binding.imageFirst.setImageResource(R.drawable.go_sportstate_sportmain);
                params2.width = SportMainBiz.resetSize(ScreenUtils.dpToPx(48.99f));
                params2.height = SportMainBiz.resetSize(ScreenUtils.dpToPx(32.63f));
                break;
            case BACK:
                params2.width = SportMainBiz.resetSize(ScreenUtils.dpToPx(63.70f));
                params2.height = SportMainBiz.resetSize(ScreenUtils.dpToPx(14.871f));
                binding.imageFirst.setImageResource(R.drawable.back_sportstate_sportmain);
                break;
            case CONNECTING:
                params2.width = SportMainBiz.resetSize(ScreenUtils.dpToPx(46.844f));
                params2.height = SportMainBiz.resetSize(ScreenUtils.dpToPx(15.116f));
                binding.imageFirst.setImageResource(R.drawable.connecting_sportstate_sportmain);
                break;
        }
        binding.imageFirst.setLayoutParams(params2);
    }
}
