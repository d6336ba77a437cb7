package cc.ralnenex.mobile;

import android.view.View;

class UserRightClickListener implements View.OnClickListener {
	final GroupUserActivity activity;

	UserRightClickListener(GroupUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// "Done": the member list is closed.
		activity.setResult(GroupUserActivity.RESULT_OK);
		activity.finish();
	}
}
