package cc.ralnenex.mobile;

import cc.ralnenex.v3.view.MyXListView;

import org.json.JSONArray;

class ClubUserRefreshListener implements MyXListView.CallBackListener {
	final VerifyClubUserActivity activity;

	ClubUserRefreshListener(VerifyClubUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallBack(JSONArray json, boolean append) {
		if (!append) {
			activity.clubUsers.clear();
		}
		ListPages.addJson(activity.clubUsers, json);
		activity.clubUserAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCallBack(boolean onlaoding) {
	}
}
