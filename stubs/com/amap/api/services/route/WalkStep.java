// Stand-in for the AMap search SDK (a map renderer/service, not runnable here): one step of a walking route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class WalkStep {
    private String instruction;
    private String road;
    private String action;
    private float distance;
    private final List<LatLonPoint> polyline = new ArrayList<>();

    WalkStep(String instruction, String road, String action, List<LatLonPoint> points, float distance) {
        this.instruction = instruction;
        this.road = road;
        this.action = action;
        this.polyline.addAll(points);
        this.distance = distance;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getRoad() {
        return road;
    }

    public String getAction() {
        return action;
    }

    public float getDistance() {
        return distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
