package cc.ralnenex.poi;

import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.location.CityGeocoder;

/**
 * Finds where a place name is, reporting to its callback.
 */
public class PoiSearcher {
	private final PoiSearchCallback callback;

	public PoiSearcher(PoiSearchCallback callback) {
		this.callback = callback;
	}

	public void search(final String keyword) {
		callback.onProgress(0);
		CityGeocoder.geocodeCity(keyword, new CityGeocoder.OnCityListener() {
			@Override
			public void onCity(String city, GpsPoint point) {
				callback.onProgress(100);
				if (point != null) {
					callback.onFound(keyword, point.getLatitude(), point.getLongitude());
				} else {
					callback.onError(new Exception(keyword));
				}
			}
		});
	}
}
