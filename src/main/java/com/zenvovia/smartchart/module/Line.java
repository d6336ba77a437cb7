/*
 * Holds one series for the chart: its points, color, stroke width, fill flag, gradient colors and
 * positions. It also keeps valueRect, the data bounds that ChartComputator scales against.
 * calculateValueRect fills valueRect from the points, and isValueRectEmpty tells whether it spans
 * a usable area.
 */
package com.zenvovia.smartchart.module;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class Line {
    private final static int DEFAULT_LINE_STROKE_WIDTH_DP = 3;
    private List<PointValue> values = new ArrayList<>();
    private int color = ChartUtils.DEFAULT_COLOR;
    private int strokeWidth = DEFAULT_LINE_STROKE_WIDTH_DP;

    public RectF valueRect;
    private boolean needFilled = false;

    /**
     * Built from the default color when the Line is created; setColor does not update it.
     */
    private int[] colors = {color, color};

    private float[] positions = {0, 1};

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public Line(){
        valueRect = new RectF();
    }

    /**
     * Create line with set of values.
     *
     * @param values
     *            - list of values for line
     */
    public Line(List<PointValue> values) {
        this();
        // Keeps the caller's list itself, so later edits to that list change the line.
        this.values = values;
    }

    public void setNeedFilled(boolean needFilled) {
        this.needFilled = needFilled;
    }

    public boolean isNeedFilled() {
        return needFilled;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setValues(double[] X_values, double[] Y_values) {
        // Appends to the current points rather than replacing them, pairing entries by index up to
        // the shorter array, so extra values in the longer array are ignored.
        int valSize = X_values.length < Y_values.length ? X_values.length : Y_values.length;
        for (int i = 0; i < valSize; i++){
            values.add(new PointValue((float) X_values[i], (float) Y_values[i]));
        }
    }

    public void setValues(float[] X_values, float[] Y_values){
        int valSize = X_values.length < Y_values.length ? X_values.length : Y_values.length;
        for (int i = 0; i < valSize; i++){
            values.add(new PointValue(X_values[i], Y_values[i]));
        }
    }

    /**
     * Get list of all values for this line.
     *
     * @return line values
     */
    public List<PointValue> getValues() {
        return values;
    }

    public void setValues(List<PointValue> values) {
        this.values = values;
    }

    /**
     * Get line color.
     *
     * @return color used to draw line.
     */
    public int getColor() {
        return color;
    }

    /**
     * Set line color.
     */
    public void setColor(int color) {
        this.color = color;
    }
    public void setValueMaxMinRect(float minX, float maxX, float minY, float maxY) {
        // Stores maxY as top and minY as bottom, the reverse of screen order, so
        // valueRect.height() is minY - maxY and negative for a normal range.
        valueRect.set(minX, maxY, maxX, minY);
    }

    public float[] getPositions() {
        return positions;
    }

    public void setPositions(float[] positions) {
        this.positions = positions;
    }

    public RectF getValueRect() {
        return valueRect;
    }

    public void setValueRect(RectF valueRect) {
        this.valueRect = valueRect;
    }

    public boolean isValueRectEmpty(){
        // A zero or negative extent on either axis counts as empty, for example a single point or
        // points that all share the same y.
        if (valueRect.left >= valueRect.right || valueRect.bottom >= valueRect.top){
            return true;
        }

        return false;
    }

    public void calculateValueRect(){
        int i = 0;
        float maxX = 0f, minX = 0f, maxY = 0f, minY = 0f;
        for (PointValue pointValue : this.values){
            // The first point seeds all four bounds, so negative data is never compared against
            // the initial 0 values.
            if (i == 0){
                maxX = pointValue.x;
                minX = pointValue.x;
                maxY = pointValue.y;
                minY = pointValue.y;
            }else{
                maxX = pointValue.x > maxX ? pointValue.x : maxX;
                maxY = pointValue.y > maxY ? pointValue.y : maxY;

                minX = pointValue.x < minX ? pointValue.x : minX;
                minY = pointValue.y < minY ? pointValue.y : minY;
            }
            i ++;
        }

        // With no points the bounds stay 0 and isValueRectEmpty reports true. Points (0,2), (1,4),
        // (3,4) give left 0, right 3, top 4, bottom 2.
        this.setValueMaxMinRect(minX, maxX, minY, maxY);
    }

}
