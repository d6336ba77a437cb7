/*
 * A ScrollView with a pull-down effect. When the content is at the top and the finger moves down,
 * the view translates itself by 0.4 of the finger travel and reports progress to MoveListener. On
 * release, it animates either to dataHeight, when changeEnable is set and the pull exceeds
 * changeValue, or back to 0. onTouch is registered on the view itself and returns false except
 * while translating, so normal scrolling continues.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import cc.ralnenex.utils.Utils;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class MyScrollTouchView extends ScrollView implements View.OnTouchListener{
    /**
     * The raw screen Y of ACTION_DOWN.
     */
    private float downY;
    private boolean hasGetFirst=false;
    private float moveRatio = 0.4f;
    /**
     * The default of 25 is replaced in init with 25dp in pixels; this is the pull distance needed
     * to snap open.
     */
    private float changeValue = 25;
    private float moveToY;
    private MoveListener moveListener;
    /**
     * The raw Y at which the translation would be zero, so that a gesture that resumes while the
     * view is already translated continues without a jump.
     */
    private int startDeltaY;
    /**
     * The target translation when snapping open, 260dp; it also serves as the divisor for reported
     * progress.
     */
    private float dataHeight;
    private boolean scrollEnable = true;
    private boolean changeEnable = false;

    public MyScrollTouchView(Context context) {
        super(context);
        init(null, 0);
    }

    public MyScrollTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public MyScrollTouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        this.setOnTouchListener(this);
        changeValue = Utils.dp2px(getContext(),25);
        dataHeight = Utils.dp2px(getContext(),260);

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are used because the view's own translation would shift view-relative Y
        // during the drag.
        float y=event.getRawY();
        int sy=v.getScrollY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY=y-downY;
                // The pull effect is only considered when scrolled to the very top and the finger
                // is below its down point.
                if (sy==0&&deltaY>0){
                    if(hasGetFirst==false){
                        // Captured once per gesture from the current translation and reset on
                        // ACTION_UP or ACTION_CANCEL.
                        startDeltaY = (int) (y - ViewHelper.getTranslationY(MyScrollTouchView.this) / moveRatio);
                        hasGetFirst = true;
                    }
                    // At translation 0 with a down at y 500, a move to y 600 gives moveToY (600 -
                    // 500) * 0.4 = 40.
                    moveToY = (y - startDeltaY)*moveRatio;
                    // A negative translation leaves the event to the ScrollView by returning
                    // false.
                    if(ViewHelper.getTranslationY(MyScrollTouchView.this)>=0){
                        ViewHelper.setTranslationY(MyScrollTouchView.this, moveToY);
                        if(moveListener != null){
                            // Progress measures finger travel, not translation. For example, 100px
                            // of travel against a 780px dataHeight gives about 0.13.
                            moveListener.onMove((y - startDeltaY)/dataHeight,moveToY,false);
                        }
                        return true;
                    }else{
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // changeEnable starts false, so by default every release springs back to 0.
                if(changeEnable && ViewHelper.getTranslationY(MyScrollTouchView.this)>changeValue){
                    ValueAnimator mAnimator = ValueAnimator.ofFloat(ViewHelper.getTranslationY(MyScrollTouchView.this), dataHeight);
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            float value = (float) valueAnimator.getAnimatedValue();
                            ViewHelper.setTranslationY(MyScrollTouchView.this, value);
                        }
                    });
                    mAnimator.setDuration(200);
                    mAnimator.start();
                    if(moveListener != null){
                        // In this branch the listener gets progress 0 with the third argument
                        // true.
                        moveListener.onMove(0, moveToY,true);
                    }
                }else{
                    if(moveListener != null){
                        // In the spring-back branch the listener gets progress -100 with false,
                        // before the animation starts.
                        moveListener.onMove(-100, moveToY,false);
                    }
                    ValueAnimator mAnimator = ValueAnimator.ofFloat(ViewHelper.getTranslationY(MyScrollTouchView.this), 0);
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            float value = (float) valueAnimator.getAnimatedValue();
                            ViewHelper.setTranslationY(MyScrollTouchView.this, value);
                        }
                    });
                    mAnimator.setDuration(200);
                    mAnimator.start();
                }
                // Cleared after the listener calls, so the listener still sees the last moveToY of
                // the gesture.
                hasGetFirst = false;
                moveToY = 0;
                break;
        }
        // Returning false lets ScrollView's own onTouchEvent still handle the event.
        return false;
    }

    public  void setMoveListener(MoveListener  moveListener){
        this.moveListener = moveListener;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    public void setChangeEnable(boolean changeEnable) {
        this.changeEnable = changeEnable;
    }

    public boolean isChangeEnable() {
        return changeEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling disabled, the view never intercepts, so children keep every gesture that
        // starts on them.
        if(scrollEnable){
            return super.onInterceptTouchEvent(ev);
        }else{
            return false;
        }

    }

    public interface  MoveListener{
        void onMove(float progress,float moveToY,boolean isCancel);
    }
}
