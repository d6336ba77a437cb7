/*
 * A chart marker that shows the highlighted value with two decimals and moves itself to stay
 * inside the chart. getOffsetForDrawingAtPoint clamps the marker's position to the chart's edges
 * and sets isOutScreen when the marker would pass the right edge. refreshContent calls it first,
 * then shows the left text view when that flag is set and the right one otherwise.
 */
package cc.ralnenex.v3.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;

import com.blankj.utilcode.util.ConvertUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

@SuppressLint("ViewConstructor")
public class ChartMarkerView extends MarkerView {
    private final TextView tvContentLeft;
    private final TextView tvContentRight;
    /**
     * Reset by each getOffsetForDrawingAtPoint call.
     */
    private boolean isOutScreen = false;
    /**
     * The same object is returned by every call, so a caller must not keep it across calls.
     */
    private MPPointF mOffset2 = new MPPointF();

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContentLeft = findViewById(R.id.tvContentLeft);
        tvContentRight = findViewById(R.id.tvContentRight);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        MyLogger.d("dhtfyj", "X:" + highlight.getX() + "   " + highlight.getDrawX() + "   " + highlight.getXPx());
        // The result is not used; the call is made only to update isOutScreen for the visibility
        // choice below.
        getOffsetForDrawingAtPoint(highlight.getDrawX(), highlight.getDrawY());
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // For candle entries the high value is shown. Any comma in the formatted text is
            // replaced with a dot.
            String value = Utils.formatNumber(ce.getHigh(), 2, true).replace(",", ".");
            tvContentLeft.setText(value);
            tvContentRight.setText(value);
            // The text is set on both views, and only the visibility decides which one is seen.
            if (isOutScreen) {
                tvContentLeft.setVisibility(VISIBLE);
                tvContentRight.setVisibility(GONE);
            } else {
                tvContentLeft.setVisibility(GONE);
                tvContentRight.setVisibility(VISIBLE);
            }
        } else {
            String value = Utils.formatNumber(e.getY(), 2, true).replace(",", ".");
            tvContentLeft.setText(value);
            tvContentRight.setText(value);
            if (isOutScreen) {
                tvContentLeft.setVisibility(VISIBLE);
                tvContentRight.setVisibility(GONE);
            } else {
                tvContentLeft.setVisibility(GONE);
                tvContentRight.setVisibility(VISIBLE);
            }
        }
        // The base class measures and lays out the marker with the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // By default the marker sits 4 dp to the left of the point and is centered on it
        // vertically.
        return new MPPointF(-ConvertUtils.dp2px(4), -(getHeight() / 2));
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        isOutScreen = false;
        MPPointF offset = getOffset();
        mOffset2.x = offset.x;
        mOffset2.y = offset.y;
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        // Past the left edge, the marker is pinned so it starts at x 0.
        if ((mOffset2.x + posX) < 0) {
            MyLogger.d("esrhty", "x<0");
            mOffset2.x = -posX;
        } else if (chart != null && (posX + width + mOffset2.x) > chart.getWidth()) {
            MyLogger.d("esrhty", "超出屏幕外getOffsetForDrawingAtPoint");
            isOutScreen = true;
            mOffset2.x = -(width - ConvertUtils.dp2px(4));
        }
        // For vertical overflow, the top is clamped to 0 or the bottom to the chart height. For
        // example, with chart height 600, posY 580, height 100 and offset -50, the sum 630 exceeds
        // 600, so y becomes -80 and the marker spans 500 to 600.
        if ((mOffset2.y + posY) < 0) {
            mOffset2.y = -posY;
        } else if (chart != null && (posY + height + mOffset2.y) > chart.getHeight()) {
            mOffset2.y = chart.getHeight() - posY - height;
        }
        return mOffset2;
    }
}
