/*
 * Slides a header view down and fades it as a scroll offset grows, and animates it fully in or out
 * on request. visibleHeight is the travel distance shared by move and showAnim. It starts at 130dp
 * in pixels, and initPosition can replace it. move applies half of the given offset directly.
 * showAnim animates translation and alpha together, toward either shown (0, opaque) or hidden
 * (visibleHeight, transparent).
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cc.ralnenex.utils.DensityUtil;

public class TitleView extends RelativeLayout {

    private int visibleHeight;
    /**
     * Only half of the offset passed to move is applied.
     */
    private float moveChartRatio = 0.5f;
    public TitleView(Context context) {
        super(context);
        init();
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        visibleHeight = DensityUtil.dip2px(130f);
    }


    public void initPosition(int height) {
        // visibleHeight becomes the height and its negation is used as the bottom margin; move and
        // showAnim then work with this value.
        visibleHeight = height;
        // The parent must have given this view RelativeLayout params. Any other params type makes
        // this cast throw.
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.bottomMargin = -height;
        setLayoutParams(layoutParams);

    }



    public void move(float y) {
        // Example: with visibleHeight 300, y 200 becomes 100, giving a translation of 100 and an
        // alpha of about 0.67. A y of 700 becomes 350, which is out of range, so the view stays
        // where it was. Negative input is also ignored.
        y = y*moveChartRatio;
        if(!(y <= visibleHeight && y >= 0)){
            return;
        }
        setTranslationY(y);
        setAlpha(1-y / visibleHeight);

    }


    public void showAnim(boolean isShow){
        float destY = isShow?0:visibleHeight;
        // Showing makes the view visible before it animates. Hiding leaves visibility unchanged
        // and only moves and fades the view.
        if(isShow)
            setVisibility(View.VISIBLE);
        // The animation starts from the current translation, so it continues smoothly from
        // wherever move left the view.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this,"translationY",getTranslationY(),destY);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                setTranslationY(value);

            }
        });

        float destA = isShow?1f:0f;
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this,"alpha",getAlpha(),destA);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float a = (float) valueAnimator.getAnimatedValue();
                setAlpha(a);

            }
        });

        // Both animators run together for 150 ms.
        AnimatorSet set = new AnimatorSet();
        set.setDuration(150);
        set.play(animator).with(animator2);
        set.start();

    }


}
