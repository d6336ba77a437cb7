package cc.ralnenex.mobile;

import android.view.View;
import android.widget.Toast;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.emailBox.getText().toString().trim().length() == 0
				|| activity.passwordBox.getText().toString().trim().length() == 0) {
			Toast.makeText(activity, R.string.LoginActivity_2, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.login();
	}
}
