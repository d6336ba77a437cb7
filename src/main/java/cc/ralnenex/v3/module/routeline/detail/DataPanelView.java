/*
 * A LinearLayout panel that a parent RelativeLayout can slide down and back up. initPosition sets
 * the panel's height and top margin. move follows a drag offset, and showAnim animates the panel
 * fully in or out.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.ralnenex.utils.DensityUtil;

public class DataPanelView extends LinearLayout {

    /**
     * A drag offset is halved before it is applied, so the panel moves at half the finger's speed.
     */
    private float moveChartRatio=0.5f;

    /**
     * The hidden translation, which defaults to 200dp until initPosition replaces it.
     */
    private int visibleHeight;


    public DataPanelView(Context context) {
        super(context);
        init();
    }

    public DataPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DataPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        visibleHeight = DensityUtil.dip2px(200);
    }
    //初始化位置
    public void initPosition(int viewHeight){
        // Stores the height and pushes the panel down by viewHeight through topMargin.
        // This requires the parent to be a RelativeLayout.
        visibleHeight=viewHeight;
        RelativeLayout.LayoutParams reviewParam = (RelativeLayout.LayoutParams) getLayoutParams();
        reviewParam.topMargin =viewHeight;
        setLayoutParams(reviewParam);
    }
    /**
     * For an offset of 300 px the panel moves 150 px. An offset that maps outside 0..visibleHeight
     * is ignored instead of clamped, so the panel stays where it was.
     */
    public void move(float offsetY) {


        float y=offsetY*moveChartRatio;
        if(y>visibleHeight||y<0){
            return ;
        }
        setTranslationY(y);
    }

    // start show anim
    public void showAnim(final boolean isShow) {

        float from = getTranslationY();
        float to =isShow? 0:visibleHeight;

        if(isShow){
            setVisibility(View.VISIBLE);
        }


        ValueAnimator va = ValueAnimator.ofFloat(from, to);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                float v = (float) va.getAnimatedValue();

                setTranslationY(v);
            }
        });

        va.setDuration(150);
        va.start();
    }
}
