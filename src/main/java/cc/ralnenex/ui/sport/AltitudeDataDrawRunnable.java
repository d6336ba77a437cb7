package cc.ralnenex.ui.sport;

/**
 * UI thread step that draws the chart once AltitudeDataCallback finds it ready.
 */
class AltitudeDataDrawRunnable implements Runnable {
	private final AltitudeDataCallback callback;
	AltitudeDataDrawRunnable(AltitudeDataCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.task.activity.drawChart();
	}
}
