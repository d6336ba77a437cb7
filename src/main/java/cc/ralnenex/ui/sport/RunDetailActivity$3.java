package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.gson.Live;
import cc.ralnenex.mobile.RalnenexApplication;

import java.util.List;

class RunDetailActivity$3 implements Runnable {
    final RunDetailActivity this$0;
    
    RunDetailActivity$3(final RunDetailActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void run() {
        // Loads everything from the database first, then hands all view work to the UI thread in
        // one runnable.
        this.this$0.records = this.this$0.dbClient.getRouteRecords(this.this$0.dbClient.getCurrentUserId(), Integer.valueOf(this.this$0.route_index));
        this.this$0.totaldistance = this.this$0.route.getTotalDistance();
        this.this$0.DoLocalRecords();
        this.this$0.getSensorHrData();
        this.this$0.getSensorCscData();
        this.this$0.getSensorSpeedData();
        this.this$0.genSensorTempAltitude();
        String name = null;
        if (RalnenexApplication.getCurrentUser() != null) {
            name = RalnenexApplication.getCurrentUser().getName();
        }
        String s;
        // With no current user, or a null name, lives are queried with an empty name.
        if ((s = name) == null) {
            s = "";
        }
        final List<Live> lives = this.this$0.dbClient.getLives(s, this.this$0.route_index, this.this$0.dbClient.getCurrentUserId());
        this.this$0.runOnUiThread(new RunDetailActivity$3$1(this, lives));
        // This is set after posting, so the UI runnable may run before hasGetData is true.
        this.this$0.hasGetData = true;
    }
}
