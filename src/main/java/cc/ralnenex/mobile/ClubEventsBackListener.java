package cc.ralnenex.mobile;

import android.view.View;

class ClubEventsBackListener implements View.OnClickListener {
	final ClubEventsActivity activity;

	ClubEventsBackListener(ClubEventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
