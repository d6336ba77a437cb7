package cc.ralnenex.mobile;

import android.os.Handler;
import android.os.Message;

class MapEventHandler extends Handler {
	final RouteBookActivity activity;

	MapEventHandler(RouteBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The map reports that it is ready; the route is then loaded onto it.
		if (activity.routeDetailJson == null && activity.routeId != null) {
			activity.loadRouteDetail(activity.routeId);
		}
	}
}
