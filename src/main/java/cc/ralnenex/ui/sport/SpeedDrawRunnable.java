package cc.ralnenex.ui.sport;

/**
 * UI thread step that draws the chart once SpeedDataCallback finds it ready.
 */
class SpeedDrawRunnable implements Runnable {
	private final SpeedDataCallback callback;
	SpeedDrawRunnable(SpeedDataCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		callback.task.activity.drawChart();
	}
}
