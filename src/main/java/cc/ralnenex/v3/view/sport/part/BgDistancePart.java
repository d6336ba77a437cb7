/*
 * Draws a perspective road: two slanted side stripes plus a centre lane mark with a gap that
 * slides down it. onSizeChanged builds the three fixed paths from the view size. Each
 * continuedValue call advances the gap offset startY, and draw rebuilds the gap rectangle from
 * startY and cuts it out of the centre mark. setDayMode changes the fill colour shared by all
 * three shapes.
 */
package cc.ralnenex.v3.view.sport.part;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;

public class BgDistancePart extends BgPart {
    private float px1;
    private int viewHeight,viewWidth;
    private int color = Color.argb(38,254,216,0);
    /**
     * Gap offset in design pixels along the centre mark, advanced by continuedValue and wrapped to
     * stay within the mark's 164 px height.
     */
    private float startY = 0;
    private float DuffxHight =116 - 80 ;
    private Path pathleft = new Path();
    private Path pathRight = new Path();
    private Path pathCenter = new Path();
    private Path pathCenterDuffX = new Path();
    private Paint paint=new Paint();
    private Paint DuffxPaint=new Paint();
    private float speed = 15;

    private PorterDuffXfermode xfermode=new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    private int y;

    public BgDistancePart() {
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        DuffxPaint.setAntiAlias(true);
        DuffxPaint.setColor(Color.WHITE);
        DuffxPaint.setStyle(Paint.Style.FILL);
        DuffxPaint.setXfermode(xfermode);
    }


    @Override
    public void draw(Canvas canvas) {
      canvas.drawPath(pathleft, paint);
      canvas.drawPath(pathRight,paint);

        if (Build.VERSION.SDK_INT >= 21) {
            // The centre mark and its cut-out go into a separate layer so the DST_OUT paint clears
            // only the mark, not the side stripes or anything drawn earlier on the canvas.
            canvas.saveLayerAlpha(0,0, viewWidth,viewHeight, 255);
        } else {
            canvas.saveLayerAlpha(0,0, viewWidth,viewHeight,255, Canvas.ALL_SAVE_FLAG);
        }
        //绘制dst
        canvas.drawPath(pathCenter,paint);
        resetPathCenterDuffX();
        //绘制src
        canvas.drawPath(pathCenterDuffX,DuffxPaint);
        //还原画布
        canvas.restore();
    }

    private void resetPathCenterDuffX() {
      // The gap grows as it moves down to suggest perspective: startY 0 gives 216 / 25 + 12 =
      // 20.64, startY 164 gives 1200 / 25 + 12 = 60.
      DuffxHight = ( 216f + 6.0f * startY) / 25.0f + 12.0f;

        pathCenterDuffX.reset();
        // The rectangle spans x 513 to 567, the full width of the mark's base, so it cuts across
        // the whole mark at any height.
        pathCenterDuffX.moveTo(513*px1 ,y+startY*px1);
        pathCenterDuffX.lineTo(567*px1,y+startY*px1);
        pathCenterDuffX.lineTo(567*px1,y +(startY +DuffxHight)*px1 );
        pathCenterDuffX.lineTo(513*px1,y+(startY +DuffxHight)*px1 );
        pathCenterDuffX.close();

    }


    @Override
    public void continuedValue(float v) {
        startY = startY + 2.0F;
        // Starting from 0 the offset climbs by 2 up to 164, then 166 wraps to 2.
        if (startY>164F) {
            startY = startY-164F;
        }
    }

    @Override
    public void setDayMode(boolean isDay) {
        color = isDay?Color.argb(38,254,216,0) : Color.argb(38,255,255,255);
        paint.setColor(color);
    }

    @Override
    public void progressValue(float v) {

    }


    @Override
    public void onSizeChanged(int w, int h) {
        viewHeight = h;
        viewWidth = w;
        px1 = viewWidth/1080F;
        // Top of all three shapes, about 0.155 of the view width below the top edge.
        y= (int) (0.1546*viewWidth);
        pathleft.reset();
        pathleft.moveTo(317.5F*px1 ,y);
        pathleft.lineTo(331.2F*px1 ,y);
        pathleft.lineTo(0F          ,y+492F*px1);
        pathleft.lineTo(0F          ,y+389F*px1);
        pathleft.close();


        pathRight.reset();
        pathRight.moveTo(748.8F*px1 ,y);
        pathRight.lineTo(761.8F*px1 ,y);
        pathRight.lineTo(viewWidth        ,y+386F*px1);
        pathRight.lineTo(viewWidth        ,y+492F*px1);
        pathRight.close();

        // Narrow trapezoid, about 17 design px wide at the top and 54 at the bottom, 164 tall.
        pathCenter.reset();
        pathCenter.moveTo(531.45F*px1,y);
        pathCenter.lineTo(548.55F*px1,y);
        pathCenter.lineTo(567F*px1,y+164*px1);
        pathCenter.lineTo(513F*px1,y+164*px1);
        pathCenter.close();

    }

    @Override
    public float getRotateScaleDeltaRatio() {
        return 0;
    }

    @Override
    public void setValue(float v) {
        speed = v;
    }
}
