package cc.ralnenex.mobile;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.prefs.UserPrefs;

class ScreenWakeListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivity activity;
	final CheckBox checkBox;

	ScreenWakeListener(SettingsActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		UserPrefs.putBoolean("isScreenWakeInRiding", checkBox.isChecked());
	}
}
