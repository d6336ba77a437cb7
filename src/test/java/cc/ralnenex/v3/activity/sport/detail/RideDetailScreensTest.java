package cc.ralnenex.v3.activity.sport.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import server.Store;
import server.StubServer;

/** A ride of the history opens its detail; the detail's live marker opens the ride's live posts. */
@RunWith(RobolectricTestRunner.class)
public class RideDetailScreensTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("ralnenex.server", server.start());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    private static boolean shows(Activity a, String text) throws Exception {
        for (int step = 0; step < 20; step++) {
            StringBuilder out = new StringBuilder(" | ");
            texts(a.getWindow().getDecorView(), out);
            if (out.toString().contains(" | " + text + " | ")) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(250);
        }
        return false;
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static Map<String, Object> rec(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    @Test
    public void rideDetailAndItsLivePostsShowTheServersRide() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = store.newUser("13800000001", "", "Ann");
        ann.put("password", "secret1");
        Map<String, Object> route = store.add("routes", rec("user_id", ann.get("id"), "create_date", Store.now(), "distance", 42.5, "sport_time", 5400, "name", "Lakeside loop"));
        store.add("lives", rec("user_id", ann.get("id"), "route_id", route.get("id"), "post_time", Store.now(), "content", "Coffee stop at the lake"));
        Activity login = Robolectric.buildActivity(LoginV4Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        for (int step = 0; step < 20 && !login.isFinishing(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(250);
        }

        // a row of the ride history (HistroyRouteExpandableAdapter) opens the detail of the rider's own ride
        Bundle bundle = new Bundle();
        bundle.putString("flag", "1");
        bundle.putString("routeid", String.valueOf(route.get("id")));
        bundle.putBoolean("showlive", false);
        bundle.putBoolean("mylive", true);
        Activity detail = Robolectric.buildActivity(RunDetailNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), RunDetailNewActivity.class).putExtras(bundle)).setup().get();
        assertTrue(shows(detail, "Lakeside loop"));
        assertTrue(shows(detail, "42.50"));

        // its live marker opens the live posts as the marker listener does for an uploaded ride of one's own
        Intent lives = new Intent(detail, RunDetailLiveListActivity.class)
                .putExtra("position", "0")
                .putExtra("type", "my_server")
                .putExtra("route_id", String.valueOf(route.get("id")));
        assertTrue(shows(Robolectric.buildActivity(RunDetailLiveListActivity.class, lives).setup().get(), "Coffee stop at the lake"));
    }
}
