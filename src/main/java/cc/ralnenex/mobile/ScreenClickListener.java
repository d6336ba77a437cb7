package cc.ralnenex.mobile;

import android.view.View;

class ScreenClickListener implements View.OnClickListener {
	final ScreenOnActivity activity;

	ScreenClickListener(ScreenOnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A tap anywhere leaves the lock-screen view.
		activity.finish();
	}
}
