package cc.ralnenex.mobile;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {
	final SettingNetLoc activity;

	SettingBackClickListener(SettingNetLoc activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
