package cc.ralnenex.mobile;

import android.view.View;

class OpenModeClickListener implements View.OnClickListener {
	final NightModeSettingActivity activity;

	OpenModeClickListener(NightModeSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateMode(1, true);
	}
}
