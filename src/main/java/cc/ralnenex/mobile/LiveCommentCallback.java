package cc.ralnenex.mobile;

import cc.ralnenex.adapter.CommentListAdapter;
import cc.ralnenex.http.JsonCallback;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class LiveCommentCallback extends JsonCallback {
	final LiveCommentListActivity activity;
	final boolean isRefresh;

	LiveCommentCallback(LiveCommentListActivity activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void getJSON(JSONObject json) {
		activity.stopLoading(isRefresh);
		JSONArray rows = ListPages.rows(json);
		if (rows == null) {
			return;
		}
		// The list and its adapter are made on the first answer.
		if (activity.comments == null) {
			activity.comments = new ArrayList<Map<String, Object>>();
			activity.adapter = new CommentListAdapter(activity, activity.comments);
			activity.listView.setAdapter(activity.adapter);
		}
		if (isRefresh) {
			activity.comments.clear();
		}
		ListPages.addMaps(activity.comments, rows);
		activity.listView.setPullLoadEnable(rows.length() >= activity.pageSize);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void getException(Exception e) {
		activity.stopLoading(isRefresh);
	}
}
