package cc.ralnenex.mobile;

import android.app.ProgressDialog;

class ProgressRunnable implements Runnable {
	final RegisterActivity activity;
	final String title;
	final String message;

	ProgressRunnable(RegisterActivity activity, String title, String message) {
		this.activity = activity;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		activity.progressDialog = ProgressDialog.show(activity, title, message);
	}
}
