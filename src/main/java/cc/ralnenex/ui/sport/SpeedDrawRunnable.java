package cc.ralnenex.ui.sport;

/**
 * UI thread step that draws the chart once SpeedUpdateCallback finds it ready.
 */
class SpeedDrawRunnable implements Runnable {
	private final SpeedUpdateCallback callback;
	SpeedDrawRunnable(SpeedUpdateCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		callback.task.activity.drawChart();
	}
}
