/*
 * A round control that shows the disarm cycle: idle, then processing with a spinning indicator,
 * then an animated success or failure. The caller calls startUnDefencing when the request begins,
 * then unDefenceResult with the outcome. unDefenceResult stops the spinner, sets the result state
 * and animates it, and calls the Callback when the animation ends or is cancelled. The failure
 * path goes back to the idle state after a short hold. The success state stays until
 * resetDefenceState is called.
 */
package cc.ralnenex.v3.activity.main.sportmain.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ViewDefenceBinding;
import cc.ralnenex.sdk.util.AnimUtil;
import cc.ralnenex.sdk.util.interpolator.SpringInterpolator;
import cc.ralnenex.utils.ResUtils;

public class DefenceView extends ConstraintLayout {

    private ViewDefenceBinding binding;
    private ObjectAnimator processAnimator;

    public DefenceView(Context context) {
        super(context);
        initView();
    }

    public DefenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DefenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates with attachToParent true, so the layout becomes this view's children. The
        // background circle is set to the red scheme.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_defence, this, true);
        binding.goBgView.setMainColor(GoBgView.RED);

        // Start in the idle state.
        resetDefenceState();
    }


    /**
     * Also restores this view's own scale and alpha, as well as the icon's scale, the label text
     * and the label's alpha.
     */
    public void resetDefenceState() {
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
        binding.ivProcessing.setVisibility(INVISIBLE);
        binding.icon.setImageResource(R.drawable.ic_auto_defence);
        binding.tvState.setText(ResUtils.getString(R.string.jiefang));
        binding.tvState.setAlpha(1f);
        binding.icon.setScaleX(1f);
        binding.icon.setScaleY(1f);
    }

    /**
     * The icon and label are dimmed to half alpha while the spinner is visible.
     */
    private void setDefencingState() {
        binding.ivProcessing.setVisibility(VISIBLE);
        binding.icon.setImageResource(R.drawable.ic_auto_defence);
        binding.tvState.setText(ResUtils.getString(R.string.jiefang));
        binding.tvState.setAlpha(0.5f);
        binding.icon.setAlpha(0.5f);
        binding.icon.setScaleX(1f);
        binding.icon.setScaleY(1f);
    }

    /**
     * The icon starts at scale 0 and the label at alpha 0. They stay hidden until unDefenceSuccess
     * grows and fades them in.
     */
    private void setUnDefenceOkState() {
        binding.ivProcessing.setVisibility(INVISIBLE);
        binding.tvState.setAlpha(0f);
        binding.tvState.setText(R.string.jiefang_yes);
        binding.icon.setImageResource(R.drawable.ic_sport_main_ok);
        binding.icon.setAlpha(1f);
        binding.icon.setScaleX(0f);
        binding.icon.setScaleY(0f);
    }

    /**
     * Same hidden starting point as the success state, so the failure animation can reveal it.
     */
    private void setUnDefenceFailedState() {
        binding.ivProcessing.setVisibility(INVISIBLE);
        binding.tvState.setAlpha(0f);
        binding.tvState.setText("解防失败");
        binding.icon.setImageResource(R.drawable.ic_sport_main_failed);
        binding.icon.setAlpha(1f);
        binding.icon.setScaleX(0f);
        binding.icon.setScaleY(0f);
    }

    /**
     * A full 0 to 360 degree turn every 1320 ms, restarting forever. The linear interpolator keeps
     * the speed constant. A new animator replaces the field on each call.
     */
    public void startUnDefencing() {
        setDefencingState();
        processAnimator = AnimUtil.ofRotation(binding.ivProcessing, 0f, 360f);
        processAnimator.setRepeatCount(ValueAnimator.INFINITE);
        processAnimator.setRepeatMode(ValueAnimator.RESTART);
        processAnimator.setInterpolator(new LinearInterpolator());
        processAnimator.setDuration(1320);
        processAnimator.start();
    }

    /**
     * Does nothing if no spinner was started or it has already stopped.
     */
    public void stopUnDefencing() {
        if (processAnimator != null && processAnimator.isRunning()) {
            processAnimator.cancel();
        }
    }

    /**
     * Both branches stop the spinner first so it does not keep turning under the result. The
     * callback is called from animator listeners, so it must be non-null.
     */
    public void unDefenceResult(boolean ok, Callback callback) {
        if (ok) {
            stopUnDefencing();
            setUnDefenceOkState();
            unDefenceSuccess(callback);
        } else {
            stopUnDefencing();
            setUnDefenceFailedState();
            unDefenceFailed(callback);
        }
    }

    private void unDefenceSuccess(Callback callback) {
        // Icon springs from 0 to full scale while the label fades in. Both take 300 ms and run
        // together.
        ObjectAnimator animatorIcon = AnimUtil.ofScale(binding.icon, 0f, 1f);
        animatorIcon.setInterpolator(new SpringInterpolator());
        animatorIcon.setDuration(300);

        ObjectAnimator animatorText = AnimUtil.ofAlpha(binding.tvState, 0f, 1f);
        animatorText.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorText.setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorIcon, animatorText);
        // The callback runs both on normal end and on cancel, so the caller hears back either way.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                callback.onFinishAnim();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                callback.onFinishAnim();
            }
        });
        animatorSet.start();
    }

    private void unDefenceFailed(Callback callback) {
        ObjectAnimator animatorIcon = AnimUtil.ofScale(binding.icon, 0f, 1f);
        animatorIcon.setInterpolator(new SpringInterpolator());
        animatorIcon.setDuration(300);

        // The icon scales in while rotating from 20 degrees back to 0, and the label fades in. All
        // three take 300 ms.
        ObjectAnimator animatorIconR = AnimUtil.ofRotation(binding.icon, 20f, 0f);
        animatorIconR.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorIconR.setDuration(300);

        ObjectAnimator animatorText = AnimUtil.ofAlpha(binding.tvState, 0f, 1f);
        animatorText.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorText.setDuration(300);

        // The animated values are unused; only its timing and listener matter. It holds the
        // failure state for 900 ms, runs 100 ms, then returns to idle.
        ValueAnimator delayAnim = ValueAnimator.ofFloat(0f, 1f);
        delayAnim.setStartDelay(900);
        delayAnim.setDuration(100);
        delayAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                DefenceView.this.resetDefenceState();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DefenceView.this.resetDefenceState();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // before() starts delayAnim only after the three 300 ms animators finish. The idle reset
        // therefore comes about 300 + 900 + 100 = 1300 ms after the result.
        animatorSet.play(animatorIcon).with(animatorIconR).with(animatorText).before(delayAnim);
        // This listener is on the whole set, so the callback fires only after the hold and the
        // reset, not after the first 300 ms.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                callback.onFinishAnim();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                callback.onFinishAnim();
            }
        });
        animatorSet.start();
    }
}
