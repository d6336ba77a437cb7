package cc.ralnenex.mobile;

import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.location.CityGeocoder;

class CityQueryListener implements CityGeocoder.OnCityListener {
	final RouteListActivity activity;

	CityQueryListener(RouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCity(String city, GpsPoint point) {
		if (city == null || city.length() == 0) {
			return;
		}
		activity.appState.getUser_2().setCityName(city);
		activity.cityname = city;
		activity.tv_nav_nocitytext.setText(city + "▼");
		activity.loadCityRoute();
	}
}
