package cc.ralnenex.mobile;

import android.view.View;

class PlanTypeClickListener implements View.OnClickListener {
	final RouteBookGenerateActivity activity;

	PlanTypeClickListener(RouteBookGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Switching between planned and hand-drawn lines starts the route again.
		activity.planType = activity.planType == PlanType.Auto ? PlanType.Manu : PlanType.Auto;
		v.setSelected(activity.planType == PlanType.Manu);
		activity.clearRoute();
		activity.updateDistanceLabel();
	}
}
