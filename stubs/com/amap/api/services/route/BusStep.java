// Stand-in for the AMap search SDK (a map renderer/service, not runnable here): one step of a bus route.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusStep {
    private final List<RouteBusLineItem> busLines = new ArrayList<>();
    private RouteRailwayItem railway;

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }

    public RouteRailwayItem getRailway() {
        return railway;
    }
}
