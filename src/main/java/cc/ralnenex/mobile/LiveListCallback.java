package cc.ralnenex.mobile;

import cc.ralnenex.v3.view.MyXListView;

import org.json.JSONArray;

class LiveListCallback implements MyXListView.CallBackListener {
	final LiveListActivity activity;

	LiveListCallback(LiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallBack(JSONArray json, boolean append) {
		if (!append) {
			activity.items.clear();
		}
		for (int i = 0; json != null && i < json.length(); i++) {
			if (json.optJSONObject(i) != null) {
				activity.items.add(json.optJSONObject(i));
			}
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onCallBack(boolean onlaoding) {
	}
}
