package cc.ralnenex.v3;

import static cc.ralnenex.v3.JobsKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.SportUiModeActivity;
import cc.ralnenex.v3.activity.VoiceBroadcastActivity;
import cc.ralnenex.v3.activity.team.TeamCreateActivity;
import cc.ralnenex.v3.activity.team.TeamJoinActivity;
import cc.ralnenex.v3.activity.team.TeamListActivity;
import cc.ralnenex.v3.module.rank.RankListActivity;
import server.Store;

/** Sport tools, run through their screens as the program joins them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SportToolsJobsTest {

    @Before
    public void startServer() throws Exception {
        // a new process knows no position yet; here the app's static fields outlive the previous test
        cc.ralnenex.config.S.setUserLocationPoint(null);
        cc.ralnenex.v3.function.loc.LocOnSubscribe.latestLocation = null;
        cc.ralnenex.v3.function.loc.LocOnSubscribe.city = null;
        cc.ralnenex.v3.function.loc.LocOnSubscribe.sltCity = null;
        serve();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    // ---- helpers

    /** "yyyy-MM-dd HH:mm:ss", days before now. */
    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    /** The names in the order the text shows them. */
    private static String order(String shown, String... names) {
        StringBuilder out = new StringBuilder();
        java.util.List<String> found = new java.util.ArrayList<>();
        for (String n : names) {
            if (shown.contains(" | " + n + " | ")) {
                found.add(n);
            }
        }
        found.sort((a, b) -> shown.indexOf(" | " + a + " | ") - shown.indexOf(" | " + b + " | "));
        for (String n : found) {
            out.append(n).append(' ');
        }
        return out.toString().trim();
    }

    // ---- rankings

    /** Discover's ranking tab: friends, same city and everyone, by week and all time, from the riders' rides. */
    @Test
    public void theRankingsListTheRightRidersInOrderForEachRangeAndPeriod() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        Map<String, Object> cleo = rider("13800000003", "Cleo");
        Store store = server.store();
        // the riders' cities as their phones reported them; with no city from the location here,
        // the ranking page asks for its own default city
        ann.put("city", "深圳");
        ben.put("city", "深圳");
        cleo.put("city", "上海市");
        store.setFollow(ann.get("id"), ben.get("id"), true);
        store.add("routes", rec("user_id", ann.get("id"), "create_date", daysAgo(0), "distance", 20.0, "sport_time", 3600));
        store.add("routes", rec("user_id", ben.get("id"), "create_date", daysAgo(0), "distance", 10.0, "sport_time", 1800));
        store.add("routes", rec("user_id", ben.get("id"), "create_date", daysAgo(800), "distance", 50.0, "sport_time", 9000));
        store.add("routes", rec("user_id", cleo.get("id"), "create_date", daysAgo(0), "distance", 100.0, "sport_time", 14400));

        logIn(ann);
        MainTabActivity tabs = mainTabs();
        tabs.findViewById(R.id.bv1).performClick();
        assertTrue(waitFor(() -> withText(tabs.getWindow().getDecorView(), tabs.getString(R.string.rank)) != null));
        withText(tabs.getWindow().getDecorView(), tabs.getString(R.string.rank)).performClick();
        androidx.viewpager.widget.ViewPager pager = tabs.findViewById(R.id.vpChart);
        // the page the pager shows
        java.util.function.Supplier<String> page = () -> {
            View shown = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            return shown == null ? "" : texts(shown);
        };

        // same city (the start's range), this week: Ann 20 km, Ben 10 km; Cleo rides in another city
        tap(tabs.findViewById(R.id.tvWeekRank));
        assertTrue(page.get(), waitFor(() -> order(page.get(), "Ann", "Ben", "Cleo").equals("Ann Ben")));
        // all time: Ben's older ride puts him first
        tap(tabs.findViewById(R.id.tvAllRank));
        assertTrue(page.get(), waitFor(() -> order(page.get(), "Ann", "Ben", "Cleo").equals("Ben Ann")));
        // everyone, all time
        tap(tabs.findViewById(R.id.allBody_tv));
        assertTrue(page.get(), waitFor(() -> order(page.get(), "Ann", "Ben", "Cleo").equals("Cleo Ben Ann")));
        // friends (Ann follows Ben), this week
        tap(tabs.findViewById(R.id.friends_tv));
        tap(tabs.findViewById(R.id.tvWeekRank));
        assertTrue(page.get(), waitFor(() -> order(page.get(), "Ann", "Ben", "Cleo").equals("Ann Ben")));
        assertTrue(page.get(), page.get().contains(" | 20.00km | "));

        // the ranking screen (Mine's and the sport page's entry) opens on friends, this week; its title picks the range
        RankListActivity list = Robolectric.buildActivity(RankListActivity.class, new Intent(RuntimeEnvironment.getApplication(), RankListActivity.class)).setup().get();
        androidx.viewpager.widget.ViewPager listPager = list.findViewById(R.id.vpChart);
        java.util.function.Supplier<View> listPage = () -> ((androidx.fragment.app.FragmentStatePagerAdapter) listPager.getAdapter()).getItem(listPager.getCurrentItem()).getView();
        assertTrue(waitFor(() -> listPage.get() != null && order(texts(listPage.get()), "Ann", "Ben", "Cleo").equals("Ann Ben")));
        tap(list.findViewById(R.id.navTitle));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvAllBody));
        assertEquals(list.getString(R.string.all_body), ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(waitFor(() -> listPage.get() != null && order(texts(listPage.get()), "Ann", "Ben", "Cleo").equals("Cleo Ann Ben")));
        // a rider's row opens the rider's page
        View row = withText(listPage.get(), "Cleo");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        assertEquals(((Number) cleo.get("id")).intValue(), started(PersonalTabActivity.class).getIntExtra("user_id", 0));
    }

    /** A period nobody has ridden in: the ranking screen's page says so. */
    @Test
    public void aRankingNobodyRodeInSaysThereIsNoData() throws Exception {
        logIn(rider("13800000001", "Ann"));
        RankListActivity list = Robolectric.buildActivity(RankListActivity.class, new Intent(RuntimeEnvironment.getApplication(), RankListActivity.class)).setup().get();
        androidx.viewpager.widget.ViewPager listPager = list.findViewById(R.id.vpChart);
        java.util.function.Supplier<View> listPage = () -> ((androidx.fragment.app.FragmentStatePagerAdapter) listPager.getAdapter()).getItem(listPager.getCurrentItem()).getView();
        assertTrue(waitFor(() -> listPage.get() != null && withText(listPage.get(), "暂无数据") != null));
    }

    // ---- team ride

    /** Types the four digits on TeamCreateActivity's keypad (cells 1-9, a blank, 0, back). */
    private static void typeCode(Activity create, String code) throws Exception {
        ViewGroup keypad = create.findViewById(R.id.ll_content);
        for (char c : code.toCharArray()) {
            int digit = c - '0';
            tap(keypad.getChildAt(digit == 0 ? 10 : digit - 1));
        }
    }

    /** Ann and Ben type the same code on the sport page's team screen, both join and see each other in the team list; a wrong scanned code gets the code's message. */
    @Test
    public void twoRidersTypeTheSameCodeJoinOneTeamAndSeeEachOther() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        Store store = server.store();

        logIn(ann);
        TeamCreateActivity annCreate = Robolectric.buildActivity(TeamCreateActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeamCreateActivity.class)).setup().get();
        typeCode(annCreate, "4071");
        TeamJoinActivity annJoin = follow(TeamJoinActivity.class);
        assertTrue(texts(annJoin), waitFor(() -> texts(annJoin).contains(" | Ann | ")));

        logIn(ben);
        TeamCreateActivity benCreate = Robolectric.buildActivity(TeamCreateActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeamCreateActivity.class)).setup().get();
        typeCode(benCreate, "4071");
        TeamJoinActivity benJoin = follow(TeamJoinActivity.class);
        assertTrue(texts(benJoin), waitFor(() -> texts(benJoin).contains(" | Ann | ") && texts(benJoin).contains(" | Ben | ")));
        tap(benJoin.findViewById(R.id.iv_joinbtn));
        Intent benList = started(TeamListActivity.class);
        int troop = benList.getIntExtra("troop_id", -1);
        assertTrue(troop > 0);

        logIn(ann);
        tap(annJoin.findViewById(R.id.iv_joinbtn));
        Intent annList = started(TeamListActivity.class);
        assertEquals(troop, annList.getIntExtra("troop_id", -1));
        TeamListActivity list = Robolectric.buildActivity(TeamListActivity.class, annList).setup().get();
        assertTrue(texts(list), waitFor(() -> texts(list).contains(" | Ann | ") && texts(list).contains(" | Ben | ")));
        assertEquals(2, store.count("troop_members", "troop_id", troop));

        // riding, Ann's map shows Ben where his phone last reported him (the location relay writes it)
        ben.put("latitude", 30.2463);
        ben.put("longitude", 120.1446);
        org.robolectric.android.controller.ActivityController<cc.ralnenex.v3.activity.sport.sporting.SportActivity> riding = Robolectric.buildActivity(
                cc.ralnenex.v3.activity.sport.sporting.SportActivity.class, new Intent(RuntimeEnvironment.getApplication(), cc.ralnenex.v3.activity.sport.sporting.SportActivity.class)).setup();
        assertNotNull(riding.get().getSupportFragmentManager().findFragmentByTag("teamui"));
        com.amap.api.maps.AMap map = ((cc.ralnenex.mapmodule.AMapView) riding.get().map).getMap();
        String benId = String.valueOf(ben.get("id"));
        assertTrue(waitFor(() -> {
            for (com.amap.api.maps.model.Marker m : map.getMapScreenMarkers()) {
                if ("team".equals(m.getSnippet()) && benId.equals(m.getTitle())) {
                    return m.getPosition().latitude == 30.2463 && m.getPosition().longitude == 120.1446;
                }
            }
            return false;
        }));
        riding.pause();

        // a scanned code no team has: the code's message
        Map<String, Object> cleo = rider("13800000003", "Cleo");
        logIn(cleo);
        TeamCreateActivity cleoCreate = Robolectric.buildActivity(TeamCreateActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeamCreateActivity.class)).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tap(cleoCreate.findViewById(R.id.right_btn));
        assertTrue(waitFor(() -> shadowOf(cleoCreate).peekNextStartedActivityForResult() != null));
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(cleoCreate).getNextStartedActivityForResult();
        assertEquals(cc.ralnenex.v3.activity.codescan.CodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(cleoCreate).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "troop:0000#irtroop"));
        assertTrue(toast(), waitFor(() -> cleoCreate.getString(R.string.TeamCreateActivity_5).equals(toast())));
        assertEquals(0, store.count("troop_members", "user_id", cleo.get("id")));
    }

    // ---- data screens

    /** A data screen of the ride type: a title and its six data types in slot order. */
    private static cc.ralnenex.entity.gson.UiMode screen(String title, int... order) {
        cc.ralnenex.entity.gson.UiMode mode = cc.ralnenex.utils.SportUiMode.createDefaultRideMode();
        mode.setTitle(title);
        java.util.List<cc.ralnenex.entity.gson.UiData> datas = new java.util.ArrayList<>();
        for (int i : order) {
            datas.add(mode.getDatas().get(i));
        }
        mode.setDatas(datas);
        return mode;
    }

    /** A rider with two data screens (kept on the server) uses the second; it stays chosen, goes back to the server and fills the ride panel. */
    @Test
    public void aChosenDataScreenIsKeptAndFillsTheRidePanel() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        cc.ralnenex.entity.gson.SportUiData saved = new cc.ralnenex.entity.gson.SportUiData();
        cc.ralnenex.entity.gson.UiMode road = screen("Road", 0, 1, 2, 3, 4, 5);
        road.setSelected(1);
        saved.setModes(java.util.Arrays.asList(road, screen("Climb", 2, 1, 0, 5, 4, 3)));
        ann.put("userSetting", rec("sport_models", new com.google.gson.Gson().toJson(saved)));
        logIn(ann);

        SportUiModeActivity modes = Robolectric.buildActivity(SportUiModeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SportUiModeActivity.class)).setup().get();
        androidx.viewpager.widget.ViewPager pager = modes.findViewById(R.id.id_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        tap(modes.findViewById(R.id.tv_use));
        assertTrue(modes.isFinishing());
        assertTrue(waitFor(() -> String.valueOf(ann.get("sport_models")).contains("Climb")));
        cc.ralnenex.entity.gson.SportUiData sent = new com.google.gson.Gson().fromJson((String) ann.get("sport_models"), cc.ralnenex.entity.gson.SportUiData.class);
        assertEquals(1, sent.getModes().get(1).getSelected());
        assertEquals(0, sent.getModes().get(0).getSelected());

        // opened again, the screen shows the one in use
        SportUiModeActivity again = Robolectric.buildActivity(SportUiModeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SportUiModeActivity.class)).setup().get();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) again.findViewById(R.id.id_viewpager)).getCurrentItem());

        // the ride panel's slots follow the chosen screen: cadence first
        cc.ralnenex.v3.activity.sport.sporting.SportActivity ride = Robolectric.buildActivity(cc.ralnenex.v3.activity.sport.sporting.SportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), cc.ralnenex.v3.activity.sport.sporting.SportActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment panel = ride.getSupportFragmentManager().findFragmentByTag("sportui");
        assertNotNull(panel);
        // a cadence sensor's reading goes to the slot the chosen screen gives cadence: the centre
        ((cc.ralnenex.v3.activity.sport.sporting.SportUiFragment) panel).updateCadenceData(88f);
        shadowOf(Looper.getMainLooper()).idle();
        String centre = ((TextView) panel.getView().findViewById(R.id.tv_center)).getText().toString();
        assertTrue(centre, centre.startsWith("88") && centre.contains("踏频"));
    }

    /** Deleting the data screen in use while the server refuses: the screen comes back, still the one in use, and is kept. */
    @Test
    public void aRefusedDeleteOfTheScreenInUseKeepsItChosen() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        cc.ralnenex.entity.gson.SportUiData saved = new cc.ralnenex.entity.gson.SportUiData();
        cc.ralnenex.entity.gson.UiMode climb = screen("Climb", 2, 1, 0, 5, 4, 3);
        climb.setSelected(1);
        saved.setModes(java.util.Arrays.asList(screen("Road", 0, 1, 2, 3, 4, 5), climb));
        ann.put("userSetting", rec("sport_models", new com.google.gson.Gson().toJson(saved)));
        logIn(ann);
        server.on("GET,POST", "services/mobile/user/updateusersettingsportmodels.shtml", r -> StubServer.legacy(false, "busy", null));

        SportUiModeActivity modes = Robolectric.buildActivity(SportUiModeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SportUiModeActivity.class)).setup().get();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) modes.findViewById(R.id.id_viewpager)).getCurrentItem());
        tap(modes.findViewById(R.id.iv_delete));
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(toast(), waitFor(() -> modes.getString(R.string.delete_fail).equals(toast())));
        cc.ralnenex.entity.gson.SportUiData kept = new com.google.gson.Gson().fromJson(
                cc.ralnenex.utils.SportUiMode.getUIModeJSONString(), cc.ralnenex.entity.gson.SportUiData.class);
        assertEquals(2, kept.getModes().size());
        assertEquals("Climb", kept.getModes().get(1).getTitle());
        assertEquals(1, kept.getModes().get(1).getSelected());
        assertEquals(0, kept.getModes().get(0).getSelected());
    }

    /** Back from saving the second of two data screens, the list still shows that one, not the one in use. */
    @Test
    public void backFromEditingTheSecondDataScreenItIsStillShown() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        cc.ralnenex.entity.gson.SportUiData saved = new cc.ralnenex.entity.gson.SportUiData();
        cc.ralnenex.entity.gson.UiMode road = screen("Road", 0, 1, 2, 3, 4, 5);
        road.setSelected(1);
        saved.setModes(java.util.Arrays.asList(road, screen("Climb", 2, 1, 0, 5, 4, 3)));
        ann.put("userSetting", rec("sport_models", new com.google.gson.Gson().toJson(saved)));
        logIn(ann);

        org.robolectric.android.controller.ActivityController<SportUiModeActivity> shown = Robolectric.buildActivity(SportUiModeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SportUiModeActivity.class)).setup();
        SportUiModeActivity modes = shown.get();
        androidx.viewpager.widget.ViewPager pager = modes.findViewById(R.id.id_viewpager);
        pager.setCurrentItem(1);
        View page = modes.findViewById(R.id.main_data);
        while (!page.hasOnClickListeners()) {
            page = (View) page.getParent();
        }
        tap(page);
        org.robolectric.shadows.ShadowActivity.IntentForResult edit = shadowOf(modes).getNextStartedActivityForResult();
        assertEquals(1, edit.intent.getIntExtra("ui_index", -1));
        shown.pause();
        shadowOf(modes).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("ui_index", 1));
        shown.resume();
        assertEquals(1, pager.getCurrentItem());
    }

    // ---- voice announcements

    /** Settings' voice page: every 1 km; on a ride of over a kilometre the announcement speaks the distance. */
    @Test
    public void theVoiceSetToEveryKilometreAnnouncesTheDistanceRidden() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        logIn(ann);
        VoiceBroadcastActivity voice = Robolectric.buildActivity(VoiceBroadcastActivity.class, new Intent(RuntimeEnvironment.getApplication(), VoiceBroadcastActivity.class)).setup().get();
        assertEquals("5KM", ((TextView) voice.findViewById(R.id.broadcast_interval_tv)).getText().toString());
        tap(voice.findViewById(R.id.broadcast_interval_rl));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> withText(sheet.getWindow().getDecorView(), "1km") != null));
        View km = withText(sheet.getWindow().getDecorView(), "1km");
        while (!(km.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            km = (View) km.getParent();
        }
        tap(km);
        assertEquals("1KM", ((TextView) voice.findViewById(R.id.broadcast_interval_tv)).getText().toString());

        // a ride: fixes 111 m apart, 10 s apart
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        cc.ralnenex.config.S.routeIndex = Integer.MAX_VALUE;
        cc.ralnenex.location.LocUtils.getInstance().StartLocation();
        shadowOf(Looper.getMainLooper()).idle();
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        long start = System.currentTimeMillis();
        for (int i = 0; i < 12; i++) {
            android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            fix.setLatitude(31.0 + i * 0.001);
            fix.setLongitude(121.0);
            fix.setSpeed(11f);
            fix.setAccuracy(5f);
            fix.setTime(start + i * 10000L);
            fix.setElapsedRealtimeNanos(i * 10000L * 1000000L);
            shadowOf(manager).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.speech.tts.TextToSpeech tts = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull(tts);
        // 1.2 km ridden: the first kilometre is announced (at the 5 km default nothing would be)
        assertTrue(shadowOf(tts).getSpokenTextList().toString(),
                shadowOf(tts).getSpokenTextList().contains(voice.getString(R.string.voice_cycling_tips1, "1")));

        // the phone rings; the system's PHONE_STATE broadcast reaches the call receiver of the manifest
        android.telephony.TelephonyManager phone = (android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(android.telephony.TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cc.ralnenex.service.BroadcastReceiverMgr.inCall);
        shadowOf(phone).setCallState(android.telephony.TelephonyManager.CALL_STATE_IDLE);
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, cc.ralnenex.service.BroadcastReceiverMgr.inCall);
    }
}
