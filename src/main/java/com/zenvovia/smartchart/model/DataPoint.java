/*
 * One x/y pair of floats; a LineSeries keeps these in list order.
 */
package com.zenvovia.smartchart.model;

public class DataPoint {
    public float xValue, yValue;

    public DataPoint(float xValue, float yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }
}
