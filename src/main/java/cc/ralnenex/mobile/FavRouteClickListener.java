package cc.ralnenex.mobile;

import android.view.View;

class FavRouteClickListener implements View.OnClickListener {
	final RouteListActivity activity;

	FavRouteClickListener(RouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.btn_myfavroute.isSelected()) {
			return;
		}
		RouteTabs.select(activity, 2);
		activity._favpage = 1;
		activity.loadFavRoute(true);
	}
}
