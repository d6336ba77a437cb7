/*
 * A full-size overlay with two icons that scale and fade in together or out together, with the
 * left icon mapped to onRideClick and the right icon to onRunClick. showAnim(true, ...) posts a
 * "mainTab" event with 0, makes the view visible and animates the icons from 0 to 1. Tapping an
 * icon marks it selected and runs showAnim(false, 1 or 2), which at the end posts "mainTab" with
 * 1, hides the view and then calls the registered listener. Tapping the overlay itself passes -1,
 * so it hides without any callback.
 */
package cc.ralnenex.v3.module.sportmain.module;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ImageRowBinding;
import cc.ralnenex.utils.ViewBounce;
import cc.ralnenex.v3.function.rxjava.message.EasyEvent;
import cc.ralnenex.v3.module.sportmain.SportMainBiz;

import app.rxbus.RxEventBus;

public class ImageDialog extends RelativeLayout {
    public ImageDialog(Context context) {
        super(context);
        init();
    }


    /**
     * Created in init, which every constructor calls before any listener can reach it.
     */
    public ImageRowBinding binding;
    public ImageDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without a parent and then added here as a single child that fills this layout
        // (-1 is MATCH_PARENT).
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_imagedialog, null, false);
        addView(binding.getRoot(), new ViewGroup.LayoutParams(-1,-1));
        SportMainBiz.resetRSize(binding.rowLayout);
        SportMainBiz.resetRSize(binding.iconLeft);
        SportMainBiz.resetRSize(binding.iconRight);

        // Taps on the background pass -1, which matches neither case at the end of the animation,
        // so no listener method runs.
        setOnClickListener(v->{
            showAnim(false,-1);
        });

        binding.iconLeft.setOnClickListener(v->{
            setSelect(1);
            showAnim(false,1);
        });

        binding.iconRight.setOnClickListener(v->{
            setSelect(2);
            showAnim(false,2);
        });
        // The left icon starts out selected.
        setSelect(1);

    }


    /**
     * May stay null; every call on it is null-checked.
     */
    OnDialogClick onImageClick;

    public interface OnDialogClick {
        void onRideClick();
        void onRunClick();
    }

    public void setOnImageClick(OnDialogClick onImageClick) {
        this.onImageClick = onImageClick;
    }

    /**
     * Keeps exactly one icon selected; any value other than 1 or 2 leaves the selection as it was.
     */
    public void setSelect(int p){
        switch(p){
            case 1:
                binding.iconLeft.setSelected(true);
                binding.iconRight.setSelected(false);
                break;
            case 2:
                binding.iconLeft.setSelected(false);
                binding.iconRight.setSelected(true);
                break;
        }
    }
    public void showAnim(boolean isShow,int clickWhich){
        // Showing runs 0 to 1 and hiding runs 1 to 0, and each frame applies that value to both
        // scale axes and the alpha of both icons.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(isShow?0f:1f,isShow?1f:0f);
        valueAnimator.addUpdateListener(Animation->{
            float v = (float) Animation.getAnimatedValue();
            binding.iconLeft.setScaleX(v);
            binding.iconLeft.setScaleY(v);
            binding.iconRight.setScaleX(v);
            binding.iconRight.setScaleY(v);
            binding.iconLeft.setAlpha(v);
            binding.iconRight.setAlpha(v);

        });
        // Only the show path gets the bounce interpolator; hiding uses ValueAnimator's default
        // interpolator.
        if(isShow) valueAnimator.setInterpolator(new ViewBounce.OvershootInterpolator());
        valueAnimator.setDuration(isShow?300:200);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When hiding, the view is set to GONE before the callback runs, so the listener
                // sees it already hidden.
                if(!isShow){
                    RxEventBus.getInstance().post(new EasyEvent("mainTab",1));
                    ImageDialog.this.setVisibility(GONE);
                }
                // This runs after showing too, so showAnim(true, 1) would also fire onRideClick.
                switch ( clickWhich){
                    case 1:
                        if(onImageClick!=null)
                            onImageClick.onRideClick();
                        break;
                    case 2:
                        if(onImageClick!=null)
                            onImageClick.onRunClick();
                        break;
                }

            }
        });
        valueAnimator.start();
        // The show path posts its event and becomes visible right after start, not when the
        // animation ends.
        if(isShow) {
            RxEventBus.getInstance().post(new EasyEvent("mainTab", 0));
            ImageDialog.this.setVisibility(VISIBLE);
        }
    }


}
