/*
 * Runs after updateGPSData and draws the route on the UI thread only when processing succeeded. It
 * marks GPS ready either way, so the progress dialog can still close.
 */
package cc.ralnenex.ui.sport;

class GpsReadyCallback implements RunDetailActivity.GetResult {
    final GpsDataCallback owner;

    GpsReadyCallback(GpsDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            owner.activity.runOnUiThread(new DrawRouteRunnable(this));
        }
        owner.activity.gpsReady = true;
        if (owner.activity.checkAllDataReady()) {
            owner.activity.showProgressDialog(false);
        }
    }
}
