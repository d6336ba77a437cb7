package cc.ralnenex.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import devices.Devices;
import server.Store;
import server.StubServer;

/**
 * Starts the program under Robolectric, the Android host here (README: "Starting the program"):
 * the Application from the manifest, then the launcher activity (or -Dstart.activity with
 * -Dstart.extras "key=value,key:int=1,key:bool=true", as am start would), with the stand-in
 * server on loopback (-Dstart.rider=phone:password[:bike]: a rider the server knows, with a bike of that name). It runs the app's own looper and timers for -Dstart.seconds (default 10)
 * of clock, follows each activity the app starts, taps the views whose text or id name
 * -Dstart.tap lists (comma-separated, in order; an item name=text types text into the field whose
 * id name or hint is name, and the screen settles as after a tap; an item sms:phone keys in the code the server texted to that phone;
 * a popup, then each dialog open, top first, is searched first; a tap is a finger pressed and lifted at the view's centre,
 * through the window on top, and lands on whatever lies there; a view of a window below is not on screen), then prints the activity shown and the texts on
 * screen and writes target/start.png. It does the host's part a device does: -Dstart.devices names the device
 * stand-ins switched on (stubs/host/devices; gps takes its track from -Dstart.gps, a fix each -Dstart.gps.every
 * seconds), a permission request is allowed once as a rider taps Allow, an image pick is answered with the gallery's picture and a
 * camera app's shot written to its EXTRA_OUTPUT, the services the app starts are created and
 * started, the activity below pauses and resumes, the one on top has the window's focus, a surface is made for each SurfaceView shown; tap items
 * back (the back key, to the dialog on top if one shows), wait:N (N s pass), hold:NAME (a finger held 2 s at the view's centre, as a tap),
 * drag:FROM>TO (a finger moved from one view to another), and device items (t2:KEYS, beat:BPM, pedal:RPM, watts:W, scan:TEXT) are what a rider
 * does with a device (Devices.act). Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    private static StubServer server;

    private final Deque<Activity> below = new ArrayDeque<>();

    /** The activities started and not yet shown, in the order started. */
    private final Deque<Intent> pending = new ArrayDeque<>();

    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** The services the app started, one instance a class, as the host keeps them. */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();

    /** The activities stopped below the one shown. */
    private final Set<Activity> stopped = Collections.newSetFromMap(new IdentityHashMap<>());

    /** The surfaces made, by identity. */
    private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());

    @BeforeClass
    public static void startServer() throws Exception {
        String running = System.getProperty("start.server");
        if (running != null) {
            // -Dstart.server: a stand-in server already running (README), whose riders stay from one start to the next
            System.setProperty("ralnenex.server", running);
            System.setProperty("ralnenex.upload", running + "/qiniu");
        } else {
            server = new StubServer();
            System.setProperty("ralnenex.server", server.start());
            System.setProperty("ralnenex.upload", server.baseUrl() + "/qiniu");
        }
        if (System.getProperty("start.signin") != null) {
            System.setProperty("ralnenex.signin", System.getProperty("start.signin")); // -Dstart.signin: the third-party accounts the sign-in stand-ins complete with
        }
        String rider = System.getProperty("start.rider", "");
        if (rider.contains(":") && server != null) {
            // phone:password, or phone:password:bike for a rider with a bike of that name
            String[] parts = rider.split(":", 3);
            Map<String, Object> user = server.store().newUser(parts[0], "", "Rider");
            user.put("password", parts[1]);
            if (parts.length > 2) {
                Map<String, Object> bike = new LinkedHashMap<>();
                bike.put("user_id", user.get("id"));
                bike.put("name", parts[2]);
                bike.put("description", parts[2]);
                bike.put("brand_id", 1);
                server.store().add("equipment", bike);
            }
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() throws Exception {
        if (!System.getProperty("start.screen", "").isEmpty()) {
            RuntimeEnvironment.setQualifiers(System.getProperty("start.screen")); // -Dstart.screen: the phone's screen, e.g. w360dp-h740dp-xhdpi
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name);
        }
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = extra.substring(0, eq);
            String value = extra.substring(eq + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        // frames come as the clock runs, as the display's vsync does (a screen that animates without end would
        // otherwise draw its frames all at once)
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage is there
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()); // its public folders (Pictures, DCIM) in it, as on a phone
        String named = System.getProperty("start.devices", "");
        if (!named.isEmpty()) {
            Devices.switchOn(named, System.getProperty("start.gps", ""), Long.getLong("start.gps.every", 5) * 1000);
            if (Devices.get("c2") != null && server != null) {
                // the maker's record of the bike: its frame code, Bluetooth address, display unit and main serial
                Map<String, Object> serial = new LinkedHashMap<>();
                serial.put("sn", Devices.C2_FRAME);
                serial.put("ble_address", ((devices.C2Bike) Devices.get("c2")).mac);
                serial.put("header_sn", Devices.C2_HEADER);
                serial.put("main_sn", "M" + Devices.C2_FRAME);
                server.store().add("serials", serial);
            }
            Map<String, Object> rider = server == null ? null : server.store().userBy("telephone", System.getProperty("start.rider", "").split(":")[0]);
            if (Devices.get("xc650") != null && rider != null) {
                // the rider's XC650 (bound by its maker) and its tracker's report: the bike stands at the GPS track's last fix
                String[] fixes = System.getProperty("start.gps", "30.25,120.15").split(";");
                String[] at = fixes[fixes.length - 1].split(",");
                Map<String, Object> bike = new LinkedHashMap<>(Map.of("user_id", rider.get("id"), "name", "XC650", "description", "XC650",
                        "model", "AA500001", "type", 2, "imei", Devices.XC650_IMEI, "rear_wheel_perimeter", "2140"));
                server.store().add("equipment", bike);
                server.store().add("dev_status", new LinkedHashMap<>(Map.of("imei", Devices.XC650_IMEI, "power", 80)));
                server.store().add("bike_gps", new LinkedHashMap<>(Map.of("imei", Devices.XC650_IMEI, "lat", Double.parseDouble(at[0]),
                        "lng", Double.parseDouble(at[1]), "time", Store.now())));
            }
            System.out.println("[start] devices on: " + named);
        }
        Activity shown = launch(intent);
        long seconds = Long.getLong("start.seconds", 10);
        shown = run(shown, seconds);
        for (String tap : System.getProperty("start.tap", "").split(",")) {
            usable(shown);
            if (tap.isEmpty()) {
                continue;
            }
            if (tap.startsWith("sms:")) {
                // the code the stand-in server texted to that number, read off the phone and keyed in digit by digit
                String code = server == null ? null : server.store().smsCode(tap.substring(4));
                System.out.println("[start] SMS code for " + tap.substring(4) + ": " + code);
                for (char digit : (code == null ? "" : code).toCharArray()) {
                    View key = find(shown, String.valueOf(digit));
                    if (key != null) {
                        key.performClick();
                    }
                }
                shown = run(shown, seconds);
                continue;
            }
            for (int wait = 0; wait < 20 && !Devices.ready(tap); wait++) {
                shown = run(shown, 1); // the rider waits (up to 20 s) for the device to take it
            }
            String act = Devices.act(tap);
            if (act != null) {
                System.out.println("[start] " + tap + ": " + act);
                shown = run(shown, seconds);
                continue;
            }
            if (tap.startsWith("wait:")) {
                System.out.println("[start] wait " + tap.substring(5) + " s");
                shown = run(shown, Long.parseLong(tap.substring(5)));
                continue;
            }
            if (tap.startsWith("hold:")) {
                // a finger held for two seconds at the view's centre, through the window on top, then lifted
                View held = find(shown, tap.substring(5));
                View top = top(shown);
                Rect at = new Rect();
                boolean on = held != null && held.getRootView() == top && held.getGlobalVisibleRect(at);
                System.out.println("[start] hold '" + tap.substring(5) + "': " + (on ? "held" : "not on screen"));
                if (on) {
                    long down = SystemClock.uptimeMillis();
                    top.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
                    shown = run(shown, 2);
                    top.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
                    shown = run(shown, seconds);
                }
                continue;
            }
            if (tap.startsWith("drag:")) {
                // a finger pressed on the first view, moved up or down to the second's height, across to it, and lifted there
                String[] ends = tap.substring(5).split(">", 2);
                View from = find(shown, ends[0]);
                View to = ends.length > 1 ? find(shown, ends[1]) : null;
                System.out.println("[start] drag '" + tap.substring(5) + "': " + (from == null || to == null ? "not on screen" : "dragged"));
                if (from != null && to != null) {
                    from.requestRectangleOnScreen(new Rect(0, 0, from.getWidth(), from.getHeight()), true); // a strip scrolled to it first
                    shown = run(shown, 1);
                    int[] a = new int[2];
                    int[] b = new int[2];
                    from.getLocationOnScreen(a);
                    to.getLocationOnScreen(b);
                    float x0 = a[0] + from.getWidth() / 2f;
                    float y0 = a[1] + from.getHeight() / 2f;
                    float x1 = b[0] + to.getWidth() / 2f;
                    float y1 = b[1] + to.getHeight() / 2f;
                    View root = from.getRootView();
                    long down = SystemClock.uptimeMillis();
                    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
                    for (int step = 1; step <= 10; step++) {
                        float x = step <= 5 ? x0 : x0 + (x1 - x0) * (step - 5) / 5f;
                        float y = step <= 5 ? y0 + (y1 - y0) * step / 5f : y1;
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
                    }
                    root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
                    shown = run(shown, seconds);
                }
                continue;
            }
            if (tap.equals("back")) {
                System.out.println("[start] back key");
                List<Dialog> dialogs = dialogsOn(shown); // the dialog on top takes the key, as its window has the focus
                Window.Callback window = dialogs.isEmpty() ? shown : dialogs.get(0);
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                shown = run(shown, seconds);
                continue;
            }
            int eq = tap.indexOf('=');
            if (eq > 0) {
                View field = find(shown, tap.substring(0, eq)); // a field of the window on top: one below has no keyboard
                boolean on = field instanceof TextView && field.getRootView() == top(shown);
                System.out.println("[start] type into '" + tap.substring(0, eq) + "': " + (on ? "typed" : "not on screen"));
                if (Boolean.getBoolean("start.strict") && !on) {
                    throw new AssertionError("no field '" + tap.substring(0, eq) + "' on " + shown.getClass().getName());
                }
                if (on) {
                    ((TextView) field).setText(tap.substring(eq + 1));
                    shown = run(shown, seconds); // the screen settles on the text, as after a tap
                }
                continue;
            }
            // a finger pressed and lifted at the centre of the view, through the window on top: it lands on whatever lies there
            View view = find(shown, tap);
            View top = top(shown);
            Rect at = new Rect();
            boolean on = view != null && view.getRootView() == top && view.getGlobalVisibleRect(at);
            // a disabled view takes the finger and does nothing
            System.out.println("[start] tap '" + tap + "': " + (!on ? "not on screen" : view.isEnabled() ? "clicked" : "disabled, nothing happens"));
            View hit = on ? hit(top, (int) at.exactCenterX(), (int) at.exactCenterY()) : null;
            if (Boolean.getBoolean("start.strict") && (!on || hit != null && hit != view && !isIn(hit, view) && !isIn(view, hit))) {
                // -Dstart.strict: a tap that doesn't reach its view fails the run
                throw new AssertionError("the tap on '" + tap + "' doesn't reach it on " + shown.getClass().getName());
            }
            if (on) {
                long down = SystemClock.uptimeMillis();
                top.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
                top.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
                shown = run(shown, seconds);
            }
        }
        usable(shown);
        report(shown);
    }

    private int shot;

    /** Prints each view's size and place on the window on top (-Dstart.views) and, with -Dstart.strict, fails the run on a control
     * with a click listener that has no size, lies off the screen or under another control, so a finger can't reach it. */
    private void usable(Activity shown) throws Exception {
        View root = top(shown);
        List<String> bad = new ArrayList<>();
        usable(root, root, "", false, bad);
        String shots = System.getProperty("start.shots", "");
        if (!shots.isEmpty() && root.getWidth() > 0 && root.getHeight() > 0) {
            // -Dstart.shots=DIR: a picture of the window on top before each item, as a rider sees it
            new File(shots).mkdirs();
            picture(root, root.getWidth(), root.getHeight(), new File(shots, String.format("%02d-%s.png", ++shot, shown.getClass().getSimpleName())));
        }
        if (!bad.isEmpty()) {
            System.out.println("[start] controls out of reach on " + shown.getClass().getSimpleName() + ": " + bad);
        }
        if (Boolean.getBoolean("start.strict") && !bad.isEmpty()) {
            throw new AssertionError(shown.getClass().getName() + ": " + bad);
        }
    }

    private void usable(View root, View view, String indent, boolean scrolls, List<String> bad) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && view.getResources() != null ? name(view) : view.getClass().getSimpleName();
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        if (Boolean.getBoolean("start.views")) {
            System.out.println("[view] " + indent + id + " " + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight() + " at " + xy[0] + "," + xy[1]
                    + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : ""));
        }
        if (view.hasOnClickListeners() && view.isEnabled()) {
            int x = xy[0] + view.getWidth() / 2;
            int y = xy[1] + view.getHeight() / 2;
            View hit = scrolls ? view : hit(root, x, y);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                bad.add(id + " has no size");
            } else if (!scrolls && (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight())) {
                bad.add(id + " is off the screen");
            } else if (hit != null && hit != view && !isIn(hit, view)) {
                bad.add(id + " is under " + name(hit));
            }
        }
        String type = view.getClass().getName().toLowerCase();
        // a list or a strip that a finger scrolls brings its rows on screen; a drag view drags them up
        boolean inner = scrolls || type.contains("scroll") || type.contains("recycler") || type.contains("drag") || view instanceof android.widget.AdapterView;
        boolean pager = false;
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            pager |= c.getSimpleName().equals("ViewPager");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (!pager || child.getLeft() == view.getScrollX()) { // of a pager, only the page shown
                    usable(root, child, indent + "  ", inner, bad);
                }
            }
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view.getClass().getSimpleName();
        }
    }

    /** The topmost clickable view at a point of the window, which a finger there reaches. */
    private static View hit(View view, int x, int y) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        if (view.getVisibility() != View.VISIBLE || x < xy[0] || y < xy[1] || x >= xy[0] + view.getWidth() || y >= xy[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean isIn(View child, View group) {
        for (Object parent = child.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == group) {
                return true;
            }
        }
        return false;
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        System.out.println("[start] started " + type.getName());
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The running activity that a start reaches by the launch mode the manifest gives its class, as the platform's tasks do; null for a new one. */
    private Activity runningFor(Intent next, Activity shown) throws Exception {
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode;
        String name = next.getComponent().getClassName();
        if (mode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            return shown.getClass().getName().equals(name) ? shown : null;
        }
        if (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            if (shown.getClass().getName().equals(name)) {
                return shown;
            }
            for (Activity activity : below) {
                if (activity.getClass().getName().equals(name) && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /** Runs the main looper for the given clock time, in steps, following the activities the app starts. */
    private Activity run(Activity shown, long seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int step = 0; step < seconds * 4; step++) {
            for (int tick = 0; tick < 25; tick++) {
                // the app's own timer and network threads run in real time; the main thread takes what they post as it comes
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
            frame(shown);
            focus(shown, dialogsOn(shown).isEmpty()); // a dialog shown over the activity takes the focus from its window
            toast();
            runServices();
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                pending.push(started); // Robolectric's list is last in, first out: the first started ends at the front
            }
            Intent next = pending.poll(); // one a step, in the order started (the last started ends on top)
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                allow(shown, next);
                next = null;
            } else if (next != null && next.getComponent() == null) {
                System.out.println("[start] handed to another app: " + next.getAction() + " " + next.getDataString());
                answer(shown, next);
            }
            Activity running = next != null && next.getComponent() != null ? runningFor(next, shown) : null;
            if (running != null) {
                // a singleTop activity on top, or a singleTask one in the stack: the ones above it finish, it gets the intent
                if (running == shown) {
                    controllers.get(shown).pause();
                }
                while (shown != running) {
                    shown.finish();
                    close(shown);
                    shown = below.pop();
                }
                controllers.get(running).newIntent(next);
                System.out.println("[start] new intent to " + running.getClass().getName());
                uncover(running);
            } else if (next != null && next.getComponent() != null) {
                focus(shown, false);
                controllers.get(shown).pause().stop(); // covered by the new one
                stopped.add(shown);
                below.push(shown);
                shown = launch(next);
            }
            while (shown.isFinishing() && !below.isEmpty()) {
                Activity done = shown;
                close(done);
                shown = below.pop(); // back to the activity below the one that finished, with its result
                try {
                    shadowOf(shown).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started with startActivity: no result to hand back
                }
                uncover(shown);
            }
        }
        return shown;
    }

    /** A finished activity leaves: paused, stopped and destroyed as the platform does. */
    private void close(Activity done) {
        ActivityController<? extends Activity> controller = controllers.remove(done);
        if (controller != null && !done.isDestroyed()) {
            if (!stopped.remove(done)) {
                controller.pause().stop();
            }
            controller.destroy();
        }
    }

    /** The activity on top again: restarted (if it was stopped) and resumed. */
    /** The window of the activity on top has the focus once it is shown; a covered one, or one a dialog shows over, loses it. */
    private void focus(Activity activity, boolean on) {
        ActivityController<? extends Activity> controller = controllers.get(activity);
        if (controller != null && activity.hasWindowFocus() != on && activity.getWindow().getDecorView().isAttachedToWindow()) {
            controller.windowFocusChanged(on);
        }
    }

    private void uncover(Activity shown) {
        ActivityController<? extends Activity> controller = controllers.get(shown);
        if (controller != null) {
            if (stopped.remove(shown)) {
                controller.restart();
            }
            controller.resume();
        }
    }

    /** The toasts printed. */
    private int toasts;

    /** The toasts the app showed since the last step, printed as the rider reads them. */
    private void toast() {
        List<Toast> all = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < all.size(); toasts++) { // each show, also of a Toast shown before
            Toast toast = all.get(toasts);
            List<String> words = new ArrayList<>();
            if (toast.getView() != null) {
                texts(toast.getView(), words);
            } else {
                words.add(ReflectionHelpers.getField(Shadow.extract(toast), "text"));
            }
            System.out.println("[start] toast: " + String.join(" ", words));
        }
    }

    /** The services the app started: each created once and handed its start, as the platform does. */
    private void runServices() throws Exception {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent() == null) {
                continue;
            }
            String name = started.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), started).create();
                services.put(name, controller);
                System.out.println("[start] service created: " + name);
            }
            controller.withIntent(started).startCommand(0, services.size());
        }
    }

    /** A permission the activity or a fragment asked for (the system's request screen), allowed once as the rider taps Allow. */
    private void allow(Activity shown, Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] granted = new int[names.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        System.out.println("[start] allowed " + Arrays.toString(names));
        Intent result = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted);
        shadowOf(shown).receiveResult(request, Activity.RESULT_OK, result);
    }

    /**
     * The phone's gallery and camera apps answer the screen that asked: an image pick comes back with the gallery's
     * picture, a shot writes a picture to the file the intent names; both RESULT_OK.
     */
    private void answer(Activity shown, Intent request) throws Exception {
        Intent result = new Intent();
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        boolean image = request.getType() != null && request.getType().startsWith("image/");
        if (image && (Intent.ACTION_PICK.equals(request.getAction()) || Intent.ACTION_GET_CONTENT.equals(request.getAction()))) {
            result.setData(Gallery.picture());
            System.out.println("[start] the gallery answers: " + result.getData());
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()) && output != null) {
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                Gallery.jpeg(Color.GREEN, out); // a shot of the phone's camera: green, 640x480
            }
            System.out.println("[start] the camera app wrote its shot to " + output);
        } else {
            return;
        }
        try {
            shadowOf(shown).receiveResult(request, Activity.RESULT_OK, result);
        } catch (RuntimeException notForResult) {
            // started with startActivity: no result to hand back
        }
    }

    /** The phone's gallery app: its one picture (a plain blue 640x480 photo in DCIM/Camera), served by its content provider as such apps do. */
    public static class Gallery extends ContentProvider {

        static final String AUTHORITY = "com.android.gallery3d.provider";

        /** The picture's Uri, the gallery set up on first use. */
        static Uri picture() throws Exception {
            if (ShadowContentResolver.getProvider(Uri.parse("content://" + AUTHORITY)) == null) {
                file().getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file())) {
                    jpeg(Color.BLUE, out);
                }
                Robolectric.setupContentProvider(Gallery.class, AUTHORITY);
            }
            return Uri.parse("content://" + AUTHORITY + "/images/1");
        }

        static File file() {
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/IMG_20261215_080000.jpg");
        }

        static void jpeg(int color, OutputStream out) {
            Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            b.eraseColor(color);
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = projection != null ? projection : new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE};
            Map<String, Object> row = Map.of(MediaStore.Images.Media._ID, 1, MediaStore.Images.Media.DATA, file().getAbsolutePath(),
                    MediaStore.Images.Media.DISPLAY_NAME, file().getName(), MediaStore.Images.Media.MIME_TYPE, "image/jpeg",
                    MediaStore.Images.Media.SIZE, file().length());
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Draws a frame of the activity's window, as the display does: views that animate while drawn move on. */
    private void frame(Activity shown) {
        View root = shown.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            surfaces(root);
        }
    }

    /** Each SurfaceView shown gets its surface, as the window manager makes one. */
    private void surfaces(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof SurfaceView && answered.add(view)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                surfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The dialogs showing on the activity shown, top (the last shown) first; those of an activity below stay behind the one on top. */
    private List<Dialog> dialogsOn(Activity shown) {
        List<Dialog> on = new ArrayList<>();
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            Dialog dialog = all.get(i);
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && !on.contains(dialog) && (!(owner instanceof Activity) || owner == shown)) {
                on.add(dialog);
            }
        }
        return on;
    }

    /** The window on top: the popup showing, else the top dialog, else the activity's own. */
    private View top(Activity shown) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<Dialog> dialogs = dialogsOn(shown);
        return popup != null && popup.isShowing() ? popup.getContentView().getRootView()
                : dialogs.isEmpty() ? shown.getWindow().getDecorView() : dialogs.get(0).getWindow().getDecorView();
    }

    /** A view of the popup, or of a dialog open on the activity (top first), or else of the activity itself. */
    private View find(Activity shown, String tap) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View found = popup != null && popup.isShowing() ? find(popup.getContentView(), tap) : null;
        for (Dialog dialog : dialogsOn(shown)) {
            found = found != null ? found : find(dialog.getWindow().getDecorView(), tap);
        }
        return found != null ? found : find(shown.getWindow().getDecorView(), tap);
    }

    /** The view of the window with the word or id name that a rider sees on screen, else the first (on a page not shown, or out of sight). */
    private View find(View window, String tap) {
        List<View> all = new ArrayList<>();
        find(window, tap, all);
        for (View view : all) {
            if (view.getGlobalVisibleRect(new Rect())) {
                return view;
            }
        }
        return all.isEmpty() ? null : all.get(0);
    }

    private void find(View view, String tap, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && (tap.contentEquals(((TextView) view).getText())
                || ((TextView) view).getHint() != null && tap.contentEquals(((TextView) view).getHint()))) {
            out.add(view);
            return;
        }
        if (view.getId() > 0) {
            try {
                if (tap.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    out.add(view);
                    return;
                }
            } catch (RuntimeException noName) {
                // an id with no resource name
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), tap, out);
            }
        }
    }

    private void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private void report(Activity shown) throws Exception {
        View root = shown.getWindow().getDecorView();
        List<String> out = new ArrayList<>();
        texts(root, out);
        System.out.println("[start] activity shown: " + shown.getClass().getName());
        System.out.println("[start] texts on screen: " + out);
        List<Dialog> dialogs = dialogsOn(shown);
        if (!dialogs.isEmpty()) {
            List<String> on = new ArrayList<>();
            texts(dialogs.get(0).getWindow().getDecorView(), on);
            System.out.println("[start] dialog on top: " + on);
        }
        File file = new File(System.getProperty("start.screenshot", "target/start.png"));
        picture(root, root.getWidth() > 0 ? root.getWidth() : 480, root.getHeight() > 0 ? root.getHeight() : 800, file);
        System.out.println("[start] screenshot: " + file.getAbsolutePath());
    }

    private static void picture(View root, int width, int height, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
