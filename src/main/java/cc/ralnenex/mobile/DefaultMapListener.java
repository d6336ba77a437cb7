package cc.ralnenex.mobile;

import android.widget.RadioGroup;

import cc.ralnenex.cache.SportSPUtils;

class DefaultMapListener implements RadioGroup.OnCheckedChangeListener {
	final SettingsActivity activity;

	DefaultMapListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		SportSPUtils.setEnabled("GaoDeMap", checkedId == R.id.rb_gaode);
	}
}
