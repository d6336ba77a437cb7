package cc.ralnenex.mobile;

import java.util.TimerTask;

class SwitcherTimerTask extends TimerTask {
	final GroupDetailActivity activity;

	SwitcherTimerTask(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The club's notices are shown one after another.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.tips == null || activity.tips.length == 0) {
					return;
				}
				activity.detailSwitcher.setText(activity.tips[activity.textIndex % activity.tips.length]);
				activity.textIndex++;
			}
		});
	}
}
