// Stand-in for AChartEngine (not served): the series renderers and chart settings, kept as given.
package org.achartengine.renderer;

import android.graphics.Paint.Align;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {

    private final int scaleNumber;
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<>();
    private String chartTitle = "";
    private String xTitle = "";
    private final String[] yTitle;
    private final Align[] yAxisAlign;
    private final Align[] yLabelsAlign;
    private final int[] yLabelsColor;
    private final double[] xAxisRange = {Double.MAX_VALUE, -Double.MAX_VALUE};
    private final double[] yAxisRange = {Double.MAX_VALUE, -Double.MAX_VALUE};
    private int xLabels = 5;
    private int yLabels = 5;
    private boolean showGrid;
    private Align xLabelsAlign = Align.CENTER;
    private boolean zoomButtonsVisible;
    private double[] panLimits;
    private double[] zoomLimits;
    private float zoomRate = 1.5f;
    private int axesColor = 0xFFCCCCCC;
    private int labelsColor = 0xFFCCCCCC;
    private int xLabelsColor = 0xFFCCCCCC;
    private float labelsTextSize = 10f;
    private float chartTitleTextSize = 15f;
    private float axisTitleTextSize = 12f;
    private int[] margins = {20, 30, 10, 20};

    public XYMultipleSeriesRenderer() {
        this(1);
    }

    public XYMultipleSeriesRenderer(int scaleNumber) {
        this.scaleNumber = scaleNumber;
        yTitle = new String[scaleNumber];
        yAxisAlign = new Align[scaleNumber];
        yLabelsAlign = new Align[scaleNumber];
        yLabelsColor = new int[scaleNumber];
        for (int i = 0; i < scaleNumber; i++) {
            yTitle[i] = "";
            yAxisAlign[i] = Align.CENTER;
            yLabelsAlign[i] = Align.CENTER;
            yLabelsColor[i] = 0xFFCCCCCC;
        }
    }

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public void setChartTitle(String title) {
        chartTitle = title;
    }

    public void setXTitle(String title) {
        xTitle = title;
    }

    public void setYTitle(String title) {
        setYTitle(title, 0);
    }

    public void setYTitle(String title, int scale) {
        yTitle[scale] = title;
    }

    public void setXAxisMin(double min) {
        xAxisRange[0] = min;
    }

    public void setXAxisMax(double max) {
        xAxisRange[1] = max;
    }

    public void setYAxisMin(double min) {
        yAxisRange[0] = min;
    }

    public void setYAxisMax(double max) {
        yAxisRange[1] = max;
    }

    public void setAxesColor(int color) {
        axesColor = color;
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    public void setYLabelsColor(int scale, int color) {
        yLabelsColor[scale] = color;
    }

    public void setXLabels(int count) {
        xLabels = count;
    }

    public void setYLabels(int count) {
        yLabels = count;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public void setXLabelsAlign(Align align) {
        xLabelsAlign = align;
    }

    public void setYLabelsAlign(Align align) {
        setYLabelsAlign(align, 0);
    }

    public void setYLabelsAlign(Align align, int scale) {
        yLabelsAlign[scale] = align;
    }

    public void setYAxisAlign(Align align, int scale) {
        yAxisAlign[scale] = align;
    }

    public void setZoomButtonsVisible(boolean visible) {
        zoomButtonsVisible = visible;
    }

    public void setPanLimits(double[] limits) {
        panLimits = limits;
    }

    public void setZoomLimits(double[] limits) {
        zoomLimits = limits;
    }

    public void setZoomRate(float rate) {
        zoomRate = rate;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public void setChartTitleTextSize(float size) {
        chartTitleTextSize = size;
    }

    public void setAxisTitleTextSize(float size) {
        axisTitleTextSize = size;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }
}
