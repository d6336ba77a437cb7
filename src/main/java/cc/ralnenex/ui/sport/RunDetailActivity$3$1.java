package cc.ralnenex.ui.sport;

import android.util.Log;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import java.util.List;

class RunDetailActivity$3$1 implements Runnable {
    final RunDetailActivity$3 this$1;
    final List val$lives;
    
    RunDetailActivity$3$1(final RunDetailActivity$3 this$1, final List val$lives) {
        this.this$1 = this$1;
        this.val$lives = val$lives;
    }
    
    @Override
    public void run() {
    	this.this$1.this$0.updatedata();
        Log.i("cmh", RalnenexApplication.getAppContext().getResources().getString(R.string.Mapping) + "_startDrawMap=" + this.this$1.this$0.startDrawMap + "_hasDrawMap=" + this.this$1.this$0.hasDrawMap + "currIndex" + this.this$1.this$0.currIndex);
        // Runs on the UI thread. The map draws once, only when requested and currIndex is 1. The
        // chart draws once, only when requested and currIndex is 2.
        if (!this.this$1.this$0.hasDrawMap && this.this$1.this$0.startDrawMap && this.this$1.this$0.currIndex == 1) {
        	this.this$1.this$0.hasDrawMap = true;
        	this.this$1.this$0.drawRouteLineAndAutoZoom();
        }
        if (!this.this$1.this$0.hasDrawChart && this.this$1.this$0.startDrawChart && this.this$1.this$0.currIndex == 2) {
        	this.this$1.this$0.hasDrawChart = true;
        	this.this$1.this$0.drawchart();
        }
        // An empty list leaves listLiveArrayData and the live view as they were.
        if (this.val$lives.size() > 0) {
        	this.this$1.this$0.listLiveArrayData = this.val$lives;
        	this.this$1.this$0.updataLiveView();
        }
    }
}
