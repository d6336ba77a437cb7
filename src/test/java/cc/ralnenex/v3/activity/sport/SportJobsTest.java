package cc.ralnenex.v3.activity.sport;

import static cc.ralnenex.v3.JobsKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mobile.R;
import cc.ralnenex.service.ForegroundService;
import cc.ralnenex.utils.RecordService;
import cc.ralnenex.v3.activity.FlashActivity;
import cc.ralnenex.v3.activity.GpsPowerStatusActivity;
import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.activity.NightModeSettingActivity;
import cc.ralnenex.v3.activity.PrivacyagreementActivity;
import cc.ralnenex.v3.activity.RouteUploadActivity;
import cc.ralnenex.v3.activity.ScreenOnActivity;
import cc.ralnenex.v3.activity.SearchBleActivity;
import cc.ralnenex.v3.activity.SportUiModeActivity;
import cc.ralnenex.v3.activity.animationshare.AnimShareActivity;
import cc.ralnenex.v3.activity.bike.add.AddBikeActivity;
import cc.ralnenex.v3.activity.offlinemap.OfflineMapActivity;
import cc.ralnenex.v3.activity.share.ShareActivity;
import cc.ralnenex.v3.activity.share.fragment.ShareAnimeFragment;
import cc.ralnenex.v3.activity.sport.detail.RunDetailEditV4Activity;
import cc.ralnenex.v3.activity.sport.detail.RunDetailLiveListActivity;
import cc.ralnenex.v3.activity.sport.detail.RunDetailNewActivity;
import cc.ralnenex.v3.activity.sport.end.EndSportV4Activity;
import cc.ralnenex.v3.activity.sport.histroy.RunHistoryActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.activity.sport.sporting.SportActivity;
import cc.ralnenex.v3.activity.team.TeamCreateActivity;
import cc.ralnenex.v3.function.upload.RouteBiz;
import cc.ralnenex.v3.base.MultiLineCreater;
import cc.ralnenex.v3.model.ExtraPolyLine;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import cc.ralnenex.v3.module.rank.RankListActivity;
import cc.ralnenex.v3.module.routeline.list.AllRouteLineFragment;
import cc.ralnenex.v3.module.routeline.list.MyRouteLineFragment;
import server.Store;
import server.StubServer;

import devices.GpsTrack;

