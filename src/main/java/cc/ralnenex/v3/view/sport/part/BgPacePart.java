/*
 * Draws the latest paces of the shared Sport.route as a row of up to six vertical bars, with the
 * newest highlighted, under a fading mask and a baseline reference line. draw reads the route on
 * every call, so this class holds no pace data of its own. onSizeChanged computes all bar geometry
 * from the view width and height and reapplies setDayMode, which sets the bar colours and the mask
 * gradient.
 */
package cc.ralnenex.v3.view.sport.part;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import cc.ralnenex.entity.Route;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.view.CText;

import java.util.List;

public class BgPacePart extends BgPart {
    float px1;
    Paint paint=new Paint();
    Paint maskPaint;     //底部渐变色
    Paint painline;      //基准参考线
    Paint textPaint;    //文字
    private Shader mShader;

    private Route route;
    private int maxRectHeight,viewHeight,viewWidth;
    private int intervalWidth;
    private int recWidth;
    private int translateY;
    /**
     * A pace of this value gives a bar as tall as the distance from the baseline to the bottom
     * edge; larger paces draw taller bars.
     */
    private float maxValue=8F;
    private int color;
    private int latestColor;
    private CText ctbaseline;
    private int baseline;
    private boolean dayMode = true;

    public BgPacePart() {
        maskPaint = new Paint();
        // mShader is still null here; setDayMode below installs a gradient, and onSizeChanged
        // replaces it once the view size is known.
        maskPaint.setShader(mShader);
        maskPaint.setStyle(Paint.Style.FILL);
        painline = new Paint();
        painline.setStyle(Paint.Style.STROKE);
        painline.setColor(Color.rgb(216, 216, 216));
        textPaint = new Paint();
        textPaint.setColor(Color.rgb(171, 171, 171));
        ctbaseline = new CText(textPaint);
        ctbaseline.setAlign(CText.TextAlign.top);
        setDayMode(true);
    }

    @Override
    public void draw(Canvas canvas) {
        route = Sport.route;
        if(route!=null&&route.getPaces()!=null&&route.getPaces().size()>0){
            canvas.save();
            canvas.translate(0,translateY);
            // Resets the colour on every frame, since the newest bar switches the paint to
            // latestColor.
            paint.setColor(color);
            // Bars start about 0.088 of the width from the left edge and step by about 0.139 of
            // the width, so six bars of width 0.12 fit across the view.
            float left = (int) (0.08796296F*viewWidth);
            List<Float> paces = route.getPaces();
            int z;
            // z is the index of the first bar drawn, keeping only the last six paces.
            if(paces.size()-6<0){
                z=0;
            }else{
                z=paces.size()-6;
            }
            for(int i=z;i<paces.size();i++){
                // E.g. with viewHeight 900 and baseline 400, a pace of 4 gives 4 / 8 * 500 = 250
                // px; bars rise from maxRectHeight, which lands on the view's bottom edge after
                // the translate.
                float y = paces.get(i)/maxValue*(viewHeight-baseline);
                if(i==paces.size()-1){
                    paint.setColor(latestColor);
                    canvas.drawRect(left, maxRectHeight-y, left+recWidth, maxRectHeight, paint);
                }else{
                    canvas.drawRect(left, maxRectHeight-y, left+recWidth, maxRectHeight, paint);
                }
                left +=intervalWidth;
            }
            canvas.restore();
        }
        // Covers the lower part of the view, from about 0.69 of the width down, with a gradient
        // that fades to opaque white by day and dark grey at night over the bars.
        canvas.drawRect(0, viewWidth-(int) (viewWidth*0.3074074F), viewWidth, viewHeight, maskPaint);

        //基准参考线
        canvas.drawLine(0,baseline,viewWidth/2-75*px1,baseline,painline);
        canvas.drawLine(viewWidth/2+75*px1,baseline,viewWidth,baseline,painline);

        //文字大小
        textPaint.setTextSize(px1 * 28f);
    }

    @Override
    public void onSizeChanged(int w, int h) {
        viewHeight = h;
        viewWidth = w;
        px1 =  w/1080F;
        baseline = (int) (400F*px1);

        ctbaseline.setTop((int) (baseline+8*px1));
        // Vertical offset applied to the bar area, about 0.156 of the width.
        translateY = (int) (0.15648147F*w);

        maxRectHeight = viewHeight-translateY;
        recWidth = (int) (viewWidth*0.12);
        intervalWidth = (int) (0.1388889F*viewWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        setDayMode(dayMode);
    }

    @Override
    public float getRotateScaleDeltaRatio() {
        return 0;
    }

    @Override
    public void setDayMode(boolean isDay) {
        dayMode = isDay;
        color = isDay?Color.argb(38,254,216,0) : Color.argb(38,255,255,255);
        // The newest bar uses the app's orange text colour by day and translucent white at night.
        latestColor = isDay ? RalnenexApplication.getContext().getResources().getColor(R.color.v4_orange_text) : Color.argb(51,255,255,255);
        if(isDay){
            mShader = new LinearGradient(0f, viewWidth-(int) (viewWidth*0.3074074F),0, viewHeight
                    ,new int[]{Color.argb(0,255,255,255),Color.rgb(255,255,255)},
                    null, Shader.TileMode.CLAMP);
        }else{
            mShader = new LinearGradient(0f, viewWidth-(int) (viewWidth*0.3074074F), 0, viewHeight
                    ,new int[]{Color.argb(0,50,50,56),Color.rgb(50,50,56)},
                    null,Shader.TileMode.CLAMP);
        }
        if (maskPaint!=null){
            maskPaint.setShader(mShader);
        }
        if(paint!=null){
            paint.setColor(color);
        }
    }

    @Override
    public void setValue(float v) {
    }

    @Override
    public void continuedValue(float v) {
    }


    @Override
    public  void progressValue(float v) {
    }
}
