package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class NetLocSettingClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	NetLocSettingClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SettingNetLoc.class));
	}
}
