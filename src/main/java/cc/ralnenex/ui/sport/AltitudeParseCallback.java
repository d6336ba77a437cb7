/*
 * Ends an altitude parse by hiding the progress dialog and setting altitudeReady whether or not
 * parsing succeeded. It then posts AltitudeDrawTask to the UI thread when checkChartDataReady
 * passes.
 */
package cc.ralnenex.ui.sport;

class AltitudeParseCallback implements RunDetailNewActivity.GetResult {

	final AltitudeParseTask task;
	AltitudeParseCallback(AltitudeParseTask task) {
		this.task = task;
	}
	
	@Override
	public void onResult(boolean success) {
		task.result.activity.showProgressDialog(false);
		task.result.activity.altitudeReady = true;
		if (task.result.activity.checkChartDataReady()) {
			task.result.activity.runOnUiThread(new AltitudeDrawTask(this));
		}
	}
}
