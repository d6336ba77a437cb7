package cc.ralnenex.mobile;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
	final RouteBookActivity activity;

	MoreClickListener(RouteBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showRouteMenu();
	}
}
