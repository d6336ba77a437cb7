package cc.ralnenex.mobile;

import android.view.View;

import cc.ralnenex.entity.WaypointType;

class MidwayButtonClickListener implements View.OnClickListener {
	final RouteBookGenerateActivity activity;

	MidwayButtonClickListener(RouteBookGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RouteBookPoints.addAtCenter(activity, WaypointType.center, R.string.RouteBookGenerateActivity_1);
	}
}
