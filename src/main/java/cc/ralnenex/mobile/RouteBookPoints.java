package cc.ralnenex.mobile;

import cc.ralnenex.entity.GeoPoint2;
import cc.ralnenex.entity.WaypointType;
import cc.ralnenex.map.GaoDeMapView;
import cc.ralnenex.entity.RoutePoint2;

import com.amap.api.maps.model.LatLng;

/**
 * Adds a point at the map centre to RouteBookGenerateActivity's route.
 */
class RouteBookPoints {

	static void addAtCenter(RouteBookGenerateActivity activity, WaypointType type, int nameRes) {
		LatLng target = ((GaoDeMapView) activity.mapView).getMap().getCameraPosition().target;
		GeoPoint2 point = new GeoPoint2(target.latitude, target.longitude);
		RoutePoint2 routePoint = new RoutePoint2(point, type, activity.getString(nameRes));
		int index;
		if (type == WaypointType.start) {
			index = 0;
			activity.startFixed = true;
		} else if (type == WaypointType.end) {
			index = activity.routePoints.size();
			activity.endFixed = true;
		} else {
			// A midway point goes before a fixed end point.
			index = activity.endFixed ? activity.routePoints.size() - 1 : activity.routePoints.size();
		}
		activity.routePoints.add(Math.max(index, 0), routePoint);
		activity.addActiveMarker(point, type);
		activity.modified = true;
		activity.updateDistanceLabel();
	}
}
