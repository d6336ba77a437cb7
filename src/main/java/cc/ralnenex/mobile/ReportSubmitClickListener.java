package cc.ralnenex.mobile;

import android.view.View;

class ReportSubmitClickListener implements View.OnClickListener {
	final ReportRouteErrorActivity activity;

	ReportSubmitClickListener(ReportRouteErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setEnabled(false);
		activity.submitFeedback();
	}
}
