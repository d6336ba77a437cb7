/*
 * Maps data values to pixel positions inside a chart view. setContentRect must run before the
 * compute methods, since they scale against contentRectMinusAllMargins: the view area after view
 * padding and after the padding of each axis that is present. It reads those axes from the view's
 * lineChartData, so that must be set first.
 */
package com.zenvovia.smartchart.module;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.zenvovia.smartchart.view.LineChartView;

public class ChartComputator {

    protected int chartWidth;
    protected int chartHeight;
    /*
    * basically 留出的 Margin
    * */
    protected Rect maxContentRect = new Rect();

    public Rect contentRectMinusAllMargins = new Rect();
    LineChartView lineChartView;

    public ChartComputator(LineChartView lineChartView) {
        this.lineChartView = lineChartView;
    }

    public void setContentRect(int w, int h, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.chartWidth = w;
        this.chartHeight = h;
        this.maxContentRect.set(paddingLeft, paddingTop, w - paddingRight, h - paddingBottom);
        this.contentRectMinusAllMargins.set(maxContentRect.left + (lineChartView.lineChartData.leftYAxis == null ? 0 : lineChartView.lineChartData.leftYAxis.padding)
                ,maxContentRect.top + (lineChartView.lineChartData.topXAxis == null ? 0 : lineChartView.lineChartData.topXAxis.padding)
                ,maxContentRect.right - (lineChartView.lineChartData.rightYAxis == null ? 0 : lineChartView.lineChartData.rightYAxis.padding)
                ,maxContentRect.bottom - (lineChartView.lineChartData.bottomXAxis == null ? 0 : lineChartView.lineChartData.bottomXAxis.padding));
    }

    public float computeRawX(RectF rect, float x) {
        float pixelXScaleRatio = this.contentRectMinusAllMargins.width() / rect.width();
        float rawX = (x - rect.left ) * pixelXScaleRatio;
        Log.i("XXX", "valueRect.left = " + rect.left);
        return (contentRectMinusAllMargins.left + rawX );
    }

    public float computeRawY(RectF rect, float y) {
        // rect is expected in the inverted form built by Line.setValueMaxMinRect, with top = maxY
        // and bottom = minY, so its height is negative and higher values move up from the content
        // bottom. With content bottom 500 and height 300, minY 0 and maxY 10 give a ratio of -30,
        // and y = 4 lands at 380.
        float pixelYScaleRatio = this.contentRectMinusAllMargins.height() / rect.height();
        float rawY = (y-rect.bottom) * pixelYScaleRatio;
        return (contentRectMinusAllMargins.bottom + rawY);
    }
}
