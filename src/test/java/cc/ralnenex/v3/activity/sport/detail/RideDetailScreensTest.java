package cc.ralnenex.v3.activity.sport.detail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.ralnenex.v3.JobsKit;
import server.Store;

/** A ride of the history opens its detail; the detail's live marker opens the ride's live posts. */
@RunWith(RobolectricTestRunner.class)
public class RideDetailScreensTest extends JobsKit {

    @Test
    public void rideDetailAndItsLivePostsShowTheServersRide() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> route = store.add("routes", rec("user_id", ann.get("id"), "create_date", Store.now(), "distance", 42.5, "sport_time", 5400, "name", "Lakeside loop"));
        store.add("lives", rec("user_id", ann.get("id"), "route_id", route.get("id"), "post_time", Store.now(), "content", "Coffee stop at the lake"));
        logIn(ann);

        // a row of the ride history (HistroyRouteExpandableAdapter) opens the detail of the rider's own ride
        Bundle bundle = new Bundle();
        bundle.putString("flag", "1");
        bundle.putString("routeid", String.valueOf(route.get("id")));
        bundle.putBoolean("showlive", false);
        bundle.putBoolean("mylive", true);
        Activity detail = Robolectric.buildActivity(RunDetailNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), RunDetailNewActivity.class).putExtras(bundle)).setup().get();
        assertTrue(appears(detail, "Lakeside loop"));
        assertTrue(appears(detail, "42.50"));

        // its live marker opens the live posts as the marker listener does for an uploaded ride of one's own
        Intent lives = new Intent(detail, RunDetailLiveListActivity.class)
                .putExtra("position", "0")
                .putExtra("type", "my_server")
                .putExtra("route_id", String.valueOf(route.get("id")));
        assertTrue(appears(Robolectric.buildActivity(RunDetailLiveListActivity.class, lives).setup().get(), "Coffee stop at the lake"));
    }
}
