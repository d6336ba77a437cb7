package cc.ralnenex.ui.sport2;

import java.util.TimerTask;

/**
 * Every half second of a running (not paused) ride the sport time of a UiTextView goes on by half
 * a second and is shown again.
 */
class SportTimeRefreshTask extends TimerTask {
	final UiTextView view;

	SportTimeRefreshTask(UiTextView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.paused) {
			return;
		}
		view.sportTimeHours += 0.5f;
		view.updateHandler.post(new Runnable() {
			@Override
			public void run() {
				view.updateSportTimeText();
			}
		});
	}
}
