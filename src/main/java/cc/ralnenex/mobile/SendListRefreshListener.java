package cc.ralnenex.mobile;

import cc.ralnenex.v3.view.MyXListView;

import org.json.JSONArray;

class SendListRefreshListener implements MyXListView.CallBackListener {
	final NotificationTopicListActivity activity;

	SendListRefreshListener(NotificationTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallBack(JSONArray json, boolean append) {
		if (!append) {
			activity.sendTopics.clear();
		}
		ListPages.addJson(activity.sendTopics, json);
		activity.sendAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCallBack(boolean onlaoding) {
	}
}
