package cc.ralnenex.mobile;

import android.os.Handler;
import android.os.Message;

class RouteBookHandler2 extends Handler {
	final RouteBookGenerateActivity activity;

	RouteBookHandler2(RouteBookGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The map view reports planned segments here; the total distance is shown again.
		activity.updateDistanceLabel();
	}
}
