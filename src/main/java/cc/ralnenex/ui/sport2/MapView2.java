package cc.ralnenex.ui.sport2;

import android.content.Context;
import android.os.Bundle;

import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.mapmodule.GeoPoint;
import cc.ralnenex.mapmodule.LatLon;
import cc.ralnenex.mapmodule.MapFragmentApi;
import cc.ralnenex.mapmodule.MapStatus;

/**
 * The riding screen's map: mapmodule's MapFragmentApi, with the names and GpsPoint positions the
 * riding screen uses.
 */
public interface MapView2<T, M> extends MapFragmentApi<T, M> {

	default void init(Bundle savedInstanceState, Context context) {
		initialize(savedInstanceState, context);
	}

	/** Appends the points to the style's line (a new line when none is drawn yet). */
	default void drawPolyline(PolylineStyle style, GpsPoint... points) {
		addRoutePoints(style, toLatLons(points));
	}

	/** Moves the camera at once. */
	default void setCamera(MapStatus camera) {
		moveCamera(camera);
	}

	/** Moves the camera smoothly. */
	default void moveTo(MapStatus camera) {
		animateCamera(camera);
	}

	default void updateMarker(MapMarker marker, GpsPoint position) {
		updateMarkerPosition(marker, toLatLon(position));
	}

	static LatLon toLatLon(GpsPoint point) {
		return new GeoPoint(point.getLatitude(), point.getLongitude());
	}

	static LatLon[] toLatLons(GpsPoint... points) {
		LatLon[] latLons = new LatLon[points.length];
		for (int i = 0; i < points.length; i++) {
			latLons[i] = toLatLon(points[i]);
		}
		return latLons;
	}
}
