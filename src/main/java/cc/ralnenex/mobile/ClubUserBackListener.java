package cc.ralnenex.mobile;

import android.view.View;

class ClubUserBackListener implements View.OnClickListener {
	final VerifyClubUserActivity activity;

	ClubUserBackListener(VerifyClubUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
