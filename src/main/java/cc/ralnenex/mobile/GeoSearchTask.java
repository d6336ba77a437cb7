package cc.ralnenex.mobile;

import android.content.Context;
import android.os.Message;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * Looks up the address of a point for RoundAddLocation: one task for the user's own position,
 * one for the point picked by a long press. The result goes to the activity's handler.
 */
class GeoSearchTask implements GeocodeSearch.OnGeocodeSearchListener {
	final Context context;
	final RoundAddLocation activity;
	final boolean myLocation;
	final GeocodeSearch geocodeSearch;

	LatLonPoint point;
	String address;
	String city;
	String province;
	String district;

	GeoSearchTask(Context context, RoundAddLocation activity, boolean myLocation) {
		this.context = context;
		this.activity = activity;
		this.myLocation = myLocation;
		this.geocodeSearch = new GeocodeSearch(context);
		this.geocodeSearch.setOnGeocodeSearchListener(this);
	}

	void search(LatLonPoint point) {
		this.point = point;
		// 200 m around the point, in AMap coordinates.
		geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		RegeocodeAddress found = result == null ? null : result.getRegeocodeAddress();
		if (found == null) {
			return;
		}
		address = found.getFormatAddress();
		city = found.getCity();
		province = found.getProvince();
		district = found.getDistrict();
		Message.obtain(activity.handler, myLocation ? 0 : 1, this).sendToTarget();
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}
}
