package cc.ralnenex.mobile;

import android.view.View;

class RouteBookClickListener implements View.OnClickListener {
	final RouteListActivity activity;

	RouteBookClickListener(RouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.btn_myroutebook.isSelected()) {
			return;
		}
		RouteTabs.select(activity, 3);
		activity._routebookpage = 1;
		activity.loadRouteBook(true);
	}
}
