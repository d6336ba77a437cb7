/*
 * Handles downloaded GPS bytes. On success it may store them under data type 4 and parses them on
 * a new thread through GpsParseTask. On failure it only sets gpsLocReady and draws nothing.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.RouteInfo;

class GpsByteResult implements RunDetailNewActivity.GetByteResult {

	final RunDetailNewActivity activity;
	private final boolean needSave;
	private final RouteInfo route;
	
	GpsByteResult(RunDetailNewActivity activity, boolean needSave, RouteInfo route) {
		this.activity = activity;
		this.needSave = needSave;
		this.route = route;
	}

	@Override
	public void onResult(boolean success, byte[] bytes) {
		activity.showProgressDialog(false);
		if (success) {
			// Bytes are stored only when saving was asked for and the route has an id, and
			// gpsHasSave is set only on a positive return.
			if (needSave && route.getRouteId() != null) {
				long saved = activity.dbClient.saveRouteData(route.getRouteId().intValue(), bytes, 4);
				if (saved > 0) {
					activity.gpsHasSave = true;
				}
			}
			activity.checkAllDataLoaded();
			activity.showProgressDialog(true);
			new Thread(new GpsParseTask(this, bytes)).start();
		} else {
			activity.checkAllDataLoaded();
			activity.gpsLocReady = true;
		}
	}
}
