package com.zenvovia.smartchart.module;

/**
 * One point of a Line in data units; LineChartView maps it to pixels through the line's bounds.
 */
public class PointValue {
    public float x, y;

    public PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
