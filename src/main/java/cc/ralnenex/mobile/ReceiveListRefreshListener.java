package cc.ralnenex.mobile;

import cc.ralnenex.v3.view.MyXListView;

import org.json.JSONArray;

class ReceiveListRefreshListener implements MyXListView.CallBackListener {
	final NotificationTopicListActivity activity;

	ReceiveListRefreshListener(NotificationTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallBack(JSONArray json, boolean append) {
		if (!append) {
			activity.receiveTopics.clear();
		}
		ListPages.addJson(activity.receiveTopics, json);
		activity.receiveAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCallBack(boolean onlaoding) {
	}
}
