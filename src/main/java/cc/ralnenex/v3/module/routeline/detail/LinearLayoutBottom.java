/*
 * A bottom bar that slides down and fades out as a drag offset grows, and can animate fully in or
 * out. Its translation ranges from 0 to viewHeight, and its alpha falls linearly from 1 to 0
 * across that range.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cc.ralnenex.utils.DensityUtil;

public class LinearLayoutBottom extends LinearLayout {

    /**
     * The bar moves at 70% of the drag offset.
     */
    float moveRatio =0.7f;
    /**
     * The hidden translation, 46.67dp converted to pixels. It is also the divisor for the fade.
     */
    int viewHeight;
    public LinearLayoutBottom(Context context) {
        super(context);
        init();
    }

    public LinearLayoutBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinearLayoutBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        viewHeight = DensityUtil.dip2px(46.67f);
    }

    /**
     * Negative offsets are ignored. Otherwise the offset is scaled, clamped to 0..viewHeight, and
     * alpha is set to 1 - y/viewHeight. With viewHeight 140 px, an offset of 100 gives y = 70 and
     * alpha 0.5.
     */
    public void move(float offsetY){

        if(offsetY<0){
            return;
        }

        float y=offsetY* moveRatio;

        if(y>viewHeight){
            y=viewHeight;
        }else if(y<0){
            y=0;
        }
        setTranslationY(y);

        float v=y/ viewHeight;
        setAlpha(1-v);
    }

    /**
     * Translation and alpha run together from their current values: 200 ms to show (0 and alpha
     * 1), 100 ms to hide (viewHeight and alpha 0). The bar stays visible in layout when hidden.
     */
    public void startAnim(boolean isShow) {

        float to=isShow?0:viewHeight;

        ObjectAnimator moveY=ObjectAnimator.ofFloat(this,"translationY",getTranslationY(),to);
        moveY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                setTranslationY(v);
            }
        });

        float alpha=isShow?1:0;
        ObjectAnimator alphaAnim=ObjectAnimator.ofFloat(this,"alpha",getAlpha(),alpha);
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                setAlpha(v);
            }
        });

        AnimatorSet as=new AnimatorSet();
        as.setDuration(isShow?200:100);
        as.play(moveY).with(alphaAnim);
        as.start();
    }

}
