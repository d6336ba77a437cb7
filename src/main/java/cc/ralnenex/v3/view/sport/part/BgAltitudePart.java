/*
 * Plots recent altitude as a filled line chart that grows from the left as samples arrive. The
 * constructor seeds values with up to 200 stored altitude points. onSizeChanged must run before
 * anything is drawn or appended: it records the view size, rebuilds the gradients through
 * setDayMode and converts every value to a y coordinate. setValue appends one sample at a time and
 * keeps values and yValues the same length, index for index, capped at maxCount. draw turns
 * yValues into a stroked line with a gradient fill beneath it.
 */
package cc.ralnenex.v3.view.sport.part;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.util.ArrayList;
import java.util.List;

public class BgAltitudePart extends BgPart {
    private float px1;
    Paint paint;
    Paint pathPaint;
    Paint painline;

    private boolean isDay=true;
    private List<Float> values;
    private List<Float> yValues;
    private Shader mShader;
    private Shader lineShader;
    private Path path;
    /**
     * Capacity of both lists; draw also uses it to fix the horizontal spacing, so the chart only
     * reaches the right edge once 200 points are held.
     */
    private int maxCount = 200;
    private float minAltitude = 0F;
    /**
     * Largest altitude seen since construction; it is never lowered, so the vertical scale only
     * widens.
     */
    private float maxAltitude;
    private int translateY;  //bg渐变色纵轴起点

    public BgAltitudePart() {
        values = new ArrayList<>();
        yValues = new ArrayList<>();
        values = RecordDBClient.getHelper(RalnenexApplication.getAppContext(),"faildPoint").getUpToDateAltitudePoints(200);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(10F);
        painline = new Paint();
        painline.setStyle(Paint.Style.STROKE);
        painline.setColor(Color.rgb(216, 216, 216));
        path = new Path();
    }

    @Override
    public void setDayMode(boolean isDay) {
        this.isDay = isDay;
        if (isDay) {
            mShader = new LinearGradient(0f,translateY,0,viewHeight
                 ,new int[]{Color.argb(25,243,214,48),Color.argb(0,243,214,48)},
                    null,Shader.TileMode.CLAMP);
            lineShader = new LinearGradient(0f,0f,viewWidth,0f,new int[]{Color.argb(75,243,214,0),Color.argb(255,243,214,0)},null,Shader.TileMode.CLAMP);
        } else {
            mShader = new LinearGradient(0f,translateY,0,viewHeight
                    ,new int[]{Color.argb(15,255,112,48),Color.argb(0,255,112,48)},
                    null,Shader.TileMode.CLAMP);
            lineShader = new LinearGradient(0f,0f,viewWidth,0f,new int[]{Color.argb(75,243,214,0),Color.argb(255,243,214,0)},null,Shader.TileMode.CLAMP);
        }

        if (paint!=null){
            paint.setShader(mShader);
        }
        if (pathPaint!=null){
            pathPaint.setShader(lineShader);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (yValues.size() < 2)
            return;
        path.reset();
        // Fixed step per sample, e.g. 1080 / 199 ≈ 5.43 px on a 1080 px wide view, so with fewer
        // than 200 points the right part of the chart stays empty.
        float space = viewWidth / (float) (maxCount-1);
        path.moveTo(0f, yValues.get(0));
        int i = 0;
        for (float y : yValues) {
            if (i == 0) {
                path.moveTo(0f, y);
            } else {
                path.lineTo(i * space, y);
            }
            i++;
        }
        // The open line is stroked first; the same path is then extended down to the bottom edge
        // and closed so the fill covers the area under the curve.
        canvas.drawPath(path, pathPaint);
        // The last point sits at x = (size - 1) * space, so the drop to the bottom starts directly
        // below it.
        path.lineTo(yValues.size() * space-space, viewHeight);
        path.lineTo(0f,viewHeight);
        path.close();
        canvas.drawPath(path, paint);
    }

    private int viewWidth, viewHeight;

    @Override
    public void onSizeChanged(int w, int h) {
        viewHeight = h;
        viewWidth = w;
        // Layout sizes are designed for a 1080 px wide view and scaled by this factor.
        px1 = viewWidth / 1080F;
        pathPaint.setStrokeWidth(px1*6.0F);
        translateY = (int) (viewWidth*0.18518518F);
        setDayMode(isDay);
        // This final stroke width of one scaled pixel replaces the width set above; the line
        // shader was already applied by setDayMode.
        pathPaint.setStrokeWidth(px1*1.0F);
        yValues.clear();
        if (values.size() > 0) {
            for (Float a : values) {
                if (a > maxAltitude) {
                    maxAltitude = a;
                }
            }
            for (Float a : values) {
                // While no positive altitude has been seen, maxAltitude is 0 and these points
                // map to the bottom edge.
                yValues.add(transformValueToPointY(a));
            }
        }
    }

    @Override
    public float getRotateScaleDeltaRatio() {
        return 0;
    }

    @Override
    public void setValue(float v) {
        // Samples arriving before the first layout are dropped, since no y coordinate can be
        // computed yet.
        if (viewHeight == 0) return;
        // maxAltitude only grows; when it does, every point in yValues is converted again with the
        // new scale.
        boolean rescale = v > maxAltitude;
        if (v > maxAltitude) {
            maxAltitude = v;
        }
        if (v < minAltitude) {
            minAltitude = v;
        }
        values.add(v);
        if (rescale) {
            yValues.clear();
            for (Float a : values) {
                yValues.add(transformValueToPointY(a));
            }
        } else {
            yValues.add(transformValueToPointY(v));
        }
        // Removes the oldest sample from both lists together so their indices stay aligned.
        if (values.size() > maxCount) {
            values.remove(0);
            yValues.remove(0);
        }

    }

    /**
     * y轴坐标转换：
     * 0->viewHeight
     * maxValue->translateY
     */
    private float transformValueToPointY(float value) {
        if (maxAltitude == 0 || viewHeight == 0)
            return viewHeight;
        return viewHeight - (value / maxAltitude) * (viewHeight - translateY);
    }

    @Override
    public void continuedValue(float v) {

    }

    @Override
    public void progressValue(float v) {

    }
}
