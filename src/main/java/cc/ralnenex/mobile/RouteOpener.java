package cc.ralnenex.mobile;

import android.content.Intent;

import org.json.JSONObject;

/**
 * Opens the route at a list position (the list's header takes position 0).
 */
class RouteOpener {

	static void open(RouteListActivity activity, java.util.List<JSONObject> routes, int position, boolean routeBook) {
		int index = position - 1;
		if (routes == null || index < 0 || index >= routes.size()) {
			return;
		}
		Intent intent = new Intent(activity, RouteBookActivity.class);
		intent.putExtra("routeid", routes.get(index).optString("id"));
		intent.putExtra("my_routebook", routeBook);
		intent.putExtra("iseventchooseroute", activity.iseventchooseroute);
		activity.startActivityForResult(intent, activity.EVENT_CHOOSE_ROUTE);
	}
}
