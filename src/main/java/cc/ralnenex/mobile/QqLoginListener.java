package cc.ralnenex.mobile;

import android.view.View;

class QqLoginListener implements View.OnClickListener {
	final LoginActivity activity;

	QqLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ThirdPartyUnavailable.tell(activity);
	}
}
