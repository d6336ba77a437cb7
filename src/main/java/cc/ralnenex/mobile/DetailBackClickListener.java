package cc.ralnenex.mobile;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
	final GroupDetailActivity activity;

	DetailBackClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
