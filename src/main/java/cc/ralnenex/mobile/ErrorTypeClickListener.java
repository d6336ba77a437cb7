package cc.ralnenex.mobile;

import android.view.View;

class ErrorTypeClickListener implements View.OnClickListener {
	final ReportRouteErrorActivity activity;

	ErrorTypeClickListener(ReportRouteErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// One error type at a time: the tapped button becomes the selected one.
		if (activity.errorTypeView != null) {
			activity.errorTypeView.setSelected(false);
		}
		v.setSelected(true);
		activity.errorTypeView = v;
	}
}
