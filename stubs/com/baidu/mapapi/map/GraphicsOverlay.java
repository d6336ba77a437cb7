// Stand-in for the Baidu LBS SDK (a map renderer/service, not runnable here): an overlay of shapes.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class GraphicsOverlay extends Overlay {
    private final List<Graphic> graphics = new ArrayList<>();

    public GraphicsOverlay(MapView mapView) {
    }

    public long setData(Graphic graphic) {
        graphics.add(graphic);
        return graphics.size();
    }
}
