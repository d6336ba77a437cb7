package cc.ralnenex.mobile;

import android.widget.CompoundButton;

class AiCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ImageQualitySettingActivity activity;

	AiCheckedListener(ImageQualitySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Mode 0 picks the quality by network on its own; mode 1 uses the chosen rows.
		activity.updateMode(isChecked ? 0 : 1, true);
	}
}
