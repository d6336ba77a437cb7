// Stand-in for the AMap 3D map SDK (a map renderer/service, not runnable here): a camera change, worked out against the current camera and the view size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
