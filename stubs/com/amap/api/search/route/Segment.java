// Stand-in for the old AMap search API (a map renderer/service, not runnable here): one segment of a route.
package com.amap.api.search.route;

import com.amap.api.search.core.LatLonPoint;

public class Segment {
    private LatLonPoint[] shapes = new LatLonPoint[0];

    public LatLonPoint[] getShapes() {
        return shapes;
    }
}
