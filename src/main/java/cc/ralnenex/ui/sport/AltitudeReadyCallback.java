/*
 * Runs after updateAltitudeData reports back and marks altitude ready whatever the success flag.
 */
package cc.ralnenex.ui.sport;

class AltitudeReadyCallback implements RunDetailActivity.GetResult {
    final AltitudeDataCallback owner;

    AltitudeReadyCallback(AltitudeDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success) {
        owner.activity.altitudeReady = true;
        if (owner.activity.checkAllDataReady()) {
            owner.activity.showProgressDialog(false);
        }
        // drawchart runs only when checkChartDataReady passes, and hasDrawChart is set just before
        // it.
        if (owner.activity.checkChartDataReady()) {
            owner.activity.hasDrawChart = true;
            owner.activity.drawchart();
        }
    }
}
