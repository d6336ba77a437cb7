package cc.ralnenex.ui.sport;

import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.entity.RouteInfo;
import cc.ralnenex.sync.RouteRecordSyncer;

import org.json.JSONObject;

class RunDetailActivity$31 implements Runnable {
    final RunDetailActivity this$0;
    final JSONObject val$data;
    final RouteInfo val$route;
    
    RunDetailActivity$31(final RunDetailActivity this$0, final JSONObject val$data, final RouteInfo val$route) {
        this.this$0 = this$0;
        this.val$data = val$data;
        this.val$route = val$route;
    }
    
    @Override
    public void run() {
        // optJSONObject returns null for a missing key, so each sensor sync may receive null.
        BleSpeed.syncServerDatasToLocal(this.val$data.optJSONObject("sensor_speed"), this.this$0.route_index);
        BleCadence.syncServerDatasToLocal(this.val$data.optJSONObject("sensor_cadence"), this.this$0.route_index);
        BleHeartrate.syncServerDatasToLocal(this.val$data.optJSONObject("sensor_heartrate"), this.this$0.route_index);
        // keys and records come from the same payload. A missing "records" array is passed on as
        // null.
        RouteRecordSyncer.getInstance().syncRecords(this.val$route, this.this$0.route_index, this.this$0.route_id, this.val$data.optJSONObject("keys"), this.val$data.optJSONArray("records"));
    }
}
