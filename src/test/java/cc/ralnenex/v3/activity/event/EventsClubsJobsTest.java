package cc.ralnenex.v3.activity.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.v3.activity.EventInputActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.function.rxjava.message.RouteBookEvent;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import server.Store;
import server.StubServer;

/** Events, challenges and clubs (J40-J47), run through their screens as the program joins them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EventsClubsJobsTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("ralnenex.server", server.start());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    // ---- helpers: time, texts, taps, results

    /** Runs the main looper (and real time, for the server's answers) until the condition holds or the seconds pass. */
    private static boolean waitFor(BooleanSupplier condition, long seconds) throws Exception {
        for (int step = 0; step < seconds * 4 && !condition.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(250);
        }
        return condition.getAsBoolean();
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

    private static String texts(View view) {
        StringBuilder out = new StringBuilder(" | ");
        texts(view, out);
        return out.toString();
    }

    private static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static boolean shows(Activity activity, String text) throws Exception {
        return waitFor(() -> texts(activity).contains(" | " + text + " | "), 5);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Map<String, Object> rec(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private Map<String, Object> rider(String phone, String name) {
        Map<String, Object> u = server.store().newUser(phone, "", name);
        u.put("password", "pw" + phone);
        return u;
    }

    private static void logIn(Map<String, Object> rider) throws Exception {
        Activity login = Robolectric.buildActivity(LoginV4Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText((String) rider.get("telephone"));
        ((EditText) login.findViewById(R.id.et_password)).setText((String) rider.get("password"));
        login.findViewById(R.id.tv_login).performClick();
        assertTrue("logged in", waitFor(login::isFinishing, 5));
    }

    private static final Map<Activity, Intent> requests = new java.util.HashMap<>();

    /** The activity the parent started for a result, opened as started. */
    private static <T extends Activity> T child(Activity parent, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertNotNull(type.getSimpleName() + " started", started);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T child = Robolectric.buildActivity(type, started.intent).setup().get();
        requests.put(child, started.intent);
        return child;
    }

    /** Hands the finished child's result back to the parent, as the system does. */
    private static void backTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(requests.remove(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Types into EventInputActivity, opened by a tap on the parent's row, and confirms. */
    private static void input(Activity parent, int row, String text) {
        parent.findViewById(row).performClick();
        EventInputActivity in = child(parent, EventInputActivity.class);
        ((EditText) in.findViewById(R.id.input_content)).setText(text);
        in.findViewById(R.id.tv_right).performClick();
        backTo(parent, in);
    }

    /** A date picked in the date dialog the view opens, days from today. */
    private static void pickDate(Activity activity, int view, int daysAhead) {
        activity.findViewById(view).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A finger held on the view's centre for longer than a long press. */
    private static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    // ---- J44 publish, edit and cancel an event

    /** A publishes an event: title, details, phone, a meeting point long-pressed on the map, a route, start and end days. */
    private int publish(String title) throws Exception {
        EventPublishActivity publish = Robolectric.buildActivity(EventPublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventPublishActivity.class)).setup().get();
        // with no title yet the code says so
        publish.findViewById(R.id.ibtn_pub_long).performClick();
        assertEquals(publish.getString(R.string.EventPublishActivity_12), toast());

        input(publish, R.id.ll_eventpublish_title, title);
        input(publish, R.id.ll_eventpublish_detail, "Two laps of the lake, coffee after");
        input(publish, R.id.ll_eventpublish_tel, "13800000001");

        publish.findViewById(R.id.ll_eventpublish_location).performClick();
        EventChooseLocation map = child(publish, EventChooseLocation.class);
        longPress(map.getSupportFragmentManager().findFragmentById(R.id.map).getView());
        assertTrue(texts(map), waitFor(() -> ((TextView) map.findViewById(R.id.tv_location)).getText().toString().startsWith("北京市东城区天安门广场"), 3));
        map.findViewById(R.id.nav_rightbtn).performClick();
        backTo(publish, map);
        assertTrue(texts(publish), texts(publish).contains(" | 北京市东城区天安门广场"));

        // the route book screen's "use" tells the publish screen which book was chosen
        RouteBookEvent book = new RouteBookEvent();
        book.type = 6;
        book.id = 77;
        book.name = "Lake loop";
        IrBus.getInstance().post(book);
        shadowOf(Looper.getMainLooper()).idle();

        pickDate(publish, R.id.tv_eventday_end, 3);
        pickDate(publish, R.id.tv_eventday, 2);

        publish.findViewById(R.id.ibtn_pub_long).performClick();
        assertTrue(toast(), waitFor(publish::isFinishing, 5));
        Intent detail = shadowOf(publish).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("iseditable", false));
        return Integer.parseInt(detail.getStringExtra("eventid"));
    }

    @Test
    public void anOrganiserPublishesAnEventWithAMeetingPointPickedOnTheMap() throws Exception {
        logIn(rider("13800000001", "Ann"));
        int id = publish("Sunday lake ride");
        Map<String, Object> event = server.store().get("events", id);
        assertEquals("北京市", event.get("city"));
        assertEquals("Sunday lake ride", event.get("title"));
    }
}
