package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class GroupUsersCallback extends JsonCallback {
	final GroupUserActivity activity;
	final boolean refreshed;

	GroupUsersCallback(GroupUserActivity activity, boolean refreshed) {
		this.activity = activity;
		this.refreshed = refreshed;
	}

	@Override
	public void getJSON(JSONObject json) {
		activity.finishLoading(refreshed);
		JSONArray rows = ListPages.rows(json);
		if (rows == null) {
			return;
		}
		ListPages.addJson(activity.users, rows);
		activity.listView.setPullLoadEnable(rows.length() >= activity.rows);
		ListPages.notify(activity.listView);
	}

	@Override
	public void getException(Exception e) {
		activity.finishLoading(refreshed);
	}
}
