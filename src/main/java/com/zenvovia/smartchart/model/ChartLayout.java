/*
 * Turns view size and padding into a plot rectangle, then maps data values to pixel positions
 * inside it. layout must run before mapX or mapY, since both scale against plotRect.
 */
package com.zenvovia.smartchart.model;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.zenvovia.smartchart.view.LineChartView;

public class ChartLayout {

   protected Rect contentRect = new Rect();
   public Rect plotRect = new Rect();

   LineChartView view;

   public ChartLayout(LineChartView view) {
       this.view = view;
   }

   /**
    * With plotRect left 10 and width 100, and valueRect left 0 and width 4, x 2 maps to 10 + 2 *
    * 25 = 60.
    */
   public float mapX(RectF valueRect, float x) {
       float scaleX = plotRect.width() / valueRect.width();
       x = (x - valueRect.left) * scaleX;
       Log.i("XXX","valueRect.left = " +  valueRect.left);
       return plotRect.left + x;
   }


   /**
    * Expects top to hold the larger value, as LineSeries bounds do, so height is negative and
    * higher values move up: top 4 and bottom 2 put y 4 at plotRect.top.
    */
   public float mapY(RectF valueRect, float y) {
       float scaleY = plotRect.height() / valueRect.height();
       y = (y - valueRect.bottom) * scaleY;
       return plotRect.bottom + y;
   }


   /**
    * Needs view.data set; each null axis leaves no gap on its side.
    */
   public void layout(int w, int h, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
       contentRect.set(paddingLeft, paddingTop, w - paddingRight, h - paddingBottom);


       plotRect.set(contentRect.left + (view.data.leftAxis == null ? 0 : view.data.leftAxis.thickness),
               contentRect.top + (view.data.topAxis == null ? 0 : view.data.topAxis.thickness),
               contentRect.right - (view.data.rightAxis == null ? 0 : view.data.rightAxis.thickness),
               contentRect.bottom - (view.data.bottomAxis == null ? 0 : view.data.bottomAxis.thickness)
       );

   }

}
