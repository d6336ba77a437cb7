package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.utils.EventBus2;

import org.json.JSONObject;

class RouteImageCallback extends JsonCallback {
	final RouteBookActivity activity;
	final boolean isUpdated;

	RouteImageCallback(RouteBookActivity activity, boolean isUpdated) {
		this.activity = activity;
		this.isUpdated = isUpdated;
	}

	@Override
	public void getJSON(JSONObject json) {
		// The route book lists show the new map picture after a refresh.
		if (json.optBoolean("success", false)) {
			EventBus2.post("os_noteutil_rf_routebook", (Object) null);
		}
	}

	@Override
	public void getException(Exception e) {
		e.printStackTrace();
	}
}
