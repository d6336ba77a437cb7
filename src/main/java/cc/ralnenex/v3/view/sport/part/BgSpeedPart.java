/*
 * Draws a dashed 270° gauge arc whose filled part follows a speed value capped at 60.
 * onSizeChanged must run before draw. It derives the scale factor, radius, centre, dash effect and
 * gradients from the view width, scaled against a 1080-pixel reference width. progressValue stores
 * the latest speed. draw paints the full track in the day or night colour, then overlays a
 * gradient arc in proportion to the speed unless paused. Day mode changes only the track colour.
 */
package cc.ralnenex.v3.view.sport.part;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;

public class BgSpeedPart extends BgPart {
    /**
     * This is the yellow-to-orange gradient for the filled speed arc. It is created in
     * onSizeChanged, so it stays null until the first size change.
     */
    private LinearGradient linearShaper;

    public BgSpeedPart() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        setDayMode(true);
    }

    private PathEffect effects;

    public float getRotateScaleDeltaRatio() {
        return 0.1f;
    }

    Paint strokePaint;
    private float px1;

    private SweepGradient shader;

    private int strokePaintColor;
    private boolean isDay = true;

    private float radius;
    public Point centerPoint = new Point();

    private float par = 0f;

    public void setValue(float value) {
    }

    private double nowspeed = 0;

    public void progressValue(float value) {
        nowspeed = value;
    }

    private RectF oval = new RectF();

    public void draw(Canvas canvas) {
        // The same paint draws both arcs. So the shader is cleared here each frame, letting the
        // plain track colour from resetColor show before the gradient is applied for the second
        // arc.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setShader(null);
        strokePaint.setStrokeWidth(40 * px1);
        strokePaint.setPathEffect(effects);
        oval = getRectF(oval, centerPoint, radius);
        // drawArc angles run clockwise from 3 o'clock. Starting at 135 and sweeping 270 leaves a
        // 90° gap centred at the bottom.
        canvas.drawArc(oval, 135, 270, false, strokePaint);
        if (par < 0.3 && !onPause) {
            strokePaint.setPathEffect(effects);
            strokePaint.setShader(linearShaper);
            oval = getRectF(oval, centerPoint, radius);
            double speed = nowspeed;
            // The clamp keeps the sweep within the 270° track. For example, 30 gives 270 × 30/60 =
            // 135°, while 80 counts as 60 and fills the whole track.
            if (speed > 60) {
                speed = 60;
            }
            canvas.drawArc(oval, 135, (float) (270 * (speed / 60)), false, strokePaint);
        }
    }

    /**
     * Fills the given rect in place with the square that bounds the circle of radius v around
     * point. The same RectF is reused on every frame.
     */
    private RectF getRectF(RectF oval, Point point, float v) {
        oval.left = point.x - v;
        oval.top = point.y - v;
        oval.right = point.x + v;
        oval.bottom = point.y + v;
        return oval;
    }

    @Override
    public void onSizeChanged(int w, int h) {
        this.viewWidth = w;
        // For example, w = 1080 gives px1 = 1, radius 410 and centre y = 410 + 20 + 182 = 612. w =
        // 720 gives px1 ≈ 0.667 and radius ≈ 273.
        px1 = w / 1080f;
        radius = 410 * px1;

        centerPoint.x = w / 2;
        centerPoint.y = (int) (radius + px1 * 20 + px1 * 182);
        // The dash is 10 on and 25.65 off, both scaled by px1, so the spacing stays the same at
        // every screen width.
        effects = new DashPathEffect(new float[]{10f * px1, 25.65f * px1}, 1);
        shader = new SweepGradient(centerPoint.x, centerPoint.y, Color.GREEN, Color.RED);
        Matrix m = new Matrix();
        m.setRotate(90, centerPoint.x, centerPoint.y);
        shader.setLocalMatrix(m);

        // The linear gradient runs diagonally from (cx−84, cy+84) to (cx+268, cy+268). CLAMP holds
        // the end colours beyond those points, so the rest of the arc takes the first or last
        // colour.
        linearShaper = new LinearGradient(centerPoint.x - 84 * px1, centerPoint.y + 84 * px1,
                centerPoint.x + 268 * px1, centerPoint.y + 268 * px1, new int[]{Color.rgb(254, 216, 0), Color.rgb(254, 193, 0)
                , Color.rgb(254, 181, 0)
                , Color.rgb(254, 149, 0)
                , Color.rgb(254, 87, 0)}, null, Shader.TileMode.CLAMP);
    }

    private int viewWidth;

    @Override
    public void setDayMode(boolean isDay) {
        this.isDay = isDay;
        resetColor();
    }

    /**
     * Day mode uses opaque 0xffE6E6E6 for the track and night mode uses opaque black. The colour
     * goes only to strokePaint, which draw uses unshaded for the track.
     */
    private void resetColor() {
        if (!isDay) {
            strokePaintColor = 0xff000000;
        } else {
            strokePaintColor = 0xffE6E6E6;
        }
        if (strokePaint != null) strokePaint.setColor(strokePaintColor);
    }

}
