/*
 * Draws a shareable line chart on a translucent white background: a gradient-filled area under the
 * y series, a dashed average line, three distance markers along the bottom, and value labels down
 * a left-hand column. setData and onLayout both call setScreenRatio, which measures label space,
 * turns the shown range into x and y pixel ratios stored on the SportChartData, and caches every
 * point's screen y there. The displayed range comes from setMinY/setMaxY, not from the data, and
 * is only read by setScreenRatio, so changes take effect at the next setData or layout. onDraw
 * moves the origin to the bottom-left corner, so every y it draws is zero or negative.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.model.SportChartData;

import java.text.MessageFormat;

/**
 * 运动统计图
 */

public class SportChartViewForShare extends View {

    /**
     * Shared by the white fill and the dark outline of each distance marker; its style and colour
     * are switched before each circle.
     */
    private Paint mDisIndicatorPaint;
    private int mDisIndicatorRadius = DensityUtil.dip2px(2.4f);

    private Paint mLinePaint;
    private Paint mDashPaint;
    private Paint mFillPaint;
    private TextPaint mLabelPaint;

    private SportChartData mData;
    private double mMaxY, mMinY;//千米速的极值，显示用，与实际数据情况无关
    /**
     * Fraction of the plot height the range may use; at 1 the max y reaches the top of the plot
     * area.
     */
    private float mAvailableRatio = 1f;

    //y轴绘制区域宽度
    private int mYAxisLabelWidth;//y轴标签占位宽度
    private int mYAxisLabelMarginRight = DensityUtil.dip2px(6.67f);//y轴标签右侧空隙
    private int mXAxisLabelHeight;//x轴标签占位高度
    private int mXAxisLabelMarginTop = DensityUtil.dip2px(6.67f);//x轴标签顶部空隙
    private int mLabelDescent;//文字与底部的距离
    private int mLabelTextHeight;//标签文本高度，不包括mLabelDescent
    /**
     * Label spacing divides by this count minus one, so it must be at least 2.
     */
    private int mYAxisLabelCount = 4;//y轴标签数量
    /**
     * At most one decimal place and no grouping, e.g. 12 gives "12" and 2.67 gives "2.7".
     */
    private String mYAxisFormat = "{0, number, 0.#}";//y轴标签格式

    private double avgLineY;
    /**
     * Pixel y of the average line in the translated canvas, so negative upward; set in
     * setScreenRatio.
     */
    private int mAvgLineY;

    public SportChartViewForShare(Context context) {
        super(context);
        initSportChartViewForShare();
    }

    public SportChartViewForShare(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSportChartViewForShare();
    }

    public SportChartViewForShare(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSportChartViewForShare();
    }

    private void initSportChartViewForShare() {
        mDisIndicatorPaint = new Paint();
        mDisIndicatorPaint.setAntiAlias(true);
        mDisIndicatorPaint.setStrokeWidth(DensityUtil.dip2px(0.5f));

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);

        mDashPaint = new Paint();
        mDashPaint.setAntiAlias(true);
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setColor(0xFF757575);
        mDashPaint.setStrokeWidth(DensityUtil.dip2px(0.5f));

        mFillPaint = new Paint();

        mLabelPaint = new TextPaint();
        mLabelPaint.setColor(0xFFAEAEAE);
        mLabelPaint.setStyle(Paint.Style.FILL);
        mLabelPaint.setTextSize(DensityUtil.dip2px(10));
        mLabelPaint.setAntiAlias(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Ratios are recomputed here because setData may run before measuring, when the measured
        // width and height are still 0.
        super.onLayout(changed, left, top, right, bottom);
        if (mData != null) {
            setScreenRatio();
        }
    }

    public double getMinY() {
        return mMinY;
    }

    public void setMinY(double minY) {
        this.mMinY = minY;
    }

    public double getMaxY() {
        return mMaxY;
    }

    public void setMaxY(double maxY) {
        this.mMaxY = maxY;
    }

    public SportChartData getData() {
        return mData;
    }

    public void setData(SportChartData data) {
        mData = data;
        setScreenRatio();
    }

