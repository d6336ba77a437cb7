package cc.ralnenex.mobile;

import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.location.CityGeocoder;
import cc.ralnenex.location.LocationCallback;
import cc.ralnenex.location.LocationRequester;

class CityLocateListener implements LocationCallback {
	final RouteListActivity activity;
	final LocationRequester requester;

	CityLocateListener(RouteListActivity activity, LocationRequester requester) {
		this.activity = activity;
		this.requester = requester;
	}

	@Override
	public void onGetLocation(GpsPoint point) {
		// One fix is enough: the requester stops and the city is looked up from it.
		requester.stop();
		if (point != null) {
			new CityGeocoder(activity).geocode(point, new CityQueryListener(activity));
		}
	}
}
