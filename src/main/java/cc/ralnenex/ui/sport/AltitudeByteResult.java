/*
 * Handles downloaded altitude bytes. On success it may store them under data type 5 and then
 * parses them on a new thread through AltitudeParseTask. On failure it still sets altitudeReady
 * and draws the chart on the UI thread once checkChartDataReady passes.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.RouteInfo;

class AltitudeByteResult implements RunDetailNewActivity.GetByteResult {

	final RunDetailNewActivity activity;
	private final boolean needSave;
	private final RouteInfo route;
	
	AltitudeByteResult(RunDetailNewActivity activity, boolean needSave, RouteInfo route) {
		this.activity = activity;
		this.needSave = needSave;
		this.route = route;
	}

	@Override
	public void onResult(boolean success, byte[] bytes) {
		activity.showProgressDialog(false);
		if (success) {
			// Bytes are saved only when saving was asked for and the route has an id, and
			// altitudeHasSave is set only on a positive return.
			if (needSave && route.getRouteId() != null) {
				long saved = activity.dbClient.saveRouteData(route.getRouteId().intValue(), bytes, 5);
				if (saved > 0) {
					activity.altitudeHasSave = true;
				}
			}
			activity.checkAllDataLoaded();
			activity.showProgressDialog(true);
			new Thread(new AltitudeParseTask(this, bytes)).start();
		} else {
			activity.checkAllDataLoaded();
			activity.altitudeReady = true;
			if (activity.checkChartDataReady()) {
				activity.runOnUiThread(new AltitudeDrawChartRunnable(this));
			}
		}
	}
}
