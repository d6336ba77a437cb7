/*
 * Describes one segment of a multi-segment route plan: its address, title, index, point type,
 * distance, track points, and the map polyline and marker that draw it. getPolyLine both styles
 * the segment's single polyline and records the chosen line type. The repository's error and
 * temporary checks therefore see whatever type was last drawn.
 */
package cc.ralnenex.v3.module.routeline.publish.model;

import android.graphics.Color;
import android.util.Log;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mapmodule.GeoPoint;
import cc.ralnenex.mapmodule.SMarkerOptions;
import cc.ralnenex.mapmodule.SPolyline;

import java.util.ArrayList;
import java.util.List;

public class PlanRoute {
    String address;
    int lineIndex;//在多段路线中的索引
    LineType lineType;
    PointType pointType;
    SPolyline polyLine = new SPolyline();
    List<LocationPoint> points = new ArrayList<>();
    GeoPoint position;
    SMarkerOptions marker = new SMarkerOptions();
    String title;
    float distance;

    public enum LineType {
        TEMP,
        FIT,
        ERR
    }

    public enum PointType {
        START,
        MID,
        END
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    public LineType getLineType() {
        return lineType;
    }

    public void setLineType(LineType lineType) {
        this.lineType = lineType;
    }

    public PointType getPointType() {
        return pointType;
    }

    public void setPointType(PointType pointType) {
        this.pointType = pointType;
    }

    /**
     * TEMP gives a red dotted line, FIT a solid red line and ERR a black dotted line, all 7 wide.
     * The same polyline object is restyled and returned each time. A null argument throws on the
     * switch, and the three current enum values never reach default.
     */
    public SPolyline getPolyLine(LineType l) {
        switch (l) {
            case TEMP:
                setLineType(LineType.TEMP);
                polyLine.setColor(Color.RED);
                polyLine.setWidth(7);
                polyLine.setDottedLine(true);
                break;
            case FIT:
                setLineType(LineType.FIT);
                polyLine.setColor(Color.RED);
                polyLine.setWidth(7);
                polyLine.setDottedLine(false);
                break;
            case ERR:
                Log.i("TAG","设置plans.get(i).getLineType()    2222222222");
                setLineType(LineType.ERR);
                polyLine.setColor(Color.BLACK);
                polyLine.setWidth(7);
                polyLine.setDottedLine(true);
                break;
            default:
                polyLine.setColor(Color.RED);
                polyLine.setWidth(7);
                polyLine.setDottedLine(true);
                break;
        }
        return polyLine;
    }

    public void setPolyLine(SPolyline polyLine) {
        this.polyLine = polyLine;
    }

    public List<LocationPoint> getPoints() {
        return points;
    }

    /**
     * Copies into the existing list instead of keeping the caller's reference; passing the list
     * returned by getPoints clears it first, leaving it empty.
     */
    public void setPoints(List<LocationPoint> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    public GeoPoint getPosition() {
        return position;
    }

    /**
     * Keeps the marker's position in step with the stored point; after setMarker, the new marker
     * receives later positions.
     */
    public void setPosition(GeoPoint geoPoint) {
        position = geoPoint;
        marker.setPosition(geoPoint);
    }

    public SMarkerOptions getMarker() {
        return marker;
    }

    public void setMarker(SMarkerOptions marker) {
        this.marker = marker;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
