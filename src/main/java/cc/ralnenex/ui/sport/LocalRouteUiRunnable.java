package cc.ralnenex.ui.sport;

import android.util.Log;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import java.util.List;

class LocalRouteUiRunnable implements Runnable {
    final LocalRouteLoadRunnable owner;
    final List lives;
    
    LocalRouteUiRunnable(final LocalRouteLoadRunnable owner, final List lives) {
        this.owner = owner;
        this.lives = lives;
    }
    
    @Override
    public void run() {
    	this.owner.activity.updatedata();
        Log.i("cmh", RalnenexApplication.getAppContext().getResources().getString(R.string.Mapping) + "_startDrawMap=" + this.owner.activity.startDrawMap + "_hasDrawMap=" + this.owner.activity.hasDrawMap + "currIndex" + this.owner.activity.currIndex);
        // Runs on the UI thread. The map draws once, only when requested and currIndex is 1. The
        // chart draws once, only when requested and currIndex is 2.
        if (!this.owner.activity.hasDrawMap && this.owner.activity.startDrawMap && this.owner.activity.currIndex == 1) {
        	this.owner.activity.hasDrawMap = true;
        	this.owner.activity.drawRouteLineAndAutoZoom();
        }
        if (!this.owner.activity.hasDrawChart && this.owner.activity.startDrawChart && this.owner.activity.currIndex == 2) {
        	this.owner.activity.hasDrawChart = true;
        	this.owner.activity.drawchart();
        }
        // An empty list leaves listLiveArrayData and the live view as they were.
        if (this.lives.size() > 0) {
        	this.owner.activity.listLiveArrayData = this.lives;
        	this.owner.activity.updataLiveView();
        }
    }
}
