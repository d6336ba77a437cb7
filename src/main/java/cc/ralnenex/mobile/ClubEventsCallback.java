package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class ClubEventsCallback extends JsonCallback {
	final ClubEventsActivity activity;
	final boolean isRefresh;

	ClubEventsCallback(ClubEventsActivity activity, boolean isRefresh) {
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
		ListPages.addMaps(activity.events, rows);
		activity.listView.setPullLoadEnable(rows.length() >= activity.pageSize);
		ListPages.notify(activity.listView);
	}

	@Override
	public void getException(Exception e) {
		activity.finishLoading(isRefresh);
	}
}
