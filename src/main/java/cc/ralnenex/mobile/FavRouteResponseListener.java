package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class FavRouteResponseListener extends JsonCallback {
	final RouteListActivity activity;
	final boolean refresh;

	FavRouteResponseListener(RouteListActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void getJSON(JSONObject json) {
		RouteResponse.fill(activity, json, refresh, activity._myfavroutes, activity.xlv_myfav, 2);
	}

	@Override
	public void getException(Exception e) {
		activity.onLoad(false, 2);
	}
}
