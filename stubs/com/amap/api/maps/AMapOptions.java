// Stand-in for the AMap 3D map SDK (a map renderer/service, not runnable here): the options a map view is made with.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class AMapOptions {
    CameraPosition camera;
    boolean zoomControlsEnabled = true;
}
