package cc.ralnenex.mobile;

import java.util.TimerTask;

import cc.ralnenex.utils.TimeFormatter;

class RefreshTask extends TimerTask {
	final ScreenOnActivity activity;

	RefreshTask(ScreenOnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// One tick a second: the ride time goes up by one second and is shown on the main thread.
		activity.sportTimeMillis++;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.sportTimeView.setText(TimeFormatter.format(activity.sportTimeMillis / 3600f));
			}
		});
	}
}
