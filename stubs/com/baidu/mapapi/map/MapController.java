// Stand-in for the Baidu LBS SDK (a map renderer/service, not runnable here): the camera of a MapView.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private GeoPoint center = new GeoPoint(0, 0);
    private float zoom = 12;
    private int latSpanE6;
    private int lonSpanE6;

    public void setCenter(GeoPoint center) {
        this.center = center;
    }

    public void animateTo(GeoPoint center) {
        this.center = center;
    }

    public float setZoom(float zoom) {
        this.zoom = zoom;
        return zoom;
    }

    public float getZoom() {
        return zoom;
    }

    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
        this.latSpanE6 = latSpanE6;
        this.lonSpanE6 = lonSpanE6;
    }
}
