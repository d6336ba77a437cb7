package cc.ralnenex.mobile;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final InviteWeiboFriendsActivity activity;

	FinishClickListener(InviteWeiboFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
