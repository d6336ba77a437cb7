package cc.ralnenex.v3.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.ChallengeDetailActivity;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.activity.camera.CameraAty;
import cc.ralnenex.v3.activity.find.FindFragment;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import server.Store;
import server.StubServer;

/** The Discover tab and what it opens: featured, following, same city, nearby riders and shops, boards and topics. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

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

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view of the list's row that holds the text, scrolled into view. */
    private static View inList(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            View found = row == null ? null : find(row.itemView, text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + rows(list));
    }

    /** Taps as a user does: after the app's guard against double taps (500 ms) has passed. */
    private static void tap(View view) throws Exception {
        Thread.sleep(600);
        assertTrue(view + " can be tapped", view.performClick());
    }

    private static Intent started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen is opened", next);
        return next;
    }

    private static Map<String, Object> rec(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** The rider the server knows by the phone number (the jobs share one server). */
    private static Map<String, Object> rider(String phone, String name) {
        Map<String, Object> u = server.store().userBy("telephone", phone);
        if (u == null) {
            u = server.store().newUser(phone, "", name);
        }
        u.put("password", "secret1");
        return u;
    }

    private static void logIn(String phone) throws Exception {
        Activity login = Robolectric.buildActivity(LoginV4Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        tap(login.findViewById(R.id.tv_login));
        assertTrue("logged in", waitFor(login::isFinishing, 5));
    }

    /** The main tabs as FlashActivity opens them; the Discover tab is the first page. */
    private static FindFragment discover() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)
                .putExtra("objectType", (String) null).putExtra("autologin", false);
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        tabs.findViewById(R.id.bv1).performClick();
        FindFragment find = (FindFragment) tabs.getSupportFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> find.mItems != null, 5));
        return find;
    }

    @Test
    public void featuredShowsBannersSubjectsArticlesAndLives() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        store.add("banners", rec("title", "Spring challenge", "object_type", "challenge", "object_id", 5, "thumbnail_path", ""));
        store.add("banners", rec("title", "Club night", "object_type", "url", "content", "http://127.0.0.1/club", "thumbnail_path", ""));
        store.add("subjects", rec("name", "Lakeside", "read_count", 3, "join_count", 2));
        store.add("subjects", rec("name", "Climbs", "read_count", 1, "join_count", 1));
        store.add("topics", rec("user_id", ben.get("id"), "topic", "How to true a wheel", "content", "Spoke by spoke", "post_time", "2024-05-01 08:00:00", "is_fine", 1));
        store.add("lives", rec("user_id", ann.get("id"), "content", "Morning loop", "post_time", "2024-05-02 08:00:00"));
        store.add("lives", rec("user_id", ben.get("id"), "content", "Hill repeats", "post_time", "2024-05-03 08:00:00"));
        logIn("13800000001");

        FindFragment find = discover();
        View page = find.mItems.get(0).fragment.getView();
        RecyclerView list = page.findViewById(R.id.fastRecyclerView);
        assertTrue(rows(list), waitFor(() -> rows(list).contains(" | Morning loop | "), 5));
        String shown = rows(list);
        for (String text : new String[]{"Spring challenge", "Club night", "#Lakeside#", "#Climbs#", "How to true a wheel", "Hill repeats", "Morning loop"}) {
            assertTrue(shown, shown.contains(" | " + text + " | "));
        }
        // newest live first
        assertTrue(shown, shown.indexOf("Hill repeats") < shown.indexOf("Morning loop"));

        // each item opens its screen
        tap(inList(list, "Spring challenge").getRootView().findViewById(R.id.choisehead));
        Intent challenge = started();
        assertEquals(ChallengeDetailActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals(5, challenge.getIntExtra("id", 0));
        tap((View) inList(list, "#Climbs#").getParent());
        assertEquals("Climbs", started().getStringExtra("subjectlive_name"));
        tap(inList(list, "How to true a wheel").getRootView().findViewById(R.id.iv_photo));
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
        logIn("13800000001");
        FindFragment find = discover();
        View tab = find.getView();
        View camera = tab.findViewById(R.id.suspensionphotograph);
        String[] titles = {"Choosen", "Attention", "Same city", "Group event", "Rank"};
        for (int i = 0; i < titles.length; i++) {
            tap(find(tab.findViewById(R.id.magic_indicator), titles[i]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, find.mViewPager.getCurrentItem());
            assertNotNull(titles[i], find.mItems.get(i).fragment.getView());
            assertEquals(titles[i], i == 0, camera.isShown());
        }
        tap(find(tab.findViewById(R.id.magic_indicator), "Choosen"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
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
        logIn("13800000001");

        FindFragment find = discover();
        tap(find(find.getView().findViewById(R.id.magic_indicator), "Attention"));
        View page = find.mItems.get(1).fragment.getView();
        RecyclerView list = page.findViewById(R.id.fastRecyclerView);
        assertTrue(rows(list), waitFor(() -> rows(list).contains(" | Gravel at dawn | "), 5));
        String shown = rows(list);
        assertTrue(shown, shown.indexOf("Coffee stop") < shown.indexOf("Tubeless or not"));
        assertTrue(shown, shown.indexOf("Tubeless or not") < shown.indexOf("Gravel at dawn"));
        assertTrue(shown, !shown.contains("Track session") && !shown.contains("Best saddle"));

        // Ben posts again; pulling the list down shows it first
        store.add("lives", rec("user_id", ben.get("id"), "content", "Home by noon", "post_time", "2024-05-04 12:00:00"));
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_layout);
        swipe.setRefreshing(true);
        // the pull gesture's listener, as the layout calls it
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(rows(list), waitFor(() -> rows(list).contains(" | Home by noon | "), 5));
        shown = rows(list);
        assertTrue(shown, shown.indexOf("Home by noon") < shown.indexOf("Coffee stop"));

        tap(inList(list, "Coffee stop"));
        Intent live = started();
        assertEquals(LiveDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(String.valueOf(store.find("lives", "content", "Coffee stop").get(0).get("id")), live.getStringExtra("liveid"));
        tap((View) inList(list, "Tubeless or not").getParent());
        Intent article = started();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(String.valueOf(store.find("topics", "topic", "Tubeless or not").get(0).get("id")), article.getStringExtra("id"));
    }
}
