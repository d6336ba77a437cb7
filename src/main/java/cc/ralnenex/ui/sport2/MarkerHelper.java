package cc.ralnenex.ui.sport2;

import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.mapmodule.LatLon;
import cc.ralnenex.mapmodule.MapStatus;

/**
 * Builds the camera that follows the rider. With no zoom level set the camera keeps the map's
 * current zoom.
 */
class MarkerHelper {

	private Float zoomLevel;

	MapStatus cameraFor(GpsPoint position) {
		return cameraFor(MapView2.toLatLon(position));
	}

	MapStatus cameraFor(LatLon position) {
		return new MapStatus(position).setZoom(zoomLevel);
	}

	void setZoomLevel(Float zoomLevel) {
		this.zoomLevel = zoomLevel;
	}
}
