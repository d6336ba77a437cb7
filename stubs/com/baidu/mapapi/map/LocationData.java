// Stand-in for the Baidu LBS SDK (a map renderer/service, not runnable here): the own position drawn by MyLocationOverlay.
package com.baidu.mapapi.map;

public class LocationData {
    public double latitude;
    public double longitude;
    public float direction;
}
