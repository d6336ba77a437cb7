package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

import cc.ralnenex.mobile2.GpsconfActivity;

class GpsConfigClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	GpsConfigClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, GpsconfActivity.class));
	}
}
