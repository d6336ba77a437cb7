package cc.ralnenex.mobile;

import android.view.View;

class QualityBackClickListener implements View.OnClickListener {
	final ImageQualitySettingActivity activity;

	QualityBackClickListener(ImageQualitySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
