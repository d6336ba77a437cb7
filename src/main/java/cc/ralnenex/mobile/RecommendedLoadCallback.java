package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class RecommendedLoadCallback extends JsonCallback {
	final RecommendedUserActivity activity;

	RecommendedLoadCallback(RecommendedUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		activity.stopListLoading();
		JSONArray rows = ListPages.rows(json);
		if (rows == null) {
			return;
		}
		activity.users.clear();
		ListPages.addJson(activity.users, rows);
		activity.userAdapter.notifyDataSetChanged();
	}

	@Override
	public void getException(Exception e) {
		activity.stopListLoading();
	}
}
