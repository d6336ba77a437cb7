package cc.ralnenex.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import server.StubServer;

/**
 * What the job tests share: the stand-in server, waits on the main looper, what a screen shows, the next screen, a
 * login. A test class that extends it has one server for all its tests; one that imports it starts its own.
 */
public class JobsKit {

    /**
     * The most a wait may take, in seconds, for a login and for a screen's content or the next screen; a wait ends
     * as soon as its condition holds, so these only matter on a loaded machine.
     */
    public static final long LOGIN = 30, SCREEN = 20;

    /** The stand-in server started last. */
    public static StubServer server;

    /** Starts the stand-in server on loopback and points the app at it. */
    public static StubServer serve() throws Exception {
        server = new StubServer();
        System.setProperty("ralnenex.server", server.start());
        return server;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        serve();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** Runs the main looper (and real time, for the server's answers) until the condition holds or the seconds pass. */
    public static boolean waitFor(BooleanSupplier condition, long seconds) throws Exception {
        for (int step = 0; step < seconds * 4 && !condition.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(250);
        }
        return condition.getAsBoolean();
    }

    public static boolean waitFor(BooleanSupplier condition) throws Exception {
        return waitFor(condition, SCREEN);
    }

    /** The texts shown under the view, the fields being typed in left out: " | one | two | ". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder(" | ");
        texts(view, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The shown view with exactly this text, or null. */
    public static View withText(View view, String text) {
        return withText(view, text, true);
    }

    /** The view with exactly this text, if shownOnly one that is shown, or null. */
    public static View withText(View view, String text, boolean shownOnly) {
        if (view instanceof TextView && (!shownOnly || view.isShown()) && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text, shownOnly);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown view of the type, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the type, shown or not, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static boolean shows(View view, String text) {
        return withText(view, text) != null;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Whether the view comes to show the text, within SCREEN. */
    public static boolean appears(View view, String text) throws Exception {
        return waitFor(() -> shows(view, text));
    }

    public static boolean appears(Activity activity, String text) throws Exception {
        return appears(activity.getWindow().getDecorView(), text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Map<String, Object> rec(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** The intent that opens the screen with no extras. */
    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The rider the server knows by the phone, made with the password secret1 if missing. */
    public static Map<String, Object> rider(String phone, String name) {
        Map<String, Object> u = server.store().userBy("telephone", phone);
        if (u == null) {
            u = server.store().newUser(phone, "", name);
            u.put("password", "secret1");
        }
        return u;
    }

    /** The same, with this password. */
    public static Map<String, Object> rider(String phone, String password, String name) {
        Map<String, Object> u = rider(phone, name);
        u.put("password", password);
        return u;
    }

    /** Logs the rider in on the login screen; what the login opened behind it is left aside. */
    public static Map<String, Object> logIn(Map<String, Object> rider) throws Exception {
        Activity login = Robolectric.buildActivity(LoginV4Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText((String) rider.get("telephone"));
        ((EditText) login.findViewById(R.id.et_password)).setText((String) rider.get("password"));
        tap(login.findViewById(R.id.tv_login));
        assertTrue("logged in", waitFor(login::isFinishing, LOGIN));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return rider;
    }

    public static Map<String, Object> logIn(String phone, String name) throws Exception {
        return logIn(rider(phone, name));
    }

    /** The next screen the app starts within the seconds, the system's permission requests passed by; null if none. */
    public static Intent nextStarted(long seconds) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            while (next[0] == null || PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction())) {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next[0] == null) {
                    return false;
                }
            }
            return true;
        }, seconds);
        return next[0];
    }

    /**
     * The next screen the app starts, within SCREEN; then a pause as a rider's before the first tap on it (the app
     * drops a tap within 500 ms of wall-clock time of the one before).
     */
    public static Intent started() throws Exception {
        Intent next = nextStarted(SCREEN);
        assertNotNull("a screen is opened", next);
        Thread.sleep(600);
        return next;
    }

    public static Intent started(Class<?> type) throws Exception {
        Intent next = started();
        assertEquals(next.toString(), type.getName(), String.valueOf(next.getComponent() == null ? null : next.getComponent().getClassName()));
        return next;
    }

    /** Opens the next screen the app starts, as Android would, after checking its type; its first frames run. */
    public static <T extends Activity> T follow(Class<T> type) throws Exception {
        T shown = Robolectric.buildActivity(type, started(type)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shown;
    }

    /** The main tabs as the start opens them; what they start on their own (a permission request) left aside. */
    public static MainTabActivity mainTabs() {
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return tabs;
    }

    /** The screens a test opened, to be closed as the system closes them, so none stays subscribed to the app's event bus. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    public static <T extends Activity> T kept(ActivityController<T> controller) {
        opened.add(controller);
        return controller.get();
    }

    public static void closeKept() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    /** A tap, a moment after the last one, as a rider's; a tap on a text lands on what holds it. */
    public static void tap(View view) throws Exception {
        Thread.sleep(600);
        while (!view.hasOnClickListeners() && !(view instanceof Checkable) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view + " can be tapped", view.performClick() || view instanceof Checkable);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
