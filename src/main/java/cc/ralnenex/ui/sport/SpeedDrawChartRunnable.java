/*
 * UI thread step that draws the chart after a speed download fails and the chart is ready.
 */
package cc.ralnenex.ui.sport;

class SpeedDrawChartRunnable implements Runnable {
	private final SpeedByteResult result;
	SpeedDrawChartRunnable(SpeedByteResult result) {
		this.result = result;
	}
	@Override
	public void run() {
		result.activity.drawChart();
	}
}
