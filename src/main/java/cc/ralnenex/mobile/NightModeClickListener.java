package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class NightModeClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	NightModeClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, NightModeSettingActivity.class));
	}
}
