package cc.ralnenex.mobile;

import android.view.View;

class DownloadHighClickListener implements View.OnClickListener {
	final ImageQualitySettingActivity activity;

	DownloadHighClickListener(ImageQualitySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateDownloadQuality(2, true);
	}
}
