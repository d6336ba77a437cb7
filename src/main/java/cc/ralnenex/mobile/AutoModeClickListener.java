package cc.ralnenex.mobile;

import android.view.View;

class AutoModeClickListener implements View.OnClickListener {
	final NightModeSettingActivity activity;

	AutoModeClickListener(NightModeSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateMode(0, true);
	}
}
