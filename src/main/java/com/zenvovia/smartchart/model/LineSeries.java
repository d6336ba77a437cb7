/*
 * A plotted line: its points, stroke and fill style, and a bounds rectangle derived from the
 * points. computeBounds fills bounds, which isBoundsInvalid checks and ChartLayout's mappers can
 * take as the value range.
 */
package com.zenvovia.smartchart.model;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class LineSeries {

    private List<DataPoint> points = new ArrayList<>();

    private int color = ChartUtils.COLOR_GRID;

    private int strokeWidth = 3;

    private boolean filled = false;

    /**
     * Built from color at construction, so both stops start as the grid color.
     */
    private int[] gradientColors = {color, color};

    private float[] gradientPositions = {0, 1};

    public RectF bounds = new RectF();


    public LineSeries(List<DataPoint> points) {
        this.points = points;
    }

    public LineSeries() {

    }

    /**
     * The first point seeds all four extremes, and later points widen them, with x1 and y1
     * tracking maxima and x2 and y2 minima. An empty list leaves everything 0, which
     * isBoundsInvalid reports.
     */
    public void computeBounds() {
        float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
        int i = 0;
        for (DataPoint point : this.points) {
            if (i == 0) {
                x1 = point.xValue;
                x2 = point.xValue;
                y1 = point.yValue;
                y2 = point.yValue;
            } else {
                x1 = point.xValue > x1 ? point.xValue : x1;
                y1 = point.yValue > y1 ? point.yValue : y1;
                x2 = point.xValue < x2 ? point.xValue : x2;
                y2 = point.yValue < y2 ? point.yValue : y2;
            }
            i++;
        }
        setBounds(x2, x1, y2, y1);
    }


    public int getColor() {
        return color;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public float[] getGradientPositions() {
        return gradientPositions;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public List<DataPoint> getPoints() {
        return points;
    }

    public boolean isFilled() {
        return filled;
    }

    /**
     * True when all x or all y values are equal, since bottom holds the smallest y and top the
     * largest.
     */
    public boolean isBoundsInvalid() {
        return (bounds.left >= bounds.right || bounds.bottom >= bounds.top);
    }

    /**
     * Top receives the larger y, so bounds.height() is negative, matching mapY's upward flip.
     */
    public void setBounds(float left, float right, float bottom, float top) {
        this.bounds.set(left, top, right, bottom);
    }
}
