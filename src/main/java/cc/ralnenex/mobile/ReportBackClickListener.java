package cc.ralnenex.mobile;

import android.view.View;

class ReportBackClickListener implements View.OnClickListener {
	final ReportRouteErrorActivity activity;

	ReportBackClickListener(ReportRouteErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
