/*
 * Draws a cadence gauge of six arc segments spread over 270 degrees, lighting more segments as the
 * stored cadence rises. setValue only stores the number, onSizeChanged must size the arc rectangle
 * before draw, and setDayMode picks the colour of unlit segments.
 */
package cc.ralnenex.v3.view.sport.part;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

public class BgCadencePart extends BgPart {
    float px1;
    Paint paintArc;
    /**
     * Lit colours for segments 0 to 5, from faint to full yellow, with the last two orange.
     */
    private final int[] colors = {
            Color.parseColor("#66fabe00"),
            Color.parseColor("#99fabe00"),
            Color.parseColor("#CCfabe00"),
            Color.parseColor("#FFfabe00"),
            Color.parseColor("#FFFF7030"),
            Color.parseColor("#FFFF7030")};

    private final int transBlackColor1 = Color.parseColor("#19000000");
    private final int transBlackColor2 = Color.parseColor("#33000000");

    private int bgColor = transBlackColor1;
    private float value=0;
    private float radius;
    private RectF rect;
    private Point centerPoint;   //圆心坐标
    int viewWidth, viewHeight;

    public BgCadencePart() {
        paintArc = new Paint();
        paintArc.setColor(Color.argb(76, 51, 204, 101));
        paintArc.setAntiAlias(true);
        paintArc.setStyle(Paint.Style.STROKE);
        paintArc.setStrokeWidth(40F);
        centerPoint = new Point(0, 0);
        rect = new RectF(0, 0, 0, 0);
    }

    @Override
    public void setValue(float v) {
        value = v;
    }

    @Override
    public void draw(Canvas canvas) {
        int z;
        if(value<60F){
            z=0;
        }else{
            // The cast applies before the division, e.g. 85 gives (int) 25 / 10 + 1 = 3 lit
            // segments; 110 and above light all six.
            z=(int)(value-60F)/10+1;
        }

        for(int i=0;i<6;i++){
            if(i>=z){
                paintArc.setColor(bgColor);
            }else{
                paintArc.setColor(colors[i]);
            }
            // Segment i starts at 137 + 45i degrees, clockwise from the positive x axis, and spans
            // 41 degrees, leaving a 4 degree gap between neighbours.
            canvas.drawArc(rect, 135+45*i+2, 41, false, paintArc);
        }
    }

    @Override
    public void progressValue(float v) {

    }

    @Override
    public void onSizeChanged(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        px1 = viewWidth / 1080F;
        radius = 410F * px1;
        centerPoint.x = viewWidth / 2;
        // Places the centre so the top of the circle sits 202 design pixels below the top edge.
        centerPoint.y = (int) (radius + 20F * px1+182F*px1);
        paintArc.setStrokeWidth(68F * px1);
        rect = new RectF(centerPoint.x - radius, centerPoint.y - radius, centerPoint.x + radius, centerPoint.y + radius);
    }

    @Override
    public void continuedValue(float v) {

    }

    @Override
    public void setDayMode(boolean isDay) {
        bgColor = isDay ? transBlackColor1 : transBlackColor2;
    }
}
