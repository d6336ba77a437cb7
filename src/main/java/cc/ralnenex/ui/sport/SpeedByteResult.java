/*
 * Handles downloaded speed bytes. On success it may store them under data type 6 and parses them
 * on a new thread through SpeedParseTask. On failure it sets speedReady and draws the chart on the
 * UI thread once checkChartDataReady passes.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.RouteInfo;

class SpeedByteResult implements RunDetailNewActivity.GetByteResult {

	final RunDetailNewActivity activity;
	private final boolean needSave;
	private final RouteInfo route;
	
	SpeedByteResult(RunDetailNewActivity activity, boolean needSave, RouteInfo route) {
		this.activity = activity;
		this.needSave = needSave;
		this.route = route;
	}

	@Override
	public void onResult(boolean success, byte[] bytes) {
		activity.showProgressDialog(false);
		if (success) {
			// Bytes are saved only when saving was asked for and the route has an id, and
			// speedHasSave is set only on a positive return.
			if (needSave && route.getRouteId() != null) {
				long saved = activity.dbClient.saveRouteData(route.getRouteId().intValue(), bytes, 6);
				if (saved > 0) {
					activity.speedHasSave = true;
				}
			}
			activity.checkAllDataLoaded();
			activity.showProgressDialog(true);
			new Thread(new SpeedParseTask(this, bytes)).start();
		} else {
			activity.checkAllDataLoaded();
			activity.speedReady = true;
			if (activity.checkChartDataReady()) {
				activity.runOnUiThread(new SpeedDrawChartRunnable(this));
			}
		}
	}
}
