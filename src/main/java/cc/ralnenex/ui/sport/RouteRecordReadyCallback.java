package cc.ralnenex.ui.sport;

import android.util.Log;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

class RouteRecordReadyCallback implements RunDetailActivity.GetResult {
    final RouteRecordLoadCallback owner;

    RouteRecordReadyCallback(final RouteRecordLoadCallback owner) {
        this.owner = owner;
    }

    public void onResult(final boolean b) {
        // Route views refresh whatever b holds. hasGetData is set before this runnable has
        // necessarily run.
        this.owner.activity.runOnUiThread(new RouteViewUpdateRunnable(this));
        this.owner.activity.hasGetData = true;
        Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Mapping) + "_startDrawMap=" + this.owner.activity.startDrawMap + "_hasDrawMap=" + this.owner.activity.hasDrawMap + "currIndex" + this.owner.activity.currIndex);
        // Same once-only gating as the local load: the map draws when currIndex is 1, the chart
        // when currIndex is 2.
        if (!this.owner.activity.hasDrawMap && this.owner.activity.startDrawMap && this.owner.activity.currIndex == 1) {
        	this.owner.activity.hasDrawMap = true;
        	this.owner.activity.drawRouteLineAndAutoZoom();
        }
        if (!this.owner.activity.hasDrawChart && this.owner.activity.startDrawChart && this.owner.activity.currIndex == 2) {
        	this.owner.activity.hasDrawChart = true;
        	this.owner.activity.drawchart();
        }
    }
}
