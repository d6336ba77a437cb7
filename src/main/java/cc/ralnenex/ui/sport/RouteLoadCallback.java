/*
 * Handles the route detail response. On success it creates activity.route if needed, copies the
 * optional share URL from the top level and the thumbnail path from data, then passes data's
 * liveList to updataLiveView. On failure the activity closes.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.RouteInfo;

import org.json.JSONException;
import org.json.JSONObject;

class RouteLoadCallback implements RunDetailActivity.GetHttpResult {
    final RunDetailActivity activity;

    RouteLoadCallback(RunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, JSONObject obj) {
        if (success) {
            if (activity.route == null) {
                activity.route = new RouteInfo();
            }
            try {
                // A missing data object or liveList throws JSONException, which is only printed.
                // Fields set before the throw keep their values, and the live view is not updated.
                JSONObject dataobj = obj.getJSONObject("data");
                if (obj.has("shareurl")) {
                    activity.route.setShareUrl(obj.optString("shareurl"));
                }

                if (dataobj.has("thumbnail_path")) {
                    activity.route.setThumbnailPath(dataobj.getString("thumbnail_path"));
                }
                activity.updataLiveView(dataobj.getJSONArray("liveList"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.finish();
        }
    }
}
