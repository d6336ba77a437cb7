package cc.ralnenex.map;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cc.ralnenex.entity.GeoPoint2;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.route.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the AMap route search for a road route between two points. The search blocks, so it runs
 * off the main thread; the result (an empty list when none is found or the search fails) reaches
 * the callback on the main thread.
 */
public class RoutePlanner {

	public static void plan(GeoPoint2 startPoint, GeoPoint2 endPoint, final RouteCallback callback) {
		final Route.FromAndTo fromAndTo = new Route.FromAndTo(
				new LatLonPoint(startPoint.getLatitude(), startPoint.getLongitude()),
				new LatLonPoint(endPoint.getLatitude(), endPoint.getLongitude()));
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<Route> routes = null;
				try {
					routes = Route.calculateRoute(callback.mapView.getContext(), fromAndTo, Route.DrivingDefault);
				} catch (AMapException e) {
					Log.w("RoutePlanner", "route search failed", e);
				}
				final List<Route> result = routes != null ? routes : new ArrayList<Route>();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onRoutePlanned(result);
					}
				});
			}
		}).start();
	}
}
