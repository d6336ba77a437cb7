package cc.ralnenex.mobile;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.http.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class CityRouteResponseListener extends JsonCallback {
	final RouteListActivity activity;
	final boolean refresh;

	CityRouteResponseListener(RouteListActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void getJSON(JSONObject json) {
		JSONArray rows = RouteResponse.fill(activity, json, refresh, activity._routes, activity.xlv_samecity, 1);
		// The first page is kept so the list shows at once next time.
		if (rows != null && refresh) {
			SPUtils.saveString("sp_samecityroute", rows.toString());
		}
	}

	@Override
	public void getException(Exception e) {
		activity.onLoad(false, 1);
	}
}
