package cc.ralnenex.mobile;

import android.widget.CompoundButton;

import cc.ralnenex.cache.SportSPUtils;

class AutoFrontListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivity activity;

	AutoFrontListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SportSPUtils.setEnabled("isAutoFront", isChecked);
	}
}
