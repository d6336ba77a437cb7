/*
 * Draws a rounded-rectangle border over the image that AsynImageView paints, with colour and width
 * supplied through setColour and setBorderWidth. Each setter stores its value and calls
 * invalidate, and onDraw rebuilds the paint and the outline from the current clip bounds on every
 * pass, after the parent has drawn.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

public class AsynImageStrokeView extends AsynImageView {
    
    /**
     * Kept as fields and reused, so onDraw does not allocate a rectangle or paint on each frame.
     */
    private RectF bounds = new RectF();
    private Paint strokePaint = new Paint();
    /**
     * Zero until setColour runs, and colour 0 is fully transparent, so no border shows before
     * then.
     */
    private int strokeColor;
    private int strokeWidth;
    public AsynImageStrokeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AsynImageStrokeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public AsynImageStrokeView(Context context) {
        super(context);
    }
    
    public AsynImageStrokeView(Context context, String url) {
        super(context);
        loadFromUrl(url);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect clipBound = canvas.getClipBounds();
        // The outline is inset 2 pixels on every side; for example a 100 by 100 clip becomes a
        // 96-pixel-wide box from 2 to 98, giving a corner radius of 0.2 × 96 = 19.2.
        clipBound.left += 2;
        clipBound.top += 2;
        clipBound.bottom -= 2;
        clipBound.right -= 2;
        float bent = (float) (0.2 * clipBound.width()); // 曲度
        bounds.set(clipBound);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor); // 边框颜色
        strokePaint.setStyle(Paint.Style.STROKE); // 填充模型
        strokePaint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(bounds, bent, bent, strokePaint);
    }


    @Override
    public void setColour(int color) {
        strokeColor = color;
        invalidate();
    }

    @Override
    public void setBorderWidth(int width) {
        strokeWidth = width;
        invalidate();
    }
}
