package cc.ralnenex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.route.RouteDbHelper;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.entity.LocationPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The old screens' access to the ride database ("faildPoint"), over app.db.route.RouteDbHelper.
 * Written from the old Application's calls, which reload the points of a ride cut off mid-way.
 */
public class FailedPointStore {

    private final RouteDbHelper helper;

    private FailedPointStore(RouteDbHelper helper) {
        this.helper = helper;
    }

    public static FailedPointStore getInstance(Context context, String dbName) {
        return new FailedPointStore(RouteDbHelper.getInstance(context, dbName));
    }

    /**
     * The database as it stands now, with the latest points written.
     */
    public SQLiteDatabase queryLatest() {
        return helper.getWritableDb();
    }

    /**
     * The recorded points of the route with this index, in order; empty when it has none.
     */
    public List<GpsPoint> queryPoints(SQLiteDatabase db, Integer routeIndex) {
        List<GpsPoint> points = new ArrayList<GpsPoint>();
        for (LocationPoint point : helper.loadSimplePoints(db, routeIndex)) {
            points.add(new GpsPoint(point.getLatitude(), point.getLongitude()));
        }
        return points;
    }
}
