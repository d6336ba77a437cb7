// Stand-in for the Baidu LBS SDK (a map renderer/service, not runnable here): the shape of a Graphic.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Geometry {
    private GeoPoint[] polyLine;

    public void setPolyLine(GeoPoint[] points) {
        polyLine = points;
    }
}
