package cc.ralnenex.adapter;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import org.json.JSONObject;

/**
 * The route lists of RouteListActivity (same city, favourites, route books); the rows, favourite
 * and use buttons are FavRouteListAdaptor's, and the handler gets message 1 when a row changes.
 */
public class RouteListAdapter extends FavRouteListAdaptor {
    /** The screen was opened to pick a route for an event. */
    final boolean isEventChooseRoute;
    /** The list holds route books rather than plain routes. */
    final boolean isRouteBook;

    public RouteListAdapter(Context context, boolean isEventChooseRoute, List<JSONObject> routes, Handler handler) {
        super(context, routes, handler);
        this.isEventChooseRoute = isEventChooseRoute;
        this.isRouteBook = false;
    }

    public RouteListAdapter(Context context, List<JSONObject> routes, int selectedRouteId, Handler handler,
            boolean isRouteBook) {
        super(context, routes, selectedRouteId, handler);
        this.isEventChooseRoute = false;
        this.isRouteBook = isRouteBook;
    }

    public RouteListAdapter(boolean isEventChooseRoute, Context context, List<JSONObject> routes, Handler handler,
            boolean isRouteBook) {
        super(context, routes, handler);
        this.isEventChooseRoute = isEventChooseRoute;
        this.isRouteBook = isRouteBook;
    }
}
