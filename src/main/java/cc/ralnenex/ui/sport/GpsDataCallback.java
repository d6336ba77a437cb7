/*
 * Receives the downloaded GPS bytes, caches them with data code 4 when needSave is set, and passes
 * them to updateGPSData with a GpsReadyCallback. On failure it only marks GPS ready and may hide
 * the progress dialog. Unlike the altitude and speed callbacks, it does not try to draw the chart.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.RouteInfo;

class GpsDataCallback implements RunDetailActivity.GetByteResult {
    final RunDetailActivity activity;
    final boolean needSave;
    final RouteInfo route;

    GpsDataCallback(RunDetailActivity activity, boolean needSave, RouteInfo route) {
        this.activity = activity;
        this.needSave = needSave;
        this.route = route;
    }

    @Override
    public void onResult(boolean success, byte[] bb) {
        if (success) {
            if (needSave) {
                activity.dbClient.saveData(route.getRouteIndex(), bb, 4);
            }
            activity.updateGPSData(bb, new GpsReadyCallback(this));
        } else {
            activity.gpsReady = true;
            if (activity.checkAllDataReady()) {
                activity.showProgressDialog(false);
            }
        }
    }
}
