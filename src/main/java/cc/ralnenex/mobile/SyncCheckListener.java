package cc.ralnenex.mobile;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import cc.ralnenex.cache.SportSPUtils;

class SyncCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivity activity;
	final CheckBox checkBox;

	SyncCheckListener(SettingsActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// "outlineswitch" set means syncing is off, so it is stored inverted.
		SportSPUtils.setEnabled("outlineswitch", !checkBox.isChecked());
	}
}
