package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.RouteInfo;

import org.json.JSONException;
import org.json.JSONObject;

class RunDetailActivity$7 implements RunDetailActivity.GetHttpResult {
    final RunDetailActivity this$0;
    
    RunDetailActivity$7(final RunDetailActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * A failed request closes the screen. Otherwise a fresh route is built and its points synced.
     */
    public void onResult(final boolean b, final JSONObject jsonObject) {
        if (!b) {
        	this.this$0.finish();
            return;
        }

        this.this$0.route = new RouteInfo();
        this.this$0.route.setRouteIndex(Integer.valueOf(this.this$0.route_index));
        try {
            final JSONObject jsonObject2 = jsonObject.getJSONObject("data");
            // shareurl sits at the top level, beside data, and is set only when present.
            if (jsonObject.has("shareurl")) {
            	this.this$0.route.setShareUrl(jsonObject.optString("shareurl"));
            }
            this.this$0.updataUserData(jsonObject2);
            this.this$0.updataLiveView(jsonObject2.getJSONArray("liveList"));
            // A JSON error on any earlier line skips this, so no points are synced.
            this.this$0.SyncPointsData(this.this$0.route, true);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            this.this$0.finish();
        }
    }
}
