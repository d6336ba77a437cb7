package cc.ralnenex.mobile;

import android.view.View;

class DownloadMidClickListener implements View.OnClickListener {
	final ImageQualitySettingActivity activity;

	DownloadMidClickListener(ImageQualitySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateDownloadQuality(1, true);
	}
}
