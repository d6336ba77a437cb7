package cc.ralnenex.mobile;

import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.view.MyProgressView;

import org.json.JSONArray;
import org.json.JSONObject;

class LiveListResponseHandler extends JsonCallback {
	final MainDataListActivity activity;
	final String type;

	LiveListResponseHandler(MainDataListActivity activity, String type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void getJSON(JSONObject json) {
		done();
		// An answer for a list type the screen no longer shows is dropped.
		if (!type.equals(activity.type)) {
			return;
		}
		JSONArray rows = ListPages.rows(json);
		activity.fromCache = false;
		activity.showList(rows == null ? new JSONArray() : rows);
	}

	@Override
	public void getException(Exception e) {
		done();
	}

	private void done() {
		activity.loading = false;
		((MyProgressView) activity.findViewById(R.id.iv_progress)).stop();
		activity.finishLoad();
	}
}
