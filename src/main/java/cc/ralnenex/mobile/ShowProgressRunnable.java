package cc.ralnenex.mobile;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {
	final LoginActivity activity;
	final String title;
	final String message;

	ShowProgressRunnable(LoginActivity activity, String title, String message) {
		this.activity = activity;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run() {
		activity.dismissProgress();
		activity.progressDialog = ProgressDialog.show(activity, title, message);
	}
}
