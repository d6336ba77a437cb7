/*
 * Handles the outcome of loading heart rate bytes for a route. On success it may store the bytes,
 * then shows the dialog again and parses them on a new thread through HeartrateParseTask. On
 * failure heart rate is marked ready at once, and the chart is redrawn on the UI thread if every
 * series is ready.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.RouteInfo;

class HeartrateByteResult
        implements RunDetailNewActivity.GetByteResult {
    final RunDetailNewActivity activity;
    final boolean needSave;
    final RouteInfo route;

    HeartrateByteResult(RunDetailNewActivity activity, boolean needSave, RouteInfo route) {
        this.activity = activity;
        this.needSave = needSave;
        this.route = route;
    }

    @Override
    public void onResult(boolean success, byte[] data) {
        activity.showProgressDialog(false);
        if (success) {
            // Stored under type code 8, only when saving is requested and the route has an index.
            if ((needSave) && (route.getRouteIndex() != null) && (activity.dbClient.saveRouteData(route.getRouteIndex().intValue(), data, 8) > 0)) {
                activity.bleHeartrateHasSave = true;
            }
            activity.checkAllDataLoaded();
            activity.showProgressDialog(true);
            // Parsing runs off the UI thread; HeartrateParseCallback later sets the ready flag and
            // redraws.
            new Thread(new HeartrateParseTask(this, data)).start();
        } else {
            activity.checkAllDataLoaded();
            activity.bleHeartrateReady = true;
            if (activity.checkChartDataReady()) {
                activity.runOnUiThread(new HeartrateDrawChartRunnable(this));
            }
        }
    }
}
