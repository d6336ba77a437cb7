package cc.ralnenex.mobile;

import android.widget.RadioGroup;

import cc.ralnenex.cache.SPUtils;

class SecretSwitchListener implements RadioGroup.OnCheckedChangeListener {
	final SettingsActivity activity;

	SecretSwitchListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Sharing with everyone is type 0, sharing with friends only is type 1.
		boolean friendsOnly = checkedId == R.id.rb_ShareTofriend;
		SPUtils.putBoolean("locationsecret", friendsOnly);
		activity.sendShareLocationType(friendsOnly ? 1 : 0);
	}
}
