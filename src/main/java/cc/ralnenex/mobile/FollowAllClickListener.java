package cc.ralnenex.mobile;

import android.view.View;

class FollowAllClickListener implements View.OnClickListener {
	final RecommendedUserActivity activity;

	FollowAllClickListener(RecommendedUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.followAll();
	}
}
