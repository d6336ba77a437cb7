package cc.ralnenex.mobile;

import android.view.View;

class GroupBackClickListener implements View.OnClickListener {
	final GroupActivity activity;

	GroupBackClickListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
