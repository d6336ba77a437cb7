// Stand-in for Google Maps for Android (a map renderer/service, not runnable here): a line kept by the map.
package com.google.android.gms.maps.model;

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

    public void remove() {
        owner.remove(this);
    }
}
