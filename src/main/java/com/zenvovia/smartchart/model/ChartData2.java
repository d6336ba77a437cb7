/*
 * Holds the chart's line series and four optional axis settings; ChartLayout reads the axes to
 * size the plot area, treating a null axis as taking no space.
 */
package com.zenvovia.smartchart.model;

import java.util.ArrayList;
import java.util.List;

public class ChartData2 {
    public AxisConfig leftAxis, rightAxis,topAxis,bottomAxis;

    private List<LineSeries> series = new ArrayList<>();

    public static ChartData2 createSample() {
        ChartData2 chartData = new ChartData2();

        List<DataPoint> points = new ArrayList<>(4);
        points.add(new DataPoint(0, 2));
        points.add(new DataPoint(1, 4));
        points.add(new DataPoint(2, 3));
        points.add(new DataPoint(3, 4));
        LineSeries series = new LineSeries(points);
        List<LineSeries> seriesList = new ArrayList<>(1);
        seriesList.add(series);
        chartData.setSeries(seriesList);
        return chartData;
    }


    public List<LineSeries> getSeries() {
        return series;
    }

    /**
     * A null argument becomes a fresh empty list, so getSeries never returns null; otherwise the
     * caller's list itself is kept, and this is returned for chaining.
     */
    public ChartData2 setSeries(List<LineSeries> series) {
        if (series == null) {
            this.series = new ArrayList<>();
        } else {
            this.series = series;
        }
        return this;
    }


}
