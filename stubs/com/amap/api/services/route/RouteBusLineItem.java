// Stand-in for the AMap search SDK (a map renderer/service, not runnable here): a bus line of a bus route.
package com.amap.api.services.route;

public class RouteBusLineItem {
    private String busLineName;

    public String getBusLineName() {
        return busLineName;
    }
}
