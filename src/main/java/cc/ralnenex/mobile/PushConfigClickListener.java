package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class PushConfigClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	PushConfigClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, UserPushConfigActivity.class));
	}
}
