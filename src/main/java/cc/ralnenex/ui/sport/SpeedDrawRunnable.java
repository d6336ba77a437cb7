package cc.ralnenex.ui.sport;

/**
 * UI thread step that draws the chart once SpeedTaskCallback finds it ready.
 */
class SpeedDrawRunnable implements Runnable {
	private final SpeedTaskCallback callback;
	SpeedDrawRunnable(SpeedTaskCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		callback.task.activity.drawChart();
	}
}
