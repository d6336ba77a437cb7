/*
 * Draws a filled circle with a vertical gradient in one of two color schemes, chosen by
 * setMainColor. Gradients are rebuilt in onSizeChanged so they span the current height, and onDraw
 * picks one of them.
 */
package cc.ralnenex.v3.activity.main.sportmain.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GoBgView extends View {

    /**
     * Source-only annotation, so lint can limit setMainColor arguments to YELLOW or RED.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({YELLOW, RED})
    public @interface COLOR {
    }

    public static final int YELLOW = 0;
    public static final int RED = 1;

    Paint paint;
    LinearGradient yellowLinearGradient;
    LinearGradient redLinearGradient;

    private int color = YELLOW;

    public GoBgView(Context context) {
        super(context);
        init();
    }

    public GoBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Does not trigger a redraw; the new scheme shows at the next draw.
     */
    public void setMainColor(@COLOR int color) {
        this.color = color;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both gradients run from the top (y 0) to the bottom (y h), so each circle's shading
        // always fills the view height.
        yellowLinearGradient = new LinearGradient(0, 0, 0, h, Color.parseColor("#FED800"), Color.parseColor("#FECF00"), Shader.TileMode.CLAMP);
        redLinearGradient = new LinearGradient(0, 0, 0, h, Color.parseColor("#FF6633"), Color.parseColor("#FF5C33"), Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any value other than 0 (YELLOW) draws red.
        if (color == 0) {
            paint.setShader(yellowLinearGradient);
        } else {
            paint.setShader(redLinearGradient);
        }
        // Centered, with radius half the height. For a 200x120 canvas that is center (100, 60) and
        // radius 60.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, canvas.getHeight() / 2, paint);
    }
}
