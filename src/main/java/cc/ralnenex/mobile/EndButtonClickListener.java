package cc.ralnenex.mobile;

import android.view.View;

import cc.ralnenex.entity.WaypointType;

class EndButtonClickListener implements View.OnClickListener {
	final RouteBookGenerateActivity activity;

	EndButtonClickListener(RouteBookGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.endFixed) {
			RouteBookPoints.addAtCenter(activity, WaypointType.end, R.string.RouteBookGenerateActivity_3);
		}
	}
}