/** The sport jobs from the start: record a ride, finish and save it, its history, detail, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class SportJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        serve();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** The services the app started, one instance a class, as the host keeps them. */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();

    /**
     * Each test starts, as a new install does, with no ride stored: the app's ride store (a static
     * database helper) outlives the previous test, and a ride uploaded there left its server id as the current one.
     */
    @Before
    public void noRideStored() {
        Sport.init();
    }

    /** Runs the main looper (and real time) a quarter second, handing the services the app started their intents. */
    private void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Thread.sleep(250);
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> controller = services.get(type);
            if (controller == null) {
                controller = Robolectric.buildService(type, started).create();
                services.put(type, controller);
            }
            controller.withIntent(started).startCommand(0, 1);
        }
    }

    private Intent nextStarted(long seconds) throws Exception {
        for (int i = 0; i < seconds * 4; i++) {
            step();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private boolean waitFor(BooleanSupplier condition, long seconds) throws Exception {
        for (int i = 0; i < seconds * 4 && !condition.getAsBoolean(); i++) {
            step();
        }
        return condition.getAsBoolean();
    }

    private boolean waitFor(BooleanSupplier condition) throws Exception {
        return waitFor(condition, SCREEN);
    }

    /** Taps the row (the nearest clickable view) holding the text. */
    private static void tap(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " on screen: " + texts(activity), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The program's start for a rider the server knows: agreement, main tabs, login from the ride records tab. */
    private MainTabActivity startLoggedIn(String phone, String password) throws Exception {
        Robolectric.buildActivity(FlashActivity.class).setup();
        Intent guide = nextStarted(SCREEN);
        Activity agreement = Robolectric.buildActivity(PrivacyagreementActivity.class, guide).setup().get();
        withText(agreement.getWindow().getDecorView(), agreement.getString(R.string.sure)).performClick();
        Intent main = nextStarted(SCREEN);
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, main).setup().get();
        step();
        tabs.findViewById(R.id.bv2).performClick();
        Intent toLogin = nextStarted(SCREEN);
        Activity login = Robolectric.buildActivity(LoginV4Activity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        assertTrue("logged in", waitFor(login::isFinishing, LOGIN));
        return tabs;
    }

    /** The points of the polylines drawn on the map stand-ins under the view. */
    private static int track(View view) {
        int points = 0;
        if (view instanceof com.amap.api.maps.MapView) {
            for (Object overlay : ((com.amap.api.maps.MapView) view).getMap().getOverlays()) {
                if (overlay instanceof Polyline && ((Polyline) overlay).isVisible()) {
                    points += ((Polyline) overlay).getPoints().size();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                points += track(((ViewGroup) view).getChildAt(i));
            }
        }
        return points;
    }

    /** The map stand-in under the view. */
    private static com.amap.api.maps.AMap mapOf(View view) {
        if (view instanceof com.amap.api.maps.MapView) {
            return ((com.amap.api.maps.MapView) view).getMap();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                com.amap.api.maps.AMap map = mapOf(((ViewGroup) view).getChildAt(i));
                if (map != null) {
                    return map;
                }
            }
        }
        return null;
    }

    /** Collects the live marks on the map under the view (the detail titles them live_...); returns how many. */
    private static int liveMarks(View view, List<Marker> marks) {
        marks.clear();
        for (Object overlay : mapOf(view).getOverlays()) {
            if (overlay instanceof Marker && String.valueOf(((Marker) overlay).getTitle()).startsWith("live_")) {
                marks.add((Marker) overlay);
            }
        }
        return marks.size();
    }

    /** The number of values in the first line a chart stand-in was given (0 when none). */
    private static int chart(View chart) throws Exception {
        java.lang.reflect.Field data = com.github.mikephil.charting.charts.Chart.class.getDeclaredField("data");
        data.setAccessible(true);
        Object lineData = data.get(chart);
        if (lineData == null) {
            return 0;
        }
        java.lang.reflect.Field sets = lineData.getClass().getDeclaredField("dataSets");
        sets.setAccessible(true);
        Object first = ((List<?>) sets.get(lineData)).get(0);
        java.lang.reflect.Field values = first.getClass().getDeclaredField("values");
        values.setAccessible(true);
        return ((List<?>) values.get(first)).size();
    }

    private static Location fix(double lat, double lng, double altitude, float speed, long time) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAltitude(altitude);
        l.setSpeed(speed);
        l.setAccuracy(5);
        l.setTime(time);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /** A rider the stand-in server knows, with a bike (a ride needs one); the host with GPS on and location granted. */
    private Map<String, Object> rider(String phone, String name, boolean gps) {
        Map<String, Object> u = server.store().newUser(phone, "", name);
        u.put("password", "secret1");
        Map<String, Object> bike = new LinkedHashMap<>();
        bike.put("user_id", u.get("id"));
        bike.put("name", "Road bike");
        bike.put("description", "Road bike");
        bike.put("brand_id", 1);
        server.store().add("equipment", bike);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        return u;
    }

    /** The sport tab's start button. */
    private SportActivity startRide(MainTabActivity tabs) throws Exception {
        tabs.findViewById(R.id.bv5).performClick();
        waitFor(() -> false, 2);
        tabs.findViewById(R.id.goView).performClick();
        Intent toSport = nextStarted(SCREEN);
        assertNotNull("the start button opens the ride", toSport);
        assertEquals(SportActivity.class.getName(), toSport.getComponent().getClassName());
        SportActivity sport = Robolectric.buildActivity(SportActivity.class, toSport).setup().get();
        waitFor(() -> false, 2);
        return sport;
    }

    /** Fix i of a ride along a road, 10 s of clock after the one before. */
    private void fix(int i, long start) throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(fix(30.2500 + i * 0.0006, 120.1500 + i * 0.0002, 10 + i, 7f, start + i * 10000L));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        step();
    }

    /** Holding the end button opens the summary, which waits for its save button; that saves the ride, uploads it and closes the ride screen. */
    private Activity endRide(SportActivity sport) throws Exception {
        sport.findViewById(R.id.ridingrunnig_goridingbtn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent toEnd = nextStarted(SCREEN);
        assertEquals(EndSportV4Activity.class.getName(), toEnd.getComponent().getClassName());
        Activity end = Robolectric.buildActivity(EndSportV4Activity.class, toEnd).setup().get();
        assertFalse("the summary stays open for the rider's title and note", waitFor(end::isFinishing, 2));
        end.findViewById(R.id.iv_finish).performClick();
        assertTrue("the summary saves and closes", waitFor(end::isFinishing));
        shadowOf(sport).receiveResult(toEnd, shadowOf(end).getResultCode(), shadowOf(end).getResultIntent());
        assertTrue("the ride screen closes", sport.isFinishing());
        return end;
    }

    @Test
    public void rideFromTheSportTabIsRecordedSavedListedShownEditedAndDeleted() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = rider("13800000001", "Ann", true);
        MainTabActivity tabs = startLoggedIn("13800000001", "secret1");
        SportActivity sport = startRide(tabs);

        // the phone's GPS on a track along a road, a fix each 10 s; a pause in the middle
        StringBuilder road = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            road.append(30.2500 + i * 0.0006).append(',').append(120.1500 + i * 0.0002).append(',').append(10 + i).append(",7;");
        }
        GpsTrack gps = new GpsTrack(road.toString(), 10000);
        gps.switchOn();
        gps.go();
        for (int i = 0; i < 32; i++) {
            if (i == 15) {
                sport.findViewById(R.id.ridingrunnig_pauseridingbtn).performClick();
                step();
            }
            if (i == 18) {
                sport.findViewById(R.id.ll_continue).performClick();
                step();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            step();
        }
        String panel = texts(sport).replace("\n", " ");
        assertTrue(panel, panel.contains("1.87 km") && panel.contains("25.0 km/h"));
        assertTrue("the map draws the track", track(sport.getWindow().getDecorView()) >= 28);

        // the summary shows the totals, saves the ride and uploads it
        Activity end = endRide(sport);
        assertTrue(texts(end), texts(end).contains("1.87 | 00:04:30 | 25.0 | "));
        assertTrue("the ride is on the server with its points", waitFor(() -> {
            List<Map<String, Object>> routes = store.find("routes", "user_id", ann.get("id"));
            return routes.size() == 1 && routes.get(0).get("stop_time") != null
                    && ((List<?>) store.find("route_tracks", "route_id", routes.get(0).get("id")).get(0).get("points")).size() == 29;
        }));
        Map<String, Object> ride = store.find("routes", "user_id", ann.get("id")).get(0);
        String page = shadowOf((WebView) end.findViewById(R.id.mWebView)).getLastLoadedUrl();
        assertTrue("the route page is opened on this machine: " + page, page.startsWith(server.baseUrl() + "/amap/autonavi.html?routeId="));
        assertEquals(1.87, Store.num(ride.get("distance")), 0.01);
        assertEquals(270, Store.num(ride.get("sport_time")), 1);

        // two lives the rider posted on the way, each with its photo
        store.putFile("lake", java.nio.file.Files.readAllBytes(new File("src/main/res/drawable/around_online.png").toPath()));
        String[] posts = {"Coffee stop at the lake", "Bridge at sunset"};
        for (int i = 0; i < posts.length; i++) {
            Map<String, Object> live = new LinkedHashMap<>();
            live.put("user_id", ann.get("id"));
            live.put("route_id", ride.get("id"));
            live.put("post_time", Store.now());
            live.put("content", posts[i]);
            live.put("latitude", 30.2530 + i * 0.006);
            live.put("longitude", 120.1510 + i * 0.002);
            live.put("thumbnail_path", server.baseUrl() + "/files/lake");
            store.add("lives", live);
        }

        // the sport tab's ride data opens the history: the month's totals and the ride
        tabs.findViewById(R.id.layoutItem8).performClick();
        Intent toHistory = nextStarted(SCREEN);
        Activity history = Robolectric.buildActivity(RunHistoryActivity.class, toHistory).setup().get();
        String name = ride.get("name").toString();
        assertTrue(texts(history), waitFor(() -> texts(history).contains("1 | 1.87 | " + name + " | ")
                && texts(history).contains("1.87 km | ")));

        // the bike's card lists its rides
        tabs.findViewById(R.id.tvValue4).performClick();
        Activity bikeRoutes = Robolectric.buildActivity(cc.ralnenex.v3.base.FragmentActivity.class, nextStarted(SCREEN)).setup().get();
        assertTrue(texts(bikeRoutes), waitFor(() -> texts(bikeRoutes).contains("Road bike | ") && texts(bikeRoutes).contains("| 1.87km | " + name + " | ")));
        bikeRoutes.finish();

        // its detail draws the track and the charts from the uploaded points
        tap(history, name);
        Intent toDetail = nextStarted(SCREEN);
        Activity detail = Robolectric.buildActivity(RunDetailNewActivity.class, toDetail).setup().get();
        assertTrue("the track from the server", waitFor(() -> track(detail.getWindow().getDecorView()) >= 28));
        assertEquals(29, chart(detail.findViewById(R.id.chart_speed)));
        assertEquals(29, chart(detail.findViewById(R.id.chart_elevation)));
        assertTrue(texts(detail), texts(detail).contains(name + " | ") && texts(detail).contains("| 1.87 | 25.0 | "));

        // the lives on the route are marked on its map; a mark opens their list
        List<Marker> marks = new ArrayList<>();
        assertTrue("both lives marked", waitFor(() -> liveMarks(detail.getWindow().getDecorView(), marks) == 2));
        Marker second = "1".equals(marks.get(0).getSnippet()) ? marks.get(0) : marks.get(1);
        mapOf(detail.getWindow().getDecorView()).performMarkerClick(second);
        Intent toLives = nextStarted(SCREEN);
        Activity lives = Robolectric.buildActivity(RunDetailLiveListActivity.class, toLives).setup().get();
        assertTrue(texts(lives), waitFor(() -> texts(lives).startsWith(" | Ann | ") && texts(lives).contains("| Bridge at sunset | ")));
        assertEquals("both lives listed, the one tapped shown", 2, ((android.widget.ListView) lives.findViewById(R.id.mxlv_mylive)).getAdapter().getCount());
        lives.finish();

        // its menu edits the title, on the server and in the rides tab
        detail.findViewById(R.id.toolbar_title_sub_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_tv).performClick();
        Intent toEdit = nextStarted(SCREEN);
        Activity edit = Robolectric.buildActivity(RunDetailEditV4Activity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.et_title)).setText("");
        waitFor(() -> false, 1);
        edit.findViewById(R.id.toolbar_title_sub_tv).performClick();
        assertTrue(ShadowToast.showedToast(edit.getString(R.string.title_cant_null)));
        ((EditText) edit.findViewById(R.id.et_title)).setText("Lakeside loop");
        waitFor(() -> false, 1);
        edit.findViewById(R.id.toolbar_title_sub_tv).performClick();
        assertTrue("the edit saves and closes", waitFor(edit::isFinishing));
        assertEquals("Lakeside loop", ride.get("name"));
        shadowOf(detail).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(texts(detail), texts(detail).contains("| Lakeside loop | "));
        View rides = tabs.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue("the rides tab reloads", waitFor(() -> {
            StringBuilder out = new StringBuilder();
            texts(rides, out);
            return out.toString().contains("1.87km | ");
        }));

        // the menu shares it: the long image and the replay are made from the ride
        detail.findViewById(R.id.toolbar_title_sub_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_tv).performClick();
        Intent toShare = nextStarted(SCREEN);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, toShare).setup().get();
        assertTrue("both share maps draw the track", waitFor(() -> track(share.getWindow().getDecorView()) >= 56));
        assertTrue(texts(share), texts(share).contains("Ann | ") && texts(share).contains("| 1.87 | 25.0 | 25.2 | "));
        share.findViewById(R.id.btn_share_long_image).performClick();
        waitFor(() -> false, 2);
        File shots = new File(Environment.getExternalStorageDirectory(), "qiji/Screenshot");
        assertEquals("the long image is saved", 1, shots.list().length);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View wechat = withText(sheet, share.getString(R.string.weixin_friend));
        assertNotNull("the share sheet offers WeChat", wechat);
        for (Fragment tab : share.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ShareAnimeFragment) {
                View card = tab.getView().findViewById(R.id.cl_content);
                card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }
        Intent toReplay = nextStarted(SCREEN);
        assertEquals(AnimShareActivity.class.getName(), toReplay.getComponent().getClassName());
        // the host binds the replay to the screen recorder service, as Android does for a service of the app
        Intent recorder = new Intent(share, RecordService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(recorder.getComponent(),
                Robolectric.buildService(RecordService.class, recorder).create().get().onBind(recorder));
        Activity replay = Robolectric.buildActivity(AnimShareActivity.class, toReplay).setup().get();
        assertTrue("the replay draws the track", waitFor(() -> track(replay.getWindow().getDecorView()) >= 28));
        assertTrue(texts(replay), texts(replay).contains("1.87 | Ann | 25.0 | 0:05 | "));
        replay.finish();
        share.finish();
        waitFor(() -> false, 1);

        // and deletes the ride: gone from the server and from the rides tab
        detail.findViewById(R.id.toolbar_title_sub_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_tv).performClick();
        waitFor(() -> false, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_tv).performClick();
        assertTrue("the delete closes the detail", waitFor(detail::isFinishing));
        assertTrue(store.find("routes", "user_id", ann.get("id")).isEmpty());
        assertTrue("the rides tab reloads", waitFor(() -> {
            StringBuilder out = new StringBuilder();
            texts(rides, out);
            return !out.toString().contains("1.87km | ");
        }));
    }

    @Test
    public void rideKeptWhileTheServerIsUnreachableIsListedAndUploadedByHand() throws Exception {
        Store store = server.store();
        Map<String, Object> ben = rider("13800000002", "Ben", true);
        MainTabActivity tabs = startLoggedIn("13800000002", "secret1");
        int port = Integer.parseInt(server.baseUrl().substring(server.baseUrl().lastIndexOf(':') + 1));
        server.stop();
        SportActivity sport = startRide(tabs);
        long t = System.currentTimeMillis();
        for (int i = 0; i < 8; i++) {
            fix(i, t);
        }
        endRide(sport);
        waitFor(() -> false, 3);
        assertTrue(store.find("routes", "user_id", ben.get("id")).isEmpty());
        server.start(port);

        // Mine lists the ride not yet uploaded; its upload button sends it
        tabs.findViewById(R.id.bv4).performClick();
        waitFor(() -> false, 1);
        tabs.findViewById(R.id.reUpload).performClick();
        Intent toUpload = nextStarted(SCREEN);
        Activity upload = Robolectric.buildActivity(RouteUploadActivity.class, toUpload).setup().get();
        waitFor(() -> false, 1);
        assertTrue(texts(upload), texts(upload).contains("骑行 | "));
        upload.findViewById(R.id.tv_re_upload).performClick();
        assertTrue("uploaded with its points", waitFor(() -> {
            List<Map<String, Object>> routes = store.find("routes", "user_id", ben.get("id"));
            return routes.size() == 1 && routes.get(0).get("stop_time") != null
                    && ((List<?>) store.find("route_tracks", "route_id", routes.get(0).get("id")).get(0).get("points")).size() == 8;
        }));
        assertTrue("the list empties", waitFor(() -> !texts(upload).contains("骑行 | ")));
    }

    @Test
    public void aBikeComputerRideTheServerRefusesStaysListedToUpload() throws Exception {
        Map<String, Object> nia = rider("13800000014", "Nia", true);
        List<String> refused = new ArrayList<>();
        server.on("POST", "route/records", r -> {
            refused.add(r.param("create_date"));
            throw new StubServer.Refused("busy");
        });
        // as the bike computer's sync leaves a ride it could not send
        RecordDBClient db = RecordDBClient.getHelper(RuntimeEnvironment.getApplication(), "faildPoint");
        db.insertRouteError(new JSONObject().put("user_id", nia.get("id")).put("title", "Morning loop").put("record_time", "2024-05-01 08:00:00")
                .put("enddate", "2024-05-01 09:00:00").put("distance", "20.5").put("avg_speed", 20.5).put("time_zone", 8), db.getSQLiteDatabase());
        db.updateEF1RouteState(3, "" + nia.get("id"), "2024-05-01 08:00:00", "2024-05-01 09:00:00");
        MainTabActivity tabs = startLoggedIn("13800000014", "secret1");

        tabs.findViewById(R.id.bv4).performClick();
        waitFor(() -> false, 1);
        tabs.findViewById(R.id.reUpload).performClick();
        Activity upload = Robolectric.buildActivity(RouteUploadActivity.class, nextStarted(SCREEN)).setup().get();
        waitFor(() -> false, 1);
        upload.findViewById(R.id.tv_re_upload).performClick();
        assertTrue("sent", waitFor(() -> refused.contains("2024-05-01 08:00:00")));
        waitFor(() -> false, 1);
        assertEquals(1, RouteBiz.selectAllRouteForUpload(db.getSQLiteDatabase(), ((Number) nia.get("id")).intValue()).size());
    }

    @Test
    public void startingWithLocationOffAsksToTurnItOn() throws Exception {
        rider("13800000003", "Cat", false);
        MainTabActivity tabs = startLoggedIn("13800000003", "secret1");
        tabs.findViewById(R.id.bv5).performClick();
        waitFor(() -> false, 2);
        tabs.findViewById(R.id.goView).performClick();
        step();
        ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(tabs.getString(R.string.Please_turn_on_your_phone_GPS_and_then_began_riding), dialog.getMessage().toString());
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals("no ride starts", SportActivity.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
    }

    @Test
    public void rideLeftAndReturnedToKeepsItsTrackInTheRecordDatabase() throws Exception {
        rider("13800000004", "Dan", true);
        MainTabActivity tabs = startLoggedIn("13800000004", "secret1");
        SportActivity sport = startRide(tabs);
        // the first ride offers the GPS and power settings help
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity help = Robolectric.buildActivity(GpsPowerStatusActivity.class, nextStarted(SCREEN)).setup().get();
        assertTrue(texts(help), texts(help).contains("定位 | 已授权 | 蓝牙 | 去授权 | 相机 | 去授权 | "));
        help.finish();
        long t = System.currentTimeMillis();
        for (int i = 0; i < 6; i++) {
            fix(i, t);
        }
        ForegroundService recording = (ForegroundService) services.get(ForegroundService.class).get();
        Notification note = shadowOf(recording).getLastForegroundNotification();
        assertEquals(tabs.getString(R.string.sporting), note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // the rider leaves the ride screen; the sport tab's button returns to the ride, drawn from the stored points
        sport.onBackPressed();
        assertTrue(sport.isFinishing());
        SportActivity back = startRide(tabs);
        assertTrue(texts(back), texts(back).replace("\n", " ").contains("0.35 km"));
        assertEquals("the track so far", 6, track(back.getWindow().getDecorView()));
        for (int i = 6; i < 10; i++) {
            fix(i, t);
        }
        assertTrue(texts(back), texts(back).replace("\n", " ").contains("0.62 km"));
        assertTrue("the track goes on", track(back.getWindow().getDecorView()) >= 10);

        // the screen turning off brings the app to the front
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(FlashActivity.class.getName(), nextStarted(SCREEN).getComponent().getClassName());

        // the next fix comes after a five-minute stop: the stop counts as paused (auto-pause), the
        // summary has 9 x 10 s of riding plus 35 s for the 70 m crossed after it, not the 5 minutes
        fix(10, t + 300000L - 10000L);
        Activity end = endRide(back);
        assertTrue(texts(end), texts(end).contains("0.69 | 00:02:04 | 20.0 | "));
    }

    @Test
    public void recordingServiceKilledMidRideAndRestartedWithAPauseRestoresTheRide() throws Exception {
        rider("13800000011", "Kit", true);
        MainTabActivity tabs = startLoggedIn("13800000011", "secret1");
        SportActivity sport = startRide(tabs);
        long t = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            fix(i, t);
        }
        int routeIndex = S.routeIndex;
        // the system kills the app mid-ride: what the process held of the ride is gone
        S.isOnRiding = false;
        S.routeIndex = Integer.MAX_VALUE;
        // the rider's pause starts the recording service anew
        Robolectric.buildService(ForegroundService.class,
                new Intent(RuntimeEnvironment.getApplication(), ForegroundService.class).putExtra("pauseLoc", true))
                .create().startCommand(0, 1);
        assertTrue("the ride is taken up again", S.isOnRiding);
        assertEquals("from its stored route", routeIndex, (int) S.routeIndex);
    }

    @Test
    public void rideEndedOfflineUploadsWhenTheNetworkReturns() throws Exception {
        Store store = server.store();
        Map<String, Object> eve = rider("13800000005", "Eve", true);
        MainTabActivity tabs = startLoggedIn("13800000005", "secret1");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = network.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = network.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        shadowOf(network).setActiveNetworkInfo(null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        SportActivity sport = startRide(tabs);
        long t = System.currentTimeMillis();
        for (int i = 0; i < 8; i++) {
            fix(i, t);
        }
        endRide(sport);
        assertTrue(ShadowToast.showedToast(tabs.getString(R.string.no_net_connect_auto_upload_later)));
        assertTrue(store.find("routes", "user_id", eve.get("id")).isEmpty());

        // the network returns: the ride uploads by itself
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(network).setActiveNetworkInfo(mobile);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue("uploaded with its points", waitFor(() -> {
            List<Map<String, Object>> routes = store.find("routes", "user_id", eve.get("id"));
            return routes.size() == 1 && routes.get(0).get("stop_time") != null
                    && ((List<?>) store.find("route_tracks", "route_id", routes.get(0).get("id")).get(0).get("points")).size() == 8;
        }));
    }

    @Test
    public void rideOnLevelGroundHighUpClimbsNothing() throws Exception {
        Store store = server.store();
        Map<String, Object> jo = rider("13800000010", "Jo", true);
        MainTabActivity tabs = startLoggedIn("13800000010", "secret1");
        SportActivity sport = startRide(tabs);
        // eight fixes along a road on a plateau, all at 1200 m
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        long t = System.currentTimeMillis();
        for (int i = 0; i < 8; i++) {
            shadowOf(locations).simulateLocation(fix(30.2500 + i * 0.0006, 120.1500 + i * 0.0002, 1200, 7f, t + i * 10000L));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            step();
        }
        endRide(sport);
        assertTrue("uploaded", waitFor(() -> store.find("routes", "user_id", jo.get("id")).stream().anyMatch(route -> route.get("stop_time") != null)));
        Map<String, Object> ride = store.find("routes", "user_id", jo.get("id")).get(0);
        assertEquals(0, Store.num(ride.get("up_elevation")), 0.5);
        assertEquals(0, Store.num(ride.get("down_elevation")), 0.5);
    }

    @Test
    public void rideUnderAMinuteIsCalledTooShortAndDroppedWhenEnded() throws Exception {
        Store store = server.store();
        Map<String, Object> gus = rider("13800000007", "Gus", true);
        MainTabActivity tabs = startLoggedIn("13800000007", "secret1");
        SportActivity sport = startRide(tabs);
        long t = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            fix(i, t);
        }
        assertTrue("the ride is made on the server", waitFor(() -> store.find("routes", "user_id", gus.get("id")).size() == 1));
        android.app.Dialog help = ShadowDialog.getLatestDialog();
        sport.findViewById(R.id.ridingrunnig_goridingbtn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue("the end button asks", waitFor(() -> ShadowDialog.getLatestDialog() != help));
        androidx.appcompat.app.AlertDialog tooShort = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(tabs.getString(R.string.too_short), ((TextView) tooShort.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        tooShort.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue("the ride screen closes", waitFor(sport::isFinishing));
        assertTrue("the ride is dropped from the server", waitFor(() -> store.find("routes", "user_id", gus.get("id")).isEmpty()));
    }

    /** The screen an intent opens: its activity, or the fragment a FragmentActivity hosts. */
    private static String screen(Intent intent) {
        String fragment = intent.getStringExtra("sfaFragmentName");
        return fragment != null ? fragment : intent.getComponent().getClassName();
    }

    @Test
    public void sportTabShortcutsOpenTheirScreens() throws Exception {
        rider("13800000006", "Fay", true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        MainTabActivity tabs = startLoggedIn("13800000006", "secret1");
        tabs.findViewById(R.id.bv5).performClick();
        waitFor(() -> false, 2);
        // shortcut views of the tab, then the items of its settings sheet, with the screen each opens
        Object[][] shortcuts = {
                {R.id.layoutItem3, RankListActivity.class}, {R.id.bleContainer, SearchBleActivity.class},
                {R.id.tvValue10, TeamCreateActivity.class}, {R.id.ivIcon2, AddBikeActivity.class},
                {R.id.ivIcon3, AllRouteLineFragment.class},
                {R.id.llShow, NightModeSettingActivity.class}, {R.id.llUI, SportUiModeActivity.class},
                {R.id.llRouteBook, MyRouteLineFragment.class}, {R.id.ll_map, OfflineMapActivity.class}};
        for (Object[] shortcut : shortcuts) {
            waitFor(() -> false, 1);
            int id = (Integer) shortcut[0];
            if (tabs.findViewById(id) != null) {
                tabs.findViewById(id).performClick();
            } else {
                tabs.findViewById(R.id.ivIcon8).performClick();
                waitFor(() -> false, 1);
                ShadowDialog.getLatestDialog().findViewById(id).performClick();
            }
            Intent opened = nextStarted(SCREEN);
            assertEquals(((Class<?>) shortcut[1]).getName(), screen(opened));
            if (opened.getStringExtra("sfaFragmentName") == null) {
                Robolectric.buildActivity(Class.forName(screen(opened)).asSubclass(Activity.class), opened).setup().get().finish();
            }
        }
    }

    @Test
    public void runChosenOnTheSportTabIsRecordedThenTheTypeSwitchesBackToARide() throws Exception {
        Store store = server.store();
        Map<String, Object> ida = rider("13800000009", "Ida", true);
        MainTabActivity tabs = startLoggedIn("13800000009", "secret1");
        tabs.findViewById(R.id.bv5).performClick();
        waitFor(() -> false, 2);
        tabs.findViewById(R.id.ivIcon9).performClick();
        waitFor(() -> false, 1);
        tabs.findViewById(R.id.image2).performClick();
        waitFor(() -> false, 1);
        assertTrue("the run page shows, the start button stays", shows(tabs, tabs.getString(R.string.tabs_sport_run_month))
                && tabs.findViewById(R.id.goView).isShown() && tabs.findViewById(R.id.ivIcon9).isShown());
        tabs.findViewById(R.id.goView).performClick();
        SportActivity sport = Robolectric.buildActivity(SportActivity.class, nextStarted(SCREEN)).setup().get();
        long t = System.currentTimeMillis();
        for (int i = 0; i < 8; i++) {
            fix(i, t);
        }
        endRide(sport);
        assertTrue("the run is on the server", waitFor(() -> store.find("routes", "user_id", ida.get("id")).stream()
                .anyMatch(route -> route.get("stop_time") != null && "1".equals(String.valueOf(route.get("sport_type"))))));
        tabs.findViewById(R.id.ivIcon9).performClick();
        waitFor(() -> false, 1);
        tabs.findViewById(R.id.image1).performClick();
        waitFor(() -> false, 1);
        assertTrue("a ride again: the bikes' wheel and the start button", tabs.findViewById(R.id.vRadialShadow).isShown()
                && tabs.findViewById(R.id.goView).isShown() && !shows(tabs, tabs.getString(R.string.tabs_sport_run_month)));
    }

    @Test
    public void rideSummaryPrivacyPickerSetsWhoSeesTheRide() throws Exception {
        Activity end = rideSummary("13800000008", "Hal");
        TextView privacy = end.findViewById(R.id.tv_private_name);
        privacy.performClick();
        android.support.v7.app.AlertDialog picker = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("the privacy picker shows", picker.isShowing());
        picker.getListView().performItemClick(null, 1, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        step();
        assertEquals(end.getString(R.string.friends), privacy.getText().toString());
        assertEquals(1, app.prefs.RecordStore.getInt("visibletype", 0));
    }

    @Test
    public void theRideSummaryLoadsNoPageThatAnotherAppBroadcasts() throws Exception {
        Activity end = rideSummary("13800000012", "Lee");
        WebView web = end.findViewById(R.id.mWebView);
        String shown = shadowOf(web).getLastLoadedUrl();
        // another app's broadcast, handed as the system does only to the receivers registered open to other apps
        Intent outside = new Intent("com.fengchi.broadcastreceiver.MYRECEIVER").putExtra("ID", "{\"url\":\"https://example.org/\"}");
        for (ShadowApplication.Wrapper r : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (r.intentFilter.matchAction(outside.getAction()) && (r.flags & Context.RECEIVER_NOT_EXPORTED) == 0) {
                r.broadcastReceiver.onReceive(r.context, outside);
            }
        }
        assertEquals(shown, shadowOf(web).getLastLoadedUrl());
    }

    /** A new rider rides eight fixes and ends the ride: the summary screen that opens. */
    private Activity rideSummary(String phone, String name) throws Exception {
        rider(phone, name, true);
        MainTabActivity tabs = startLoggedIn(phone, "secret1");
        SportActivity sport = startRide(tabs);
        long t = System.currentTimeMillis();
        for (int i = 0; i < 8; i++) {
            fix(i, t);
        }
        sport.findViewById(R.id.ridingrunnig_goridingbtn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        return Robolectric.buildActivity(EndSportV4Activity.class, nextStarted(5)).setup().get();
    }

    @Test
    public void aTapOnTheLockScreenRideSummaryOpensTheAppAndLeavesTheLockOn() throws Exception {
        rider("13800000013", "Max", true);
        startRide(startLoggedIn("13800000013", "secret1"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setKeyguardLocked(true);
        org.robolectric.android.controller.ActivityController<ScreenOnActivity> shown = Robolectric.buildActivity(ScreenOnActivity.class).setup();
        shown.get().findViewById(R.id.rl_main).performClick();
        assertEquals(FlashActivity.class.getName(), shadowOf(shown.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue("the lock screen still shows at the next lock", shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
        shown.pause().stop().destroy();
    }

    @Test
    public void aRideTrackIsDrawnToItsLastPoint() {
        // three fixes 50 m apart, as a ride's detail hands them to its map
        LocationPoint a = new LocationPoint(30.2500, 120.1500);
        LocationPoint b = new LocationPoint(30.25045, 120.1500);
        LocationPoint c = new LocationPoint(30.2509, 120.1500);
        List<ExtraPolyLine> lines = new MultiLineCreater().create(Arrays.asList(a, b, c));
        assertEquals(1, lines.size());
        assertEquals(Arrays.asList(a, b, c), lines.get(0).points);
    }

    @Test
    public void aTileSwitchedToRideTimeWhileShownCountsTheRideTime() throws Exception {
        // a ride tile on screen, with focus, switched from speed to ride time
        org.robolectric.android.controller.ActivityController<Activity> shown = Robolectric.buildActivity(Activity.class).setup();
        Activity screen = shown.get();
        cc.ralnenex.v3.function.sportuimode.SportDataView tile = new cc.ralnenex.v3.function.sportuimode.SportDataView(screen);
        screen.setContentView(tile);
        shown.windowFocusChanged(true);
        step();
        assertTrue("the tile has focus", tile.hasWindowFocus());
        tile.updateView("speed");
        Sport.route = new cc.ralnenex.entity.Route();
        Sport.route.setSportTime_h(0.5f);
        tile.updateView("sportTime");
        TextView time = tile.findViewById(R.id.tv_data);
        assertTrue("shows half an hour: " + time.getText(), waitFor(() -> time.getText().toString().contains("30"), 3));
        tile.onWindowFocusChanged(false);
    }
}
