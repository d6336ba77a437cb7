package cc.ralnenex.mobile;

import android.view.View;

class AddFriendSinaListener implements View.OnClickListener {
	final AddFriendActivity activity;

	AddFriendSinaListener(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openSinaFriends();
	}
}
