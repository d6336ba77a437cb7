// Stand-in for the AMap search SDK (a map renderer/service, not runnable here): a walking route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class WalkPath {
    private float distance;
    private final List<WalkStep> steps = new ArrayList<>();
    private final List<LatLonPoint> polyline = new ArrayList<>();

    /** Appends a step: its points to the path's line and its length to the path's. */
    void addStep(WalkStep step) {
        steps.add(step);
        polyline.addAll(step.getPolyline());
        distance += step.getDistance();
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}
