/*
 * Runs after the activity's server delete and removes the route locally. It deletes the route's
 * info and points from the store, then the cadence, heart rate and speed rows matching
 * route_index. Finally it posts UpdateMyNativeRoute and closes the activity.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.utils.EventBus2;

import org.litepal.crud.DataSupport;

class DeleteRouteCallback implements RunDetailActivity.GetResult {
    final DeleteConfirmListener confirm;

    DeleteRouteCallback(DeleteConfirmListener confirm) {
        this.confirm = confirm;
    }

    /**
     * success is not checked, so the local data is removed whatever the server delete reported.
     */
    @Override
    public void onResult(boolean success) {
        confirm.menu.activity.dbClient = FailedPointStore.getInstance(RalnenexApplication.getAppContext(), "faildPoint");
        confirm.menu.activity.dbClient.deleteRouteInfo(confirm.menu.activity.route_index, confirm.menu.activity.dbClient.getDatabase());
        confirm.menu.activity.dbClient.deleteRoutePoints(confirm.menu.activity.route_index, confirm.menu.activity.dbClient.getDatabase());
        // Appending "" turns route_index into the String that the where-clause argument needs.
        DataSupport.deleteAll(BleCadence.class, "route_index = ? ", confirm.menu.activity.route_index + "");
        DataSupport.deleteAll(BleHeartrate.class, "route_index = ? ", confirm.menu.activity.route_index + "");
        DataSupport.deleteAll(BleSpeed.class, "route_index = ? ", confirm.menu.activity.route_index + "");
        EventBus2.post("UpdateMyNativeRoute", (Object) null);
        confirm.menu.activity.finish();
    }
}
