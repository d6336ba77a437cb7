package cc.ralnenex.mobile;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;

class ZoomOutClickListener implements View.OnClickListener {
	final RoundAddLocation activity;

	ZoomOutClickListener(RoundAddLocation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.map != null) {
			activity.map.animateCamera(CameraUpdateFactory.zoomOut());
		}
	}
}
