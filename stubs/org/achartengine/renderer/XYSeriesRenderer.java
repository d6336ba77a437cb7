// Stand-in for AChartEngine (not served): the look of one x, y series.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {

    private PointStyle pointStyle = PointStyle.POINT;
    private float lineWidth = 1f;

    public void setPointStyle(PointStyle style) {
        pointStyle = style;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }
}
