package cc.ralnenex.map;

import com.amap.api.maps.model.Polyline;

/**
 * One route-book segment drawn on a GaoDeMapView: the line on the map, how it was made and its
 * length in metres.
 */
public class GaoDeMapPolyline {

	final GaoDeMapView mapView;
	private Polyline polyline;
	private RouteType type;
	private float distance;

	public GaoDeMapPolyline(GaoDeMapView mapView, Polyline polyline, RouteType type) {
		this.mapView = mapView;
		this.polyline = polyline;
		this.type = type;
	}

	public Polyline getPolyline() {
		return polyline;
	}

	public RouteType getType() {
		return type;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}
}
