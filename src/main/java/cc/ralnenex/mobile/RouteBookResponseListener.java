package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class RouteBookResponseListener extends JsonCallback {
	final RouteListActivity activity;
	final boolean refresh;

	RouteBookResponseListener(RouteListActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void getJSON(JSONObject json) {
		RouteResponse.fill(activity, json, refresh, activity._myroutebook, activity.xlv_mybook, 3);
	}

	@Override
	public void getException(Exception e) {
		// Offline, the route books kept on the device are shown instead.
		activity.onLoad(false, 3);
		if (refresh) {
			activity.loadNativeRouteBook();
		}
	}
}
