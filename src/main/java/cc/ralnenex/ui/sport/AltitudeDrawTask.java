/*
 * UI thread step that draws the chart after AltitudeParseCallback finds all chart data ready.
 */
package cc.ralnenex.ui.sport;

class AltitudeDrawTask implements Runnable {

	private final AltitudeParseCallback callback;
	
	AltitudeDrawTask(AltitudeParseCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.task.result.activity.drawChart();
	}

}
