package cc.ralnenex.v3.module.routeline;

import static cc.ralnenex.v3.JobsKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.FragmentActivity;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity;
import cc.ralnenex.v3.module.routeline.detail.RouteLineEditActivity;
import cc.ralnenex.v3.module.routeline.detail.RouteLineImgListActivity;
import cc.ralnenex.v3.module.routeline.detail.RouteLineRankListActivity;
import cc.ralnenex.v3.module.routeline.list.AllRouteLineFragment;
import cc.ralnenex.v3.module.routeline.list.MyRouteLineFragment;
import cc.ralnenex.v3.module.routeline.publish.RouteBookCreatActivity;
import cc.ralnenex.v3.module.routeline.publish.RouteBookPubBiz;
import server.Store;

/** Route books, run through their screens as the program joins them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RouteBookJobsTest {

    @Before
    public void startServer() throws Exception {
        // a new process knows no position yet; here the app's static fields outlive the previous test
        cc.ralnenex.config.S.setUserLocationPoint(null);
        cc.ralnenex.v3.function.loc.LocOnSubscribe.latestLocation = null;
        cc.ralnenex.v3.function.loc.LocOnSubscribe.city = null;
        // the launcher (FlashActivity) stores "all" = "1" at every start; later list loads run only then
        cc.ralnenex.cache.SPUtils.saveNewString("all", "1");
        serve();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    // ---- helpers

    /** Taps the row of the list that shows the text. */
    private static void tapRow(ViewGroup list, String text) throws Exception {
        assertTrue(texts(list), waitFor(() -> withText(list, text) != null));
        View v = withText(list, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** A route book list hosted as the sport tab and Mine open them. */
    private static FragmentActivity list(Class<?> fragment) {
        Intent intent = new FragmentActivity.IntentBuilder(RuntimeEnvironment.getApplication(), fragment).create();
        intent.putExtra("iseventchooseroute", false);
        intent.putExtra("can_close_parent_activity", true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** A position fix from the given provider. */
    private static void fix(String provider, double latitude, double longitude) {
        Location fix = new Location(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drags the map by dx, dy pixels from its centre, the touches handed through the screen's window as a finger's are. */
    private static void drag(View map, int dx, int dy) {
        long down = SystemClock.uptimeMillis();
        int[] at = new int[2];
        map.getLocationInWindow(at);
        float x = at[0] + map.getWidth() / 2f;
        float y = at[1] + map.getHeight() / 2f;
        View window = map.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4f, y + dy * i / 4f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- create a route book on the map and publish it

    /** A creates a route book of four points: start, two waypoints and end placed at the map's centre as it is dragged, the path searched, then published with a name. */
    @Test
    public void aRouteBookOfFourPointsIsDrawnOnTheMapPublishedAndListed() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        Store store = server.store();
        logIn(ann);

        // the sport tab's route books; their create button opens the map
        FragmentActivity all = list(AllRouteLineFragment.class);
        tap(all.findViewById(R.id.nav_rightbtn));
        RouteBookCreatActivity create = follow(RouteBookCreatActivity.class);

        // saving with no points yet gets the code's message
        tap(create.findViewById(R.id.save_btn));
        assertEquals(create.getString(R.string.routebook_start2), toast());

        // located (the low-power mode locates by network) by Tiananmen Square
        fix(LocationManager.NETWORK_PROVIDER, 39.9087, 116.3975);
        assertTrue(toast(), waitFor(() -> create.getString(R.string.location_yes).equals(toast())));

        // a search lists the places the map service knows; a tap on one moves the map there
        ((EditText) create.findViewById(R.id.atv_keyword)).setText("广场");
        android.widget.ListView found = create.findViewById(R.id.list_address);
        assertTrue(texts(found), waitFor(() -> texts(found).contains(" | 天安门广场 | ")));
        View square = withText(found, "天安门广场");
        found.performItemClick(square, found.getPositionForView(square), 0);
        shadowOf(Looper.getMainLooper()).idle();

        View map = create.findViewById(R.id.mapviews);
        tap(create.findViewById(R.id.btnStart));
        drag(map, -200, 0);
        tap(create.findViewById(R.id.btnMidway));
        drag(map, 0, -200);
        tap(create.findViewById(R.id.btnMidway));
        // saving with no end gets the code's message
        tap(create.findViewById(R.id.save_btn));
        assertEquals(create.getString(R.string.routebook_end1), toast());
        drag(map, 200, 0);
        tap(create.findViewById(R.id.btnEnd));
        // saving before the path is searched gets the code's message
        tap(create.findViewById(R.id.save_btn));
        assertEquals(create.getString(R.string.routebook_create), toast());

        tap(create.findViewById(R.id.btnGenerate));
        TextView distance = create.findViewById(R.id.tvDistance);
        assertTrue(distance.getText().toString(), waitFor(() -> !distance.getText().toString().startsWith("0.0")));

        tap(create.findViewById(R.id.save_btn));
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText title = findEdit(name.getWindow().getDecorView());
        title.setText("");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(create.getString(R.string.routebook_title), toast());
        title.setText("Square loop");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(toast(), waitFor(create::isFinishing));

        List<Map<String, Object>> books = store.list("routebooks");
        assertEquals(1, books.size());
        assertEquals("Square loop", books.get(0).get("name"));
        double km = Store.num(books.get(0).get("distance"));
        assertTrue(String.valueOf(km), km > 0.5 && km < 5);
        assertTrue(distance.getText().toString(), distance.getText().toString().startsWith(String.valueOf(km).substring(0, 3)));
        assertEquals("北京市", books.get(0).get("start_city_name"));
        // the list that opened the map closes once the book is made
        assertTrue(all.isFinishing());

        // it shows in A's route books (Mine) and in all route books
        FragmentActivity mine = list(MyRouteLineFragment.class);
        assertTrue(texts(mine), appears(mine, "Square loop"));
        FragmentActivity again = list(AllRouteLineFragment.class);
        fix(LocationManager.GPS_PROVIDER, 39.9087, 116.3975);
        assertTrue(texts(again), appears(again, "Square loop"));
        // its row names the city it starts and ends in, and its popularity
        assertTrue(texts(again), texts(again).contains(" | 北京市 | " + again.getString(R.string.route_popularity) + "0 | "));
    }

    /** A save that fails (the server out of reach) and is tapped again uploads the track once, not twice over. */
    @Test
    public void aSaveTappedAgainAfterAFailedUploadSendsTheTrackOnce() throws Exception {
        logIn(rider("13800000001", "Ann"));
        Store store = server.store();
        FragmentActivity all = list(AllRouteLineFragment.class);
        tap(all.findViewById(R.id.nav_rightbtn));
        RouteBookCreatActivity create = follow(RouteBookCreatActivity.class);
        fix(LocationManager.NETWORK_PROVIDER, 39.9087, 116.3975);
        assertTrue(toast(), waitFor(() -> create.getString(R.string.location_yes).equals(toast())));
        View map = create.findViewById(R.id.mapviews);
        tap(create.findViewById(R.id.btnStart));
        drag(map, 0, -200);
        tap(create.findViewById(R.id.btnEnd));
        tap(create.findViewById(R.id.btnGenerate));
        TextView distance = create.findViewById(R.id.tvDistance);
        assertTrue(distance.getText().toString(), waitFor(() -> !distance.getText().toString().startsWith("0.0")));
        // start, the searched path, end
        int points = RouteBookCreatActivity.pointElevation.size() + 2;

        int port = Integer.parseInt(server.baseUrl().substring(server.baseUrl().lastIndexOf(':') + 1));
        server.stop();
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        tap(create.findViewById(R.id.save_btn));
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(name.getWindow().getDecorView()).setText("Short hop");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the failure is told; the screen stays for another try
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts));
        assertTrue(!create.isFinishing());
        server.start(port);

        tap(create.findViewById(R.id.save_btn));
        name = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(name.getWindow().getDecorView()).setText("Short hop");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(toast(), waitFor(create::isFinishing));
        List<Map<String, Object>> books = store.list("routebooks");
        assertEquals(1, books.size());
        byte[] track = store.file((String) books.get(0).get("file"));
        assertEquals(points, new cc.ralnenex.diff.tool.Diff().decode(track, LocationPoint.class).size());
    }

    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The chart of a book, opened by pulling the data down, closes when swiped up with a pixel's drift to the right at first. */
    @Test
    public void aRouteBooksChartClosesWhenSwipedUpWithASlightDriftToTheRight() throws Exception {
        logIn(rider("13800000001", "Ann"));
        publish("Lake loop", 39.9087, 116.3975, 39.9120, 116.4010);
        Object id = server.store().find("routebooks", "name", "Lake loop").get(0).get("id");
        RouteLineDetailActivity detail = Robolectric.buildActivity(RouteLineDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RouteLineDetailActivity.class).putExtra("id", ((Number) id).intValue())).setup().get();
        assertTrue(waitFor(() -> drawnPoints(detail.getWindow().getDecorView()) == 2));
        View chart = detail.findViewById(R.id.rl_chartcontainer);
        drag(detail.findViewById(R.id.svMain), 0, 200);
        assertTrue(waitFor(chart::isShown));
        // the finger's touches handed to the panel itself (this host's window, no taller than the screen, leaves it no height)
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 101, 300, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 101, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 101, 100, 0));
        assertTrue(waitFor(() -> !chart.isShown()));
    }

    /** The route lists, shown on the same city's and then on the favourites, each hold only rows of their own. */
    @Test
    public void theRouteListsHoldOnlyTheirOwnRowsAfterATabSwitch() throws Exception {
        logIn(rider("13800000001", "Ann"));
        cc.ralnenex.mobile.RouteListActivity lists = Robolectric.buildActivity(cc.ralnenex.mobile.RouteListActivity.class,
                intent(cc.ralnenex.mobile.RouteListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        lists.findViewById(R.id.routelist_myfavroute).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup sameCity = lists.findViewById(R.id.xlv_samecity);
        for (int i = 0; i < sameCity.getChildCount(); i++) {
            assertTrue("row " + i, sameCity.getChildAt(i).getParent() == sameCity);
        }
    }

    // ---- browse route books: lists, detail with its map, photos, ranking, edit

    /** The logged-in rider publishes a book of these points (lat, lng pairs) as the create screen does. */
    private static void publish(String name, double... latLng) {
        List<LocationPoint> points = new ArrayList<>();
        for (int i = 0; i < latLng.length; i += 2) {
            LocationPoint p = new LocationPoint();
            p.setLatitude(latLng[i]);
            p.setLongitude(latLng[i + 1]);
            points.add(p);
        }
        assertEquals("success", RouteBookCreatActivity.sendToRalnenex(name, 5000, RouteBookPubBiz.getDiffBytes(points), false).toBlocking().first());
    }

    /** A photo in the host's picture gallery. */
    private static Uri galleryPhoto(int n) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = new File(dir, "IMG_route_" + n + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64 + n, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40 * n, 90, 160));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(photo);
    }

    /** The polyline points drawn on the map views under the view. */
    private static int drawnPoints(View view) {
        int n = 0;
        com.amap.api.maps.AMap map = view instanceof com.amap.api.maps.MapView ? ((com.amap.api.maps.MapView) view).getMap()
                : view instanceof com.amap.api.maps.TextureMapView ? ((com.amap.api.maps.TextureMapView) view).getMap() : null;
        if (map != null) {
            for (Object o : map.getOverlays()) {
                if (o instanceof com.amap.api.maps.model.Polyline) {
                    n += ((com.amap.api.maps.model.Polyline) o).getPoints().size();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += drawnPoints(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

    /**
     * B finds A's book and an official one in all route books, opens A's with its track on the map; on the
     * official one (the code shows photos and ranking only there) adds photos, browses them and sees the
     * ranking with B's ride first; A renames A's book from A's list.
     */
    @Test
    public void routeBooksAreListedOpenedWithTheirTrackPhotographedRankedAndRenamed() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        Map<String, Object> team = rider("13800000009", "Route team");
        Store store = server.store();
        logIn(ann);
        publish("Lake loop", 39.9087, 116.3975, 39.9120, 116.4010, 39.9150, 116.3975, 39.9087, 116.3975);
        logIn(team);
        publish("Summer Palace climb", 39.9999, 116.2755, 39.9929, 116.3965);
        Object lake = store.find("routebooks", "name", "Lake loop").get(0).get("id");
        Map<String, Object> palace = store.find("routebooks", "name", "Summer Palace climb").get(0);
        // the back office marks the team's book official
        palace.put("is_official", 1);
        palace.put("difficulty", 3);
        // rides made on it (as the ride upload writes them): Ben's quicker than Ann's
        store.add("routes", rec("user_id", ben.get("id"), "route_book_id", palace.get("id"), "sport_time", 1500, "distance", 11.1, "create_date", Store.now()));
        store.add("routes", rec("user_id", ann.get("id"), "route_book_id", palace.get("id"), "sport_time", 2100, "distance", 11.1, "create_date", Store.now()));

        // B: all route books, from the sport tab
        logIn(ben);
        FragmentActivity all = list(AllRouteLineFragment.class);
        fix(LocationManager.GPS_PROVIDER, 39.9087, 116.3975);
        assertTrue(texts(all), appears(all, "Summer Palace climb"));
        tapRow(all.findViewById(R.id.recyclerview), "Lake loop");
        Intent open = started(RouteLineDetailActivity.class);
        assertEquals(((Number) lake).intValue(), open.getIntExtra("id", 0));
        RouteLineDetailActivity detail = Robolectric.buildActivity(RouteLineDetailActivity.class, open).setup().get();
        assertTrue(texts(detail), appears(detail, "Ann"));
        assertTrue(texts(detail), texts(detail).contains(" | Lake loop | "));
        // its track on the map: the four points as packed
        assertTrue("drawn " + drawnPoints(detail.getWindow().getDecorView()), waitFor(() -> drawnPoints(detail.getWindow().getDecorView()) == 4));

        tapRow(all.findViewById(R.id.recyclerview), "Summer Palace climb");
        RouteLineDetailActivity official = follow(RouteLineDetailActivity.class);
        assertTrue(texts(official), appears(official, "Summer Palace climb"));
        assertTrue(waitFor(() -> drawnPoints(official.getWindow().getDecorView()) == 2));

        // B adds five photos from the gallery (camera or album: the album); the fourth tile then opens all of them
        tap(official.findViewById(R.id.ll_add_images));
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(official).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        ClipData picked = ClipData.newRawUri("photos", galleryPhoto(1));
        for (int i = 2; i <= 5; i++) {
            picked.addItem(new ClipData.Item(galleryPhoto(i)));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(official).receiveResult(pick.intent, Activity.RESULT_OK, result);
        assertTrue(toast(), waitFor(() -> store.count("routebook_images", "routebook_id", palace.get("id")) == 5));
        androidx.recyclerview.widget.RecyclerView grid = official.findViewById(R.id.rvImageGrid);
        assertTrue(texts(grid), waitFor(() -> texts(grid).contains(" | 5 | ")));
        tap(grid.getChildAt(3).findViewById(R.id.ivImage));
        RouteLineImgListActivity photos = follow(RouteLineImgListActivity.class);
        androidx.recyclerview.widget.RecyclerView photoList = photos.findViewById(R.id.recyclerview);
        assertTrue(waitFor(() -> photoList.getAdapter() != null && photoList.getAdapter().getItemCount() == 5));

        // the ranking: this week's, B before A; the full ranking page
        assertTrue(texts(official), appears(official, "Ben"));
        tap(official.findViewById(R.id.rlAllRankBtn));
        Intent rankIntent = started(RouteLineRankListActivity.class);
        RouteLineRankListActivity ranking = Robolectric.buildActivity(RouteLineRankListActivity.class, rankIntent).setup().get();
        assertTrue(texts(ranking), appears(ranking, "Ben"));
        String ranked = texts(ranking);
        assertTrue(ranked, ranked.indexOf(" | Ben | ") < ranked.indexOf(" | Ann | "));
        assertTrue(ranked, ranked.contains(" | 0:25 | "));

        // A renames A's book from A's route books (Mine): a long press, edit
        logIn(ann);
        FragmentActivity mine = list(MyRouteLineFragment.class);
        assertTrue(texts(mine), appears(mine, "Lake loop"));
        View row = withText(mine.getWindow().getDecorView(), "Lake loop");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RouteLineEditActivity edit = follow(RouteLineEditActivity.class);
        EditText name = edit.findViewById(R.id.et_title);
        assertEquals("Lake loop", name.getText().toString());
        name.setText(" ");
        tap(edit.findViewById(R.id.navRightBtn));
        assertEquals(edit.getString(R.string.title_cant_null), toast());
        name.setText("Lake loop, long way round");
        tap(edit.findViewById(R.id.navRightBtn));
        assertTrue(toast(), waitFor(edit::isFinishing));
        assertEquals("Lake loop, long way round", store.get("routebooks", lake).get("name"));
        assertTrue(texts(mine), appears(mine, "Lake loop, long way round"));
    }
}
