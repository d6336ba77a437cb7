package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class ImageQualityClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	ImageQualityClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ImageQualitySettingActivity.class));
	}
}
