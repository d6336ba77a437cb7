package cc.ralnenex.mobile;

import cc.ralnenex.entity.GeoPoint2;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.location.LocationCallback;

class LocationResultListener implements LocationCallback {
	final RouteBookGenerateActivity activity;

	LocationResultListener(RouteBookGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetLocation(GpsPoint point) {
		if (activity.locationFinder != null) {
			activity.locationFinder.stop();
		}
		if (point != null) {
			activity.currentLocation = new GeoPoint2(point.getLatitude(), point.getLongitude());
			activity.mapView.setCenter(activity.currentLocation, 16f);
		}
	}
}
