package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.RouteInfo;

class HeartrateDataCallback implements RunDetailActivity.GetByteResult {
    final RunDetailActivity activity;
    final boolean needSave;
    final RouteInfo route;

    HeartrateDataCallback(final RunDetailActivity activity, final boolean needSave, final RouteInfo route) {
        this.activity = activity;
        this.needSave = needSave;
        this.route = route;
    }

    /**
     * Callback for raw heart-rate bytes. Both branches end with bleHeartrateReady set, so the
     * readiness checks can never wait on heart rate forever.
     */
    public void onResult(final boolean b, final byte[] array) {
        if (b) {
            if (this.needSave) {
                // Saved only when needSave is set. getRouteIndex must not be null here,
                // because intValue would throw.
                this.activity.dbClient.saveSensorData(this.route.getRouteIndex().intValue(), array, 8);
            }
            this.activity.updateBleHeartrateData(array, new HeartrateReadyCallback(this));
        } else {
            this.activity.bleHeartrateReady = true;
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
