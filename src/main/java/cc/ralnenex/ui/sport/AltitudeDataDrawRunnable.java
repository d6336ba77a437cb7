package cc.ralnenex.ui.sport;

/**
 * UI thread step that draws the chart once AltitudeUpdateCallback finds it ready.
 */
class AltitudeDataDrawRunnable implements Runnable {
	private final AltitudeUpdateCallback callback;
	AltitudeDataDrawRunnable(AltitudeUpdateCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.task.activity.drawChart();
	}
}
