package cc.ralnenex.mobile;

import android.view.View;

class DetailJoinClickListener implements View.OnClickListener {
	final GroupDetailActivity activity;

	DetailJoinClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.joinTeam(!activity.joined);
	}
}
