package cc.ralnenex.mobile;

import android.view.View;

class AddFriendBackListener implements View.OnClickListener {
	final AddFriendActivity activity;

	AddFriendBackListener(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
