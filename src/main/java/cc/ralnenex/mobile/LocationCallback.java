package cc.ralnenex.mobile;

import cc.ralnenex.entity.GeoPoint2;
import cc.ralnenex.entity.GpsPoint;

class LocationCallback implements cc.ralnenex.location.LocationCallback {
	final NavPoiSearchActivity activity;

	LocationCallback(NavPoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetLocation(GpsPoint point) {
		if (activity.locator != null) {
			activity.locator.stop();
		}
		// 地图跳转到我的当前位置
		if (point != null) {
			activity.map.moveTo(new GeoPoint2(point.getLatitude(), point.getLongitude()), 16f);
		}
	}
}
