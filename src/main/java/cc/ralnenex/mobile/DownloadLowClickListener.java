package cc.ralnenex.mobile;

import android.view.View;

class DownloadLowClickListener implements View.OnClickListener {
	final ImageQualitySettingActivity activity;

	DownloadLowClickListener(ImageQualitySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateDownloadQuality(0, true);
	}
}
