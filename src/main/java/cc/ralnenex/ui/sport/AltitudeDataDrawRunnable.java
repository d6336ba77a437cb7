package cc.ralnenex.ui.sport;

/**
 * UI thread step that draws the chart once AltitudeTaskCallback finds it ready.
 */
class AltitudeDataDrawRunnable implements Runnable {
	private final AltitudeTaskCallback callback;
	AltitudeDataDrawRunnable(AltitudeTaskCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.task.activity.drawChart();
	}
}
