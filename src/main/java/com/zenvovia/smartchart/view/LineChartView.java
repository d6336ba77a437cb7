/*
 * Draws line charts as a custom View. Each line's values are mapped by ChartComputator into pixel
 * positions inside the content rectangle and stroked as a polyline, optionally over a
 * gradient-filled area, and axis labels are drawn around the plot afterwards. onSizeChanged must
 * set the content rectangle before onDraw can place anything. The Path and line Paint are shared
 * by every line and reset around each use.
 */
package com.zenvovia.smartchart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zenvovia.smartchart.model.ChartData2;
import com.zenvovia.smartchart.module.Axis;
import com.zenvovia.smartchart.module.ChartComputator;
import com.zenvovia.smartchart.module.ChartUtils;
import com.zenvovia.smartchart.module.Line;
import com.zenvovia.smartchart.module.LineChartData;
import com.zenvovia.smartchart.module.PointValue;

import java.util.List;

public class LineChartView extends View {
    /**
     * Created in init, so every constructor gets one; it holds the content rectangle and converts
     * data values to pixel coordinates for both lines and labels.
     */
    ChartComputator chartComputator;
    TextPaint textPaint;
    Paint linePaint;
    Path path;
    /**
     * When left transparent, onDraw skips drawColor, so whatever is behind the view shows through.
     */
    int bgColor = Color.TRANSPARENT;

    private int xAxisLength;
    private int yAxisLength;

