package cc.ralnenex.map;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

/**
 * A tap on the map itself closes the selected marker's info window and is reported to the
 * handler as message 1112 (obj the tapped LatLng).
 */
class MapClickListener implements AMap.OnMapClickListener {

	final GaoDeMapView mapView;
	final Handler handler;

	MapClickListener(GaoDeMapView mapView, Handler handler) {
		this.mapView = mapView;
		this.handler = handler;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		if (mapView.getMarker_sel() != null) {
			mapView.getMarker_sel().hideInfoWindow();
		}
		if (handler != null) {
			Message msg = new Message();
			msg.what = 1112;
			msg.obj = latLng;
			handler.sendMessage(msg);
		}
	}
}
