package cc.ralnenex.mobile;

import cc.ralnenex.v3.view.MyXListView;

import org.json.JSONArray;

class PraiseListCallback implements MyXListView.CallBackListener {
	final LivePraiselistActivity activity;

	PraiseListCallback(LivePraiselistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallBack(JSONArray json, boolean append) {
		if (!append) {
			activity.praisers.clear();
		}
		for (int i = 0; json != null && i < json.length(); i++) {
			if (json.optJSONObject(i) != null) {
				activity.praisers.add(json.optJSONObject(i));
			}
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onCallBack(boolean onlaoding) {
	}
}
