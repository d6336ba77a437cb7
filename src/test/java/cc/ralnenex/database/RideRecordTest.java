package cc.ralnenex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

import app.db.route.RouteDbHelper;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * A ride written the way SportData and LocUtils record it (insertRoute, searchCurrentRouteIndex,
 * insertRecord) and read back the way the sport and end screens do, through both helpers on the
 * one "faildPoint" file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RideRecordTest {

    @Before
    public void setUp() throws Exception {
        setStatic(RalnenexApplication.class, "appContext", RuntimeEnvironment.getApplication());
        setStatic(RecordDBClient.class, "instance", null);
        setStatic(RouteDbHelper.class, "instance", null);
    }

    static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    @Test
    public void rideIsWrittenAndReadBack() throws Exception {
        RecordDBClient dbClient = RecordDBClient.getHelper(RuntimeEnvironment.getApplication(), "faildPoint");
        SQLiteDatabase db = dbClient.getSQLiteDatabase();
        JSONObject object = new JSONObject();
        object.put("user_id", 7);
        object.put("record_time", "2024-05-01 08:00:00");
        object.put("sport_type", 0);
        assertTrue(dbClient.insertRoute(object, db));
        int routeIndex = dbClient.searchCurrentRouteIndex(db);

        Route route = new Route();
        route.setId(routeIndex);
        for (int i = 0; i < 2; i++) {
            LocationPoint point = new LocationPoint(31.2304 + i * 0.001, 121.4737, 12);
            point.setLocTime(new Date());
            point.setRecordtime("2024-05-01 08:00:0" + i);
            point.setDistanceFromLastLoc(i * 111f);
            dbClient.insertRecord(route, point, db);
        }

        List<LocationPoint> points = dbClient.selectAllLPRecordFromRouteIndex(db, routeIndex);
        assertEquals(2, points.size());
        assertEquals(31.2314, points.get(1).getLatitude(), 1e-6);

        RouteDbHelper routeDb = RouteDbHelper.getInstance(RuntimeEnvironment.getApplication(), "faildPoint");
        List<LocationPoint> simple = routeDb.loadSimplePoints(routeDb.getWritableDb(), routeIndex);
        assertEquals(2, simple.size());
        assertEquals(121.4737, simple.get(0).getLongitude(), 1e-6);
        assertEquals(RecordDBClient.DB_VERSION, routeDb.getWritableDb().getVersion());
    }
}
