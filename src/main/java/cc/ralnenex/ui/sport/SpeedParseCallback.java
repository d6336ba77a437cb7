/*
 * Ends a speed parse by hiding the dialog and setting speedReady whether or not parsing succeeded.
 * It posts SpeedDrawTask to the UI thread when checkChartDataReady passes.
 */
package cc.ralnenex.ui.sport;

class SpeedParseCallback implements RunDetailNewActivity.GetResult {

	final SpeedParseTask task;
	SpeedParseCallback(SpeedParseTask task) {
		this.task = task;
	}
	
	@Override
	public void onResult(boolean success) {
		task.result.activity.showProgressDialog(false);
		task.result.activity.speedReady = true;
		if (task.result.activity.checkChartDataReady()) {
			task.result.activity.runOnUiThread(new SpeedDrawTask(this));
		}
	}
}
