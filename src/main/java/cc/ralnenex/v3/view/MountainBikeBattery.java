/*
 * Draws a battery icon whose fill width follows a percentage level, switching the outline,
 * terminal and fill to a red warning color below 20. The stroke width is derived from the view
 * size in onSizeChanged, and onDraw, getRectF and the fill bounds all measure their insets in
 * multiples of it. setLevel stores the level and schedules a redraw.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MountainBikeBattery extends View {
    /**进度*/
    int             level;
    private int     normalColor;
    private int     warnColor;
    /**
     * 绘制
     */
    Paint mPaint;
    Paint mLevel;
    /**画笔宽度*/
    float strokeWidth;

    /**
     * 电量等级
     */

    public void setLevel(int level) {
                 // Negative values are dropped, so the previous level stays on screen.
                 if(level<0){

                     return ;
                 }

                this.level = level;
                // postInvalidate can be called off the UI thread; onDraw then reads the new level.
                postInvalidate();

    }

    public MountainBikeBattery(Context context) {
        super(context);
        init();
    }

    public MountainBikeBattery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MountainBikeBattery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //普通颜色
        normalColor = Color.parseColor("#202020");
        //警告颜色
        warnColor = Color.parseColor("#EC3838");
        //电池表框
        mPaint = new Paint();
        //空心
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(normalColor);
        mLevel = new Paint();
        //抗锯齿
        mLevel.setAntiAlias(true);
        //实心
        mLevel.setStyle(Paint.Style.FILL);
        mLevel.setColor(normalColor);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //画笔宽度
        strokeWidth = (h > w ? w : h) *2.1f/ 24;
        mPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(level<0){
            level=0;
        }
        // Both paints are recolored on every draw because the color depends on the current level.
        if (level < 20) {
            //电池没电了
            mPaint.setColor(warnColor);
            mLevel.setColor(warnColor);
        } else {
            //正常
            mPaint.setColor(normalColor);
            mLevel.setColor(normalColor);
        }
        RectF rectF = getRectF(canvas);
        canvas.drawRoundRect(rectF, strokeWidth*1.0f/6, strokeWidth*1.0f/6, mPaint);
        // The terminal line is drawn at double stroke width, so the width is reset afterwards or
        // the next outline would draw too thick.
        mPaint.setStrokeWidth(strokeWidth*2);
        canvas.drawLine(canvas.getWidth()-strokeWidth*2, strokeWidth*3, canvas.getWidth()-strokeWidth*2, canvas.getHeight()-strokeWidth*3, mPaint);
        mPaint.setStrokeWidth(strokeWidth);
        // The fill spans width minus six strokes at 100; for 48x24 at level 50 that is 35.4*50/100
        // = 17.7, so right = 4.2 + 17.7 = 21.9.
        canvas.drawRect(strokeWidth * 2, strokeWidth * 2, strokeWidth * 2 + (canvas.getWidth() - strokeWidth * 4 - strokeWidth * 2) * level / 100, canvas.getHeight() - strokeWidth * 2, mLevel);
    }
    public RectF getRectF(Canvas canvas) {
        RectF rectF = new RectF();
        // Half-stroke insets keep the outline's stroke inside the canvas; the right side leaves
        // room for the terminal.
        rectF.left = strokeWidth / 2;
        rectF.top = strokeWidth / 2;
        rectF.right = canvas.getWidth() - strokeWidth*2.5f ;
        rectF.bottom = canvas.getHeight() - strokeWidth / 2;
        return rectF;
    }


}
