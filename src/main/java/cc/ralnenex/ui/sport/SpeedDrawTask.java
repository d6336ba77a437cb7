/*
 * UI thread step that draws the chart after SpeedParseCallback finds all chart data ready.
 */
package cc.ralnenex.ui.sport;

class SpeedDrawTask implements Runnable {

	private final SpeedParseCallback callback;
	SpeedDrawTask(SpeedParseCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		this.callback.task.result.activity.drawChart();
	}
}
