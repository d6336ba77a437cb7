// Stand-in for the AMap 3D map SDK (a map renderer/service, not runnable here): a line kept by the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Object> owner;
    private final PolylineOptions options;

    /** Made by AMap.addPolyline; owner is the map's overlay list that remove() takes it out of. */
    public Polyline(PolylineOptions options, List<Object> owner) {
        this.options = options;
        this.owner = owner;
    }

    /** A copy: changing the returned list does not change the line. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(options.points);
    }

    public void setPoints(List<LatLng> points) {
        options.points.clear();
        options.points.addAll(points);
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
    }

    public boolean isVisible() {
        return options.visible;
    }

    public void remove() {
        owner.remove(this);
    }
}