    /**
     * mData must be non-null and hold at least two x values, since the x step divides by the count
     * minus one.
     */
    public void setScreenRatio() {
        Paint.FontMetrics fontMetrics = mLabelPaint.getFontMetrics();
        // Space below the baseline; used to lift bottom labels so descenders stay inside the view.
        mLabelDescent = (int) Math.abs(fontMetrics.descent);
        mLabelTextHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        mXAxisLabelHeight = mLabelTextHeight + mXAxisLabelMarginTop;

        //除最大值外，标签显示都是等分的，所以是根据最长标签串判断的
        String strLongest = null;
        for (int i = 0; i < mYAxisLabelCount; i++) {
            // Labels are evenly spaced from MinY to MaxY. With MinY 0, MaxY 12 and 4 labels they read 0, 4,
            // 8, 12. The longest one is chosen by character count, not by measured width.
            String str = MessageFormat.format(mYAxisFormat, getMinY() + (getMaxY() - getMinY()) / (mYAxisLabelCount - 1) * i);
            if (strLongest == null || strLongest.length() < str.length()) {
                strLongest = str;
            }
        }
        // Everything in the plot is offset right by this column width.
        mYAxisLabelWidth = (int) mLabelPaint.measureText(strLongest) + mYAxisLabelMarginRight;

        // The plot width is split into n-1 gaps so the first point sits at the column edge and the
        // last at the right edge: width 400, column 40, 11 points gives 36 px per step.
        mData.setScreenRatioX((getMeasuredWidth() - mYAxisLabelWidth) / (float) (mData.getxData().length - 1));

        // Pixels per data unit over the height above the label band: height 200, band 20, range 0
        // to 12 gives 15.
        float ratioY = (float) ((getMeasuredHeight() - mXAxisLabelHeight) * mAvailableRatio / (getMaxY() - getMinY()));
        mData.setScreenRatioY(ratioY);
        mData.setShowHeight(getMeasuredHeight() * mAvailableRatio);
        // Height above min times the ratio, negated because canvas y grows downward, then raised
        // by the label band: avg 6, min 0, ratio 15, band 20 gives -110.
        mAvgLineY = (int) ((mData.getAvgY() - getMinY()) * -1 * mData.getScreenRatioY()) - mXAxisLabelHeight;
        resetScreenY(mData);
    }

