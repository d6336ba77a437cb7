package cc.ralnenex.map;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * A tapped marker becomes the view's selected marker and is reported to the handler as message
 * 1111 (obj the marker, arg1 its index in the view's marker list, -1 if not there).
 */
class MarkerClickListener implements AMap.OnMarkerClickListener {

	final GaoDeMapView mapView;
	final Handler handler;

	MarkerClickListener(GaoDeMapView mapView, Handler handler) {
		this.mapView = mapView;
		this.handler = handler;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		mapView.setMarker_sel(marker);
		if (handler != null) {
			Message msg = new Message();
			msg.what = 1111;
			msg.obj = marker;
			msg.arg1 = mapView.getListMarker().indexOf(marker);
			handler.sendMessage(msg);
		}
		return false;
	}
}
