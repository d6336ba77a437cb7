package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.gson.Live;
import cc.ralnenex.mobile.RalnenexApplication;

import java.util.List;

class LocalRouteLoadRunnable implements Runnable {
    final RunDetailActivity activity;
    
    LocalRouteLoadRunnable(final RunDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Loads everything from the database first, then hands all view work to the UI thread in
        // one runnable.
        this.activity.records = this.activity.dbClient.getRouteRecords(this.activity.dbClient.getCurrentUserId(), Integer.valueOf(this.activity.route_index));
        this.activity.totaldistance = this.activity.route.getTotalDistance();
        this.activity.DoLocalRecords();
        this.activity.getSensorHrData();
        this.activity.getSensorCscData();
        this.activity.getSensorSpeedData();
        this.activity.genSensorTempAltitude();
        String name = null;
        if (RalnenexApplication.getCurrentUser() != null) {
            name = RalnenexApplication.getCurrentUser().getName();
        }
        String s;
        // With no current user, or a null name, lives are queried with an empty name.
        if ((s = name) == null) {
            s = "";
        }
        final List<Live> lives = this.activity.dbClient.getLives(s, this.activity.route_index, this.activity.dbClient.getCurrentUserId());
        this.activity.runOnUiThread(new LocalRouteUiRunnable(this, lives));
        // This is set after posting, so the UI runnable may run before hasGetData is true.
        this.activity.hasGetData = true;
    }
}
