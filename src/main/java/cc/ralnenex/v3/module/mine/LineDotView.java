/*
 * Draws a seven-column line-and-dot chart on a white background with a horizontal axis and one
 * vertical grid line per entry. Each entry of the list is an array whose element at index 2
 * supplies the point's height ratio, distance label and today/after-today flags. onDraw makes two
 * passes. The first builds the connecting path only up to and including today's entry and draws
 * it. The second draws a dot and distance label for the same entries, so later days leave empty
 * columns. Sizes come from the screen width and fixed dp values set in init, not from layout
 * measurement.
 */
package cc.ralnenex.v3.module.mine;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cc.ralnenex.config.S;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.Utils;

import java.util.List;
import java.util.Locale;

/**
 * 点线图表
 */
public class LineDotView extends View{

    private final int days = 7;
    private Context context;

    /**
     * Each dot is a dark filled disc with a smaller white disc drawn over it, so what shows is a
     * ring; for today it is about 5.83 − 4.5 = 1.33 dp wide.
     */
    private final int TODAY_BIG_RADIUS = DensityUtil.dip2px(5.83f);
    private final int TODAY_SMALL_RADIUS = DensityUtil.dip2px(4.5f);
    private final int ARC_BIG_COLOR= Color.rgb(32,32,32);
    private final int ARC_SMALL_COLOR = Color.rgb(255, 255, 255);
    /**
     * Ring for the other days: 3.83 dp dark disc under a 2.5 dp white disc.
     */
    private final int ARC_BIG_RADIUS = DensityUtil.dip2px(3.83f);
    private final int ARC_SMALL_RADIUS = DensityUtil.dip2px(2.5f);

    private final int LINE_COLOR = Color.rgb(32,32,32);
    private final int LINE_WIDTH = DensityUtil.dip2px(2.67f);
    private final int BLUR_LINE_WIDTH = DensityUtil.dip2px(3);
    private final int GRID_LINE_WIDTH = 1;
    private final int GRID_LINE_COLOR1 = Color.rgb(233,233,233);
    private final int GRID_LINE_COLOR2 = Color.rgb(233,233,233);
    private final int GRID_LINE_MARGIN = DensityUtil.dip2px(13);

    private final int DOT_LINE_MARGIN_TOP = DensityUtil.dip2px(15);
    private final int DOT_LINE_COLOR = Color.argb(115, 234, 234, 234);
    private final int DOT_ARC_COLOR = Color.argb(83, 234, 234, 234);

    private Paint linePaint;
    private Paint bgPaint;
    private Paint arcPaint;
    private Paint textPaint;

    private BlurMaskFilter blurFilter;
    private BlurMaskFilter blurArcFilter;
    private RectF arcRect;
    private Path path;
    private Path dotLinePath;

    /**
     * Chart rows, one per column; onDraw reads only element [2] of each array and expects at least
     * three elements.
     */
    private List<LineDotData[]> lineDotDatas;
    private int viewWidth;
    private int viewHeight;
    private int startXPos = 0;
    private int colWidth;
    private int chartHeight;
    private int gridLineHeight;
    private int paddingBottom = 0;
    private int paddingTop = 0;
    public List<LineDotData[]> getLineDotDatas() {
        return lineDotDatas;
    }

    /**
     * Only stores the list; the view redraws after updateView (or another invalidate) is called.
     */
    public void setLineDotDatas(List<LineDotData[]> lineDotDatas) {
        this.lineDotDatas = lineDotDatas;
    }

    public LineDotView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public LineDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LineDotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    protected void init() {
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.rgb(255,255,255));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(LINE_WIDTH);

        blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID);
        blurArcFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID);

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Utils.getTypeFace(Utils.FONT_DINCONDENCE_BOLD));

        arcRect = new RectF();

        // Width is the full screen width and height is fixed, so the background rectangle and
        // column layout ignore the size the parent gives the view.
        viewWidth = DensityUtil.getScreenW();
        viewHeight = DensityUtil.dip2px(173.66f);
        chartHeight = DensityUtil.dip2px(130.0f);
        gridLineHeight = DensityUtil.dip2px(155.0f);
        paddingTop = DensityUtil.dip2px(25f);
        paddingBottom = DensityUtil.dip2px(18.67f);
        // Nine columns: seven data columns plus half-column margins and the extension points. With
        // a 1080 px screen, colWidth = 120 and startXPos = −60, so index 0 sits at x = 60, index 6
        // at 780, and the next-week extension at 900.
        colWidth = viewWidth / 9;
        startXPos = - colWidth/2;
    }
    private int textViewHeight = DensityUtil.dip2px(15.33f);
    private int textMarginBottom = DensityUtil.dip2px(5);
    private int textTodayMarginBottom = DensityUtil.dip2px(10);
    private int textMarginLeft = DensityUtil.dip2px(10.67f);

    @Override
    protected void onDraw(Canvas canvas) {
        // With a null or empty list nothing is painted at all, not even the background.
        if (lineDotDatas != null && lineDotDatas.size() > 0) {

            bgPaint.setColor(Color.rgb(255, 255, 255));
            canvas.drawRect(new RectF(0,0,viewWidth, viewHeight), bgPaint);

            linePaint.setColor (GRID_LINE_COLOR1);
            linePaint.setStrokeWidth(1);
            for (int i = 0; i < lineDotDatas.size(); i++){
                lineDotDatas.get(i)[2].isTaday();
            }
            //画x标尺
            canvas.drawLine(0, gridLineHeight, DensityUtil.getScreenW(), gridLineHeight, linePaint);

            path = new Path();
            dotLinePath = new Path();
            boolean todayReached = false;
            PointF linePathStartPoint = new PointF();

            // First pass: adds path segments and draws every grid line. todayReached stops
            // segments after today's entry has been added.
            for (int index = 0 ; index < lineDotDatas.size(); index++){

                LineDotData dotData = lineDotDatas.get(index)[2];
                final int x = startXPos + colWidth * (index + 1);
                // A ratio of 1 puts the point at paddingTop, the top of the plot area, and 0 puts
                // it chartHeight lower. For example, 25 dp + 130 dp × (1 − 0.5) = 90 dp from the
                // top.
                final int y = (int) (paddingTop + chartHeight * (1 - dotData.getHeightRatio()));

                // Entries after today, and all entries following today's, add no segment; the flag
                // is set at the end of the iteration so today's own point is still included.
                if (!todayReached && !dotData.isAfterToday()) {
                    //最前面一个点，往前延伸一个点画
                    if(index == 0){
                        // The first point starts off-screen at x = startXPos with the previous
                        // week's last-day height, so the line enters from the left edge.
                        dotLinePath.moveTo(startXPos, paddingTop + chartHeight * (1 - dotData.getLastWeekEndDayHeightRatio()) + DOT_LINE_MARGIN_TOP);
                        path.moveTo(startXPos,  paddingTop + chartHeight * (1 - dotData.getLastWeekEndDayHeightRatio()));
                        linePathStartPoint.x = startXPos;
                        linePathStartPoint.y = paddingTop + chartHeight * (1 - dotData.getLastWeekEndDayHeightRatio()) + DOT_LINE_MARGIN_TOP;
                    }
                    path.lineTo(x, y);
                    dotLinePath.lineTo(x,y + DOT_LINE_MARGIN_TOP);
                    //最后一个点，往后延伸一个点画
                    if(index == 6) {
                        // Reached only when the line gets as far as the seventh entry. It then
                        // continues to column 8 at the next week's first-day height, so the line
                        // runs past the last dot.
                        path.lineTo(startXPos + colWidth * (7 + 1), paddingTop + chartHeight * (1 - dotData.getNextWeekStartDayHeightRatio()));
                        dotLinePath.lineTo(startXPos + colWidth * (7 + 1), paddingTop + chartHeight * (1 - dotData.getNextWeekStartDayHeightRatio()) + DOT_LINE_MARGIN_TOP);
                    }
                    linePathStartPoint.x = x;
                    linePathStartPoint.y = y + DOT_LINE_MARGIN_TOP;
                }
                linePaint.setColor(GRID_LINE_COLOR2);
                linePaint.setStrokeWidth(1);
                // Vertical grid lines are drawn for every entry, including future days, so the
                // column grid is always complete.
                canvas.drawLine(x, 0, x, gridLineHeight, linePaint);

                if (dotData.isTaday()) {
                    todayReached = true;
                }
            }

            // Paint settings are restored here because the grid drawing above left linePaint at 1
            // px in the grid colour.
            linePaint.setColor(LINE_COLOR);
            linePaint.setStrokeWidth(LINE_WIDTH);
            canvas.drawPath(path, linePaint);

            // Second pass: draws dots and labels over the path, for the same range of entries as
            // the first pass.
            boolean isLastDayBeforeToday = false;
            for (int index = 0; index < lineDotDatas.size(); index++) {
                LineDotData dotData = lineDotDatas.get(index)[2];
                if(isLastDayBeforeToday || dotData.isAfterToday()) {

                } else {
                    final int x = startXPos + colWidth * (index + 1);
                    final int y = (int) (paddingTop + chartHeight * (1 - dotData.getHeightRatio()));
                    // Today gets the larger ring and a label on a rounded, coloured background.
                    if (dotData.isTaday()){
                        arcPaint.setMaskFilter(null);
                        arcPaint.setColor(ARC_BIG_COLOR);
                        arcRect.left = x - TODAY_BIG_RADIUS;
                        arcRect.top = y - TODAY_BIG_RADIUS;
                        arcRect.right = x + TODAY_BIG_RADIUS;
                        arcRect.bottom = y + TODAY_BIG_RADIUS;
                        canvas.drawArc(arcRect, 0, 360, false, arcPaint);

                        arcPaint.setColor(ARC_SMALL_COLOR);
                        arcRect.left = x - TODAY_SMALL_RADIUS;
                        arcRect.top = y - TODAY_SMALL_RADIUS;
                        arcRect.right = x + TODAY_SMALL_RADIUS;
                        arcRect.bottom = y + TODAY_SMALL_RADIUS;
                        canvas.drawArc(arcRect, 0, 360, false, arcPaint);

                        // Text size, colour and background come from the data object. The label is
                        // measured so its box can be sized to the text width.
                        textPaint.setTextSize(dotData.getDistanceTextSize());
                        textPaint.setColor(dotData.getDistanceTextColor());
                        String text = String.format(Locale.CHINA, S.formatStr2, dotData.getDistance());
                        Rect bounds = new Rect();
                        textPaint.getTextBounds(text, 0, text.length(), bounds);
                        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
                        // In the last column the label is centred above the dot, because a label
                        // to its right would run past the data area.
                        if (index == 6){
                            // Gives a baseline that centres the text vertically in a box
                            // textViewHeight tall; font top is negative. Example: height 46, top
                            // −40, bottom 10 gives (46 − 10 − 40) / 2 + 40 = 38.
                            final int baseLine = (textViewHeight - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
                            float next_y = y - textTodayMarginBottom - textViewHeight + baseLine;
                            float next_x = x - bounds.width()/2.0f;
                            int padding = DensityUtil.dip2px(5.67f);
                            arcRect.left = next_x - padding;
                            arcRect.top = y - textTodayMarginBottom - textViewHeight;
                            arcRect.right =arcRect.left + bounds.width() + padding * 2;
                            arcRect.bottom = arcRect.top + textViewHeight;
                            bgPaint.setColor(dotData.getDistanceTextBgColor());
                            // A corner radius of half the box height makes the background a full
                            // pill shape.
                            canvas.drawRoundRect(arcRect, textViewHeight/2, textViewHeight/2, bgPaint);
                            canvas.drawText(text, next_x, next_y, textPaint);
                        } else {
                            final int baseLine = (textViewHeight - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
                            float next_y = y - textViewHeight/2.0f + baseLine;
                            float next_x = x + TODAY_BIG_RADIUS/2.0f + textMarginLeft;
                            int padding = DensityUtil.dip2px(5.67f);
                            arcRect.left = next_x - padding;
                            arcRect.top = y - textViewHeight/2.0f;
                            arcRect.right =arcRect.left + bounds.width() + padding * 2;
                            arcRect.bottom = arcRect.top + textViewHeight;
                            bgPaint.setColor(dotData.getDistanceTextBgColor());
                            canvas.drawRoundRect(arcRect, textViewHeight/2, textViewHeight/2, bgPaint);
                            canvas.drawText(text, next_x, next_y, textPaint);
                        }
                    } else {

                        // Days before today get the smaller ring and a plain label centred above
                        // the dot, with no background box.
                        arcPaint.setMaskFilter(null);
                        arcPaint.setColor(ARC_BIG_COLOR);
                        arcRect.left = x - ARC_BIG_RADIUS;
                        arcRect.top = y - ARC_BIG_RADIUS;
                        arcRect.right = x + ARC_BIG_RADIUS;
                        arcRect.bottom = y + ARC_BIG_RADIUS;
                        canvas.drawArc(arcRect, 0, 360, false, arcPaint);

                        arcPaint.setColor(ARC_SMALL_COLOR);
                        arcRect.left = x - ARC_SMALL_RADIUS;
                        arcRect.top = y - ARC_SMALL_RADIUS;
                        arcRect.right = x + ARC_SMALL_RADIUS;
                        arcRect.bottom = y + ARC_SMALL_RADIUS;
                        canvas.drawArc(arcRect, 0, 360, false, arcPaint);

                        textPaint.setTextSize(dotData.getDistanceTextSize());
                        textPaint.setColor(dotData.getDistanceTextColor());
                        String text = String.format(Locale.CHINA, S.formatStr2, dotData.getDistance());
                        Rect bounds = new Rect();
                        textPaint.getTextBounds(text, 0, text.length(), bounds);
                        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
                        final int baseLine = (textViewHeight - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
                        float next_y = y - textMarginBottom - textViewHeight + baseLine;
                        float next_x = x - bounds.width()/2.0f;

                        canvas.drawText(text, next_x, next_y, textPaint);

                    }

                }

                // Set after drawing, so today's dot is drawn and every later entry is skipped.
                if (dotData.isTaday()) {
                    isLastDayBeforeToday = true;
                }
            }

            super.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event is consumed (returns true), so this view keeps receiving the whole
        // gesture; the column index is x / colWidth.
        int x = (int) event.getX();
        int index = x / colWidth;

        if (event.getAction() == MotionEvent.ACTION_UP && index >= 0 && lineDotDatas != null) {
            lineDotDatas.size();
        }
        return true;
    }

    /**
     * Requests a redraw; call it after setLineDotDatas so the new rows are shown.
     */
    public void updateView() {
        invalidate();
    }
}
