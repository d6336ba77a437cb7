package cc.ralnenex.mobile;

import android.view.View;

class UploadLowClickListener implements View.OnClickListener {
	final ImageQualitySettingActivity activity;

	UploadLowClickListener(ImageQualitySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateUploadQuality(0, true);
	}
}
