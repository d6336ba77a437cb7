/*
 * Draws a progress ring that an animation fills, with two lines of hint text, over a translucent
 * background that covers the whole view. start() grows the orange arc from its current angle to
 * 360 degrees. On reaching 360 with a listener set, it sets hasEnded and calls onFinish. stop()
 * shrinks the arc back to 0 and then runs removeAnimation, which fades the view and sets it GONE.
 * While hasEnded is true, both start() and stop() return at once; resume() clears it and rewinds.
 * Sizes scale from a 1080-pixel-wide reference through px1, and all drawing happens around
 * centerPoint after the canvas is translated there.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class CircleProgressBarView extends View{
    private Paint strokePaint;
    private Paint paint;
    private RectF oval;
    private CText ct_hint,ct_hint_message;

    private Paint textPaint;
    private Point centerPoint;
    /**
     * Used as the circle center in onDraw, because the canvas is translated to centerPoint before
     * anything is drawn.
     */
    Point cp = new Point(0,0);

    private float radius;
    /**
     * Sweep of the filled arc in degrees, from 0 to 360; the animators in start() and stop() write
     * it, and both begin from its current value.
     */
    private int angle = 0;
    ValueAnimator animation,removeAnimation;

    /**
     * Set when the fill reaches 360 with a listener attached; blocks start() and stop() until
     * resume() clears it.
     */
    public boolean hasEnded = false;

    public CircleProgressBarView(Context context) {
        super(context);
        init();
    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int screenW;
    private float px1;

    private int bgColor = Color.argb(245, 255, 255, 255);
    private int circleBgColor = Color.rgb(230, 230, 230);
    private int descTxtColor = Color.rgb(0, 0, 0);
    private void init(){
        paint = new Paint();
        paint.setAntiAlias(true);
        screenW = DensityUtil.getScreenW(getContext());
        // Scale factor against a 1080-pixel-wide screen: on a 720-pixel screen px1 is about 0.667,
        // so a radius of 425 becomes about 283.
        px1 = screenW/1080f;

        radius = px1*425;

        // Sets the color fields before the paints exist; onDraw reapplies them on every frame, so
        // a later setDayMode call shows on the next redraw.
        setDayMode(true);
        strokePaint =new Paint();
        strokePaint.setAntiAlias(true);

        oval = new RectF();
        centerPoint = new Point();
        centerPoint.x = screenW/2;
        // The center sits radius plus 187 scaled pixels from the top, so at px1 = 1 on a
        // 1080-pixel screen it is (540, 612).
        centerPoint.y = (int)(radius +px1*5+ px1*182);

        ViewHelper.setPivotX(this,centerPoint.x);
        ViewHelper.setPivotY(this,centerPoint.y);

        ct_hint = new CText();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(descTxtColor);
        ct_hint.setPaint(textPaint);
        ct_hint.setAlign(CText.TextAlign.center);
        ct_hint.setLeft(0);
        ct_hint.setSize((int)(50*px1));
        // Text offsets are relative to the circle center because the text is drawn inside the
        // translated canvas; the message sits 125 scaled pixels below the hint.
        ct_hint.setTop((int)(0-px1*25));

        ct_hint_message = new CText();
        ct_hint_message.setPaint(textPaint);
        ct_hint_message.setAlign(CText.TextAlign.center);
        ct_hint_message.setLeft(0);
        ct_hint_message.setSize((int)(50*px1));
        ct_hint_message.setTop((int)(100*px1));

        removeAnimation = ValueAnimator.ofFloat(0,1).setDuration(1000);
        removeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the last fifth fades: alpha 5*(1-f) is 1 at f = 0.8 and 0.5 at 0.9, and the
                // view turns GONE at f = 1, so the first 800 of the 1000 ms leave it unchanged.
                float fff = animation.getAnimatedFraction();
                if(fff==1){
                    setVisibility(GONE);
                }else if(fff>=0.8){
                    ViewHelper.setAlpha(CircleProgressBarView.this,5*(1-fff));
                }
            }
        });
    }

    /**
     * Fills the given rect with the bounding square of the circle and returns that same object, so
     * onDraw reuses one RectF instead of allocating one per frame.
     */
    private RectF getRectF(RectF oval,Point cp,float radius){
        oval.left = cp.x-radius;
        oval.top = cp.y-radius;
        oval.right = cp.x+radius;
        oval.bottom = cp.y+radius;
        return oval;
    }
    private float rotation = 0;
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);

        canvas.save();
        canvas.translate(centerPoint.x,centerPoint.y);
        // Rotates the drawing about the ring center by the value stored through setRotation.
        canvas.rotate(rotation);

        strokePaint.setColor(circleBgColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setShader(null);
        strokePaint.setStrokeWidth(px1*10);

        // Draws the full track in circleBgColor first, then the orange arc on top, starting at -90
        // degrees (twelve o'clock) and sweeping clockwise by angle.
        canvas.drawArc(getRectF(oval,cp,radius), 0, 360, false,strokePaint);


        strokePaint.setColor(RalnenexApplication.getContext().getResources().getColor(R.color.v4_orange_fill));
        canvas.drawArc(getRectF(oval,cp,radius), -90, angle, false,strokePaint);
        textPaint.setColor(descTxtColor);
        ct_hint.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Press_the_end_of_the_movement));
        ct_hint.drawText(canvas);
        ct_hint_message.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Press_the_end_of_the_movement_message));
        ct_hint_message.drawText(canvas);

        canvas.restore();

        super.onDraw(canvas);
    }

    /**
     * Resumes filling from the current angle at about 3.47 ms per degree: from 0 the run takes
     * 1249 ms, and from 180 it takes 624 ms. Alpha and visibility are restored, so a view that is
     * fading or GONE reappears.
     */
    public void start(){
        if(hasEnded)return;
        if(animation!=null) {
            animation.cancel();
        }
        // Cancelled after the main animator, because cancelling a stop() run can fire its end
        // listener, which starts removeAnimation.
        removeAnimation.cancel();
        ViewHelper.setAlpha(this,1);
        setVisibility(VISIBLE);
        animation = ValueAnimator.ofInt(angle,360);
        animation.setDuration((long)((360-angle)*3.47));
        animation.removeAllUpdateListeners();

        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                angle = currentValue;
                postInvalidate();
                // Completion is reported only when a listener is set; without one, hasEnded stays
                // false and start() can run again.
                if(currentValue==360&&mOnListen!=null){
                    hasEnded = true;
                    mOnListen.onFinish();
                }
            }
        });
        animation.start();
    }
    /**
     * Clears the finished state, then rewinds through stop(), which ends with the fade-out.
     */
    public void resume(){
        hasEnded = false;
        stop();
    }

    public void stop(){
        if(hasEnded)return;
        if(animation!=null) {
            animation.cancel();
        }
        removeAnimation.cancel();
        // Rewinds at the same rate as start(): from 360 the run takes 1249 ms, and from 0 the
        // duration is 0, so it ends at once and the fade still starts.
        animation = ValueAnimator.ofInt(angle,0);
        animation.setDuration((long)((angle-0)*3.47));
        animation.removeAllUpdateListeners();

        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                angle = currentValue;
                postInvalidate();
            }
        });
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeAnimation.start();
            }
        });
        animation.start();
    }

    private OnListen mOnListen;

    public void setOnListen(OnListen listen){
        mOnListen = listen;
    }

    public interface OnListen{
        void onFinish();
    }

    /**
     * Switches between the light and dark color sets; nothing is invalidated here, so the change
     * appears on the next onDraw.
     */
    public void setDayMode(boolean isDay){
        if(isDay){
            bgColor = Color.argb(245, 255, 255, 255);
            circleBgColor = Color.rgb(230, 230, 230);
            descTxtColor = Color.rgb(0, 0, 0);
        }else {
            bgColor = Color.argb(245, 50, 50, 56);
            circleBgColor = Color.rgb(0, 0, 0);
            descTxtColor = Color.rgb(255, 255, 255);
        }
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
        postInvalidate();
    }


}
