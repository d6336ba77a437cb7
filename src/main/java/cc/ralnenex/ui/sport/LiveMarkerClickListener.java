/*
 * Opens RunDetailLiveListActivity for a tapped map marker, passing the marker snippet as the
 * position. Extras describe which route the list belongs to, and the list is started for a result
 * with REQUEST_LIVE. Markers with a null title also open the list.
 */
package cc.ralnenex.ui.sport;

import android.content.Intent;

import cc.ralnenex.ui.sport2.MarkerInfo;
import cc.ralnenex.ui.sport2.OnMarkerClickListener;

class LiveMarkerClickListener
        implements OnMarkerClickListener {
    final RunDetailNewActivity activity;

    LiveMarkerClickListener(RunDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(MarkerInfo marker) {
        String str = marker.getTitle();
        // Start and end markers do not open the live list
        if ((str == null) || ((!str.equals("start")) && (!str.equals("end")))) {
            String position = marker.getSnippet();
            Intent intent = new Intent(activity, RunDetailLiveListActivity.class);
            intent.putExtra("position", position);
            // The extras depend on the route kind. A native route with sync flag "1" is sent as
            // my_server and any other native route as my_local. Both send route_id only when it is
            // positive, and always send route_index. Unsynced routes send my_server and route_id,
            // otherroute sends other_server and route_id, and any other kind adds no type extra.
            switch (activity.routeType) {
                case nativeroute:
                    if ((activity.route.getSyncFlag() != null) && (activity.route.getSyncFlag().equals("1"))) {
                        intent.putExtra("type", "my_server");
                        if ((activity.route.getRouteId() != null) && (activity.route.getRouteId().intValue() > 0)) {
                            intent.putExtra("route_id", String.valueOf(activity.route.getRouteId()));
                        }
                        intent.putExtra("route_index", String.valueOf(activity.route.getRouteIndex()));
                        break;
                    }
                    intent.putExtra("type", "my_local");
                    if ((activity.route.getRouteId() != null) && (activity.route.getRouteId().intValue() > 0)) {
                        intent.putExtra("route_id", String.valueOf(activity.route.getRouteId()));
                    }
                    intent.putExtra("route_index", String.valueOf(activity.route.getRouteIndex()));
                    break;
                case unsyncroute:
                    intent.putExtra("type", "my_server");
                    intent.putExtra("route_id", String.valueOf(activity.route.getRouteId()));
                    break;
                case otherroute:
                    intent.putExtra("type", "other_server");
                    intent.putExtra("route_id", String.valueOf(activity.route.getRouteId()));
                    break;
                default:
                    break;
            }
            activity.startActivityForResult(intent, activity.REQUEST_LIVE);
        }
        // Returns true for every marker, including start and end, so the tap is always consumed.
        return true;
    }
}
