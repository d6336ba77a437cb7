package cc.ralnenex.mobile;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final RoundAddLocationInfo activity;

	SubmitClickListener(RoundAddLocationInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.validateAndSubmit();
	}
}
