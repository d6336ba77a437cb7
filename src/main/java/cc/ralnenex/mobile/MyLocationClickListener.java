package cc.ralnenex.mobile;

import android.view.View;

import cc.ralnenex.location.LocationRequester;

class MyLocationClickListener implements View.OnClickListener {
	final RouteBookGenerateActivity activity;

	MyLocationClickListener(RouteBookGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A fresh fix is asked for; LocationResultListener centres the map on it.
		activity.locationFinder = new LocationRequester(activity, 5000);
		activity.locationFinder.requestLocation(new LocationResultListener(activity));
	}
}
