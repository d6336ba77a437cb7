/*
 * Acts on the more-menu choice by index, and what each index does depends on activity.myRoute. For
 * the user's own route, 0 opens the error report screen and 1 asks to confirm deletion. For
 * another route, 0 toggles the favourite and 1 reloads the screen with another route. Index 2
 * toggles the favourite in both cases.
 */
package cc.ralnenex.ui.sport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.ReportRouteErrorActivity;

class MenuClickListener implements DialogInterface.OnClickListener {
    final RunDetailActivity activity;

    MenuClickListener(RunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            if (activity.myRoute) {
                // Reporting needs a real route_id. A null or "-1" id, which DeleteConfirmListener
                // also treats as local-only, shows a toast instead.
                if (activity.route_id != null && !activity.route_id.equals("-1")) {
                    Intent intent = new Intent(activity, ReportRouteErrorActivity.class);
                    intent.putExtra("route_id", activity.route_id);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    Toast.makeText(activity, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_21), Toast.LENGTH_LONG).show();
                }
            } else {
                // isFavRoute picks the call: cancelFavRoute when the route is already a favourite,
                // FavRoute otherwise, and both are given route_id.
                if (activity.isFavRoute) {
                    activity.cancelFavRoute(activity.route_id);
                } else {
                    activity.FavRoute(activity.route_id);
                }
            }
        } else if (which == 1) {
            if (activity.myRoute) {
                // Only the positive button acts, through DeleteConfirmListener; the negative
                // button has a null listener and just dismisses.
                new AlertDialog.Builder(activity)
                        .setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_22))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_23))
                        .setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_24), new DeleteConfirmListener(this))
                        .setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_20), null)
                        .show();
            } else {
                // The map is cleared and the draw and data flags are reset before loadOtherRoute,
                // so the flags describe the route being loaded rather than the one just shown.
                activity.map.clear();
                activity.hasDrawChart = false;
                activity.hasGetData = false;
                activity.startDrawChart = true;
                activity.startDrawMap = true;
                activity.hasDrawMap = false;
                activity.loadOtherRoute();
            }
        } else if (which == 2) {
            if (activity.isFavRoute) {
                activity.cancelFavRoute(activity.route_id);
            } else {
                activity.FavRoute(activity.route_id);
            }
        }
    }
}
