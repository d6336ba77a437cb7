package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class BikeShopCommentListCallback extends JsonCallback {
	final BikeShopCommentActivity activity;
	final boolean isRefresh;

	BikeShopCommentListCallback(BikeShopCommentActivity activity, boolean isRefresh) {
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
		if (activity.comments == null) {
			activity.comments = new java.util.ArrayList<java.util.Map<String, Object>>();
		}
		if (isRefresh) {
			activity.comments.clear();
		}
		ListPages.addMaps(activity.comments, rows);
		activity.listView.setPullLoadEnable(rows.length() >= activity.rows);
		ListPages.notify(activity.listView);
	}

	@Override
	public void getException(Exception e) {
		activity.finishLoading(isRefresh);
	}
}
