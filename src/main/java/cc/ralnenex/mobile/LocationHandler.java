package cc.ralnenex.mobile;

import android.os.Handler;
import android.os.Message;

class LocationHandler extends Handler {
	final RoundAddLocation activity;

	LocationHandler(RoundAddLocation activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A found address (what 0: my position, 1: picked point) becomes the one offered.
		if (!(msg.obj instanceof GeoSearchTask)) {
			return;
		}
		GeoSearchTask task = (GeoSearchTask) msg.obj;
		activity.addressText = task.address;
		activity.cityText = task.city;
		activity.provinceText = task.province;
		activity.districtText = task.district;
		activity.tipView.setText(task.address);
		activity.useMyLocationBtn.setSelected(msg.what == 0);
		activity.useSelectedBtn.setSelected(msg.what == 1);
	}
}
