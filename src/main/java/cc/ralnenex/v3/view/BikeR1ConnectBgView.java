/*
 * Gives a RelativeLayout a background drawn as a radial gradient: light gray at the top center,
 * turning dark gray halfway out. The shader is rebuilt each time the size changes, and it fills
 * the canvas before the children are drawn.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BikeR1ConnectBgView extends RelativeLayout {
    public BikeR1ConnectBgView(Context context) {
        super(context);
        init();
    }

    public BikeR1ConnectBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BikeR1ConnectBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    Paint mPaint;

    void init() {
        // A ViewGroup skips onDraw by default, so without this call the gradient would never be
        // painted.
        this.setWillNotDraw(false);
        mPaint = new Paint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int color1 = Color.parseColor("#808080");
        int color2 = Color.parseColor("#2B2B2B");

        float centerX = w / 2.0f;
        float centerY = 0;
        // The expression is evaluated as ((w/2)*w)/2 in integers, which for even w equals (w/2)².
        // With w=1080 and h=1920 that gives sqrt(291600+3686400) ≈ 1994.5, the distance from the
        // top center to a bottom corner.
        float radius = (float) Math.sqrt(w / 2 * w / 2 + h * h);
        // Stop positions 0, 0.5 and 1 fade the color to dark at half the radius and keep it dark
        // beyond that. CLAMP repeats the edge color.
        mPaint.setShader(new RadialGradient(centerX, centerY, radius, new int[]{color1, color2, color2}, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawPaint fills the whole canvas with the shader before super draws anything over it.
        canvas.drawPaint(mPaint);
        super.onDraw(canvas);
    }
}
