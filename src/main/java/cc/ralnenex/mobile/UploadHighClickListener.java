package cc.ralnenex.mobile;

import android.view.View;

class UploadHighClickListener implements View.OnClickListener {
	final ImageQualitySettingActivity activity;

	UploadHighClickListener(ImageQualitySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateUploadQuality(2, true);
	}
}
