/*
 * Ends a SpeedDataTask parse by hiding the dialog and setting speedReady regardless of success. It
 * posts SpeedDrawRunnable once checkChartDataReady reports that all chart data is present.
 */
package cc.ralnenex.ui.sport;

class SpeedUpdateCallback implements RunDetailNewActivity.GetResult {

	final SpeedDataTask task;
	SpeedUpdateCallback(SpeedDataTask task) {
		this.task = task;
	}
	
	@Override
	public void onResult(boolean success) {
		task.activity.showProgressDialog(false);
		task.activity.speedReady = true;
		if (task.activity.checkChartDataReady()) {
			task.activity.runOnUiThread(new SpeedDrawRunnable(this));
		}
	}
}
