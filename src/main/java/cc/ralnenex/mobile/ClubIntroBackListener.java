package cc.ralnenex.mobile;

import android.view.View;

class ClubIntroBackListener implements View.OnClickListener {
	final ClubIntroActivity activity;

	ClubIntroBackListener(ClubIntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
