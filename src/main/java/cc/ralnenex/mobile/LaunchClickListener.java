package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class LaunchClickListener implements View.OnClickListener {
	final LaunchActivity activity;

	LaunchClickListener(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnLog) {
			activity.startActivityForResult(new Intent(activity, LoginActivity.class), activity.requestLogin);
		} else if (v.getId() == R.id.btnReg) {
			activity.startActivityForResult(new Intent(activity, RegisterActivity.class), activity.requestRegister);
		}
	}
}
