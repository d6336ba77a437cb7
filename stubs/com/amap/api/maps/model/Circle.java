// Stand-in for the AMap 3D map SDK (a map renderer/service, not runnable here): a circle kept by the map.
package com.amap.api.maps.model;

import java.util.List;

public final class Circle {
    private final List<Object> owner;
    private final CircleOptions options;

    /** Made by AMap.addCircle; owner is the map's overlay list that remove() takes it out of. */
    public Circle(CircleOptions options, List<Object> owner) {
        this.options = options;
        this.owner = owner;
    }

    public void setCenter(LatLng center) {
        options.center = center;
    }

    public void setRadius(double radius) {
        options.radius = radius;
    }

    public void setStrokeColor(int color) {
        options.strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        options.strokeWidth = width;
    }

    public void setFillColor(int color) {
        options.fillColor = color;
    }

    public void setZIndex(float zIndex) {
        options.zIndex = zIndex;
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
    }

    public void remove() {
        owner.remove(this);
    }
}
