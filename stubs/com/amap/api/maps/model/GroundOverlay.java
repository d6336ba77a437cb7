// Stand-in for the AMap 3D map SDK (a map renderer/service, not runnable here): an image kept by the map.
package com.amap.api.maps.model;

import java.util.List;

public final class GroundOverlay {
    private final List<Object> owner;
    private final GroundOverlayOptions options;

    /** Made by AMap.addGroundOverlay; owner is the map's overlay list that remove() takes it out of. */
    public GroundOverlay(GroundOverlayOptions options, List<Object> owner) {
        this.options = options;
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
