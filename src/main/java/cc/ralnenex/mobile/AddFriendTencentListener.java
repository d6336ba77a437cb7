package cc.ralnenex.mobile;

import android.view.View;

class AddFriendTencentListener implements View.OnClickListener {
	final AddFriendActivity activity;

	AddFriendTencentListener(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openTencentFriends();
	}
}
