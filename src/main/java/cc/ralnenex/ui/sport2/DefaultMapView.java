package cc.ralnenex.ui.sport2;

import android.content.Context;

import cc.ralnenex.mapmodule.GoogleMapView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

/**
 * The riding screen's map on Google Maps, used when the GaoDeMap flag is off.
 */
public class DefaultMapView extends GoogleMapView implements MapView2<Marker, Polyline> {

	public DefaultMapView(Context context) {
		super(context);
	}
}
