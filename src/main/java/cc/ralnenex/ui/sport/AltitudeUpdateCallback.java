/*
 * Ends an AltitudeDataTask parse by hiding the dialog and setting altitudeReady regardless of
 * success. It posts AltitudeDataDrawRunnable once checkChartDataReady reports that all chart data
 * is present.
 */
package cc.ralnenex.ui.sport;

class AltitudeUpdateCallback implements RunDetailNewActivity.GetResult {

	final AltitudeDataTask task;

	AltitudeUpdateCallback(AltitudeDataTask task) {
		this.task = task;
	}
	@Override
	public void onResult(boolean success) {
		task.activity.showProgressDialog(false);
		task.activity.altitudeReady = true;
		if (task.activity.checkChartDataReady()) {
			task.activity.runOnUiThread(new AltitudeDataDrawRunnable(this));
		}
	}
}
