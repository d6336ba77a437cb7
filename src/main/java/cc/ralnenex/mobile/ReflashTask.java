package cc.ralnenex.mobile;

import java.util.TimerTask;

class ReflashTask extends TimerTask {
	final LivePublishActivity activity;

	ReflashTask(LivePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.setTitleText();
			}
		});
	}
}
