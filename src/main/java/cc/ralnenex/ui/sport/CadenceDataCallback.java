package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.RouteInfo;

class CadenceDataCallback implements RunDetailActivity.GetByteResult {
    final RunDetailActivity activity;
    final boolean needSave;
    final RouteInfo route;

    CadenceDataCallback(final RunDetailActivity activity, final boolean needSave, final RouteInfo route) {
        this.activity = activity;
        this.needSave = needSave;
        this.route = route;
    }

    /**
     * Callback for raw cadence bytes. Both branches end with bleCadenceReady set, so the readiness
     * checks can never wait on cadence forever.
     */
    public void onResult(final boolean b, final byte[] array) {
        if (b) {
            if (this.needSave) {
                // Saved only when needSave is set. getRouteIndex must not be null here,
                // because intValue would throw.
                this.activity.dbClient.saveSensorData(this.route.getRouteIndex().intValue(), array, 7);
            }
            this.activity.updateBleCadenceData(array, new CadenceReadyCallback(this));
        } else {
            this.activity.bleCadenceReady = true;
            if (this.activity.checkAllDataReady()) {
                this.activity.showProgressDialog(false);
            }
            if (this.activity.checkChartDataReady()) {
                this.activity.hasDrawChart = true;
                this.activity.drawchart();
            }
        }
    }
}
