package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

import cc.ralnenex.v3.activity.AppVersionActivity;

class AboutClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	AboutClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AppVersionActivity.class));
	}
}
