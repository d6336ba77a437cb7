// Stand-in for the AMap search SDK (a map renderer/service, not runnable here): a railway station.
package com.amap.api.services.route;

public class RailwayStationItem {
    private String name;

    public String getName() {
        return name;
    }
}
