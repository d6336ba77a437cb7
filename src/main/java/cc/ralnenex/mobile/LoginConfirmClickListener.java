package cc.ralnenex.mobile;

import android.view.View;

class LoginConfirmClickListener implements View.OnClickListener {
	final OAuthConnectExistsUserActivity activity;

	LoginConfirmClickListener(OAuthConnectExistsUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.login();
	}
}
