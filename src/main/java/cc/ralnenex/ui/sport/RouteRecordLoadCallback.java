/*
 * Loads a route's detail together with its records when the HTTP request returns. It fills a fresh
 * RouteInfo and the user and live views from data. It then hands the top-level keys and records
 * arrays to the activity, and a failed request or malformed JSON closes the activity.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.RouteInfo;

import org.json.JSONException;
import org.json.JSONObject;

class RouteRecordLoadCallback implements RunDetailActivity.GetHttpResult {
    final RunDetailActivity activity;
    
    RouteRecordLoadCallback(final RunDetailActivity activity) {
        this.activity = activity;
    }
    
    public void onResult(final boolean b, final JSONObject jsonObject) {
        if (!b) {
        	this.activity.finish();
            return;
        }

        // A new RouteInfo replaces any route the activity already held.
        this.activity.route = new RouteInfo();
        this.activity.route.setRouteIndex(Integer.valueOf(this.activity.route_index));
        try {
            final JSONObject jsonObject2 = jsonObject.getJSONObject("data");
            this.activity.updataUserData(jsonObject2);
            this.activity.updataLiveView(jsonObject2.getJSONArray("liveList"));
            // keys and records are read from the top-level reply, not from data. Further work
            // continues through the RouteRecordReadyCallback wrapping this object.
            this.activity.updataRouteRecord(jsonObject.getJSONObject("keys"), jsonObject.getJSONArray("records"), new RouteRecordReadyCallback(this));
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            this.activity.finish();
        }
    }
}
