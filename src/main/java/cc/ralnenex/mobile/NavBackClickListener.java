package cc.ralnenex.mobile;

import android.view.View;

class NavBackClickListener implements View.OnClickListener {
	final RouteBookGenerateActivity activity;

	NavBackClickListener(RouteBookGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
