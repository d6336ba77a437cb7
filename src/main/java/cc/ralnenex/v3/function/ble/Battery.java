/*
 * Custom view that draws a small battery icon centred horizontally at the bottom of its area: an
 * outline, a terminal line on the right, and an inner bar whose width follows the level. Every
 * size is a multiple of a 1dp stroke. The icon is drawn red below MinBatteryLevel and white
 * otherwise. setLevel stores the value and posts an invalidate, so onDraw repaints with the new
 * fill.
 */
package cc.ralnenex.v3.function.ble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selrerix.helper.DensityUtil;

public class Battery extends View {

    /**
     * Levels under 20 draw red and 20 or more draw white; both paints are reset on every draw.
     */
    public static final int MinBatteryLevel=20; //小于此咋红色 ，大于为白色


    Paint mPaint;
    Paint mLevel;
    /**
     * Starts at 50 until setLevel is called; onDraw draws nothing if it is null.
     */
    Integer level=50;
    int strokeWidth;
    int batteryWidth;
    int batteryHeight;
    public Battery(Context context) {
        super(context);
        init();
    }

    public Battery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Battery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public void setLevel(int newLevel)
    {
        this.level = newLevel;
        // postInvalidate lets this be called from a non-UI thread, such as a BLE callback.
        postInvalidate();
    }

    private void init(){
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#EC3838"));
        mLevel=new Paint();
        mLevel.setStyle(Paint.Style.FILL);
        mLevel.setColor(Color.parseColor("#EC3838"));
        // The body is 23 by 10 stroke widths, so the icon keeps its proportions across screen
        // densities.
        strokeWidth = DensityUtil.dip2px(1);
        batteryWidth = 23*strokeWidth;
        batteryHeight = 10*strokeWidth;
        mPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(level==null)
            return;
        if (level <MinBatteryLevel){
            mPaint.setColor(Color.parseColor("#EC3838"));
            mLevel.setColor(Color.parseColor("#EC3838"));
        }else {
            mPaint.setColor(Color.parseColor("#FFFFFF"));
            mLevel.setColor(Color.parseColor("#FFFFFF"));
        }

        canvas.save();
        // Moves the origin so the icon's centre lines up with the canvas centre and its bottom
        // edge with the canvas bottom.
        canvas.translate(canvas.getWidth()/2f-batteryWidth/2f,canvas.getHeight()-batteryHeight);

        mPaint.setStrokeWidth(strokeWidth);
        canvas.drawRect(strokeWidth/2f,strokeWidth/2f,batteryWidth-3f*strokeWidth/2f, batteryHeight-strokeWidth/2f,mPaint);

        mPaint.setStrokeWidth(strokeWidth*1.1f);
        canvas.drawLine(batteryWidth-strokeWidth/2f,strokeWidth*3,batteryWidth-strokeWidth/2f,batteryHeight-strokeWidth*3,mPaint);
        // The bar starts 2.5 strokes in and spans up to 17 strokes (23 - 6) scaled by level; at
        // level 50 it is 8.5 strokes wide.
        canvas.drawRect(strokeWidth*2.5f,strokeWidth*2.5f, strokeWidth*2.5f+(batteryWidth-strokeWidth*6f) *level/100f, batteryHeight-strokeWidth*2.5f *0.9f,mLevel);
        canvas.restore();




    }
}
