/*
 * Scroll view that, while scrolled to the top, can be pulled down by the finger, moving its
 * translationY at 0.4 of the finger travel, up to moveHeight. On release it animates either back
 * to 0 or to moveHeight and reports each step to MoveListener. Touches whose raw Y plus scroll
 * offset fall above mapZoon are intercepted, so a tap there can drop the view when changeEnable is
 * on. initPosition must run after the view is attached to a RelativeLayout parent.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cc.ralnenex.utils.DensityUtil;

public class MyScrollTouchView extends ScrollView implements View.OnTouchListener {
    private float downY;
    private float moveToY;
    /**
     * Largest downward translation, in pixels: 130dp by default, or the value set by initPosition.
     */
    private float moveHeight;
    /**
     * Raw-Y boundary that splits the intercepted top area from the normally scrolling content; it
     * is recomputed whenever moveHeight changes.
     */
    private float mapZoon;
    private int startDeltaY;
    private MoveListener moveListener;
    private boolean hasGetFirst = false;
    private float moveRatio = 0.4f;

    private float changeValue = 25;//事先设定的切换值 大于这个值就切换 小于这个值就回原位

    private boolean scrollEnable = true;//是否可滑动
    private boolean changeEnable = false;//是否可切换

    private boolean actionMove=false;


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
        setOnTouchListener(this);
        // Converts the 25dp threshold to pixels so the switch distance is the same on every screen
        // density.
        changeValue = DensityUtil.dip2px(25);
        moveHeight = DensityUtil.dip2px(130);//固定尺寸
        mapZoon=DensityUtil.getScreenH()-2*moveHeight;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float tempY = event.getRawY();
        int currentY = v.getScrollY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = tempY;
                actionMove=false;
                break;
            case MotionEvent.ACTION_MOVE:
                if(tempY-downY!=0){
                    actionMove=true;
                }

                float dy = tempY - downY;
                // Dragging starts only when the content is at the top and the finger has moved
                // down; otherwise the ScrollView scrolls normally.
                if (currentY != 0 || dy <= 0) {
                    break;
                }
                // Captured once per gesture so the translation follows the finger from where it
                // was on the first valid move. It is reset on ACTION_UP or ACTION_CANCEL.
                if(!hasGetFirst){
                    // Chosen so that (tempY - startDeltaY) * moveRatio equals the current
                    // translation, so a drag resumes without a jump. From translation 0 with tempY
                    // 500, startDeltaY is 500, and a finger at 600 gives moveToY 40.
                    startDeltaY=(int) (tempY-getTranslationY()/moveRatio);
                    hasGetFirst=true;
                }

                moveToY=(tempY-startDeltaY)*moveRatio;

                if(getTranslationY()<0){
                    return false;
                }

                if(moveToY>moveHeight){
                    moveToY=moveHeight;
                }
                setTranslationY(moveToY);

                if(moveListener!=null){
                    // The rate passes the raw finger travel divided by moveHeight, without
                    // moveRatio applied, while top passes the clamped translation.
                    moveListener.onMove((tempY-startDeltaY)/moveHeight, moveToY,false,true);
                }
                // Returning true consumes the move so the ScrollView does not also scroll.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // After a drag the view snaps to moveHeight only if switching is enabled and it
                // passed changeValue; otherwise it returns to 0. A tap with no movement inside the
                // top area scrolls to the top and lowers the view instead.
                if(actionMove){
                    if (changeEnable&&getTranslationY()>changeValue){
                        showAnim(false);
                    }else{
                        showAnim(true);
                    }

                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    if(changeEnable&&scrollEnable&&(getScrollY()+downY<mapZoon)){
                        scrollTo(0,0);
                        showAnim(false);
                    }
                }
                hasGetFirst=false;
                moveToY=0;
                break;
        }
        // Returning false lets the ScrollView handle the event as well.
        return false;
    }


    public void initPosition(int deltaTopHeight) {
        // With a negative deltaTopHeight, for example -300, moveHeight becomes 300 and topMargin
        // -300, so a translation of moveHeight cancels the margin.
        this.moveHeight = -deltaTopHeight;
        mapZoon=DensityUtil.getScreenH()-2*moveHeight;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        lp.topMargin = deltaTopHeight;
        setLayoutParams(lp);
    }

    public void move(float dY) {
        float dfY=dY*moveRatio;
        // Positions the view relative to its fully lowered place, with the offset scaled by
        // moveRatio.
        setTranslationY(moveHeight + dfY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is disabled, nothing is intercepted and children receive every touch.
        if(scrollEnable){
            if(ev.getRawY()+getScrollY()<mapZoon){
                return true;
            }
            return super.onInterceptTouchEvent(ev);
        }else{
            return false;
        }
    }

    public void showAnim(boolean isShow) {
        if(moveListener!=null){
            // The listener is told first, with rate 0 and show set to the opposite of isShow,
            // before the 200 ms animation from the current translation to 0 or to moveHeight
            // starts.
            moveListener.onMove(0, moveToY,!isShow,false);
        }


        float finalV=isShow?0:moveHeight;
        ValueAnimator animator = ValueAnimator.ofFloat(getTranslationY(), finalV);
        animator.addUpdateListener(animation -> setTranslationY((Float) animation.getAnimatedValue()));
        animator.setDuration(200);
        animator.start();
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public interface MoveListener {
        void onMove(float rate, float top,boolean show,boolean fromTouch);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }
    public boolean isScrollEnable(){
        return scrollEnable;
    }

    public void setChangeEnable(boolean changeEnable) {
        this.changeEnable = changeEnable;
    }

    public boolean isChangeEnable() {
        return changeEnable;
    }
}
