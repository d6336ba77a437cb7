package cc.ralnenex.mobile;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final RoundAddLocationInfo activity;

	CloseClickListener(RoundAddLocationInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
