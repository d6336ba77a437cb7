package cc.ralnenex.ui.sport;

import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.entity.RouteInfo;
import cc.ralnenex.sync.RouteRecordSyncer;

import org.json.JSONObject;

class ServerDataSyncRunnable implements Runnable {
    final RunDetailActivity activity;
    final JSONObject data;
    final RouteInfo route;
    
    ServerDataSyncRunnable(final RunDetailActivity activity, final JSONObject data, final RouteInfo route) {
        this.activity = activity;
        this.data = data;
        this.route = route;
    }
    
    @Override
    public void run() {
        // optJSONObject returns null for a missing key, so each sensor sync may receive null.
        BleSpeed.syncServerDatasToLocal(this.data.optJSONObject("sensor_speed"), this.activity.route_index);
        BleCadence.syncServerDatasToLocal(this.data.optJSONObject("sensor_cadence"), this.activity.route_index);
        BleHeartrate.syncServerDatasToLocal(this.data.optJSONObject("sensor_heartrate"), this.activity.route_index);
        // keys and records come from the same payload. A missing "records" array is passed on as
        // null.
        RouteRecordSyncer.getInstance().syncRecords(this.route, this.activity.route_index, this.activity.route_id, this.data.optJSONObject("keys"), this.data.optJSONArray("records"));
    }
}
