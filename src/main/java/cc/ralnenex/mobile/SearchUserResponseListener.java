package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchUserResponseListener extends JsonCallback {
	final SearchUserActivity activity;
	final boolean refresh;

	SearchUserResponseListener(SearchUserActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void getJSON(JSONObject json) {
		activity.finishLoad(refresh);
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
		activity.finishLoad(refresh);
		if (!refresh && activity.page > 1) activity.page--;
	}
}
