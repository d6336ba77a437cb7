/*
 * Confirms and carries out deletion of the ride shown by RunDetailNewActivity, as a click handler
 * on its popup menu. On confirm, a ride with no server id (null or -1) is removed only locally.
 * Otherwise the activity's deleteRoute is asked to delete it on the server first, and the same
 * local cleanup runs in its callback. Local cleanup removes the route and its data through
 * dbClient, then the cadence, heart-rate and speed rows keyed by route_index, posts
 * "UpdateMyNativeRoute" and closes the activity.
 */
package cc.ralnenex.ui.sport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;

import org.litepal.crud.DataSupport;

class DeleteRouteListener implements View.OnClickListener {
    final RunDetailNewActivity activity;

    DeleteRouteListener(RunDetailNewActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        // The dialog does not block: show() returns at once, so the popup below is dismissed
        // before the user picks a button. The negative button has no listener and just closes the
        // dialog.
        new AlertDialog.Builder(activity).setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_22))//设置对话框标题
                .setIcon(android.R.drawable.ic_dialog_info)
                .setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_23))
                .setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_24), new DialogInterface.OnClickListener() {//添加按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        // Both null and -1 mean there is no server copy, so no network call is
                        // made for such rides.
                        if (activity.route.getServerId() == null || activity.route.getServerId() == -1) {
                            // route was never uploaded: only remove the local data
                            activity.dbClient.removeRoute(activity.route.getIndex(), activity.dbClient.getDatabase());
                            activity.dbClient.removeRouteData(activity.route.getIndex(), activity.dbClient.getDatabase());
                            // The route index is turned into a string because the LitePal
                            // condition takes string arguments for each "?" placeholder.
                            DataSupport.deleteAll(BleCadence.class, "route_index = ? ", activity.route.getIndex() + "");
                            DataSupport.deleteAll(BleHeartrate.class, "route_index = ? ", activity.route.getIndex() + "");
                            DataSupport.deleteAll(BleSpeed.class, "route_index = ? ", activity.route.getIndex() + "");
                            // Posted only after all local rows are gone, then finish() closes the
                            // detail screen.
                            EventBus2.post("UpdateMyNativeRoute", null);
                            activity.finish();
                        } else {
                            activity.deleteRoute(activity.route.getServerId(), new RunDetailNewActivity.GetResult() {
                                @Override
                                public void onResult(boolean result) {
                                    // This runs whatever the result flag is, so the local copy is
                                    // dropped even when result is false.
                                    activity.dbClient.removeRoute(activity.route.getIndex(), activity.dbClient.getDatabase());
                                    activity.dbClient.removeRouteData(activity.route.getIndex(), activity.dbClient.getDatabase());
                                    DataSupport.deleteAll(BleCadence.class, "route_index = ? ", activity.route.getIndex() + "");
                                    DataSupport.deleteAll(BleHeartrate.class, "route_index = ? ", activity.route.getIndex() + "");
                                    DataSupport.deleteAll(BleSpeed.class, "route_index = ? ", activity.route.getIndex() + "");
                                    EventBus2.post("UpdateMyNativeRoute", null);
                                    activity.finish();
                                }
                            });
                        }
                    }
                }).setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_20), null).show();
        activity.popupWindow.dismiss();
    }
}
