package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class AddFriendRecommendCallback extends JsonCallback {
	final AddFriendActivity activity;
	final boolean isRefresh;

	AddFriendRecommendCallback(AddFriendActivity activity, boolean isRefresh) {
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
		ListPages.addJson(activity.friends, rows);
		ListPages.notify(activity.listView);
	}

	@Override
	public void getException(Exception e) {
		activity.finishLoading(isRefresh);
	}
}