    /**
     * Caches each value's screen y with the same mapping as the average line, so onDraw only reads
     * the array; must rerun whenever the ratio or range changes.
     */
    private void resetScreenY(SportChartData data) {
        //y屏幕坐标数据，用ratio换算方便(不需要每次转)
        double[] screenY = new double[data.getyData().length];
        for (int i = 0; i < data.getyData().length; i++) {
            screenY[i] = (data.getyData()[i] - getMinY()) * -1 * data.getScreenRatioY() - mXAxisLabelHeight;
        }
        data.setScreenYData(screenY);
        //更新相应的极大值屏幕y位置
        int maxScreenY = (int) ((data.getPointWithMaxY()[1] - getMinY()) * -1 * data.getScreenRatioY());
        data.setMaxScreenY(maxScreenY - mXAxisLabelHeight);
/*如果当前表、千米配速有一个切换为显示，需重置之前的屏幕高度换算比例，遮罩最原始的高度做动画
（如果初始状态有隐藏的表，考虑直接出现，不做动画所以不用管），但其余表scnCeilY要保持当前状态（最大值手动的可见，做动画要改变当前的屏幕高度比例，
scnCeilY与当前的屏幕高度比例对应，但记录新老的唯独为解决其余表最大极易手动时，调整和调整后切换该表极值不变的问题*/
        if (!data.isOldVisibelStatus()) {
            data.setOldScreenRatioY(0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Painted before the null check, so a view without data still shows the white wash at
        // alpha 204 of 255.
        canvas.drawColor(Color.argb(204, 255, 255, 255));
        if (mData == null) {
            return;
        }

        float ratioX = mData.getScreenRatioX();
        float ratioY = mData.getScreenRatioY();

        canvas.save();
        // Origin moves to the bottom-left corner; positive heights become negative y.
        canvas.translate(0, getMeasuredHeight());
        SportChartData data = mData;
        //绘制线stringx必须实时计算，因为有的地方适用float减少误差，
        // 如果直接先算出来相加无法精准进行y=kx没法取舍
        double[] stringX = data.getxData();
        //绘制线stringy，可能会有下滑高度，实时计算
        double[] stringY = data.getyData();

        //path全程实时绘制
        Path path = new Path();

        // Runs from the top of the shown range (darker, 0x73 alpha) down to the baseline (0x19
        // alpha); rebuilt each draw because it depends on the current ratioY.
        LinearGradient linear = new LinearGradient(
                0, (float) ((getMaxY() - getMinY()) * -1 * ratioY),
                0, 0,
                0x73202020, 0x19202020, Shader.TileMode.MIRROR);// 渲染器

        mFillPaint.setShader(linear);
        // 第一点到左下
        path.moveTo((int) (mYAxisLabelWidth + stringX[0] * ratioX),
                (int) (data.getScreenYData()[0]));
        // 到其他点
        for (int i = 1; i < stringX.length; i++) {
            // Points are spaced by index times ratioX, not by their x values; only the first point
            // uses stringX[0]. The two closing segments drop to the baseline so the fill forms a
            // closed area.
            path.lineTo((int) (mYAxisLabelWidth + i * ratioX),
                    (int) (data.getScreenYData()[i]));
        }
        // 到右下
        path.lineTo(mYAxisLabelWidth + (int) ((stringX.length - 1) * ratioX), -mXAxisLabelHeight);
        // 收口
        path.lineTo((int) (mYAxisLabelWidth + stringX[0] * ratioX), -mXAxisLabelHeight);
        // 绘制
        canvas.drawPath(path, mFillPaint);

        //配置虚线样式
        DashPathEffect effect = new DashPathEffect(
                new float[]{
                        DensityUtil.dip2px(1f),
                        DensityUtil.dip2px(3f)}, 1);
        // Dashes of 1 dp with 3 dp gaps, phase 1.
        mDashPaint.setPathEffect(effect);
        //绘制平均线
        Path pathAvg = new Path();
        pathAvg.moveTo(mYAxisLabelWidth, mAvgLineY);
        // Ends at the screen width rather than the view width.
        pathAvg.lineTo(DensityUtil.getScreenW(), mAvgLineY);
        canvas.drawPath(pathAvg, mDashPaint);

        // 绘制3个里程节点
        for (int i = 1; i < 4; i++) {
            // The markers sit at quarter widths of the plot area right of the label column. Example: width 400,
            // column 40 gives 130, 220, 310.
            int disIndicatorSX = mYAxisLabelWidth + (getMeasuredWidth() - mYAxisLabelWidth) / 4 * i;
            // Markers sit on the plot baseline, the top edge of the label band.
            int disIndicatorSY = -mXAxisLabelHeight;
            mDisIndicatorPaint.setStyle(Paint.Style.FILL);
            mDisIndicatorPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(disIndicatorSX, disIndicatorSY, mDisIndicatorRadius, mDisIndicatorPaint);
            mDisIndicatorPaint.setStyle(Paint.Style.STROKE);
            mDisIndicatorPaint.setColor(0xFF202020);
            canvas.drawCircle(disIndicatorSX, disIndicatorSY, mDisIndicatorRadius, mDisIndicatorPaint);
            //绘制数字
            String distance = getContext().getString(R.string.tv_run_detail_share_dis_format, mData.getMaxX() / 4.0 * i);
            // Labels show maxX split into quarters, e.g. maxX 10 gives 2.5, 5 and 7.5; each is
            // centred under its marker by half its width and drawn one descent above the bottom.
            canvas.drawText(distance, disIndicatorSX - mLabelPaint.measureText(distance) / 2f, -mLabelDescent, mLabelPaint);
        }

        //允许文本显示在空间外，为了让最高刻度显示完全让原点有所想想(有偏移)，
        int minLabelY = mXAxisLabelHeight;
        // Label baselines are clamped between the label band and just below the top, so the lowest
        // and highest labels stay fully visible.
        int maxLabelY = getMeasuredHeight() - mLabelDescent - mXAxisLabelMarginTop;
        for (int i = 0; i < mYAxisLabelCount; i++) {
            //Y轴是表为上增大，屏幕坐标系中是由负值往0变大，所以倒过来
            String labelY = MessageFormat.format(mYAxisFormat, (getMinY() + (getMaxY() - getMinY()) / (mYAxisLabelCount - 1) * i));
            float strWd = mLabelPaint.measureText(labelY);

            // Even steps over the full plot height, ignoring ratioY and mAvailableRatio, with
            // integer division: height 200, band 20, 4 labels, text height 14 gives 13, 73, 133,
            // 193, clamped to 20 at the bottom and to height minus descent minus margin at the
            // top.
            float textY = mXAxisLabelHeight + (getMeasuredHeight() - mXAxisLabelHeight)
                    / (mYAxisLabelCount - 1) * i - mLabelTextHeight / 2;
            // Right-aligned against the margin at the column's right edge.
            canvas.drawText(labelY, mYAxisLabelWidth - mYAxisLabelMarginRight - strWd, -Math.min(maxLabelY, Math.max(minLabelY, textY)), mLabelPaint);
        }
        // Undoes the bottom-left translation.
        canvas.restore();
    }


}
