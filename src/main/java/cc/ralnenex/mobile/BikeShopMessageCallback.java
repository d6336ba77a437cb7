package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class BikeShopMessageCallback extends JsonCallback {
	final BikeShopMessageActivity activity;
	final boolean isRefresh;

	BikeShopMessageCallback(BikeShopMessageActivity activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void getJSON(JSONObject json) {
		activity.finishLoading(isRefresh);
		JSONArray rows = ListPages.rows(json);
		if (rows == null) {
			return;
		}
		ListPages.addJson(activity.messages, rows);
		activity.listView.setPullLoadEnable(rows.length() >= activity.rows);
		ListPages.notify(activity.listView);
	}

	@Override
	public void getException(Exception e) {
		activity.finishLoading(isRefresh);
		if (!isRefresh && activity.page > 1) {
			activity.page--;
		}
	}
}
