package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class CreateEventClickListener implements View.OnClickListener {
	final RouteListActivity activity;

	CreateEventClickListener(RouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new route book; the list refreshes when it comes back with RESULT_OK.
		activity.startActivityForResult(new Intent(activity, RouteBookGenerateActivity.class), activity.CREATEROOTBOOK);
	}
}
