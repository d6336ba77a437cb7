package cc.ralnenex.mobile;

import android.view.View;

class CloseModeClickListener implements View.OnClickListener {
	final NightModeSettingActivity activity;

	CloseModeClickListener(NightModeSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateMode(2, true);
	}
}
