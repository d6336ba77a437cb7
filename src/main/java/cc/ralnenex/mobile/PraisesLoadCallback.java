package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class PraisesLoadCallback extends JsonCallback {
	final PraisesListActivity activity;
	final boolean isRefresh;

	PraisesLoadCallback(PraisesListActivity activity, boolean isRefresh) {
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
		if (isRefresh) {
			activity.praises.clear();
		}
		ListPages.addJson(activity.praises, rows);
		if (activity.praiseMaps == null) {
			activity.praiseMaps = new java.util.ArrayList<java.util.Map<String, Object>>();
		}
		if (isRefresh) {
			activity.praiseMaps.clear();
		}
		ListPages.addMaps(activity.praiseMaps, rows);
		activity.listView.setPullLoadEnable(rows.length() >= activity.pageSize);
		ListPages.notify(activity.listView);
	}

	@Override
	public void getException(Exception e) {
		activity.finishLoading(isRefresh);
	}
}
