package cc.ralnenex.mobile;

import android.widget.CompoundButton;

import cc.ralnenex.cache.SportSPUtils;

class PowerSavingListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivity activity;

	PowerSavingListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SportSPUtils.setEnabled("powersaving", isChecked);
	}
}
