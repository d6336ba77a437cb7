/*
 * Handles the positive button of the delete dialog that MenuClickListener builds. A route with a
 * null or "-1" route_id is removed only from the local store, and then the screen closes. Any
 * other route goes through deleteRoute first, and DeleteRouteCallback then does the local cleanup.
 */
package cc.ralnenex.ui.sport;

import android.content.DialogInterface;

import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.utils.EventBus2;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MenuClickListener menu;

    DeleteConfirmListener(MenuClickListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (menu.activity.route_id == null || menu.activity.route_id.equals("-1")) {
            // dbClient is reassigned to the shared store instance before use, so both deletes
            // below run against that store and the activity keeps it afterwards.
            menu.activity.dbClient = FailedPointStore.getInstance(RalnenexApplication.getAppContext(), "faildPoint");
            menu.activity.dbClient.deleteRouteInfo(menu.activity.route_index, menu.activity.dbClient.getDatabase());
            menu.activity.dbClient.deleteRoutePoints(menu.activity.route_index, menu.activity.dbClient.getDatabase());
            EventBus2.post("UpdateMyNativeRoute", (Object) null);
            menu.activity.finish();
        } else {
            menu.activity.deleteRoute(new DeleteRouteCallback(this));
        }
    }
}
