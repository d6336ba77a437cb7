/*
 * Draws a dashed ring with a short 45° gradient arc that turns around it like a spinner while the
 * activity is not paused. onSizeChanged sets the ring geometry, stroke widths and dash pattern
 * from the view width. It then reapplies day mode, because the arc gradient depends on radius.
 * draw paints the ring, rotates a translated canvas by degree and advances degree by 0.06 per
 * frame, wrapping back to 0 at 360.
 */
package cc.ralnenex.v3.view.sport.part;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;

public class BgSportTimePart extends BgPart {
    private boolean isDay=true;

    private Point centerPoint = new Point();

    public BgSportTimePart() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setShader(null);
        fgPaint = new Paint();
        fgPaint.setAntiAlias(true);
        fgPaint.setStyle(Paint.Style.STROKE);
        // SRC_ATOP keeps the arc's pixels only where the canvas already has content, such as the
        // ring drawn just before it.
        fgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        oval = new RectF();
    }

    Paint bgPaint;
    Paint fgPaint;
    float radius;
    /**
     * This is the current rotation in degrees. It persists across frames, so after a pause the
     * spinner resumes from where it stopped.
     */
    float degree;
    private RectF oval;

    public void draw(Canvas canvas) {
        canvas.drawCircle(centerPoint.x,centerPoint.y,radius,bgPaint);
        canvas.save();
        // The oval is centred on the origin, so translating first makes the rotation and the arc
        // both pivot on the ring's centre.
        canvas.translate(centerPoint.x,centerPoint.y);//先把canvas的原点移动到了屏幕中心
        canvas.rotate(degree);//这个角度就是当前需要旋转到的角度
        canvas.drawArc(oval, 230, 45, false, fgPaint);
        if (!onPause){
            // The speed depends on how often draw is called. At 60 frames per second this is 3.6°
            // per second, or one full turn in 100 seconds.
            degree+=0.06;
            if (degree>=360)degree=0;
        }

        canvas.restore();//恢复画布坐标系到移动和旋转之前
    }



    @Override
    public void setDayMode(boolean isDay) {
        this.isDay=isDay;
        if (!isDay)
        {
            // The gradient coordinates are in the translated, rotated frame and run from the
            // ring's top toward its upper left. Because they use radius, onSizeChanged calls this
            // method again once radius is known.
            fgPaint.setShader(new LinearGradient(0, -radius, -radius/2, -radius/2, new int[]{Color.WHITE,
                    Color.parseColor("#505050")}, null, Shader.TileMode.CLAMP));
            bgPaint.setColor(Color.parseColor("#505050"));
        }
        else{
            fgPaint.setShader(new LinearGradient(0, -radius, -radius/2, -radius/2, new int[]{Color.parseColor("#FABE00"),
                    Color.parseColor("#FFF1BD")}, null, Shader.TileMode.CLAMP));
            bgPaint.setColor(Color.parseColor("#FFF1BD"));
        }
    }

    int viewWidth,viewHeight;

    @Override
    public void onSizeChanged(int w, int h) {

        viewWidth=w;
        viewHeight=h;
        float px1=w/1080f;
        centerPoint.x=w/2;
        radius=440*px1;
        // For example, w = 1080 gives radius 440 and centre (540, 565).
        centerPoint.y=(int) (450*px1+115*px1);
        bgPaint.setStrokeWidth(40*px1);
        fgPaint.setStrokeWidth(42*px1);
        bgPaint.setPathEffect(new DashPathEffect(new float[]{8 * px1, 28 * px1}, 1));

        // The oval is centred on (0,0) because draw has already moved the canvas origin to
        // centerPoint.
        oval.left = -radius;
        oval.top = -radius;
        oval.right = radius;
        oval.bottom = radius;

        setDayMode(isDay);
    }

    @Override
    public void setValue(float value) {

    }
}
