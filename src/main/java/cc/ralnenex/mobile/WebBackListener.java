package cc.ralnenex.mobile;

import android.view.View;

class WebBackListener implements View.OnClickListener {
	final WebActivity activity;

	WebBackListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
