/*
 * Pairs an SPolyline map object with an integer line type and three lists (points, added points,
 * per-point colour ints). Each instance starts with empty lists, so callers can append without
 * null checks. The class has no behaviour of its own.
 */
package cc.ralnenex.v3.model;

import cc.ralnenex.mapmodule.IGeoPoint;
import cc.ralnenex.mapmodule.SPolyline;

import java.util.ArrayList;
import java.util.List;

public class ExtraPolyLine {

    public int lineType;
    public List<IGeoPoint> points = new ArrayList<>();
    public List<IGeoPoint> addPoints = new ArrayList<>();
    public List<Integer> pointColors = new ArrayList<>();
    public SPolyline polyline;

    public ExtraPolyLine(SPolyline polyline) {
        this.polyline = polyline;
        this.lineType = lineType;
    }

    public ExtraPolyLine(SPolyline polyline, int lineType) {
        this.polyline = polyline;
        this.lineType = lineType;
    }
}
