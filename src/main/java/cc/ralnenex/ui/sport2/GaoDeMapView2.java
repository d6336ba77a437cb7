package cc.ralnenex.ui.sport2;

import android.content.Context;

import cc.ralnenex.mapmodule.AMapView2;

/**
 * The riding screen's map on AMap.
 */
public class GaoDeMapView2 extends AMapView2 implements MapView2 {

	public GaoDeMapView2(Context context) {
		super(context);
	}
}
