// Stand-in for the old AMap search API (a map renderer/service, not runnable here): route planning needs AMap's road data: no route is found.
package com.amap.api.search.route;

import android.content.Context;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Route {
    public static final int DrivingDefault = 10;
    private final List<Segment> steps = new ArrayList<>();
    private LatLonPoint targetPos;

    public static List<Route> calculateRoute(Context context, FromAndTo fromAndTo, int mode) throws AMapException {
        return new ArrayList<>();
    }

    public int getStepCount() {
        return steps.size();
    }

    public Segment getStep(int index) {
        return steps.get(index);
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    public static class FromAndTo {
        public final LatLonPoint mFrom;
        public final LatLonPoint mTo;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            mFrom = from;
            mTo = to;
        }
    }
}
