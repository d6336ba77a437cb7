/*
 * Ends a GpsDataTask parse by hiding the dialog and setting gpsLocReady even on failure. On
 * success it places team members if their list is ready, then posts GpsDrawRunnable.
 */
package cc.ralnenex.ui.sport;

class GpsUpdateCallback implements RunDetailNewActivity.GetResult {

	final GpsDataTask task;

	GpsUpdateCallback(GpsDataTask task) { this.task = task; }
	
	@Override
	public void onResult(boolean success) {
		task.activity.showProgressDialog(false);
		task.activity.gpsLocReady = true;
		if (success) {
			if (task.activity.gpsLocReady && task.activity.teamMemberListReady) {
				task.activity.dealTeamMembLacation(task.activity.teamMemberList);
			}
			task.activity.runOnUiThread(new GpsDrawRunnable(this));
		}
	}
}
