package cc.ralnenex.v3.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import cc.ralnenex.v3.activity.EquipMentActivity;
import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.activity.PraisesListActivity;
import cc.ralnenex.v3.activity.RouteUploadActivity;
import cc.ralnenex.v3.activity.codescan.CodeScanActivity;
import cc.ralnenex.v3.activity.collect.CollectListActivity;
import cc.ralnenex.v3.activity.my.MyChallengeListActivity;
import cc.ralnenex.v3.activity.my.RelationActivity;
import cc.ralnenex.v3.activity.personal.EditActivity;
import cc.ralnenex.v3.activity.personal.SetActivity;
import cc.ralnenex.v3.base.FragmentActivity;
import cc.ralnenex.v3.module.club.list.ClubApproveListActivity;
import cc.ralnenex.v3.module.club.list.MyClubListActivity;
import cc.ralnenex.v3.module.community.list.MyCommunityListActivity;
import cc.ralnenex.v3.module.live.MyLiveListActivity;
import cc.ralnenex.v3.module.rank.RankListActivity;
import cc.ralnenex.v3.module.score.GoodAddressActivity;
import cc.ralnenex.v3.module.score.MyScoreListActivity;
import cc.ralnenex.v3.module.score.OrderActivity;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import server.Store;
import server.StubServer;

/** The Me jobs (J12-J18) from the main tabs, logged in as rider A, with rider B on the server. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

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

    // ---- the program as a user runs it

    /** Runs the main looper while the app's own threads and timers run in real time; returns the next activity started (not the permission dialog). */
    static Intent nextStarted(long seconds) throws Exception {
        for (int step = 0; step < seconds * 4; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(250);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    static boolean waitFor(BooleanSupplier condition, long seconds) throws Exception {
        for (int step = 0; step < seconds * 4 && !condition.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(250);
        }
        return condition.getAsBoolean();
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder(" | ");
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static boolean shows(View root, String text, long seconds) throws Exception {
        return waitFor(() -> texts(root).contains(" | " + text + " | "), seconds);
    }

    static Map<String, Object> rec(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static Map<String, Object> rider(String phone, String password, String name) {
        Map<String, Object> u = server.store().newUser(phone, "", name);
        u.put("password", password);
        return u;
    }

    /** Starts the main tabs as FlashActivity does, logs in from Mine's guest panel, and shows Mine. */
    static MainTabActivity loggedInOnMine(String phone, String password) throws Exception {
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)
                .putExtra("objectType", (String) null).putExtra("autologin", false);
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tabs.findViewById(R.id.bv4).performClick();
        Thread.sleep(600);
        mine(tabs).getView().findViewById(R.id.btnLogin).performClick();
        Intent toLogin = nextStarted(2);
        assertEquals(LoginV4Activity.class.getName(), toLogin.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginV4Activity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        assertTrue("logged in", waitFor(login::isFinishing, 5));
        return tabs;
    }

    static MineFragment mine(MainTabActivity tabs) {
        for (androidx.fragment.app.Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        return null;
    }

    // ---- J12 the Mine tab

    @Test
    public void mineShowsTheRidersOwnCountersFromTheServer() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = rider("13800000101", "secret1", "Ann");
        Map<String, Object> ben = rider("13800000102", "secret2", "Ben");
        Map<String, Object> cai = rider("13800000103", "secret3", "Cai");
        Object a = ann.get("id");
        ann.put("signature", "Hills before breakfast");
        store.setFollow(a, ben.get("id"), true);
        store.setFollow(ben.get("id"), a, true);
        store.setFollow(cai.get("id"), a, true);
        store.add("lives", rec("user_id", a, "post_time", Store.now(), "content", "one"));
        store.add("lives", rec("user_id", a, "post_time", Store.now(), "content", "two"));
        store.add("lives", rec("user_id", a, "post_time", Store.now(), "content", "three"));
        store.add("topics", rec("user_id", a, "post_time", Store.now(), "topic", "t"));
        store.add("medals", rec("user_id", a, "name", "First ride", "image_path", "", "is_new", 0));

        MainTabActivity tabs = loggedInOnMine("13800000101", "secret1");
        View mine = tabs.getSupportFragmentManager().getFragments().get(3).getView();
        assertTrue(texts(mine), shows(mine, "Ann", 6));
        assertTrue(texts(mine), shows(mine, "Hills before breakfast", 2));
        assertEquals("1", ((TextView) mine.findViewById(R.id.tv_followCount)).getText().toString());
        assertEquals("2", ((TextView) mine.findViewById(R.id.tv_fansCount)).getText().toString());
        assertEquals("3", ((TextView) mine.findViewById(R.id.tv_liveCount)).getText().toString());
        assertEquals("1", ((TextView) mine.findViewById(R.id.tv_topicCount)).getText().toString());
        assertEquals("1", ((TextView) mine.findViewById(R.id.meuser_badge)).getText().toString());

        // each entry opens its screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        int[] entries = {R.id.ivEditBtn, R.id.ivSettingBtn, R.id.llFollow, R.id.llFans, R.id.ll_club, R.id.ll_gradee,
                R.id.rlLive, R.id.rl_topic, R.id.rlCollect, R.id.rlClubCheck, R.id.rlChallenge, R.id.rlEvent,
                R.id.rlRoutBook, R.id.rl_equipment, R.id.reUpload, R.id.rlChart, R.id.scan, R.id.rlGoodAddress,
                R.id.rlShop, R.id.rlShopOrder};
        Class<?>[] screens = {EditActivity.class, SetActivity.class, RelationActivity.class, RelationActivity.class,
                MyClubListActivity.class, PraisesListActivity.class, MyLiveListActivity.class, MyCommunityListActivity.class,
                CollectListActivity.class, ClubApproveListActivity.class, MyChallengeListActivity.class, FragmentActivity.class,
                FragmentActivity.class, EquipMentActivity.class, RouteUploadActivity.class, RankListActivity.class,
                CodeScanActivity.class, GoodAddressActivity.class, MyScoreListActivity.class, OrderActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Thread.sleep(550);
            mine.findViewById(entries[i]).performClick();
            Intent opened = nextStarted(2);
            assertNotNull(screens[i].getSimpleName(), opened);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (java.util.Arrays.asList(MyClubListActivity.class, MyLiveListActivity.class, MyCommunityListActivity.class, ClubApproveListActivity.class).contains(screens[i])) continue; // TODO h-lists
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(screens[i].getSimpleName(), !screen.isFinishing());
        }
    }
}
