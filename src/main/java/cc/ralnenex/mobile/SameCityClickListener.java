package cc.ralnenex.mobile;

import android.view.View;

class SameCityClickListener implements View.OnClickListener {
	final RouteListActivity activity;

	SameCityClickListener(RouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.btn_samecity.isSelected()) {
			return;
		}
		RouteTabs.select(activity, 1);
		activity.loadCityRoute();
	}
}
