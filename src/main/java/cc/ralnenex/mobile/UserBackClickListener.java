package cc.ralnenex.mobile;

import android.view.View;

class UserBackClickListener implements View.OnClickListener {
	final GroupUserActivity activity;

	UserBackClickListener(GroupUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
