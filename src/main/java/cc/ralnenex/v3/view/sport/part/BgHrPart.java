/*
 * Plots recent heart rate as a filled line chart against a fixed 120 bpm reference line. The
 * constructor seeds up to 200 stored heart-rate points and prepares the label. onSizeChanged sets
 * the scale, gradients and label position, then converts every stored value to a y coordinate.
 * setValue appends samples, keeping values and yValues aligned and capped at maxCount, and draw
 * paints the reference line and label before the chart.
 */
package cc.ralnenex.v3.view.sport.part;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.v3.view.CText;

import java.util.ArrayList;
import java.util.List;

public class BgHrPart extends BgPart {
    private float px1;
    Paint paint;
    Paint pathPaint;
    Paint painline;
    Paint textPaint;  //文字

    private boolean isDay = true;
    private List<Float> values;
    private List<Float> yValues;
    private Shader mShader;
    private Shader lineShader;
    private Path path;
    /**
     * Capacity of both lists and the divisor for horizontal spacing in draw.
     */
    private int maxCount = 200;
    private int translateY;  //bg渐变色纵轴起点

    private int viewWidth;
    private int viewHeight;

    private int y120bpm; //顶部120bpm的参考线，以Y纵向坐标表示
    private CText ct120bpm;

    public BgHrPart() {
        values = new ArrayList<>();
        yValues = new ArrayList<>();
        values = BleHeartrate.getUpToDatePoints(200);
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

        textPaint = new Paint();
        textPaint.setColor(Color.rgb(171, 171, 171));
        ct120bpm = new CText(textPaint);
        ct120bpm.setText("120bpm");
        ct120bpm.setAlign(CText.TextAlign.top);
    }

    @Override
    public void setDayMode(boolean isDay) {
        this.isDay = isDay;
        if (isDay) {
            mShader = new LinearGradient(0f, translateY, 0, viewHeight
                    , new int[]{Color.argb(15, 255, 112, 48), Color.argb(0, 255, 112, 48)},
                    null, Shader.TileMode.CLAMP);
            lineShader = new LinearGradient(0f, 0f, viewWidth, 0f, new int[]{Color.argb(102, 255, 112, 48), Color.argb(255, 255, 112, 48)}, null, Shader.TileMode.CLAMP);
        } else {
            mShader = new LinearGradient(0f, translateY, 0, viewHeight
                    , new int[]{Color.argb(15, 255, 112, 48), Color.argb(0, 255, 112, 48)},
                    null, Shader.TileMode.CLAMP);
            lineShader = new LinearGradient(0f, 0f, viewWidth, 0f, new int[]{Color.argb(102, 255, 112, 48), Color.argb(255, 255, 112, 48)}, null, Shader.TileMode.CLAMP);
        }

        if (paint != null) {
            paint.setShader(mShader);
        }
        if (pathPaint != null) {
            pathPaint.setShader(lineShader);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        //120bpm参考线
        canvas.drawLine(0,y120bpm,viewWidth/2-100*px1,y120bpm,painline);
        // The reference line is split around a 200 design px gap at the centre of the view.
        canvas.drawLine(viewWidth/2+100*px1,y120bpm,viewWidth,y120bpm,painline);

        //120bpm文字标识
        textPaint.setTextSize(px1 * 28f);
        ct120bpm.drawText(canvas);

        // Fewer than two points cannot form a line, but the reference line and label have already
        // been drawn.
        if (yValues.size() < 2)
            return;
        path.reset();
        // Fixed step per sample, so the line only reaches the right edge once 200 points are held.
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
        canvas.drawPath(path, pathPaint);
        // After stroking, the path drops to the bottom below the last point and is closed so the
        // fill covers the area under the curve.
        path.lineTo(yValues.size() * space-space, viewHeight);
        path.lineTo(0f,viewHeight);
        path.close();
        canvas.drawPath(path, paint);
    }


    @Override
    public void onSizeChanged(int w, int h) {
        viewHeight = h;
        viewWidth = w;
        px1 = viewWidth/1080F;
        translateY = (int) (viewWidth*0.18518518F);

        y120bpm = (int)(400F*px1);

        setDayMode(isDay);
        // The label's top sits 8 design px below the reference line.
        ct120bpm.setTop((int) (y120bpm+8*px1));

        pathPaint.setStrokeWidth(6*px1);
        yValues.clear();
        if (values.size() > 0) {
            for (Float a : values) {
                // Fixed scale: 0 bpm maps to the bottom edge and 120 bpm to y120bpm; e.g. with
                // viewHeight 600 and y120bpm 400, 60 bpm lands at 600 - 0.5 * 200 = 500, and rates
                // above 120 rise above the line.
                float y = viewHeight-(a/120)*(viewHeight-y120bpm);
                yValues.add(y);
            }
        }
    }

    @Override
    public float getRotateScaleDeltaRatio() {
        return 0;
    }

    @Override
    public void setValue(float v) {
        // Samples before the first layout are dropped because no scale exists yet.
        if (viewHeight == 0) return;
        float y = viewHeight-(v/120)*(viewHeight-y120bpm);
        values.add(v);
        yValues.add(y);
        // Drops the oldest sample from both lists together so their indices stay matched.
        if (values.size() > maxCount) {
            values.remove(0);
            yValues.remove(0);
        }
    }

    @Override
    public void continuedValue(float v) {
    }

    @Override
    public void progressValue(float v) {

    }
}
