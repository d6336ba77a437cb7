package cc.ralnenex.mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import cc.ralnenex.entity.GeoPoint2;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.location.CityGeocoder;

class KeywordItemClickListener2 implements AdapterView.OnItemClickListener {
	final RouteBookGenerateActivity activity;

	KeywordItemClickListener2(RouteBookGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.keywordInput.getWindowToken(), 0);
		// The picked place is looked up and the map moves there.
		CityGeocoder.geocodeCity(String.valueOf(parent.getItemAtPosition(position)), new CityGeocoder.OnCityListener() {
			@Override
			public void onCity(String city, GpsPoint point) {
				if (point != null) {
					activity.mapView.setCenter(new GeoPoint2(point.getLatitude(), point.getLongitude()), 16f);
				}
			}
		});
	}
}
