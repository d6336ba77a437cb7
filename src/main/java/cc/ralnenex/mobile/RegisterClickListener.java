package cc.ralnenex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
	final Activity activity;

	RegisterClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// On the new third-party user screen the button submits the nickname; on the login screen
		// it opens the sign-up screen.
		if (activity instanceof WeiboNewUserActivity) {
			((WeiboNewUserActivity) activity).submitRegistration();
		} else {
			activity.startActivity(new Intent(activity, RegisterActivity.class));
		}
	}
}
