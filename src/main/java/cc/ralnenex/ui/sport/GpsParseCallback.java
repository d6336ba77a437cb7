/*
 * Ends a GPS parse by hiding the dialog and setting gpsLocReady even on failure. On success it
 * places team members if their list is ready, then posts GpsDrawTask to the UI thread.
 */
package cc.ralnenex.ui.sport;

class GpsParseCallback implements RunDetailNewActivity.GetResult {
	
	final GpsParseTask task;

	GpsParseCallback(GpsParseTask task) { this.task = task; }
	
	@Override
	public void onResult(boolean success) {
		task.result.activity.showProgressDialog(false);
		task.result.activity.gpsLocReady = true;
		if (success) {
			if (task.result.activity.gpsLocReady && task.result.activity.teamMemberListReady) {
				task.result.activity.dealTeamMembLacation(task.result.activity.teamMemberList);
			}
			task.result.activity.runOnUiThread(new GpsDrawTask(this));
		}
	}
}
