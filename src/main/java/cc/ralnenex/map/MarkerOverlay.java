package cc.ralnenex.map;

import android.graphics.drawable.Drawable;
import android.os.Message;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

/**
 * The route and checkpoint markers of a BaiDuMapView. A tapped item is reported to the view's
 * marker click handler as message 1111 (obj the item, arg1 its index).
 */
class MarkerOverlay extends ItemizedOverlay<OverlayItem> {

	final BaiDuMapView owner;

	MarkerOverlay(BaiDuMapView owner, Drawable defaultMarker, MapView mapView) {
		super(defaultMarker, mapView);
		this.owner = owner;
	}

	@Override
	protected boolean onTap(int index) {
		if (owner.markerClickHandler == null) {
			return false;
		}
		Message msg = new Message();
		msg.what = 1111;
		msg.obj = getItem(index);
		msg.arg1 = index;
		owner.markerClickHandler.sendMessage(msg);
		return true;
	}
}
