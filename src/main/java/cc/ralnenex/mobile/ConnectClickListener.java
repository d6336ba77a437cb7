package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class ConnectClickListener implements View.OnClickListener {
	final WeiboNewUserActivity activity;

	ConnectClickListener(WeiboNewUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Links the third-party account to an existing user; the same extras are passed on.
		Intent intent = new Intent(activity, WeiboConnectuserActivity.class);
		intent.putExtras(activity.getIntent());
		activity.startActivityForResult(intent, activity.requestCodeConnect);
	}
}
