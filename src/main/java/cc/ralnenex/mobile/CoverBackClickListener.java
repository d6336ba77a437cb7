package cc.ralnenex.mobile;

import android.view.View;

class CoverBackClickListener implements View.OnClickListener {
	final PortalCoverActivity activity;

	CoverBackClickListener(PortalCoverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
