package cc.ralnenex.mobile;

import android.view.View;

class UploadMidClickListener implements View.OnClickListener {
	final ImageQualitySettingActivity activity;

	UploadMidClickListener(ImageQualitySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateUploadQuality(1, true);
	}
}
