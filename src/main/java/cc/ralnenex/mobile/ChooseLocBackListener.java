package cc.ralnenex.mobile;

import android.view.View;

class ChooseLocBackListener implements View.OnClickListener {
	final RouteBookChooseLocActivity activity;

	ChooseLocBackListener(RouteBookChooseLocActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
