package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class OrientationClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	OrientationClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, OrientationSettingActivity.class));
	}
}
