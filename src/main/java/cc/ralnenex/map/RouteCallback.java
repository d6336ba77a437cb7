package cc.ralnenex.map;

import android.graphics.Color;

import cc.ralnenex.entity.GeoPoint2;
import cc.ralnenex.entity.RoutePoint2;

import com.amap.api.maps.model.LatLng;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.route.Route;
import com.amap.api.search.route.Segment;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives a planned route for segment next (from startPoint to endPoint) and puts the road line
 * in place of the segment's temporary line. With no route found the temporary line stays.
 */
class RouteCallback {

	final GaoDeMapView mapView;
	final List<RoutePoint2> routePoints;
	final int next;
	final GeoPoint2 startPoint;
	final GeoPoint2 endPoint;
	final int last;

	RouteCallback(GaoDeMapView mapView, List<RoutePoint2> routePoints, int next,
			GeoPoint2 startPoint, GeoPoint2 endPoint, int last) {
		this.mapView = mapView;
		this.routePoints = routePoints;
		this.next = next;
		this.startPoint = startPoint;
		this.endPoint = endPoint;
		this.last = last;
	}

	void onRoutePlanned(List<Route> routes) {
		if (routes == null || routes.isEmpty()) {
			return;
		}
		Route route = routes.get(0);
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
		for (int i = 0; i < route.getStepCount(); i++) {
			Segment segment = route.getStep(i);
			for (LatLonPoint shape : segment.getShapes()) {
				points.add(new LatLng(shape.getLatitude(), shape.getLongitude()));
			}
		}
		points.add(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));
		float distance = 0;
		for (int i = 1; i < points.size(); i++) {
			distance += GaoDeMapView.distance(points.get(i - 1).latitude, points.get(i - 1).longitude,
					points.get(i).latitude, points.get(i).longitude);
		}
		mapView.addPolyline(points, Color.RED, next, distance);
		mapView.notifySegmentPlanned(next);
	}
}
