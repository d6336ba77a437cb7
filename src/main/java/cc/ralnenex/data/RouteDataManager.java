package cc.ralnenex.data;

import java.util.ArrayList;
import java.util.List;

import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.entity.RouteInfo;
import cc.ralnenex.entity.RoutePoint;
import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * The points of a ride kept in the ride database ("faildPoint").
 */
public class RouteDataManager {

	private static RouteDataManager instance;

	public static synchronized RouteDataManager getInstance() {
		if (instance == null) {
			instance = new RouteDataManager();
		}
		return instance;
	}

	/**
	 * The points of the ride with info's route id, in order, thinned evenly to at most maxCount
	 * (first and last kept).
	 */
	public List<RoutePoint> getRoutePoints(RouteInfo info, int maxCount) {
		List<RoutePoint> all = FailedPointStore.getInstance(RalnenexApplication.getAppContext(), "faildPoint")
				.getRecords(info.getRouteId(), 0);
		if (all.size() <= maxCount || maxCount < 2) {
			return all;
		}
		List<RoutePoint> points = new ArrayList<RoutePoint>();
		for (int i = 0; i < maxCount; i++) {
			points.add(all.get((int) ((long) i * (all.size() - 1) / (maxCount - 1))));
		}
		return points;
	}
}
