package cc.ralnenex.mobile;

import android.view.View;

class ApplyBackClickListener implements View.OnClickListener {
	final GroupApplyActivity activity;

	ApplyBackClickListener(GroupApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
