package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class ForgotClickListener implements View.OnClickListener {
	final LoginActivity activity;

	ForgotClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, FindPasswordActivity.class));
	}
}
