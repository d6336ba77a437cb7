package cc.ralnenex.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.util.Jni;
import cc.ralnenex.v3.function.sport.Callback;
import cc.ralnenex.v3.function.sport.SportData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A ride of five GPS fixes 0.001 degrees of latitude apart at 5 m/s, fed through LocationManager,
 * reaches LocUtils: its broadcasts carry the distance it adds up (Jni.PointsDistance between the
 * fixes) and each fix's speed in km/h.
 */
@RunWith(RobolectricTestRunner.class)
public class LocUtilsTrackTest {

    @Test
    public void trackYieldsDistanceAndSpeed() {
        Application app = RuntimeEnvironment.getApplication();
        // A phone's shared storage is mounted; Robolectric starts with it removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        List<Intent> broadcasts = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("android.intent.action.gps"), Context.RECEIVER_NOT_EXPORTED);

        S.routeIndex = Integer.MAX_VALUE;
        LocUtils.getInstance().StartLocation();
        shadowOf(Looper.getMainLooper()).idle();

        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        long start = System.currentTimeMillis();
        double expectedMetres = 0;
        LocationPoint last = null;
        for (int i = 0; i < 5; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(31.0 + i * 0.001);
            fix.setLongitude(121.0);
            fix.setSpeed(5f);
            fix.setAccuracy(5f);
            fix.setTime(start + i * 10000L);
            fix.setElapsedRealtimeNanos(i * 10000L * 1000000L);
            shadowOf(manager).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            LocationPoint point = new LocationPoint(fix);
            if (last != null) {
                expectedMetres += Jni.PointsDistance(last, point);
            }
            last = point;
        }

        Intent lastValid = null;
        for (Intent intent : broadcasts) {
            if (intent.hasExtra("totalDistanceKM")) {
                lastValid = intent;
            }
        }
        assertNotNull(lastValid);
        assertEquals(expectedMetres / 1000, lastValid.getFloatExtra("totalDistanceKM", -1f), 1e-3);
        LocationPoint newLoc = lastValid.getParcelableExtra("newLoc");
        assertEquals(18.0, newLoc.getGpsspeed(), 1e-3);
        LocUtils.getInstance().StopLocation();
    }

    /** Each of two rides in a row stores the place of its first fix on its own route row. */
    @Test
    public void secondRideStoresItsStart() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (int ride = 0; ride < 2; ride++) {
            S.routeIndex = Integer.MAX_VALUE;
            LocUtils.getInstance().StartLocation();
            shadowOf(Looper.getMainLooper()).idle();
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(30.0 + ride * 0.01);
            fix.setLongitude(120.0);
            fix.setSpeed(5f);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos((ride + 1) * 1000000000L);
            shadowOf(manager).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            Cursor row = LocUtils.getInstance().dbClient.getSQLiteDatabase().rawQuery(
                    "select latitude from route where id = ?",
                    new String[]{SportData.getInstance().getRoute().getId().toString()});
            assertTrue(row.moveToFirst());
            assertEquals("ride " + (ride + 1), fix.getLatitude(), row.getDouble(0), 0.01);
            row.close();
            LocUtils.getInstance().StopLocation();
        }
    }

    /** Location stopped while it waits for a first fix leaves no Baidu location running after the wait. */
    @Test
    public void stoppingBeforeAFirstFixLeavesNoLocationRunning() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        S.hasNetWork = true;
        LocationAgent agent = new LocationAgent(app);
        agent.StartLocation(null);
        Thread waiting = null;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof LocationAgent.myThread) {
                waiting = t;
            }
        }
        while (waiting.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(10);
        }
        agent.StopLocation();
        // the ten seconds' wait for a first fix, and the pause after it, cut short
        while (waiting.isAlive()) {
            waiting.interrupt();
            waiting.join(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    /** A signed-in user located in Chengdu is told the lookup succeeded and gets the city. */
    @Test
    public void locatingTellsTheCallerTheCity() {
        User before = User.single;
        User.single = new User();
        final boolean[] told = new boolean[1];
        new CityLocator(RuntimeEnvironment.getApplication()).locateWithCallback(new LocationPoint(30.657, 104.08), new Callback() {
            @Override
            public void onResult(boolean success) {
                told[0] = success;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(told[0]);
        assertEquals("成都", User.single.getCityName());
        User.single = before;
    }
}
