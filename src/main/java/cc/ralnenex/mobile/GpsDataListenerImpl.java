package cc.ralnenex.mobile;

import com.baidu.location.BDLocation;

import cc.ralnenex.service.GpsDataListener;

class GpsDataListenerImpl implements GpsDataListener {
	final ScreenOnActivity activity;

	GpsDataListenerImpl(ScreenOnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChange(final int state) {
		// The signal icon follows the GPS state.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.gpsView.setImageLevel(state);
			}
		});
	}

	@Override
	public void onLoc(final BDLocation location) {
		if (location == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Speed is reported in km/h.
				activity.speedView.setText(String.format("%.1f", location.getSpeed()));
			}
		});
	}
}
