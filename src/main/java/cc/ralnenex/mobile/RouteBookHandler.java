package cc.ralnenex.mobile;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class RouteBookHandler extends Handler {
	final RouteBookActivity activity;

	RouteBookHandler(RouteBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj is the route book detail: its points and its marks are drawn.
		if (!(msg.obj instanceof JSONObject) || activity.routePoints == null) {
			return;
		}
		try {
			activity.applyRouteData(activity.routePoints, ((JSONObject) msg.obj).optString("mark"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
