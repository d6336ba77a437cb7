/*
 * Hosts a GO view and a defence view in one layout and shows one of them at a time, hiding the
 * other by scaling it to 0 and disabling its clicks. setState maps the named integer states either
 * to the GO view, which receives the same value, or to the defence view's reset or un-defencing
 * animation. Taps are routed to OnStartViewListen according to the stored state. The result
 * methods play the child's result animation and update state from its callback, and a successful
 * un-defence ends with an animated swap back to the GO view.
 */
package cc.ralnenex.v3.activity.main.sportmain.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ViewStartBinding;
import cc.ralnenex.sdk.util.AnimUtil;
import cc.ralnenex.sdk.util.interpolator.SpringInterpolator;

public class StartView extends ConstraintLayout {

    /**
     * GO through RECONNCET and RIDING are passed straight to GoView.setState, so they must stay
     * equal to the numbers that method switches on.
     */
    public static final int GO = 0;
    public static final int BACK = 1;
    public static final int CONNECTING = 2;
    public static final int RECONNCET = 3;
    public static final int UNDEFANCE = 4;
    public static final int UNDEFANCEING = 5;
    public static final int RIDING = 6;

    /**
     * Current mode, read by both click handlers, so it decides which listener method a tap calls.
     */
    private int state;
    private ViewStartBinding binding;
    private OnStartViewListen mOnStartViewListen;

    public void setOnStartViewListen(OnStartViewListen onStartViewListen) {
        this.mOnStartViewListen = onStartViewListen;
    }

    public StartView(Context context) {
        super(context);
        initView();
    }

    public StartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public StartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.view_start,this,true);

        // Taps on the defence view are ignored unless the state is UNDEFANCE, so a tap during
        // UNDEFANCEING or after switching to GO does nothing.
        binding.defenceView.setOnClickListener(view -> {
            if(mOnStartViewListen != null && state == UNDEFANCE) mOnStartViewListen.onClickUnDefence();
        });

        // Every state except RECONNCET, including CONNECTING and RIDING, reports onClickGo; taps
        // are dropped while no listener is set.
        binding.goView.setOnClickListener(view -> {
            if(mOnStartViewListen != null) {
                if(state == RECONNCET)
                    mOnStartViewListen.onClickReConnect();
                else mOnStartViewListen.onClickGo();
            }
        });

        setState(GO);

    }

    public void setState(int state)
    {
        switch (state)
        {
            case GO:
            case BACK:
            case CONNECTING:
            case RECONNCET:
                Log.i("CZJ", "StartView_setState(): state=0");
                showGoView(true);
                // GoView uses the same numbers, e.g. CONNECTING (2) starts its spinner.
                binding.goView.setState(state);
                break;
            case UNDEFANCE:
                Log.i("CZJ", "StartView_setState(): state=UNDEFANCE");
                showGoView(false);
                binding.defenceView.resetDefenceState();
                break;
            case UNDEFANCEING:
                Log.i("CZJ", "StartView_setState(): state=UNDEFANCEING");
                showGoView(false);
                binding.defenceView.startUnDefencing();
                break;
            case RIDING:
                Log.i("CZJ", "StartView_setState(): state=RIDING");
                // RIDING leaves the shown view as it was and only changes the GO view's icon.
                binding.goView.setState(state);
                break;
        }
        // Stored even for values outside the switch, which change nothing on screen.
        this.state = state;
    }

    /**
     * Hides a view by scale rather than visibility and clears its clickable flag; alpha is reset
     * to 1 on the shown view because changeDefenceToGo fades the defence view out.
     */
    private void showGoView(boolean show) {
        if(show) {
            binding.defenceView.setScaleX(0f);
            binding.defenceView.setScaleY(0f);
            binding.defenceView.setClickable(false);
            binding.goView.setAlpha(1f);
            binding.goView.setScaleX(1f);
            binding.goView.setScaleY(1f);
            binding.goView.setClickable(true);
        }
        else {
            binding.defenceView.setScaleX(1f);
            binding.defenceView.setScaleY(1f);
            binding.defenceView.setClickable(true);
            binding.defenceView.setAlpha(1f);
            binding.goView.setScaleX(0f);
            binding.goView.setScaleY(0f);
            binding.goView.setClickable(false);
        }
    }

    /*车辆连接结果*/
    public void connectBikeResult(boolean success) {
        // On finish the field is assigned directly rather than through setState, so the GO view
        // keeps the look its result animation left; a failure sets 3, so the next tap calls
        // onClickReConnect.
        binding.goView.connectingResult(success, new Callback() {
            @Override
            public void onFinishAnim() {
                if(success) state = 0;
                else state = 3;
            }
        });
    }

    /*解除安防结果*/
    public void unDefenceResult(boolean success) {
        // A failure sets state back to UNDEFANCE (4), which re-enables defence view taps; a
        // success hands over to changeDefenceToGo.
        if(success) {
            binding.defenceView.unDefenceResult(true, new Callback() {
                @Override
                public void onFinishAnim() {
                    changeDefenceToGo();
                }
            });
        }else {
            binding.defenceView.unDefenceResult(false, new Callback() {
                @Override
                public void onFinishAnim() {
                    state = 4;
                }
            });
        }
    }

    /*安防布局变为正常布局*/
    private void changeDefenceToGo() {
        // After the set's 1000 ms delay the defence view shrinks and fades over 320 ms while the
        // GO view springs from scale 0 to 1, starting 150 ms later and lasting 500 ms, so all of
        // it finishes 1650 ms after start.
        ObjectAnimator defenceSO = AnimUtil.ofScale(binding.defenceView,1f,0f);
        defenceSO.setInterpolator(new AccelerateDecelerateInterpolator());
        defenceSO.setDuration(320L);
        ObjectAnimator defenceAO = AnimUtil.ofAlpha(binding.defenceView,1f,0f);
        defenceAO.setInterpolator(new AccelerateDecelerateInterpolator());
        defenceAO.setDuration(320L);
        ObjectAnimator goSI = AnimUtil.ofScale(binding.goView,0f,1f);
        goSI.setInterpolator(new SpringInterpolator(0.4f));
        goSI.setStartDelay(150L);
        goSI.setDuration(500L);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(defenceSO,goSI,defenceAO);
        set.setStartDelay(1000L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Ended or cancelled, setState(GO) puts both views in the GO layout, so a
                // cancelled swap still leaves the GO view shown.
                setState(GO);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setState(GO);
            }
        });
        set.start();
    }

    /**
     * Implemented by the owner to receive taps, chosen by state in the click handlers set up in
     * initView.
     */
    public interface OnStartViewListen {
        void onClickGo();
        void onClickReConnect();
        void onClickUnDefence();
    }
}
