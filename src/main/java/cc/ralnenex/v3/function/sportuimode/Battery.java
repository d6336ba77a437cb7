/*
 * Draws a battery icon made of three parts: an outlined body, a thicker terminal bar across the
 * top, and a solid fill whose height follows a percentage level. The stroke width is derived from
 * the view width on each resize. Nothing is drawn until a level has been set.
 */
package cc.ralnenex.v3.function.sportuimode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Battery extends View {

    Paint mPaint,mLevel;
    int strokeWidth;

    /**
     * Negative levels are ignored and the previous level stays on screen. postInvalidate lets this
     * be called from threads other than the UI thread.
     */
    public void setLevel(int level) {
        if (level<0) return;
        this.level = level;
        postInvalidate();
    }

    Integer level;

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

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#C3C4C6"));

        mLevel = new Paint();
        mLevel.setStyle(Paint.Style.FILL);
        mLevel.setColor(Color.parseColor("#C3C4C6"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke width scales with the view width, so w=38 gives 3. With h=60 the fill bottom
        // sits at y=54 and rises by level% of 45 px, so level 50 reaches y=31.
        strokeWidth = (int) (w*3/38d);
        mPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(level != null) {
            // battery body outline
            canvas.drawRect(strokeWidth/2,strokeWidth/2 + strokeWidth,canvas.getWidth()-strokeWidth/2,canvas.getHeight()-strokeWidth/2,mPaint);
            // battery terminal on top
            mPaint.setStrokeWidth(strokeWidth*2);
            canvas.drawLine(strokeWidth*3,strokeWidth/2,canvas.getWidth()-strokeWidth*3,strokeWidth/2,mPaint);
            // The width is restored because the same paint draws the body outline on the next
            // frame.
            mPaint.setStrokeWidth(strokeWidth);
            // fill proportional to the level percentage, growing from the bottom
            canvas.drawRect(strokeWidth*2,(int)(canvas.getHeight()-strokeWidth*2 - level*0.01*(canvas.getHeight()-strokeWidth*5)),canvas.getWidth()-strokeWidth*2,canvas.getHeight()-strokeWidth*2,mLevel);
        }
    }
}
