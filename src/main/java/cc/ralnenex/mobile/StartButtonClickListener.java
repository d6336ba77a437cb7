package cc.ralnenex.mobile;

import android.view.View;

import cc.ralnenex.entity.WaypointType;

class StartButtonClickListener implements View.OnClickListener {
	final RouteBookGenerateActivity activity;

	StartButtonClickListener(RouteBookGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.startFixed) {
			RouteBookPoints.addAtCenter(activity, WaypointType.start, R.string.RouteBookGenerateActivity_2);
		}
	}
}
