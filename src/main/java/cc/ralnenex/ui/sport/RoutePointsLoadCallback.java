/*
 * Finishes loading a route's detail once its HTTP request returns. It builds a fresh RouteInfo,
 * fills the user and live views from the reply's data object, and then syncs the track points. A
 * failed request or malformed JSON closes the activity.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.RouteInfo;

import org.json.JSONException;
import org.json.JSONObject;

class RoutePointsLoadCallback implements RunDetailActivity.GetHttpResult {
    final RunDetailActivity activity;
    
    RoutePointsLoadCallback(final RunDetailActivity activity) {
        this.activity = activity;
    }
    
    public void onResult(final boolean b, final JSONObject jsonObject) {
        if (!b) {
        	this.activity.finish();
            return;
        }

        // A new RouteInfo replaces any route the activity held before, so data from an earlier
        // load is never mixed in.
        this.activity.route = new RouteInfo();
        this.activity.route.setRouteIndex(Integer.valueOf(this.activity.route_index));
        try {
            final JSONObject jsonObject2 = jsonObject.getJSONObject("data");
            // shareurl is read from the top-level reply, not from data, and it is optional.
            if (jsonObject.has("shareurl")) {
            	this.activity.route.setShareUrl(jsonObject.optString("shareurl"));
            }
            this.activity.updataUserData(jsonObject2);
            this.activity.updataLiveView(jsonObject2.getJSONArray("liveList"));
            // This runs only after both view updates have succeeded.
            this.activity.SyncPointsData(this.activity.route, true);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            this.activity.finish();
        }
    }
}
