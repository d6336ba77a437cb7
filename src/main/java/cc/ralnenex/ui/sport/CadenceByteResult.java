/*
 * Handles the outcome of loading cadence bytes for a route. It hides the progress dialog, stores
 * the bytes when asked, marks cadence ready, and posts a chart redraw to the UI thread once
 * checkChartDataReady passes. A failed load still marks cadence ready, so the chart is not held
 * back waiting for it.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.RouteInfo;

class CadenceByteResult
        implements RunDetailNewActivity.GetByteResult {
    final RunDetailNewActivity activity;
    final boolean needSave;
    final RouteInfo route;

    CadenceByteResult(RunDetailNewActivity activity, boolean needSave, RouteInfo route) {
        this.activity = activity;
        this.needSave = needSave;
        this.route = route;
    }

    @Override
    public void onResult(boolean success, byte[] data) {
        activity.showProgressDialog(false);
        if (success) {
            // Saving needs both needSave and a non-null route index, and is stored under type code
            // 7. Only a positive return from saveRouteData sets bleCadenceHasSave.
            if ((needSave) && (route.getRouteIndex() != null) && (activity.dbClient.saveRouteData(route.getRouteIndex().intValue(), data, 7) > 0)) {
                activity.bleCadenceHasSave = true;
            }
            activity.checkAllDataLoaded();
            activity.bleCadenceReady = true;
            if (activity.checkChartDataReady()) {
                activity.runOnUiThread(new CadenceDrawRunnable(this));
            }
        } else {
            activity.checkAllDataLoaded();
            activity.bleCadenceReady = true;
            if (activity.checkChartDataReady()) {
                activity.runOnUiThread(new CadenceDrawChartRunnable(this));
            }
        }
    }
}
