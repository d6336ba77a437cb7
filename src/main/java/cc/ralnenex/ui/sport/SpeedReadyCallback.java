/*
 * Runs after updateSpeedData reports back and marks speed ready whatever the success flag.
 */
package cc.ralnenex.ui.sport;

class SpeedReadyCallback implements RunDetailActivity.GetResult {
    final SpeedDataCallback owner;

    SpeedReadyCallback(SpeedDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success) {
        owner.activity.speedReady = true;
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
