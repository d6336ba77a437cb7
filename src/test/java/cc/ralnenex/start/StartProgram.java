package cc.ralnenex.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * Starts the program under Robolectric, the Android host here (README: "Starting the program"):
 * the Application from the manifest, then the launcher activity (or -Dstart.activity with
 * -Dstart.extras "key=value,key:int=1,key:bool=true", as am start would), with the stand-in
 * server on loopback (-Dstart.rider=phone:password: a rider the server knows). It runs the app's own looper and timers for -Dstart.seconds (default 10)
 * of clock, follows each activity the app starts, taps the views whose text or id name
 * -Dstart.tap lists (comma-separated, in order; an item name=text types text into the field whose
 * id name or hint is name; an item sms:phone keys in the code the server texted to that phone;
 * a popup or dialog on top is searched first), then prints the activity shown and the texts on
 * screen and writes target/start.png. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    private static StubServer server;

    private final Deque<Activity> below = new ArrayDeque<>();

    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("ralnenex.server", server.start());
        if (System.getProperty("start.signin") != null) {
            System.setProperty("ralnenex.signin", System.getProperty("start.signin")); // -Dstart.signin: the third-party accounts the sign-in stand-ins complete with
        }
        String rider = System.getProperty("start.rider", "");
        if (rider.contains(":")) {
            server.store().newUser(rider.substring(0, rider.indexOf(':')), "", "Rider")
                    .put("password", rider.substring(rider.indexOf(':') + 1));
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void start() throws Exception {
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
        Activity shown = launch(intent);
        long seconds = Long.getLong("start.seconds", 10);
        shown = run(shown, seconds);
        for (String tap : System.getProperty("start.tap", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            if (tap.startsWith("sms:")) {
                // the code the stand-in server texted to that number, read off the phone and keyed in digit by digit
                String code = server.store().smsCode(tap.substring(4));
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
            int eq = tap.indexOf('=');
            if (eq > 0) {
                View field = find(shown, tap.substring(0, eq));
                System.out.println("[start] type into '" + tap.substring(0, eq) + "': " + (field instanceof TextView ? "typed" : "not on screen"));
                if (field instanceof TextView) {
                    ((TextView) field).setText(tap.substring(eq + 1));
                }
                continue;
            }
            View view = find(shown, tap);
            System.out.println("[start] tap '" + tap + "': " + (view == null ? "not on screen" : "clicked"));
            if (view != null) {
                view.performClick();
                shown = run(shown, seconds);
            }
        }
        report(shown);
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(250); // the app's own timer and network threads run in real time
            frame(shown);
            Intent next = shadowOf(app).getNextStartedActivity();
            Activity running = next != null && next.getComponent() != null ? runningFor(next, shown) : null;
            if (running != null) {
                // a singleTop activity on top, or a singleTask one in the stack: the ones above it finish, it gets the intent
                while (shown != running) {
                    shown.finish();
                    shown = below.pop();
                }
                controllers.get(running).newIntent(next);
                System.out.println("[start] new intent to " + running.getClass().getName());
            } else if (next != null && next.getComponent() != null) {
                below.push(shown);
                shown = launch(next);
            }
            while (shown.isFinishing() && !below.isEmpty()) {
                Activity done = shown;
                shown = below.pop(); // back to the activity below the one that finished, with its result
                try {
                    shadowOf(shown).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started with startActivity: no result to hand back
                }
            }
        }
        return shown;
    }

    /** Draws a frame of the activity's window, as the display does: views that animate while drawn move on. */
    private void frame(Activity shown) {
        View root = shown.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** A view of the popup or dialog on top of the activity, or else of the activity itself. */
    private View find(Activity shown, String tap) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View found = popup != null && popup.isShowing() ? find(popup.getContentView(), tap) : null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (found == null && dialog != null && dialog.isShowing()) {
            found = find(dialog.getWindow().getDecorView(), tap);
        }
        return found != null ? found : find(shown.getWindow().getDecorView(), tap);
    }

    private View find(View view, String tap) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && (tap.contentEquals(((TextView) view).getText())
                || ((TextView) view).getHint() != null && tap.contentEquals(((TextView) view).getHint()))) {
            return view;
        }
        if (view.getId() > 0) {
            try {
                if (tap.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    return view;
                }
            } catch (RuntimeException noName) {
                // an id with no resource name
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), tap);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("start.screenshot", "target/start.png"));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[start] screenshot: " + file.getAbsolutePath());
    }
}
