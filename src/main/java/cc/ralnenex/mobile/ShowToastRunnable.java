package cc.ralnenex.mobile;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
	final LoginActivity activity;
	final String message;

	ShowToastRunnable(LoginActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
