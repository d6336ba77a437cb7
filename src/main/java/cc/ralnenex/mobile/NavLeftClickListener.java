package cc.ralnenex.mobile;

import android.view.View;

class NavLeftClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	NavLeftClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
