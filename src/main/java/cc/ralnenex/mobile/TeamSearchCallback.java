package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class TeamSearchCallback extends JsonCallback {
	final GroupActivity activity;
	final boolean refreshed;

	TeamSearchCallback(GroupActivity activity, boolean refreshed) {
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
		if (refreshed) {
			activity.groups.clear();
		}
		ListPages.addJson(activity.groups, rows);
		activity.listView.setPullLoadEnable(rows.length() >= activity.rows);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void getException(Exception e) {
		activity.finishLoading(refreshed);
	}
}
