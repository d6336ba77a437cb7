package com.selrario.cn.apis.util;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.route.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上画出一条路线：所有路段的形状点连成一条线，首尾各一个标记
 */
public class RouteOverlay {
    private final Context context;
    private final AMap aMap;
    private final Route route;
    private final List<Marker> markers = new ArrayList<>();
    private Polyline polyline;

    public RouteOverlay(Context context, AMap aMap, Route route) {
        this.context = context;
        this.aMap = aMap;
        this.route = route;
    }

    /**
     * The line runs through the shape points of every segment in order. The start marker sits on
     * the first point and the end marker on the route's target.
     */
    public void addMarkerLine() {
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < route.getStepCount(); i++) {
            LatLonPoint[] shapes = route.getStep(i).getShapes();
            if (shapes == null) continue;
            for (LatLonPoint p : shapes) {
                points.add(AMapUtil.convertToLatLng(p));
            }
        }
        if (points.isEmpty()) {
            return;
        }
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).color(Color.BLUE).width(7));
        markers.add(aMap.addMarker(new MarkerOptions().position(points.get(0))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        LatLng end = route.getTargetPos() != null ? AMapUtil.convertToLatLng(route.getTargetPos())
                : points.get(points.size() - 1);
        markers.add(aMap.addMarker(new MarkerOptions().position(end)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
    }

    public void removeFormMap() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }
}
