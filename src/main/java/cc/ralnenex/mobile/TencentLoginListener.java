package cc.ralnenex.mobile;

import android.view.View;

class TencentLoginListener implements View.OnClickListener {
	final LoginActivity activity;

	TencentLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ThirdPartyUnavailable.tell(activity);
	}
}
