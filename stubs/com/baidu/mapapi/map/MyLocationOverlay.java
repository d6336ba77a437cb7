// Stand-in for the Baidu LBS SDK (a map renderer/service, not runnable here): the own-position overlay.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
    private LocationData data;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
        this.data = data;
    }
}
