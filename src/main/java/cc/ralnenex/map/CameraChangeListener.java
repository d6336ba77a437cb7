package cc.ralnenex.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.CameraPosition;

/**
 * Applies the fitted bounds update once the first camera move has finished, then stops
 * listening.
 */
class CameraChangeListener implements AMap.OnCameraChangeListener {

	final GaoDeMapView mapView;
	final CameraUpdate update;

	CameraChangeListener(GaoDeMapView mapView, CameraUpdate update) {
		this.mapView = mapView;
		this.update = update;
	}

	@Override
	public void onCameraChange(CameraPosition position) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		// Removed first, so the move below does not come back here.
		mapView.getMap().setOnCameraChangeListener(null);
		mapView.getMap().moveCamera(update);
	}
}
