/*
 * UI thread step that draws the chart after an altitude download fails and checkChartDataReady
 * passes.
 */
package cc.ralnenex.ui.sport;

class AltitudeDrawChartRunnable implements Runnable {
	private final AltitudeByteResult result;

	AltitudeDrawChartRunnable(AltitudeByteResult result) {
		this.result = result;
	}

	@Override
	public void run() {
		result.activity.drawChart();
	}
}
