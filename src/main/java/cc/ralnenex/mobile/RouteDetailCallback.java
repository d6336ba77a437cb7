package cc.ralnenex.mobile;

import android.os.Message;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class RouteDetailCallback extends JsonCallback {
	final RouteBookActivity activity;

	RouteDetailCallback(RouteBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		JSONObject data = json.optJSONObject("data");
		if (!json.optBoolean("success", false) || data == null) {
			return;
		}
		activity.routeDetailJson = data;
		activity.routeBookStatus = data.optInt("status", -1);
		activity.routePoints = data.optJSONArray("points");
		// Drawing goes through the message handler, on the main thread.
		Message.obtain(activity.messageHandler, 0, data).sendToTarget();
	}

	@Override
	public void getException(Exception e) {
		e.printStackTrace();
	}
}
