package cc.ralnenex.mobile;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final RouteListActivity activity;

	RefreshClickListener(RouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onRefresh();
	}
}
