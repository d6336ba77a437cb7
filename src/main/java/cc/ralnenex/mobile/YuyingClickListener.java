package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class YuyingClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	YuyingClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Voice settings.
		activity.startActivity(new Intent(activity, SettingVoice.class));
	}
}
