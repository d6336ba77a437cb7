package cc.ralnenex.mobile;

import android.view.View;

class BackClickListener6 implements View.OnClickListener {
	final RouteListActivity activity;

	BackClickListener6(RouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
