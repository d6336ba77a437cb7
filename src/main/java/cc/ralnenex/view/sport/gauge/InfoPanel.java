package cc.ralnenex.view.sport.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;

import java.util.Locale;

/**
 * The text under the gauge: the name of what is measured and its value. While the ride is paused
 * and the window has focus, the value blinks once a second. Scrolling the page up moves the panel
 * up with it and shrinks the text.
 */
public class InfoPanel {
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String type = "";
    private float value;
    private boolean paused;
    private boolean windowFocused;
    private boolean dayMode = true;
    private boolean flatMode;
    private float scrollProgress;

    public InfoPanel(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        labelPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        applyColors();
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setWindowFocused(boolean windowFocused) {
        this.windowFocused = windowFocused;
    }

    public void setScrollProgress(float scrollProgress) {
        this.scrollProgress = scrollProgress;
    }

    public void setDayMode(boolean dayMode) {
        this.dayMode = dayMode;
        applyColors();
    }

    public void setFlatMode(boolean flatMode) {
        this.flatMode = flatMode;
    }

    private void applyColors() {
        labelPaint.setColor(dayMode ? Color.DKGRAY : Color.LTGRAY);
        valuePaint.setColor(dayMode ? Color.BLACK : Color.WHITE);
    }

    public void draw(Canvas canvas) {
        float shrink = 1 - scrollProgress * 0.5f;
        float x = canvas.getWidth() / 2f;
        float bottom = canvas.getHeight() * (flatMode ? 0.6f : 0.95f) * (1 - scrollProgress * 0.3f);
        labelPaint.setTextSize(14 * density * shrink);
        valuePaint.setTextSize(28 * density * shrink);
        canvas.drawText(type, x, bottom - valuePaint.getTextSize() - 4 * density, labelPaint);
        boolean hidden = paused && windowFocused && (SystemClock.uptimeMillis() / 500) % 2 == 1;
        if (!hidden) {
            canvas.drawText(String.format(Locale.US, "%.1f", value), x, bottom, valuePaint);
        }
    }
}
