package cc.ralnenex.ui.sport;

import android.util.Log;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

class RunDetailActivity$6$1 implements RunDetailActivity.GetResult {
    final RunDetailActivity$6 this$1;

    RunDetailActivity$6$1(final RunDetailActivity$6 this$1) {
        this.this$1 = this$1;
    }

    public void onResult(final boolean b) {
        // Route views refresh whatever b holds. hasGetData is set before this runnable has
        // necessarily run.
        this.this$1.this$0.runOnUiThread(new RunDetailActivity$6$1$1(this));
        this.this$1.this$0.hasGetData = true;
        Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Mapping) + "_startDrawMap=" + this.this$1.this$0.startDrawMap + "_hasDrawMap=" + this.this$1.this$0.hasDrawMap + "currIndex" + this.this$1.this$0.currIndex);
        // Same once-only gating as the local load: the map draws when currIndex is 1, the chart
        // when currIndex is 2.
        if (!this.this$1.this$0.hasDrawMap && this.this$1.this$0.startDrawMap && this.this$1.this$0.currIndex == 1) {
        	this.this$1.this$0.hasDrawMap = true;
        	this.this$1.this$0.drawRouteLineAndAutoZoom();
        }
        if (!this.this$1.this$0.hasDrawChart && this.this$1.this$0.startDrawChart && this.this$1.this$0.currIndex == 2) {
        	this.this$1.this$0.hasDrawChart = true;
        	this.this$1.this$0.drawchart();
        }
    }
}
