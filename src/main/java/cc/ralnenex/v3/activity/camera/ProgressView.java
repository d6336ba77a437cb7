/*
 * Draws a progress bar as a filled rectangle from the left edge, as wide as the value last given
 * to setWidth and as tall as the view, in an orange color loaded from resources.
 */
package cc.ralnenex.v3.activity.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cc.ralnenex.mobile.R;

public class ProgressView extends View {
    private final Paint mPaint = new Paint();
    /**
     * Bar width in pixels; zero or less draws nothing.
     */
    private int shouldBeWidth = 0;
    public ProgressView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.v4_orange_fill));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shouldBeWidth > 0){
            canvas.drawRect(0,0,shouldBeWidth,getMeasuredHeight(),mPaint);
        }
    }

    public void setWidth(int shouldBeWidth) {
        this.shouldBeWidth = shouldBeWidth;
        // Requests a redraw so the new width shows at once.
        invalidate();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
