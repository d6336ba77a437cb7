package cc.ralnenex.mobile;

import android.widget.CompoundButton;

import cc.ralnenex.cache.SportSPUtils;

class AutoStopListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivity activity;

	AutoStopListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SportSPUtils.setEnabled("isAutoStop", isChecked);
	}
}
