package cc.ralnenex.mobile;

import android.view.View;

class PushConfigBackListener implements View.OnClickListener {
	final UserPushConfigActivity activity;

	PushConfigBackListener(UserPushConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
