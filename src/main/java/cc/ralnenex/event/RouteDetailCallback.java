package cc.ralnenex.event;

import cc.ralnenex.http.HttpHelper;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Route books bring "points" ("lat,lon" strings), routes a "recordList" of points; the line is drawn once the map is there.
 */
class RouteDetailCallback extends HttpHelper.JsonResponseHandler {
    private final EventShowLocationGoogle activity;
    private final Boolean isRouteBook;

    RouteDetailCallback(EventShowLocationGoogle activity, Boolean isRouteBook) {
        super(activity);
        this.activity = activity;
        this.isRouteBook = isRouteBook;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        if (!"true".equals(json.optString("success")) || activity.map == null) {
            return;
        }
        JSONObject data = json.getJSONObject("data");
        if (isRouteBook) {
            activity.routePoints = new JSONArray(data.getString("points"));
            activity.drawRouteFromStrings();
        } else {
            activity.routePoints = data.getJSONArray("recordList");
            activity.drawRouteFromJson();
        }
    }
}
