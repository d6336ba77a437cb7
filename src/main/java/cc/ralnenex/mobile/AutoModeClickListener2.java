package cc.ralnenex.mobile;

import android.view.View;

class AutoModeClickListener2 implements View.OnClickListener {
	final OrientationSettingActivity activity;

	AutoModeClickListener2(OrientationSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMode(0, true);
	}
}
