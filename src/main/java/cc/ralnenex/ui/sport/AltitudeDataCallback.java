/*
 * Receives the downloaded altitude bytes, caches them through activity.dbClient when needSave is
 * set, and passes them to updateAltitudeData with an AltitudeReadyCallback that later marks
 * altitude ready. On failure it marks altitude ready itself, so the progress dialog and chart are
 * not left waiting.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.RouteInfo;

class AltitudeDataCallback implements RunDetailActivity.GetByteResult {
    final RunDetailActivity activity;
    final boolean needSave;
    final RouteInfo route;

    AltitudeDataCallback(RunDetailActivity activity, boolean needSave, RouteInfo route) {
        this.activity = activity;
        this.needSave = needSave;
        this.route = route;
    }

    @Override
    public void onResult(boolean success, byte[] bb) {
        if (success) {
            if (needSave) {
                // Data code 5 is used here, while the GPS and speed callbacks use 4 and 6.
                activity.dbClient.saveData(route.getRouteIndex(), bb, 5);
            }
            activity.updateAltitudeData(bb, new AltitudeReadyCallback(this));
        } else {
            activity.altitudeReady = true;
            if (activity.checkAllDataReady()) {
                activity.showProgressDialog(false);
            }
            if (activity.checkChartDataReady()) {
                activity.hasDrawChart = true;
                activity.drawchart();
            }
        }
    }
}
