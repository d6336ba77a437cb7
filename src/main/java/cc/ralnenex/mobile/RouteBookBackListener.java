package cc.ralnenex.mobile;

import android.view.View;

class RouteBookBackListener implements View.OnClickListener {
	final RouteBookActivity activity;

	RouteBookBackListener(RouteBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
