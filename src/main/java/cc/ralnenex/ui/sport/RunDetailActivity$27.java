package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.RouteInfo;

class RunDetailActivity$27 implements RunDetailActivity.GetByteResult {
    final RunDetailActivity this$0;
    final boolean val$needSave;
    final RouteInfo val$route;

    RunDetailActivity$27(final RunDetailActivity this$0, final boolean val$needSave, final RouteInfo val$route) {
        this.this$0 = this$0;
        this.val$needSave = val$needSave;
        this.val$route = val$route;
    }

    /**
     * Callback for raw heart-rate bytes. Both branches end with bleHeartrateReady set, so the
     * readiness checks can never wait on heart rate forever.
     */
    public void onResult(final boolean b, final byte[] array) {
        if (b) {
            if (this.val$needSave) {
                // Saved only when val$needSave is set. getRouteIndex must not be null here,
                // because intValue would throw.
                this.this$0.dbClient.saveSensorData(this.val$route.getRouteIndex().intValue(), array, 8);
            }
            this.this$0.updateBleHeartrateData(array, new RunDetailActivity$27$1(this));
        } else {
            this.this$0.bleHeartrateReady = true;
            if (this.this$0.checkAllDataReady()) {
                this.this$0.showProgressDialog(false);
            }
            if (this.this$0.checkChartDataReady()) {
                this.this$0.hasDrawChart = true;
                this.this$0.drawchart();
            }
        }
    }
}
