package cc.ralnenex.mobile;

import android.view.View;

class RecommendedSkipClickListener implements View.OnClickListener {
	final RecommendedUserActivity activity;

	RecommendedSkipClickListener(RecommendedUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Skipping follows nobody and goes on.
		activity.finishWithResult();
	}
}
