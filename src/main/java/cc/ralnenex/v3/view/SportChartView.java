/*
 * Draws sport metric series such as speed, altitude and heart rate as overlaid line charts on a
 * translucent background, with a dashed average line and a peak label for each series. setDataList
 * and updateView call setScreenRatio. It picks the series whose range above its average is largest
 * relative to the range below, scales that series to 80% of the view height, and rescales the
 * others so that all averages meet at one dashed line. Screen Y values are cached in each
 * SportChartData and are negative, because onDraw moves the origin to the bottom edge. When a
 * scale changes, a background thread steps from the old scale to the new one, and resetOldValue
 * then records the result.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.model.SportChartData;

import java.util.List;

public class SportChartView extends View {

  /**
   * Series to plot; each entry also stores the scale, screen coordinates and old-state values that
   * this view computes for it.
   */
  private List<SportChartData> dataList;
  /**
   * Height used for scaling: 108 dp until the first size change, then the measured height.
   */
  private int viewHeight;
  /**
   * Set by setScreenRatio when any series' vertical scale moved by more than 0.0001; updateView
   * then animates instead of redrawing once.
   */
  private boolean needAnim = false;
  /**
   * Cleared on the first draw that has data; that draw records the current visibility and scales
   * as the baseline for later animations.
   */
  private boolean isFirst = true;
  /**
   * Number of frames in the scale animation.
   */
  private int TOTAL_TIMES = 30;
  /**
   * Fraction of the view height given to the series chosen by setScreenRatio; in a 200 px view
   * that series spans 160 px.
   */
  private float availableRatio = 0.8f;
  /**
   * Filled by initTypeData with slots in the order speed, altitude, heart rate, CSC, power,
   * gradient; each slot holds a list index or -1.
   */
  private int[] types = new int[] {-1, -1, -1, -1, -1, -1};
  /**
   * Y of the dashed average line in bottom-origin coordinates, so it is zero or negative.
   */
  private int avgLineY = 0;
  private Path path;
  private Paint linePaint;
  private Paint fillPaint;
  private Paint textPaint;
  private Paint dashPaint;

  public SportChartView(Context context) {
    super(context);
    init(context);
  }

  public SportChartView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public SportChartView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * The dashed-line paint is exposed so callers can restyle it, though onDraw replaces its path
   * effect on every draw.
   */
  public Paint getDashPaint() {
    return dashPaint;
  }

  public void setDashPaint(Paint dashPaint) {
    this.dashPaint = dashPaint;
  }

  private void init(Context context) {
    viewHeight = DensityUtil.dip2px(108);
    linePaint = new Paint();
    fillPaint = new Paint();
    textPaint = new Paint();
    dashPaint = new Paint();
    linePaint.setAntiAlias(true);
    textPaint.setAntiAlias(true);
    textPaint.setStyle(Paint.Style.FILL);
    dashPaint.setAntiAlias(true);
    dashPaint.setStyle(Paint.Style.STROKE);
    dashPaint.setColor(Color.rgb(74, 144, 226));
    dashPaint.setStrokeWidth(1);
    path = new Path();
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Later setScreenRatio calls scale to the real height; scales that were already computed are
    // not redone here.
    viewHeight = getMeasuredHeight();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (dataList != null && dataList.size() > 0) {
      canvas.drawColor(Color.argb(204, 255, 255, 255)); //设置半透明的背景
      canvas.save();
      // The origin moves to the bottom edge, so every cached screen Y is (value - min) × -scale; a
      // value 30 above min at scale 2 lands at y = -60.
      canvas.translate(0, viewHeight);
      for (int i = 0; i < dataList.size(); i++) {
        SportChartData data = dataList.get(i);
        // A series hidden since the last resetOldValue is still drawn while its scale animates
        // down to zero.
        if (data.isVisible() || (!data.isVisible() && data.isOldVisibelStatus())) {
          double[] xData = data.getxData();
          data.getyData();
          if (isOnlyOne() && data.isVisible()
              && data.getDataType() == SportChartData.DataType.ALT) {//如果只有高度的时候
            LinearGradient linearGradient =
                new LinearGradient(0f, (float) ((data.getMaxY() - data.getMinY()) * -1.0d * (
                    data.getScreenRatioY())), 0f, 0f, data.getFillColor(), data.getFillColor(),
                    Shader.TileMode.MIRROR);
            fillPaint.setShader(linearGradient);
            int startX = (int) (xData[0] * data.getScreenRatioX());
            path = new Path();
            path.moveTo(startX, 0);
            for (int index = 0; index < xData.length; index++) {
              int x = (int) (xData[index] * data.getScreenRatioX());
              int y = (int) (data.getScreenYData()[index]);
              path.lineTo(x, y);
            }
            path.lineTo((int) (xData[xData.length - 1] * data.getScreenRatioX()), 0);
            path.lineTo((int) (xData[0] * data.getScreenRatioX()), 0);
          }
          linePaint.setStrokeWidth(data.getLineWidth());
          linePaint.setColor(data.getLineColor());
          linePaint.setStyle(Paint.Style.STROKE);
          // The polyline joins each x (the sample x times the horizontal scale) to the cached
          // screen Y for that sample.
          int startX = (int) (xData[0] * data.getScreenRatioX());
          int startY = (int) data.getScreenYData()[0];
          path = new Path();
          path.moveTo(startX, startY);
          for (int j = 1; j < xData.length; j++) { //绘制折线图。
            int x = (int) (xData[j] * data.getScreenRatioX());
            int y = (int) (data.getScreenYData()[j]);
            path.lineTo(x, y);
          }
          canvas.drawPath(path, linePaint);

          //绘制分界线。
          DashPathEffect effects = new DashPathEffect(
              new float[] { DensityUtil.dip2px(3), DensityUtil.dip2px(2) }, 1);
          dashPaint.setPathEffect(effects);
          Path pathLine = new Path();
          pathLine.moveTo(0, avgLineY);
          pathLine.lineTo(DensityUtil.getScreenW(), avgLineY);
          canvas.drawPath(pathLine, dashPaint);
          linePaint.setStyle(Paint.Style.FILL);
          textPaint.setColor(Color.WHITE);
          textPaint.setTextSize(DensityUtil.dip2px(6));
          double[] pointWithMax = data.getPointWithMaxY();
          //绘制最高点标注
          RectF rect = new RectF();
          RectF antchor = new RectF();
          Rect textRect = new Rect();
          // The text bounds give the label width; the box adds 10 dp to it, and the text starts 5
          // dp inside the box.
          textPaint.getTextBounds(data.getMaxStr(), 0, data.getMaxStr().length(), textRect);
          Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
          rect.left = (int) ((pointWithMax[0] * data.getScreenRatioX()) + DensityUtil.dip2px(6));
          rect.right = rect.left + textRect.width() + DensityUtil.dip2px(10);
          // The label box sits 6 dp to the right of the peak when it ends within the screen width;
          // otherwise it is mirrored to the left of the peak.
          if (rect.right <= DensityUtil.getScreenW()) { //如果一边放不下，改变显示方向
            antchor.left = (int) (pointWithMax[0] * data.getScreenRatioX());
            antchor.top = data.getMaxScreenY() - DensityUtil.dip2px(12);
            // Draws a downward triangle 8 dp wide whose tip is 5 dp above the peak; the 10 dp tall
            // label box starts 12 dp above the peak.
            Path pathAntchor = new Path();
            pathAntchor.moveTo(antchor.left - DensityUtil.dip2px(4),
                antchor.top + DensityUtil.dip2px(2));
            pathAntchor.lineTo(antchor.left + DensityUtil.dip2px(4),
                antchor.top + DensityUtil.dip2px(2));
            pathAntchor.lineTo(antchor.left, antchor.top + DensityUtil.dip2px(7));
            canvas.drawPath(pathAntchor, linePaint);
            rect.left =
                (int) ((pointWithMax[0] * data.getScreenRatioX()) + DensityUtil.dip2px(6));
            rect.top = data.getMaxScreenY() - DensityUtil.dip2px(12);
            rect.right = rect.left + textRect.width() + DensityUtil.dip2px(10);
            rect.bottom = rect.top + DensityUtil.dip2px(10);
            // Centres the text in the box: with top -50, bottom -40, font top -6 and bottom 2, the
            // baseline is (-90 - 2 + 6) / 2 = -43.
            int baseline =
                (int) ((rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2);
            canvas.drawRoundRect(rect, DensityUtil.dip2px(1.5f), DensityUtil.dip2px(2), linePaint);
            canvas.drawText(data.getMaxStr(), rect.left + DensityUtil.dip2px(5), baseline,
                textPaint);
          } else {//另一边
            antchor.left = (int) (pointWithMax[0] * data.getScreenRatioX());
            antchor.top = data.getMaxScreenY() - DensityUtil.dip2px(12);
            Path pathAntchor = new Path();
            pathAntchor.moveTo(antchor.left - DensityUtil.dip2px(4),
                antchor.top + DensityUtil.dip2px(2));
            pathAntchor.lineTo(antchor.left + DensityUtil.dip2px(4),
                antchor.top + DensityUtil.dip2px(2));
            pathAntchor.lineTo(antchor.left, antchor.top + DensityUtil.dip2px(7));
            canvas.drawPath(pathAntchor, linePaint);
            rect.top = data.getMaxScreenY() - DensityUtil.dip2px(12);
            rect.right = (int) ((pointWithMax[0] * data.getScreenRatioX()) - DensityUtil.dip2px(6));
            rect.left = rect.right - textRect.width() - DensityUtil.dip2px(10);
            rect.bottom = rect.top + DensityUtil.dip2px(10);
            int baseline =
                (int) ((rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2);
            canvas.drawRoundRect(rect, DensityUtil.dip2px(1.5f), DensityUtil.dip2px(2), linePaint);
            canvas.drawText(data.getMaxStr(), rect.left + DensityUtil.dip2px(5), baseline,
                textPaint);
          }
        }
      }
      canvas.restore();
      if (isFirst) {
        isFirst = false;
        resetOldValue();
      }
    } else {
      // With no data, only the translucent background is drawn.
      canvas.drawColor(Color.argb(204, 255, 255, 255)); //设置半透明的背景
    }
  }

  /**
   * updateView, setScreenRatio, initTypeData, calNewPosition and resetOldValue all iterate
   * dataList, so this must run first; scales use viewHeight as it is at the time of the call.
   */
  public void setDataList(List<SportChartData> dataList) {
    this.dataList = dataList;
    setScreenRatio();
    initTypeData();
  }

  /**
   * Call after changing series visibility. It recomputes scales, then either animates to them or
   * redraws at once and stores them as the old values.
   */
  public void updateView() {
    setScreenRatio();
    if (needAnim) {
      startAnim();
    } else {
      invalidate();
      resetOldValue();
    }
  }

  /**
   * True when at most one series is visible; counting stops at the second visible one.
   */
  private boolean isOnlyOne() {
    int index = 0;
    boolean only = true;
    for (SportChartData data : dataList) {
      if (data.isVisible()) {
        index++;
      }
      if (index > 1) {
        only = false;
        break;
      }
    }
    return only;
  }

  /**
   * 选出屏占比最大的
   */
  public void setScreenRatio() {
    // Each call starts with no pending animation; any series whose scale changes sets the flag
    // again.
    needAnim = false;

    // One slot per metric type in the order speed, altitude, heart rate, CSC, power, gradient; -1
    // marks a type with no visible series.
    double[] ratioY = new double[] { -1.0d, -1.0d, -1.0d, -1.0d, -1.0d, -1.0d };
    int[] dataindex = new int[] { -1, -1, -1, -1, -1, -1 };
    for (int i = 0; i < dataList.size(); i++) { //计算每个线条需要占的屏比
      SportChartData data = dataList.get(i);
      data.setNeedAnim(false);
      if (data.isVisible()) {
        // Ratio of the range above the average to the range below it: min 0, avg 20 and max 80
        // give 60 / 20 = 3. A lower half of zero height gives 0.
        double abaTop = data.getAvgY() - data.getMinY();
        double abaBottom = data.getMaxY() - data.getAvgY();
        double ratio = 0;
        if (abaTop == 0) {
          ratio = 0;
        } else {
          ratio = abaBottom / abaTop; //整个屏幕的上下比
        }
        switch (data.getDataType()) {
          case SPEED:
            ratioY[0] = ratio;
            dataindex[0] = i;
            break;
          case ALT:
            ratioY[1] = ratio;
            dataindex[1] = i;
            break;
          case HR:
            ratioY[2] = ratio;
            dataindex[2] = i;
            break;
          case CSC:
            ratioY[3] = ratio;
            dataindex[3] = i;
            break;
          case GRADIENT:
            ratioY[5] = ratio;
            dataindex[5] = i;
            break;
          // Power fills both slot 4 and slot 5, so whichever of power and gradient comes later in
          // the list holds slot 5.
          case POWER:
            ratioY[4] = ratio;
            dataindex[4] = i;
            ratioY[5] = ratio;
            dataindex[5] = i;
            break;
          default:
            break;
        }
      }
      // A series hidden since the last resetOldValue gets scale 0, which flattens its points to
      // the baseline; its old scale is kept so the drop can be animated.
      if (!data.isVisible() && data.isOldVisibelStatus()) {
        data.setOldScreenRatioY(data.getScreenRatioY());
        data.setScreenRatioY(0); //置空当前屏比
        data.setShowHeight(0);
        resetScreenY(data);
        if (Math.abs(data.getOldScreenRatioY() - data.getScreenRatioY()) > 0.0001) {
          data.setNeedAnim(true);
          needAnim = true;
        }
      }
    }
    int dataIndex = -1;
    double maxValue = -1.0d;
    // The strict comparison keeps the first slot on a tie, so the metric type listed earlier wins.
    for (int i = 0; i < 6; i++) {
      if (ratioY[i] > maxValue) { //两个相等情况呢，后期考虑。
        maxValue = ratioY[i];
        dataIndex = i;
      }
    }
    if (dataIndex >= 0) { //找出屏幕占比最大的
      SportChartData data = dataList.get(dataindex[dataIndex]);
      data.setOldScreenRatioY(data.getScreenRatioY());
      // Example: viewHeight 200, min 0 and max 80 give a scale of 160 / 80 = 2, so the range fills
      // 80% of the height, and avgLineY for avg 20 is -40.
      data.setScreenRatioY((float) (viewHeight * availableRatio / (data.getMaxY() - data.getMinY())));
      data.setShowHeight((viewHeight * availableRatio));
      avgLineY = (int) ((data.getAvgY() - data.getMinY()) * -1.0d * (
          data.getScreenRatioY()));
      resetScreenY(data);
      if (Math.abs(data.getOldScreenRatioY() - data.getScreenRatioY()) > 0.0001) {
        data.setNeedAnim(true);
        needAnim = true;
      }
      // The other visible series are scaled so their averages sit on the same line: min 100 and
      // avg 110 give a scale of 20 × 2 / 10 = 4, which also places 110 at -40.
      for (int i = 0; i < 6; i++) { //重新计算其他线条的屏比
        if (i != dataIndex && ratioY[i] >= 0) {
          SportChartData data1 = dataList.get(dataindex[i]);
          data1.setOldScreenRatioY(data1.getScreenRatioY());
          double aver = data.getAvgY() - data.getMinY(); //中间标准线的上下碧
          data1.setScreenRatioY((float) (aver * data.getScreenRatioY() / (data1.getAvgY() - data1.getMinY())));
          data1.setShowHeight(((data1.getMaxY() - data1.getMinY()) * (data1.getScreenRatioY())));
          resetScreenY(data1);
          if (Math.abs(data1.getOldScreenRatioY() - data1.getScreenRatioY()) > 0.0001) {
            data1.setNeedAnim(true);
            needAnim = true;
          }
        }
      }
    }
  }

  /**
   * Caches the screen Y for every sample and for the peak at the series' current scale. A series
   * that was not visible before gets zeros and an old scale of 0, so it grows from the baseline.
   */
  private void resetScreenY(SportChartData data) {
    double[] yData = new double[data.getyData().length];
    for (int i = 0; i < data.getyData().length; i++) {
      if (!data.isOldVisibelStatus()) { //奇怪的老的状态。
        yData[i] = 0;
      } else {
        yData[i] = (data.getyData()[i] - data.getMinY()) * -1.0d * data.getScreenRatioY();
      }
    }
    data.setScreenYData(yData);
    data.setMaxScreenY(
        (int) ((data.getPointWithMaxY()[1] - data.getMinY()) * -1.0d * data.getScreenRatioY()));
    if (!data.isOldVisibelStatus()) { //奇怪的老的状态。
      data.setOldScreenRatioY(0);
    }
  }

  /**
   * Records, for each metric slot, the list index of its series; a later series of the same type
   * replaces an earlier one.
   */
  public void initTypeData() {
    for (int index = 0; index < dataList.size(); index++) {
      SportChartData data = dataList.get(index);
      switch (data.getDataType()) {
        case SPEED:
          types[0] = index;
          break;
        case ALT:
          types[1] = index;
          break;
        case HR:
          types[2] = index;
          break;
        case CSC:
          types[3] = index;
          break;
        // Power has no break, so its index also goes into the gradient slot.
        case POWER:
          types[4] = index;
        case GRADIENT:
          types[5] = index;
          break;
        default:
          break;
      }
    }
  }

  /**
   * Runs off the UI thread, so frames are requested with postInvalidate. It takes 30 steps with a
   * 3 ms sleep after each, then makes the new scales the old ones.
   */
  private void startAnim() {
    new Thread(() -> {
      for (int i = 0; i < TOTAL_TIMES; i++) {
        // f runs 0, 1/30, … 29/30.
        float f = i * 1.0f / TOTAL_TIMES; //0---->>>>>1
        calNewPosition(f);
        postInvalidate();
        try {
          Thread.sleep(3);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
      resetOldValue();
    }).start();
  }

  /**
   * 计算每个位置的变化
   *
   * @param f 0---->>>>>1
   */
  public void calNewPosition(float f) {
    for (int i = 0; i < dataList.size(); i++) {
      SportChartData data = dataList.get(i);
      if (data.isNeedAnim()) {
        double[] yData = new double[data.getyData().length];
        for (int j = 0; j < data.getyData().length; j++) {
          double ymax = (data.getyData()[j] - data.getMinY()) * -1.0d * (data.getScreenRatioY());
          double oldymax =
              (data.getyData()[j] - data.getMinY()) * -1.0d * (data.getOldScreenRatioY());
          double moreY = ymax - oldymax;
          yData[j] = oldymax + (moreY * f);
        }
        data.setScreenYData(yData);
        double ymax = (data.getPointWithMaxY()[1] - data.getMinY()) * -1.0d * (
            data.getScreenRatioY());
        double oldymax = (data.getPointWithMaxY()[1] - data.getMinY()) * -1.0d * (
            data.getOldScreenRatioY());
        double moreY = ymax - oldymax;
        data.setMaxScreenY((int) ((oldymax + (moreY * f))));
      }
    }
  }

  /**
   * Stores the current visibility and scale as the baseline that the next setScreenRatio and
   * animation compare against, and clears every animation flag.
   */
  public void resetOldValue() {
    for (int i = 0; i < dataList.size(); i++) {
      SportChartData data = dataList.get(i);
      data.setOldVisibelStatus(data.isVisible());
      data.setOldScreenRatioY(data.getScreenRatioY());
      data.setNeedAnim(false);
    }
  }
}