    public LineChartView(Context context) {
        super(context);
        textPaint = new TextPaint();
        // All three constructors create the text paint and then run the same init, so every
        // instance is configured identically.
        init();
    }



    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        textPaint = new TextPaint();
        init();
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new TextPaint();
        init();
    }

    void init() {
        chartComputator = new ChartComputator(this);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.BLACK);
        linePaint.setStyle(Paint.Style.STROKE);

        path = new Path();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public LineChartData lineChartData = new LineChartData();

    /**
     * Axis settings ChartLayout reads to inset the plot area; no axis set means no inset.
     */
    public ChartData2 data = new ChartData2();

    public void setLineChartData(LineChartData lineChartData) {
        // A null argument is replaced by dummy data, so the field is never left null by this
        // setter.
        if (lineChartData == null) {
            this.lineChartData = LineChartData.generateDummyData();
        } else {
            this.lineChartData = lineChartData;
        }
    }

    /**
     * 绘制分为几步
     * 1.绘制整个view的背景
     * 2.填充内容区域的背景
     * 3.绘制各条线
     * 4.绘制坐标轴
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        xAxisLength = canvas.getWidth();
        yAxisLength = canvas.getHeight();

        if(bgColor != Color.TRANSPARENT) {
            canvas.drawColor(bgColor);
        }

        //没有线时使用dummyData
        if (lineChartData.getLines().size() == 0) {
            // The replacement is stored in the field, so later frames keep the dummy data until
            // setLineChartData is called again.
            lineChartData = LineChartData.generateDummyData();
        }

        //draw contentRect bg
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);//填充白色像素的
        // The content background is painted before the lines so that fills and strokes appear on
        // top of it.
        canvas.drawRect(chartComputator.contentRectMinusAllMargins, paint);

        //绘制每一条线
        for (Line line : lineChartData.getLines()) {
            // Lines are drawn in list order, so a later line covers an earlier one where they
            // overlap.
            drawPath(canvas, line);
        }

        //绘制坐标轴
        drawAxis(canvas,lineChartData);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The content rectangle is rebuilt from the new size and the four paddings; onDraw and the
        // label positions read the resulting contentRectMinusAllMargins.
        chartComputator.setContentRect(getWidth(), getHeight(), getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    private void drawPath(Canvas canvas, Line line) {
        // The fill is painted before the stroke, so the line lies on top of it.
        if (line.isNeedFilled()){
            drawPathWithFill(canvas,line);
        }
        path.reset();
        // prepareLinePaint restores the stroke style, width and colour and clears any shader,
        // because the fill step leaves linePaint reset.
        prepareLinePaint(line);

        int i = 0;

        //calculate valueRect
        if (line.isValueRectEmpty()){
           // The value bounds are computed only while empty, so the same data-to-pixel mapping is
           // reused on later frames.
           line.calculateValueRect();
        }
            List<PointValue> values = line.getValues();

            for (PointValue value : values) {
                //do math for every pointValue
                float rawX = chartComputator.computeRawX(line.valueRect,value.x);
                float rawY = chartComputator.computeRawY(line.valueRect,value.y);
                // The first point starts the path with moveTo and every later point joins it with
                // lineTo; a single value leaves only a move, which strokes nothing.
                if (i == 0) {
                    path.moveTo(rawX, rawY);
                } else {
                    path.lineTo(rawX, rawY);
                }
                i++;
            }

            canvas.drawPath(path, linePaint);
        path.reset();
    }

    /**
     * Builds a closed area under the line and paints it with a vertical gradient, using a new
     * Paint because the default fill style is needed rather than stroke.
     */
    private void drawPathWithFill(Canvas canvas,Line line){
        path.reset();
        prepareLinePaint(line);
        //calculate valueRect
        if (line.isValueRectEmpty()){
            line.calculateValueRect();
        }

        //②计算各个pointValue的rawxrawy值
        int i = 0;
        //fill color
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The gradient runs from the top of the view to the content bottom, with the colours
        // placed at the given positions; CLAMP repeats the end colours outside that span.
        Shader mShader = new LinearGradient(0, 0, 0,
                chartComputator.contentRectMinusAllMargins.bottom, line.getColors(),
                line.getPositions(), Shader.TileMode.CLAMP);
        linePaint.setShader(mShader);

        List<PointValue> values = line.getValues();

        for (PointValue value : values) {

            //do math for every pointValue
            float rawX = chartComputator.computeRawX(line.valueRect,value.x);
            float rawY = chartComputator.computeRawY(line.valueRect,value.y);
            if (i == 0) {
                // For values at x1..xn, the path rises from (x1, bottom) to the first point,
                // follows the line to the last point, drops to (xn, bottom) and closes along the
                // bottom edge, enclosing the area under the line.
                path.moveTo(rawX, chartComputator.contentRectMinusAllMargins.bottom);
                path.lineTo(rawX, rawY);
                } else if( i == values.size() - 1) {
                path.lineTo(rawX, rawY);
                path.lineTo(rawX, chartComputator.contentRectMinusAllMargins.bottom);
                path.close();
            }else{
                path.lineTo(rawX, rawY);
            }
            i++;
        }
        canvas.drawPath(path, linePaint);
        // The paint goes back to its defaults here; drawPath reconfigures it before stroking.
        linePaint.reset();
        path.reset();
    }

    private void prepareLinePaint(Line line) {
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(line.getStrokeWidth());
        linePaint.setColor(line.getColor());
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setShader(null);
    }

    private void drawAxis(Canvas canvas,LineChartData data) {
        // These are fallback settings; each axis method that draws replaces the size and colour
        // with its own axis's values.
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(40);
        textPaint.setAntiAlias(true);

        drawLeftAxis(canvas,data);
        drawRightAxis(canvas,data);
        drawTopAxis(canvas,data);
        drawBottomAxis(canvas,data);
    }

    void drawLeftAxis(Canvas canvas,LineChartData data) {

        Axis axisY = data.leftYAxis;
        // A missing axis, or one with showLabel off, draws nothing.
        if (axisY == null) {
            return;
        }
        if (!axisY.showLabel){
            return;
        }
        textPaint.setTextSize(axisY.textSize);
        textPaint.setColor(axisY.textColor);

        // Labels run from start to stop inclusive in steps of step; for example start 0, stop 100,
        // step 25 gives 0, 25, 50, 75 and 100.
        for (float i = axisY.start; i <= axisY.stop; i = i + axisY.step) {
            String text = String.format(axisY.LableTextformat, i);
            // The y position uses the value bounds of the axis's own line, so each label lines up
            // with that line's points.
            float y = chartComputator.computeRawY(axisY.line.valueRect,i);
            float textWidth = ChartUtils.getTextWidth(textPaint,text);
            // Labels are right-aligned so they end labelPadding short of axisY.padding; with
            // padding 120, a 50-pixel label and labelPadding 10, x is 60.
            float x = axisY.padding - textWidth - axisY.labelPadding;
            canvas.drawText(text, x, y, textPaint);
        }
    }

    void drawRightAxis(Canvas canvas,LineChartData data) {

        Axis axis = data.rightYAxis;
        if (axis == null) {
            return;
        }

        if (!axis.showLabel){
            return;
        }
        textPaint.setTextSize(axis.textSize);
        textPaint.setColor(axis.textColor);

        for (float i = axis.start; i <= axis.stop; i = i + axis.step) {
            String text = String.format(axis.LableTextformat, i);
            float y = chartComputator.computeRawY(axis.line.valueRect,i);
            // Right-axis labels are left-aligned, starting labelPadding to the right of the
            // content rectangle.
            float x = chartComputator.contentRectMinusAllMargins.right + axis.labelPadding;
            canvas.drawText(text, x, y, textPaint);
        }
    }

    void drawTopAxis(Canvas canvas,LineChartData data) {
        Axis axis = data.topXAxis;
        if (axis == null) {
            return;
        }

        if (!axis.showLabel){
            return;
        }
        textPaint.setTextSize(axis.textSize);
        textPaint.setColor(axis.textColor);

        for (float i = axis.start; i <= axis.stop; i = i + axis.step) {
            float x = chartComputator.computeRawX(axis.line.valueRect,i);
            String text = String.format(axis.LableTextformat, i);
            // The baseline is measured down from the top of the view: padding 100, text size 30
            // and labelPadding 10 give y = 60.
            float y = 0 + axis.padding - textPaint.getTextSize() - axis.labelPadding;
            canvas.drawText(text, x, y, textPaint);
        }
    }

    void drawBottomAxis(Canvas canvas,LineChartData data) {
        Axis axis = data.bottomXAxis;
        if (axis == null) {
            return;
        }
        if (!axis.showLabel){
            return;
        }
        textPaint.setTextSize(axis.textSize);
        textPaint.setColor(axis.textColor);

        for (float i = axis.start; i <= axis.stop; i = i + axis.step) {
            float x = chartComputator.computeRawX(axis.line.valueRect,i);
            // drawText treats y as the baseline, so adding one text size plus labelPadding places
            // the label fully below the content bottom.
            float y = chartComputator.contentRectMinusAllMargins.bottom +  textPaint.getTextSize() + axis.labelPadding;
            String text = String.format(axis.LableTextformat, i);
            canvas.drawText(text, x, y, textPaint);

            Log.e("TTT", "x = " + x +"  y = " + y);
        }
    }
}
