package cc.ralnenex.v3.activity.sport.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cc.ralnenex.v3.JobsKit;
import cc.ralnenex.v3.activity.sport.histroy.RunHistoryActivity;
import server.Store;

/** A ride of the history opens its detail; the detail's live marker opens the ride's live posts; its menu deletes it. */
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

    @Test
    public void rideDeletedFromItsDetailLeavesTheServerAndTheHistory() throws Exception {
        Store store = server.store();
        Map<String, Object> bo = rider("13800000002", "Bo");
        Map<String, Object> route = store.add("routes", rec("user_id", bo.get("id"), "create_date", Store.now(), "stop_time", Store.now(),
                "isStop", "1", "distance", 12.5, "sportTime", 0.5, "sport_time", 1800, "name", "Canal ride", "visibleType", 0, "sport_type", "0"));
        logIn(bo);

        // the history lists the ride (synced from the server); its row opens the detail
        Activity history = Robolectric.buildActivity(RunHistoryActivity.class, intent(RunHistoryActivity.class).putExtra("myroute", true)).setup().get();
        assertTrue(texts(history), appears(history, "Canal ride"));
        tap(withText(history.getWindow().getDecorView(), "Canal ride"));
        Activity detail = follow(RunDetailNewActivity.class);
        assertTrue(texts(detail), appears(detail, "Canal ride"));

        // the menu's 删除 opens the sheet: its 取消 keeps the ride, its 删除 deletes it
        for (String word : new String[]{"取消", "删除"}) {
            waitFor(() -> false, 2);
            tap(detail.findViewById(cc.ralnenex.mobile.R.id.toolbar_title_sub_iv));
            tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(texts(sheet), texts(sheet).equals(" | 删除 | 取消 | "));
            assertNotNull("the ride is kept until the sheet's delete", store.get("routes", String.valueOf(route.get("id"))));
            tap(withText(sheet, word));
        }
        assertTrue("the delete closes the detail", waitFor(detail::isFinishing));
        assertTrue(store.find("routes", "user_id", bo.get("id")).isEmpty());
        assertTrue(texts(history), waitFor(() -> !texts(history).contains("Canal ride")));
        assertFalse(texts(history), texts(history).contains("12.50"));
    }
}
