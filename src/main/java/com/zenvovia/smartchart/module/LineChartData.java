package com.zenvovia.smartchart.module;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineChartData {

    private List<Line> lines = new ArrayList<>();
    private int backgroundColor = Color.WHITE;

    public Axis bottomXAxis;
    public Axis leftYAxis;
    public Axis topXAxis;
    public Axis rightYAxis;

    public LineChartData() {
    }

    /**
     * Copies the lines of the given data into a new list.
     */
    public LineChartData(LineChartData data) {
        // Only the line references are copied, so both objects share the same Line instances. Axes
        // and background color are not copied.
        for (Line line : data.lines) {
            lines.add(line);
        }
    }

    /**
     * Set lines that will be drawn in chart. If you pass null as lines object then empty set of lines
     * will be used.
     */
    public LineChartData setLines(List<Line> lines) {
        // null becomes an empty list, so getLines never returns null. A non-null list is kept by
        // reference.
        if (lines == null) {
            this.lines = new ArrayList<>();
        } else {
            this.lines = lines;
        }
        return this;
    }

    /**
     * Get lines that will be drawn in chart. You can edit list, add new lines, modify existing etc.
     */
    public List<Line> getLines() {
        return lines;
    }

    /**
     * Four sample points with x from 0 to 3 and y from 2 to 4. valueRect is not computed here.
     */
    public static LineChartData generateDummyData(){
        LineChartData lineChartData = new LineChartData();
        List<PointValue> pointValues = new ArrayList<>(4);
        pointValues.add(new PointValue(0f, 2f));
        pointValues.add(new PointValue(1f, 4f));
        pointValues.add(new PointValue(2f, 3f));
        pointValues.add(new PointValue(3f, 4f));
        Line line = new Line(pointValues);
        List<Line> lines = new ArrayList<>(1);
        lines.add(line);

        lineChartData.setLines(lines);

        return lineChartData;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
