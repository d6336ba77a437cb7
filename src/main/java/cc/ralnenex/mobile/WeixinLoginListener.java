package cc.ralnenex.mobile;

import android.view.View;

class WeixinLoginListener implements View.OnClickListener {
	final LoginActivity activity;

	WeixinLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ThirdPartyUnavailable.tell(activity);
	}
}
