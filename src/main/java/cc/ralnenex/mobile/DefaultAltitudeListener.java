package cc.ralnenex.mobile;

import android.widget.RadioGroup;

import cc.ralnenex.cache.SportSPUtils;

class DefaultAltitudeListener implements RadioGroup.OnCheckedChangeListener {
	final SettingsActivity activity;

	DefaultAltitudeListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The GPS option sets the flag; the pressure option clears it.
		SportSPUtils.setEnabled("gpsAltitude", checkedId == R.id.rb_gpsaltitude);
	}
}
