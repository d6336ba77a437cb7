package cc.ralnenex.v3.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.model.Marker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cc.ralnenex.v3.JobsKit;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mapmodule.AMapView;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.BikeShopCommentActivity;
import cc.ralnenex.v3.activity.BikeShopDetailActivity;
import cc.ralnenex.v3.activity.BikeShopMessageActivity;
import cc.ralnenex.v3.activity.BikeShopPhotoActivity;
import cc.ralnenex.v3.activity.ChallengeDetailActivity;
import cc.ralnenex.v3.activity.CommunityListActivity;
import cc.ralnenex.v3.activity.FindTopicListActivity;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.v3.activity.LiveSubjectActivity;
import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.activity.MySearchActivity;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.SameCityListActivity;
import cc.ralnenex.v3.activity.SurroundingActivity;
import cc.ralnenex.v3.activity.sport.sporting.MapActivity;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.activity.camera.CameraAty;
import cc.ralnenex.v3.activity.find.FindFragment;
import cc.ralnenex.v3.carcondition.ServiceStoreListActivity;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.module.community.list.MyCommunityListActivity;
import server.Store;

/** The Discover tab and what it opens: featured, following, same city, nearby riders and shops, boards and topics. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest extends JobsKit {

    /** Each job starts as a new process would: no place known yet (the app keeps it in statics, which outlive a test here). */
    @Before
    public void noPlaceYet() {
        LocOnSubscribe.setLatestLocation(null);
        LocOnSubscribe.city = null;
    }

    /** The texts of every row of the list, scrolled into view one by one. */
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder(" | ");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) {
                texts(row.itemView, out);
            }
        }
        list.scrollToPosition(0);
        return out.toString();
    }

    /** The shown text view of the list's row that holds the text, scrolled into view. */
    private static View inList(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            View found = row == null ? null : withText(row.itemView, text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + rows(list));
    }

    /** The main tabs as FlashActivity opens them; the Discover tab is the first page. */
    private static FindFragment discover() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)
                .putExtra("objectType", (String) null).putExtra("autologin", false);
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        tabs.findViewById(R.id.bv1).performClick();
        FindFragment find = (FindFragment) tabs.getSupportFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> find.mItems != null));
        // what the main tabs start on their own (the system's permission request) is not the job's
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
        return find;
    }

    @Test
    public void featuredShowsBannersSubjectsArticlesAndLives() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        store.add("banners", rec("title", "Spring challenge", "object_type", "challenge", "object_id", 5, "thumbnail_path", ""));
        store.add("banners", rec("title", "Club night", "object_type", "url", "content", "http://127.0.0.1/club", "thumbnail_path", ""));
        store.add("subjects", rec("name", "Lakeside", "read_count", 3));
        store.add("subjects", rec("name", "Climbs", "read_count", 1));
        store.add("topics", rec("user_id", ben.get("id"), "topic", "How to true a wheel", "content", "Spoke by spoke", "post_time", "2024-05-01 08:00:00", "is_fine", 1));
        store.add("lives", rec("user_id", ann.get("id"), "content", "Morning loop", "post_time", "2024-05-02 08:00:00"));
        store.add("lives", rec("user_id", ben.get("id"), "content", "Hill repeats", "post_time", "2024-05-03 08:00:00"));
        logIn("13800000001", "Ann");

        FindFragment find = discover();
        View page = find.mItems.get(0).fragment.getView();
        RecyclerView list = page.findViewById(R.id.fastRecyclerView);
        assertTrue(rows(list), waitFor(() -> rows(list).contains(" | Morning loop | ")));
        String shown = rows(list);
        for (String text : new String[]{"Spring challenge", "Club night", "#Lakeside#", "#Climbs#", "How to true a wheel", "Hill repeats", "Morning loop"}) {
            assertTrue(shown, shown.contains(" | " + text + " | "));
        }
        // newest live first
        assertTrue(shown, shown.indexOf("Hill repeats") < shown.indexOf("Morning loop"));

        // each item opens its screen
        tap(((View) inList(list, "Spring challenge").getParent()).findViewById(R.id.choisehead));
        Intent challenge = started();
        assertEquals(ChallengeDetailActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals(5, challenge.getIntExtra("id", 0));
        tap(inList(list, "#Climbs#"));
        assertEquals("Climbs", started().getStringExtra("subjectlive_name"));
        tap(((View) inList(list, "How to true a wheel").getParent()).findViewById(R.id.iv_photo));
        Intent article = started();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(String.valueOf(store.find("topics", "topic", "How to true a wheel").get(0).get("id")), article.getStringExtra("id"));
        tap(inList(list, "Hill repeats"));
        Intent live = started();
        assertEquals(LiveDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(String.valueOf(store.find("lives", "content", "Hill repeats").get(0).get("id")), live.getStringExtra("liveid"));
    }

    @Test
    public void discoverHasFiveSubTabsAndTheCameraButtonOnTheFirst() throws Exception {
        rider("13800000001", "Ann");
        logIn("13800000001", "Ann");
        FindFragment find = discover();
        View tab = find.getView();
        View camera = tab.findViewById(R.id.suspensionphotograph);
        String[] titles = {"精选", "关注", "同城", "活动", "排名"};
        for (int i = 0; i < titles.length; i++) {
            tap(withText(tab.findViewById(R.id.magic_indicator), titles[i]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, find.mViewPager.getCurrentItem());
            assertNotNull(titles[i], find.mItems.get(i).fragment.getView());
            assertEquals(titles[i], i == 0, camera.isShown());
        }
        tap(withText(tab.findViewById(R.id.magic_indicator), "精选"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(camera);
        shadowOf(Looper.getMainLooper()).idle();
        Intent cameraScreen = started();
        assertEquals(CameraAty.class.getName(), cameraScreen.getComponent().getClassName());
        assertEquals(100, cameraScreen.getIntExtra("CAMERA_FROM_TAB", 0));
    }

    @Test
    public void followingShowsTheFollowedRidersLivesNewestFirstAndRefreshes() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        Map<String, Object> cat = rider("13800000003", "Cat");
        store.setFollow(ann.get("id"), ben.get("id"), true);
        store.add("lives", rec("user_id", ben.get("id"), "content", "Gravel at dawn", "post_time", "2024-05-01 06:00:00"));
        store.add("lives", rec("user_id", ben.get("id"), "content", "Coffee stop", "post_time", "2024-05-02 09:00:00"));
        store.add("lives", rec("user_id", cat.get("id"), "content", "Track session", "post_time", "2024-05-03 19:00:00"));
        store.add("topics", rec("user_id", ben.get("id"), "topic", "Tubeless or not", "content", "", "post_time", "2024-05-01 12:00:00"));
        store.add("topics", rec("user_id", cat.get("id"), "topic", "Best saddle", "content", "", "post_time", "2024-05-01 13:00:00"));
        logIn("13800000001", "Ann");

        FindFragment find = discover();
        tap(withText(find.getView().findViewById(R.id.magic_indicator), "关注"));
        View page = find.mItems.get(1).fragment.getView();
        RecyclerView list = page.findViewById(R.id.fastRecyclerView);
        assertTrue(rows(list), waitFor(() -> rows(list).contains(" | Gravel at dawn | ")));
        String shown = rows(list);
        assertTrue(shown, shown.indexOf("Coffee stop") < shown.indexOf("Tubeless or not"));
        assertTrue(shown, shown.indexOf("Tubeless or not") < shown.indexOf("Gravel at dawn"));
        assertTrue(shown, !shown.contains("Track session") && !shown.contains("Best saddle"));

        // Ben posts again; pulling the list down shows it first
        store.add("lives", rec("user_id", ben.get("id"), "content", "Home by noon", "post_time", "2024-05-04 12:00:00"));
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_layout);
        swipe.setRefreshing(true);
        // the pull gesture's listener, as the layout calls it
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(rows(list), waitFor(() -> rows(list).contains(" | Home by noon | ")));
        shown = rows(list);
        assertTrue(shown, shown.indexOf("Home by noon") < shown.indexOf("Coffee stop"));

        tap(inList(list, "Coffee stop"));
        Intent live = started();
        assertEquals(LiveDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(String.valueOf(store.find("lives", "content", "Coffee stop").get(0).get("id")), live.getStringExtra("liveid"));
        tap(inList(list, "Tubeless or not"));
        Intent article = started();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(String.valueOf(store.find("topics", "topic", "Tubeless or not").get(0).get("id")), article.getStringExtra("id"));
    }

    /** The host's location service: a GPS fix here (the places used are ones the location stand-in knows by name). */
    private static void locate(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
    }

    @Test
    public void sameCityShowsTheCitysLivesAndTheRidersAndShopNearby() throws Exception {
        Store store = server.store();
        rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        Map<String, Object> cat = rider("13800000003", "Cat");
        ben.put("latitude", 30.2470);
        ben.put("longitude", 120.1460);
        cat.put("latitude", 30.2600);
        cat.put("longitude", 120.1700);
        store.add("shops", rec("name", "West Lake Cycles", "latitude", 30.2480, "longitude", 120.1450, "avatar_path", ""));
        store.add("lives", rec("user_id", ben.get("id"), "content", "Lakeside sunrise", "city", "杭州市", "post_time", "2024-05-05 06:00:00"));
        store.add("lives", rec("user_id", cat.get("id"), "content", "Tea hills", "city", "杭州市", "post_time", "2024-05-06 06:00:00"));
        store.add("lives", rec("user_id", cat.get("id"), "content", "Harbour loop", "city", "宁波市", "post_time", "2024-05-07 06:00:00"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        logIn("13800000001", "Ann");

        FindFragment find = discover();
        tap(withText(find.getView().findViewById(R.id.magic_indicator), "同城"));
        locate(30.2463, 120.1446);
        SameCityListActivity.FragmentLiveV4 sameCity = (SameCityListActivity.FragmentLiveV4) find.mItems.get(2).fragment;
        View page = sameCity.mItems.get(0).fragment.getView();
        RecyclerView list = page.findViewById(R.id.fastRecyclerView);
        assertTrue(rows(list), waitFor(() -> rows(list).contains(" | Lakeside sunrise | ")));
        String shown = rows(list);
        assertTrue(shown, shown.indexOf("Tea hills") < shown.indexOf("Lakeside sunrise"));
        assertTrue(shown, !shown.contains("Harbour loop"));
        TextView title = sameCity.getView().findViewById(R.id.tv_navtitle);
        assertEquals("杭州", title.getText().toString());
        // the header: riders nearby, nearest first, and the nearest shop
        assertTrue(shown, shown.startsWith(" | 附近 | Ben | 0.16km | Cat | 2.88km | "));
        assertTrue(shown, shown.contains(" | West Lake Cycles | 192m | "));

        tap(inList(list, "Ben"));
        Intent person = started();
        assertEquals(PersonalTabActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(((Number) ben.get("id")).intValue(), person.getIntExtra("user_id", 0));
        tap(inList(list, "West Lake Cycles"));
        Intent shop = started();
        assertEquals(SurroundingActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getBooleanExtra("isFindBikestore", false));

        // another city, chosen from the title's picker
        tap(title);
        View picker = sameCity.getView().findViewById(R.id.ll_selectcity);
        assertTrue(picker.isShown());
        tap(withText(picker, "浙江"));
        tap(withText(picker, "宁波"));
        assertEquals("宁波", title.getText().toString());
        assertTrue(!picker.isShown());
        assertTrue(rows(list), waitFor(() -> rows(list).contains(" | Harbour loop | ")));
        assertTrue(rows(list), !rows(list).contains("Tea hills"));
    }

    @Test
    public void sameCityShowsTheNearestFiveOfSixRidersNearby() throws Exception {
        Store store = server.store();
        rider("13800000001", "Ann");
        String[] names = {"Gil", "Hal", "Ivy", "Jon", "Kim", "Lea"};
        Map<String, Object> gil = null;
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> r = rider("1380000002" + i, names[i]);
            r.put("latitude", 32.0750 + i * 0.001);
            r.put("longitude", 118.7950);
            gil = gil == null ? r : gil;
        }
        store.add("lives", rec("user_id", gil.get("id"), "content", "Round the lake", "city", "南京市", "post_time", "2024-05-08 06:00:00"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        logIn("13800000001", "Ann");

        FindFragment find = discover();
        tap(withText(find.getView().findViewById(R.id.magic_indicator), "同城"));
        locate(32.0740, 118.7950);
        SameCityListActivity.FragmentLiveV4 sameCity = (SameCityListActivity.FragmentLiveV4) find.mItems.get(2).fragment;
        RecyclerView list = sameCity.mItems.get(0).fragment.getView().findViewById(R.id.fastRecyclerView);
        assertTrue(rows(list), waitFor(() -> rows(list).contains(" | Round the lake | ")));
        String shown = rows(list);
        assertTrue(shown, shown.contains(" | 附近 | Gil | "));
        for (String name : new String[]{"Hal", "Ivy", "Jon", "Kim"}) {
            assertTrue(shown, shown.contains(" | " + name + " | "));
        }
    }

    /** The markers the screen put on the map stand-in, by position "lat,lng". */
    private static Map<String, Marker> markers(MapActivity around) {
        Map<String, Marker> out = new LinkedHashMap<>();
        for (Object o : ((AMapView) around.map).getMap().getOverlays()) {
            if (o instanceof Marker) {
                out.put(((Marker) o).getPosition().latitude + "," + ((Marker) o).getPosition().longitude, (Marker) o);
            }
        }
        return out;
    }

    /** The page the pager turned to (pages lie side by side, one pager width each). */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    @Test
    public void nearbyMapShowsTheRidersAndShopsAroundTheRider() throws Exception {
        Store store = server.store();
        rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        Map<String, Object> dan = rider("13800000004", "Dan");
        ben.put("latitude", 29.8707);
        ben.put("longitude", 121.5564);
        dan.put("latitude", 29.8717);
        dan.put("longitude", 121.5574);
        store.add("shops", rec("name", "Lakeside Wheels", "address", "2 Shore Road", "latitude", 29.8727, "longitude", 121.5534, "tags", Arrays.asList(rec("name", "Repairs"))));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        logIn("13800000001", "Ann");

        // as the same-city header's title opens it
        SurroundingActivity around = Robolectric.buildActivity(SurroundingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SurroundingActivity.class).putExtra("activity_anim_type", "left_right")).setup().get();
        locate(29.8700, 121.5550);
        ViewPager pager = around.findViewById(R.id.viewPager);
        assertTrue(waitFor(() -> markers(around).size() == 3));
        // the rider's own place, then the riders nearby, nearest first
        assertEquals(Arrays.asList("29.87,121.555", "29.8707,121.5564", "29.8717,121.5574"), new ArrayList<>(markers(around).keySet()));
        assertEquals(" | Ben | 155m | 个人主页 | ", texts(currentPage(pager)));
        // a rider's marker shows the rider's page, which opens the personal page
        ((AMapView) around.map).getMap().performMarkerClick(markers(around).get("29.8717,121.5574"));
        assertTrue(texts(pager), waitFor(() -> texts(currentPage(pager)).matches(" \\| Dan \\| 29[89]m \\| 个人主页 \\| ")));
        tap(withText(currentPage(pager), "个人主页"));
        Intent person = started();
        assertEquals(PersonalTabActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(((Number) dan.get("id")).intValue(), person.getIntExtra("user_id", 0));

        // the shops tab: the shops nearby
        tap(around.findViewById(R.id.tvShop));
        assertTrue(waitFor(() -> markers(around).containsKey("29.8727,121.5534")));
        assertEquals(markers(around).keySet().toString(), 2, markers(around).size());
        assertEquals(" | Lakeside Wheels | 2 Shore Road | 337m | 规划路线 | ", texts(currentPage(pager)));
    }

    @Test
    public void nearbyMapFollowsTheRiderAfterAnotherScreenWasOpenedAndClosed() throws Exception {
        rider("13800000001", "Ann");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        logIn("13800000001", "Ann");
        ActivityController<SurroundingActivity> showing = Robolectric.buildActivity(SurroundingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SurroundingActivity.class).putExtra("activity_anim_type", "left_right")).setup();
        SurroundingActivity around = showing.get();
        locate(29.8700, 121.5550);
        assertTrue(waitFor(() -> markers(around).containsKey("29.87,121.555")));
        // a rider's page opened over it, then closed again
        showing.pause().stop().restart().start().resume();
        locate(29.8750, 121.5600);
        assertTrue(markers(around).keySet().toString(), waitFor(() -> markers(around).containsKey("29.875,121.56")));
    }

    @Test
    public void theNearbyMapOpensOnTheSoughtShopAgainWhenTheFarthestShopIsGoneOnAZoomOut() throws Exception {
        Store store = server.store();
        store.add("shops", rec("name", "Bay Bikes", "latitude", 22.5405, "longitude", 114.0500));
        Map<String, Object> sought = store.add("shops", rec("name", "Dock Spokes", "latitude", 22.5410, "longitude", 114.0500));
        Map<String, Object> far = store.add("shops", rec("name", "Jetty Cycles", "latitude", 22.5415, "longitude", 114.0500));
        LocOnSubscribe.setLatestLocation(new LocationPoint(22.5400, 114.0500));
        SurroundingActivity around = Robolectric.buildActivity(SurroundingActivity.class, intent(SurroundingActivity.class)
                .putExtra("isFindBikestore", true).putExtra("mId", ((Number) sought.get("id")).intValue())).setup().get();
        ViewPager pager = around.findViewById(R.id.viewPager);
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3 && pager.getCurrentItem() == 1));
        // the rider turns to the farthest shop, which is gone from the server when a zoom out loads the shops again
        pager.setCurrentItem(2);
        store.remove("shops", far);
        ((AMapView) around.map).zoom(false);
        assertTrue(waitFor(() -> pager.getAdapter().getCount() == 2 && texts(currentPage(pager)).contains(" | Dock Spokes | ")));
    }

    @Test
    public void theServiceShopsMapStillShowsTheShopNearbyAfterItsReloadTwoSecondsOn() throws Exception {
        server.store().add("shops", rec("name", "Lakeside Wheels", "address", "2 Shore Road", "latitude", 29.8727, "longitude", 121.5534));
        LocOnSubscribe.setLatestLocation(new LocationPoint(29.8700, 121.5550));
        Activity shops = Robolectric.buildActivity(ServiceStoreListActivity.class, intent(ServiceStoreListActivity.class)).setup().get();
        ViewPager pager = shops.findViewById(R.id.viewPager);
        assertTrue(waitFor(() -> shows(pager, "Lakeside Wheels")));
        // past the two seconds after which the screen clears its pages and loads the shops again
        waitFor(() -> false, 3);
        assertTrue(waitFor(() -> pager.getAdapter().getCount() == 1 && shows(pager, "Lakeside Wheels")));
    }

    @Test
    public void theServiceShopsMapFollowsTheRiderAfterAnotherScreenWasOpenedAndClosed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<ServiceStoreListActivity> showing = Robolectric.buildActivity(ServiceStoreListActivity.class,
                intent(ServiceStoreListActivity.class)).setup();
        ServiceStoreListActivity shops = showing.get();
        locate(29.8700, 121.5550);
        assertTrue(waitFor(() -> markers(shops).containsKey("29.87,121.555")));
        // a rider's page opened over it, then closed again
        showing.pause().stop().restart().start().resume();
        locate(29.8750, 121.5600);
        assertTrue(markers(shops).keySet().toString(), waitFor(() -> markers(shops).containsKey("29.875,121.56")));
    }

    @Test
    public void theServiceShopsMapOpensOnTheSoughtShopAgainWhenTheFarthestShopIsGoneOnItsReload() throws Exception {
        Store store = server.store();
        store.add("shops", rec("name", "Quay Bikes", "latitude", 31.2305, "longitude", 121.4700));
        Map<String, Object> sought = store.add("shops", rec("name", "Harbour Spokes", "latitude", 31.2310, "longitude", 121.4700));
        Map<String, Object> far = store.add("shops", rec("name", "Pier Cycles", "latitude", 31.2315, "longitude", 121.4700));
        LocOnSubscribe.setLatestLocation(new LocationPoint(31.2300, 121.4700));
        Activity shops = Robolectric.buildActivity(ServiceStoreListActivity.class, intent(ServiceStoreListActivity.class)
                .putExtra("isFindBikestore", true).putExtra("mId", ((Number) sought.get("id")).intValue())).setup().get();
        ViewPager pager = shops.findViewById(R.id.viewPager);
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3 && pager.getCurrentItem() == 1));
        // the rider turns to the farthest shop, which is gone from the server before the reload two seconds on
        pager.setCurrentItem(2);
        store.remove("shops", far);
        assertTrue(waitFor(() -> pager.getAdapter().getCount() == 2 && texts(currentPage(pager)).contains(" | Harbour Spokes | ")));
    }

    @Test
    public void boardsListTheArticlesAndPostsAndSearchFindsAPost() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        store.add("banners", rec("title", "Autumn rally", "object_type", "event", "object_id", 7, "thumbnail_path", ""));
        store.add("topics", rec("user_id", ben.get("id"), "topic", "Chain wax versus oil", "content", "Wax lasts longer", "post_time", "2024-06-01 08:00:00", "is_fine", 1));
        store.add("topics", rec("user_id", ann.get("id"), "topic", "Saddle height guide", "content", "Heel on the pedal", "post_time", "2024-06-02 08:00:00", "is_fine", 1));
        store.add("topics", rec("user_id", ann.get("id"), "topic", "Lost a glove", "content", "Black, size M", "post_time", "2024-06-03 08:00:00", "is_fine", 0));
        logIn("13800000001", "Ann");

        // the featured banner, pulled from its last banner onto the "more" page, opens the articles
        FindFragment find = discover();
        RecyclerView featured = find.mItems.get(0).fragment.getView().findViewById(R.id.fastRecyclerView);
        assertTrue(waitFor(() -> featured.getAdapter().getItemCount() > 1));
        featured.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager banner = featured.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner_recycler);
        assertTrue(waitFor(() -> banner.getAdapter() != null));
        banner.setCurrentItem(banner.getAdapter().getCount() - 2, false);
        banner.beginFakeDrag();
        banner.fakeDragBy(-banner.getWidth() * 0.5f);
        banner.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        Intent boards = started();
        assertEquals(CommunityListActivity.class.getName(), boards.getComponent().getClassName());
        Activity articles = Robolectric.buildActivity(CommunityListActivity.class, boards).setup().get();
        RecyclerView list = articles.findViewById(R.id.fastRecyclerView);
        assertTrue(rows(list), waitFor(() -> rows(list).contains(" | Chain wax versus oil | ")));
        String shown = rows(list);
        assertTrue(shown, shown.indexOf("Saddle height guide") < shown.indexOf("Chain wax versus oil"));
        assertTrue(shown, !shown.contains("Lost a glove"));

        // its search row opens the search, which finds a post by its words and opens it
        tap(inList(list, "搜索"));
        Intent searching = started();
        assertEquals(MySearchActivity.class.getName(), searching.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(MySearchActivity.class, searching).setup().get();
        RecyclerView hits = search.findViewById(R.id.fastRecyclerView);
        ((EditText) search.findViewById(R.id.et_content)).setText("glove");
        tap(search.findViewById(R.id.right_btn));
        assertTrue(rows(hits), waitFor(() -> rows(hits).contains(" | Lost a glove | Black, size M | ")));
        tap(inList(hits, "Lost a glove"));
        Intent post = started();
        assertEquals(ArticleActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(String.valueOf(store.find("topics", "topic", "Lost a glove").get(0).get("id")), post.getStringExtra("id"));
        // words no post holds: the code's no-data text
        ((EditText) search.findViewById(R.id.et_content)).setText("tandem");
        tap(search.findViewById(R.id.right_btn));
        TextView none = search.findViewById(R.id.tv_none);
        assertTrue(waitFor(() -> none.isShown() && "暂无数据".contentEquals(none.getText())));
        assertTrue(rows(hits), !rows(hits).contains("Lost a glove"));

        // my posts (Mine) and all posts, latest first
        Activity mine = Robolectric.buildActivity(MyCommunityListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCommunityListActivity.class)).setup().get();
        assertTrue(texts(mine.getWindow().getDecorView()), waitFor(() -> texts(mine.getWindow().getDecorView()).contains(" | Lost a glove | ")));
        String myPosts = texts(mine.getWindow().getDecorView());
        assertTrue(myPosts, myPosts.indexOf("Lost a glove") < myPosts.indexOf("Saddle height guide") && !myPosts.contains("Chain wax"));
        tap(withText(mine.getWindow().getDecorView(), "Saddle height guide"));
        Intent myPost = started();
        assertEquals(ArticleActivity.class.getName(), myPost.getComponent().getClassName());
        assertEquals(String.valueOf(store.find("topics", "topic", "Saddle height guide").get(0).get("id")), myPost.getStringExtra("id"));
        Activity all = Robolectric.buildActivity(cc.ralnenex.v3.module.community.list.CommunityListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), cc.ralnenex.v3.module.community.list.CommunityListActivity.class)).setup().get();
        assertTrue(waitFor(() -> texts(all.getWindow().getDecorView()).contains(" | Chain wax versus oil | ")));
    }

    @Test
    public void topicsListTheSubjectsWithTheirLivesAndOpenOne() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        store.add("subjects", rec("name", "Night rides", "read_count", 12, "is_hot", 1));
        store.add("subjects", rec("name", "Gravel", "read_count", 4, "is_hot", 0));
        store.add("lives", rec("user_id", ann.get("id"), "content", "Lights on", "subjects", Arrays.asList("Night rides"), "post_time", "2024-07-01 21:00:00"));
        store.add("lives", rec("user_id", ben.get("id"), "content", "Moon over the bridge", "subjects", Arrays.asList("Night rides"), "post_time", "2024-07-02 22:00:00"));
        logIn("13800000001", "Ann");

        // the featured subjects' more link opens the topics
        FindFragment find = discover();
        RecyclerView featured = find.mItems.get(0).fragment.getView().findViewById(R.id.fastRecyclerView);
        assertTrue(rows(featured), waitFor(() -> rows(featured).contains(" | #Night rides# | ")));
        tap(inList(featured, "更多"));
        Intent topics = started();
        assertEquals(FindTopicListActivity.class.getName(), topics.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(FindTopicListActivity.class, topics).setup().get();
        RecyclerView rows = list.findViewById(R.id.fastRecyclerView);
        assertTrue(rows(rows), waitFor(() -> rows(rows).contains(" | #Night rides# | 2人参与 | 12人阅读 | ")));
        assertTrue(rows(rows), rows(rows).contains(" | #Gravel# | 0人参与 | 4人阅读 | "));
        tap(inList(rows, "#Gravel#"));
        Intent subject = started();
        assertEquals(LiveSubjectActivity.class.getName(), subject.getComponent().getClassName());
        assertEquals("Gravel", subject.getStringExtra("subjectlive_name"));
    }

    @Test
    public void aShopsPagesShowItsBulletinsAndPhotosAndItsCommentsPageTakesTheShop() throws Exception {
        Store store = server.store();
        rider("13800000001", "Ann");
        Map<String, Object> shop = store.add("shops", rec("name", "Harbour Cycles", "address", "9 Quay Street", "telephone", "555 0199"));
        store.add("shop_bulletins", rec("shop_id", shop.get("id"), "content", "Spring service week", "post_time", "2024-04-01 09:00:00"));
        store.add("shop_bulletins", rec("shop_id", shop.get("id"), "content", "Closed on Monday", "post_time", "2024-04-02 09:00:00"));
        store.add("shop_pictures", rec("shop_id", shop.get("id"), "thumbnail_path", server.baseUrl() + "/files/front", "image_path", server.baseUrl() + "/files/front"));
        store.add("shop_pictures", rec("shop_id", shop.get("id"), "thumbnail_path", server.baseUrl() + "/files/workshop", "image_path", server.baseUrl() + "/files/workshop"));
        logIn("13800000001", "Ann");

        // as the shop marker opens it
        Bundle b = new Bundle();
        b.putInt("bikeshop_id", (Integer) shop.get("id"));
        Activity page = Robolectric.buildActivity(BikeShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BikeShopDetailActivity.class).putExtras(b)).setup().get();
        assertTrue(waitFor(() -> texts(page.getWindow().getDecorView()).contains(" | Harbour Cycles | ")));
        tap(page.findViewById(R.id.rl_message));
        Activity bulletins = Robolectric.buildActivity(BikeShopMessageActivity.class, started()).setup().get();
        assertTrue(texts(bulletins.getWindow().getDecorView()), waitFor(() -> texts(bulletins.getWindow().getDecorView()).contains(" | Closed on Monday | ")));
        assertTrue(texts(bulletins.getWindow().getDecorView()).contains(" | Spring service week | "));
        tap(page.findViewById(R.id.aiv_shopphoto));
        Activity photos = Robolectric.buildActivity(BikeShopPhotoActivity.class, started()).setup().get();
        GridView grid = photos.findViewById(R.id.gv_photo);
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 2));
        tap(page.findViewById(R.id.rl_bikeshop_comment));
        Intent commentsIntent = started();
        assertEquals(String.valueOf(shop.get("id")), commentsIntent.getStringExtra("id"));
        // an empty comment: the code's own message
        Activity comments = Robolectric.buildActivity(BikeShopCommentActivity.class, commentsIntent).setup().get();
        tap(comments.findViewById(R.id.btnsendcomment));
        assertTrue(ShadowToast.showedToast(comments.getString(R.string.BikeShopCommentActivity_3)));
    }
}
