package cc.ralnenex.view.sport.gauge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A round dial: a 270 degree track, the part up to the current value filled, and the value as text
 * in the middle. Subclasses give the full-scale value and the text of a value.
 */
public abstract class BaseGauge {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int width;
    private int height;
    float value;
    boolean paused;
    boolean dayMode = true;
    boolean flatMode;

    protected BaseGauge() {
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        applyColors();
    }

    /** The value at which the dial is full. */
    protected abstract float maxValue();

    /** The value as shown in the middle of the dial. */
    protected abstract String format(float value);

    /** How much the dial grows with the pager ratio (0: not at all). */
    public float getZoomFactor() {
        return 0;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setData(float value) {
        this.value = value;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        applyColors();
    }

    public void setDayMode(boolean dayMode) {
        this.dayMode = dayMode;
        applyColors();
    }

    public void setFlatMode(boolean flatMode) {
        this.flatMode = flatMode;
    }

    private void applyColors() {
        trackPaint.setColor(dayMode ? Color.rgb(224, 224, 224) : Color.rgb(60, 60, 60));
        valuePaint.setColor(paused ? Color.GRAY : Color.rgb(255, 102, 0));
        textPaint.setColor(dayMode ? Color.BLACK : Color.WHITE);
    }

    public void draw(Canvas canvas) {
        if (width == 0 || height == 0) {
            return;
        }
        float size = Math.min(width, height) * 0.8f;
        float stroke = size / 14;
        float left = (width - size) / 2;
        float top = (height - size) / 2;
        arc.set(left + stroke, top + stroke, left + size - stroke, top + size - stroke);
        trackPaint.setStrokeWidth(stroke);
        valuePaint.setStrokeWidth(stroke);
        if (!flatMode) {
            canvas.drawArc(arc, 135, 270, false, trackPaint);
            float part = Math.max(0, Math.min(1, value / maxValue()));
            canvas.drawArc(arc, 135, 270 * part, false, valuePaint);
        }
        textPaint.setTextSize(size / 4);
        canvas.drawText(format(value), width / 2f, height / 2f + textPaint.getTextSize() / 3, textPaint);
    }
}
