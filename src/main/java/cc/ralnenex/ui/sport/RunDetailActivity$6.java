package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.RouteInfo;

import org.json.JSONException;
import org.json.JSONObject;

class RunDetailActivity$6 implements RunDetailActivity.GetHttpResult {
    final RunDetailActivity this$0;
    
    RunDetailActivity$6(final RunDetailActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onResult(final boolean b, final JSONObject jsonObject) {
        // A failed request closes the screen.
        if (!b) {
        	this.this$0.finish();
            return;
        }

        // Replaces any earlier route object, keyed only by route_index.
        this.this$0.route = new RouteInfo();
        this.this$0.route.setRouteIndex(Integer.valueOf(this.this$0.route_index));
        try {
            final JSONObject jsonObject2 = jsonObject.getJSONObject("data");
            this.this$0.updataUserData(jsonObject2);
            this.this$0.updataLiveView(jsonObject2.getJSONArray("liveList"));
            // keys and records are read from the top-level response, not from data. A JSON error
            // before this line means the callback never fires.
            this.this$0.updataRouteRecord(jsonObject.getJSONObject("keys"), jsonObject.getJSONArray("records"), new RunDetailActivity$6$1(this));
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            this.this$0.finish();
        }
    }
}
