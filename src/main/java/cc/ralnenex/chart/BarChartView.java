package cc.ralnenex.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.entity.ChartSeries;

import java.util.List;

/**
 * The ride detail's chart: each series of vseries drawn over the distances of the series of
 * hseries at the same index. The first series uses the left axis (its title in the title view),
 * the second the right one; each is scaled to its own minY..maxY, filled below the line when it
 * asks for it.
 */
public class BarChartView {

    private final List<ChartSeries> hseries;
    private final List<ChartSeries> vseries;
    private TextView titleView;
    private TextView rightTitleView;

    public BarChartView(Context context, List<ChartSeries> hseries, List<ChartSeries> vseries) {
        this.hseries = hseries;
        this.vseries = vseries;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setRightTitleView(TextView rightTitleView) {
        this.rightTitleView = rightTitleView;
    }

    /**
     * The chart view, or null when there is no series to draw.
     */
    public View createView(Context context) {
        if (vseries.isEmpty() || hseries.size() < vseries.size()) {
            return null;
        }
        setTitle(titleView, vseries.get(0));
        setTitle(rightTitleView, vseries.size() > 1 ? vseries.get(1) : null);
        return new ChartView(context);
    }

    private static void setTitle(TextView view, ChartSeries series) {
        if (view != null) {
            view.setText(series == null ? "" : series.getTitle() + " (" + series.getUnit() + ")");
        }
    }

    private class ChartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ChartView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            double maxX = 0;
            for (ChartSeries h : hseries) {
                for (double x : h.getValues()) {
                    maxX = Math.max(maxX, x);
                }
            }
            if (maxX <= 0) {
                return;
            }
            int w = getWidth();
            int h = getHeight();
            for (int s = 0; s < vseries.size(); s++) {
                ChartSeries v = vseries.get(s);
                double[] xs = hseries.get(s).getValues();
                double[] ys = v.getValues();
                int n = Math.min(xs.length, ys.length);
                double range = v.getMaxY() - v.getMinY();
                if (n < 2 || range <= 0) {
                    continue;
                }
                Path line = new Path();
                for (int i = 0; i < n; i++) {
                    float px = (float) (xs[i] / maxX * w);
                    float py = (float) (h - (ys[i] - v.getMinY()) / range * h);
                    if (i == 0) {
                        line.moveTo(px, py);
                    } else {
                        line.lineTo(px, py);
                    }
                }
                if (v.isFill()) {
                    Path area = new Path(line);
                    area.lineTo((float) (xs[n - 1] / maxX * w), h);
                    area.lineTo((float) (xs[0] / maxX * w), h);
                    area.close();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(v.getFillColor());
                    canvas.drawPath(area, paint);
                }
                if (v.isLineVisible()) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
                    paint.setColor(v.getLineColor());
                    canvas.drawPath(line, paint);
                }
            }
        }
    }
}
