/*
 * Circular start-button content that switches between a GO label, an icon with action text, and a
 * spinning connecting indicator according to an integer state. setState picks one of the reset
 * methods, and each one restores the view's own scale and alpha and sets which inflated children
 * are visible; state 2 also starts an endless rotation held in processAnimator. connectingResult
 * stops that rotation, plays a two-second success or failure sequence, and then reports through
 * Callback.onFinishAnim. Every reset except the connecting one cancels the rotation first, so
 * leaving state 2 stops the spinner.
 */
package cc.ralnenex.v3.activity.main.sportmain.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ViewGoBinding;
import cc.ralnenex.sdk.util.AnimUtil;
import cc.ralnenex.sdk.util.interpolator.SpringInterpolator;

public class GoView extends ConstraintLayout {

    /**
     * Last value passed to setState, stored even for values the switch ignores; connectingResult
     * does not change it.
     */
    private int state;
    private ViewGoBinding binding;
    /**
     * Rotation animator for ivConnecting, null until startConnectingAnim first runs and replaced
     * by a new one on each later call after the old one is cancelled.
     */
    private ObjectAnimator processAnimator;

    public GoView(Context context) {
        super(context);
        initView();
    }

    public GoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public GoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // Inflates view_go with this layout as parent and attaches it, so the binding's views
        // become children of this view; every other method relies on binding being set here, which
        // each constructor ensures.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.view_go,this,true);
        binding.goBgView.setMainColor(Color.TRANSPARENT);
        // Starts in the GO look (state 0), which also hides the spinner and the icon.
        setState(0);
    }

    /*装在哪个界面标志*/
    public void setState(int state)
    {
        // Values 0, 1, 2, 3 and 6 match StartView's GO, BACK, CONNECTING, RECONNCET and RIDING
        // constants, which it forwards here; any other value changes nothing on screen but is
        // still stored below.
        switch (state) {
            case 0:
                resetGOState();
                break;
            case 1:
                resetBackState();
                break;
            case 2:
                resetConnectingState();
                // startConnectingAnim resets the connecting look again and replaces any running
                // rotation, so calling setState(2) twice still leaves one spinner running.
                startConnectingAnim();
                break;
            case 3:
                resetReconectState();
                break;
            case 6:
                /*正在有活动时的图标*/
                binding.icon.setImageResource(R.drawable.ic_42_retun_riding);
                break;
            default:
                break;
        }
        this.state = state;
    }

    /*正常状态*/
    public void resetGOState() {
        // Cancels the spinner, then restores the view's own scale and alpha to 1 before showing
        // only the GO label.
        stopConnecting();
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
        binding.ivConnecting.setVisibility(View.INVISIBLE);
        binding.icon.setVisibility(View.GONE);
        binding.tvGo.setVisibility(View.VISIBLE);
        binding.tvAction.setVisibility(View.INVISIBLE);
    }

    /*重连状态*/
    public void resetReconectState() {
        stopConnecting();
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
        // Icon and action text alphas are reset because the result sequences animate both of them
        // down to 0.
        binding.icon.setAlpha(1f);
        binding.tvAction.setAlpha(1f);
        binding.ivConnecting.setVisibility(View.INVISIBLE);
        binding.icon.setVisibility(View.VISIBLE);
        binding.icon.setImageResource(R.drawable.ic_sport_main_reconnect);
        binding.tvAction.setText("重连");
        binding.tvAction.setTextSize(13);
        binding.tvAction.setVisibility(View.VISIBLE);
        binding.tvGo.setVisibility(View.INVISIBLE);
    }

    /*返回状态*/
    public void resetBackState() {
        stopConnecting();
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
        binding.icon.setAlpha(1f);
        binding.tvAction.setAlpha(1f);
        binding.ivConnecting.setVisibility(View.INVISIBLE);
        // No setImageResource call here, so the icon keeps whatever image was last set on it.
        binding.icon.setVisibility(View.VISIBLE);
        binding.tvAction.setText("返回运动");
        binding.tvAction.setTextSize(13);
        binding.tvAction.setVisibility(View.VISIBLE);
        binding.tvGo.setVisibility(View.INVISIBLE);
    }

    /*连接中状态*/
    public void resetConnectingState() {
        // Does not touch processAnimator; starting and stopping the spinner is left to
        // startConnectingAnim and stopConnecting.
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
        binding.ivConnecting.setVisibility(View.VISIBLE);
        binding.icon.setVisibility(View.GONE);
        binding.tvAction.setAlpha(1f);
        binding.tvAction.setText("连接中");
        binding.tvAction.setTextSize(13);
        binding.tvAction.setVisibility(VISIBLE);
        binding.tvGo.setVisibility(INVISIBLE);
    }

    public void startConnectingAnim() {
        // Calls the reset itself so the spinner image is visible even when this method is called
        // directly rather than through setState.
        resetConnectingState();
        // Cancelling before creating a new animator keeps two rotations from driving ivConnecting
        // at once; the old reference is then dropped.
        stopConnecting();
        processAnimator = ObjectAnimator.ofFloat(binding.ivConnecting,"rotation",0,360);
        processAnimator.setRepeatCount(ValueAnimator.INFINITE);
        processAnimator.setRepeatMode(ValueAnimator.RESTART);
        processAnimator.setInterpolator(new LinearInterpolator());
        // With a linear interpolator and 1320 ms per cycle the image turns a full 360 degrees
        // every 1.32 s, restarting from 0 until cancelled.
        processAnimator.setDuration(1320L);
        processAnimator.start();
    }

    public void stopConnecting() {
        // Null before the first startConnectingAnim and idle after a cancel; both cases make this
        // a no-op.
        if(processAnimator != null && processAnimator.isRunning())
        {
            processAnimator.cancel();
        }
    }

    /*连接结果*/
    public void connectingResult(boolean result, Callback callback) {
        // The spinner stops before either result look replaces it; the stored state is left as it
        // was, so the caller follows the outcome through the callback.
        stopConnecting();
        if(result) {
            setConnectSuccessState();
            startConnectSuccessAnim(callback);
        }else {
            setConnectFailedState();
            startConnectFailedAnim(callback);
        }
    }

    /**
     * Entry frame for the failure sequence: spinner hidden, text at alpha 0 and icon at scale 0,
     * so the first animators grow and fade them in from nothing.
     */
    private void setConnectFailedState() {
        binding.ivConnecting.setVisibility(INVISIBLE);
        binding.tvAction.setAlpha(0f);
        binding.tvAction.setText("连接失败");
        binding.tvAction.setVisibility(VISIBLE);
        binding.tvGo.setVisibility(INVISIBLE);
        binding.icon.setVisibility(VISIBLE);
        binding.icon.setImageResource(R.drawable.ic_sport_main_failed_black);
        binding.icon.setAlpha(1f);
        binding.icon.setScaleX(0f);
        binding.icon.setScaleY(0f);
    }

    /**
     * Timeline: at 0 ms the icon scales in over 500 ms while the text fades in over 450 ms; va is
     * an empty 100 ms pause that starts after the text fade plus its 1000 ms delay, so it runs
     * from 1450 to 1550 ms; the last four animators then run together from 1550 to 2000 ms.
     */
    private void startConnectFailedAnim(Callback callback) {
        ObjectAnimator icsssi = AnimUtil.ofScale(binding.icon,0f,1f);
        icsssi.setInterpolator(new SpringInterpolator());
        icsssi.setDuration(500L);
        ObjectAnimator ticss_i = AnimUtil.ofAlpha(binding.tvAction,0f,1f);
        ticss_i.setInterpolator(new AccelerateDecelerateInterpolator());
        ticss_i.setDuration(450L);
        ValueAnimator va = ValueAnimator.ofFloat(0f,1f);
        va.setStartDelay(1000L);
        va.setDuration(100L);
        ObjectAnimator ticso_a = AnimUtil.ofAlpha(binding.tvAction,1f,0f);
        ticso_a.setInterpolator(new AccelerateDecelerateInterpolator());
        ticso_a.setDuration(450L);
        ObjectAnimator icsso_a = AnimUtil.ofAlpha(binding.icon,1f,0f);
        icsso_a.setInterpolator(new AccelerateDecelerateInterpolator());
        icsso_a.setDuration(450L);
        ObjectAnimator icsssi_a = AnimUtil.ofAlpha(binding.icon,0f,1f);
        icsssi_a.setInterpolator(new AccelerateDecelerateInterpolator());
        // When the last phase starts, the content switches to the reconnect icon and text, both at
        // alpha 0, matching what resetReconectState shows.
        icsssi_a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.ivConnecting.setVisibility(INVISIBLE);
                binding.icon.setVisibility(VISIBLE);
                binding.icon.setImageResource(R.drawable.ic_sport_main_reconnect);
                binding.tvAction.setText("重连");
                binding.tvAction.setTextSize(13);
                binding.tvAction.setVisibility(VISIBLE);
                binding.tvGo.setVisibility(INVISIBLE);
                binding.tvAction.setAlpha(0f);
                binding.icon.setAlpha(0f);
            }
        });
        icsssi_a.setDuration(450L);
        ObjectAnimator tacssi = AnimUtil.ofAlpha(binding.tvAction,0f,1f);
        tacssi.setInterpolator(new AccelerateDecelerateInterpolator());
        tacssi.setDuration(450L);
        AnimatorSet set = new AnimatorSet();
        // These two play calls chain through ticss_i, so va waits for the 450 ms text fade, not
        // the 500 ms icon scale.
        set.play(icsssi).with(ticss_i);
        set.play(ticss_i).before(va);
        set.play(ticso_a).with(icsso_a).with(icsssi_a).with(tacssi).after(va);
        set.addListener(new AnimatorListenerAdapter() {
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
        set.start();
    }

    /**
     * Entry frame for the success sequence, prepared the same way as the failure one but with the
     * success icon and text.
     */
    private void setConnectSuccessState() {
        binding.ivConnecting.setVisibility(INVISIBLE);
        binding.tvAction.setAlpha(0f);
        binding.tvAction.setText("连接成功");
        binding.tvAction.setVisibility(VISIBLE);
        binding.tvGo.setVisibility(INVISIBLE);
        binding.icon.setVisibility(VISIBLE);
        binding.icon.setImageResource(R.drawable.ic_sport_main_success_black);
        binding.icon.setAlpha(1f);
        binding.icon.setScaleX(0f);
        binding.icon.setScaleY(0f);
    }

    /**
     * Same timing as the failure sequence, ending at 2000 ms, but the last phase fades the text
     * and icon out and brings tvGo back instead of switching to the reconnect look.
     */
    private void startConnectSuccessAnim(Callback callback) {
        ObjectAnimator icsssi = AnimUtil.ofScale(binding.icon,0f,1f);
        icsssi.setInterpolator(new SpringInterpolator());
        icsssi.setDuration(500L);
        ObjectAnimator ticss_i = AnimUtil.ofAlpha(binding.tvAction,0f,1f);
        ticss_i.setInterpolator(new AccelerateDecelerateInterpolator());
        ticss_i.setDuration(450L);
        ValueAnimator va = ValueAnimator.ofFloat(0f,1f);
        va.setStartDelay(1000L);
        va.setDuration(100L);
        ObjectAnimator ticso_a = AnimUtil.ofAlpha(binding.tvAction,1f,0f);
        ticso_a.setInterpolator(new AccelerateDecelerateInterpolator());
        ticso_a.setDuration(450L);
        ObjectAnimator icsso_a = AnimUtil.ofAlpha(binding.icon,1f,0f);
        icsso_a.setInterpolator(new AccelerateDecelerateInterpolator());
        icsso_a.setDuration(450L);
        ObjectAnimator tgcssi = AnimUtil.ofAlpha(binding.tvGo,0f,1f);
        tgcssi.setInterpolator(new AccelerateDecelerateInterpolator());
        tgcssi.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // tvGo was made invisible by setConnectSuccessState, so it is set to alpha 0
                // before being shown, letting the fade start from transparent.
                binding.tvGo.setAlpha(0f);
                binding.tvGo.setVisibility(VISIBLE);
            }
        });
        tgcssi.setDuration(450L);
        AnimatorSet set = new AnimatorSet();
        set.play(icsssi).with(ticss_i);
        set.play(ticss_i).before(va);
        set.play(ticso_a).with(icsso_a).with(tgcssi).after(va);
        set.addListener(new AnimatorListenerAdapter() {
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
        set.start();
    }

}
