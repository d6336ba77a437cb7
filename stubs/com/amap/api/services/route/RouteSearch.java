// Stand-in for the AMap search SDK (a map renderer/service, not runnable here): route planning needs AMap's road data, which can't be had: a walking route is answered (code 1000) with the straight line between its ends, one point about every 100 m, its length by the haversine formula.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Answer;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        final OnRouteSearchListener l = listener;
        Answer.later(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    WalkRouteResult result = new WalkRouteResult(query.fromAndTo.from, query.fromAndTo.to);
                    result.getPaths().add(straightPath(query.fromAndTo.from, query.fromAndTo.to));
                    l.onWalkRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    static final double EARTH_RADIUS = 6371000;
    static final double STEP_METRES = 100;

    /** One step from a to b: the points along the line, no farther apart than STEP_METRES. */
    static WalkPath straightPath(LatLonPoint a, LatLonPoint b) {
        double metres = metres(a, b);
        int parts = Math.max(1, (int) Math.ceil(metres / STEP_METRES));
        List<LatLonPoint> points = new ArrayList<>();
        for (int i = 0; i <= parts; i++) {
            double f = (double) i / parts;
            points.add(new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                    a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f));
        }
        WalkPath path = new WalkPath();
        path.addStep(new WalkStep("", "", "", points, (float) metres));
        return path;
    }

    /** Great-circle distance in metres (haversine). */
    static double metres(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }
    }
}
