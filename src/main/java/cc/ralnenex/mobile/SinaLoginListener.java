package cc.ralnenex.mobile;

import android.view.View;

class SinaLoginListener implements View.OnClickListener {
	final LoginActivity activity;

	SinaLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ThirdPartyUnavailable.tell(activity);
	}
}
