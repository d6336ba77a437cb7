package cc.ralnenex.ui.sport2;

import java.util.TimerTask;

/**
 * Every half second the clock of a UiTextView showing the time of day is shown again.
 */
class DateTimeRefreshTask extends TimerTask {
	final UiTextView view;

	DateTimeRefreshTask(UiTextView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.updateHandler.post(new Runnable() {
			@Override
			public void run() {
				view.setData(0f);
			}
		});
	}
}
