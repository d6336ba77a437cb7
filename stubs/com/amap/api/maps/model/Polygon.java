// Stand-in for the AMap 3D map SDK (a map renderer/service, not runnable here): a filled shape kept by the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Object> owner;
    private final PolygonOptions options;

    /** Made by AMap.addPolygon; owner is the map's overlay list that remove() takes it out of. */
    public Polygon(PolygonOptions options, List<Object> owner) {
        this.options = options;
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
