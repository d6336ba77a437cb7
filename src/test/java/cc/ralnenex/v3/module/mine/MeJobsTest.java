package cc.ralnenex.v3.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import io.rong.imkit.conversation.RongConversationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cc.ralnenex.v3.JobsKit;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.EquipMentActivity;
import cc.ralnenex.v3.activity.FlashActivity;
import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.activity.MyTitleActivity;
import cc.ralnenex.v3.activity.PersonalSignatureActivity;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.PrivacyagreementActivity;
import cc.ralnenex.v3.activity.ReportActivity;
import cc.ralnenex.v3.activity.SinaWeiboFriendsActivity;
import cc.ralnenex.v3.activity.TencentWeiboFriendsActivity;
import cc.ralnenex.v3.activity.UserFansListActivity;
import cc.ralnenex.v3.activity.UserFollowListActivity;
import cc.ralnenex.v3.activity.PraisesListActivity;
import cc.ralnenex.v3.activity.RouteUploadActivity;
import cc.ralnenex.v3.activity.codescan.CodeScanActivity;
import cc.ralnenex.v3.activity.collect.CollectListActivity;
import cc.ralnenex.v3.activity.my.MyChallengeListActivity;
import cc.ralnenex.v3.activity.my.MyXListView;
import cc.ralnenex.v3.activity.my.RelationActivity;
import cc.ralnenex.v3.activity.personal.EditActivity;
import cc.ralnenex.v3.activity.personal.SetActivity;
import cc.ralnenex.v3.activity.personal.UsernameActivity;
import cc.ralnenex.v3.base.FragmentActivity;
import cc.ralnenex.v3.module.club.list.ClubApproveListActivity;
import cc.ralnenex.v3.module.club.list.MyClubListActivity;
import cc.ralnenex.v3.module.community.list.MyCommunityListActivity;
import cc.ralnenex.v3.module.live.MyLiveListActivity;
import cc.ralnenex.v3.module.rank.RankListActivity;
import cc.ralnenex.v3.module.relation.AddFriendV4Activity;
import cc.ralnenex.v3.module.relation.SearchFriendActivity;
import cc.ralnenex.v3.module.score.GoodAddressActivity;
import cc.ralnenex.v3.module.score.MyScoreListActivity;
import cc.ralnenex.v3.module.score.OrderActivity;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import server.Store;

/** The Me jobs from the main tabs, logged in as rider A, with rider B on the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class MeJobsTest extends JobsKit {

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** The screens a test opened are closed as the system closes them, so none stays subscribed to the app's event bus. */
    @After
    public void closeScreens() {
        closeKept();
    }

    // ---- the program as a user runs it

    /** The nearest parent of the view that holds a view with the id: the list row it sits in. */
    static View rowOf(View view, int id) {
        View row = view;
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Starts the program (a first run: the agreement), logs in from Mine's guest panel, and shows Mine. */
    static MainTabActivity loggedInOnMine(String phone, String password) throws Exception {
        open(FlashActivity.class, null);
        Activity agreement = open(PrivacyagreementActivity.class, started());
        withText(agreement.getWindow().getDecorView(), agreement.getString(R.string.sure)).performClick();
        MainTabActivity tabs = open(MainTabActivity.class, started());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tabs.findViewById(R.id.bv4).performClick();
        Thread.sleep(600);
        mine(tabs).getView().findViewById(R.id.btnLogin).performClick();
        Intent toLogin = started(LoginV4Activity.class);
        Activity login = open(LoginV4Activity.class, toLogin);
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        assertTrue("logged in", waitFor(login::isFinishing, LOGIN));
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

    /** The next activity the screen starts for a result (not the permission dialog). */
    static ShadowActivity.IntentForResult nextForResult(Activity from, long seconds) throws Exception {
        for (int step = 0; step < seconds * 4; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(250);
            ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            if (next != null && !PERMISSIONS.equals(next.intent.getAction())) {
                return next;
            }
        }
        return null;
    }

    /** Hands the finished screen's result back to the one that started it. */
    static void returnResult(Activity to, ShadowActivity.IntentForResult started, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(to).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photo in the host's picture gallery. */
    static Uri galleryPhoto(int width, int height, int color) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = new File(dir, "IMG_" + width + "x" + height + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(photo);
    }

    static void chooseItem(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        T activity = kept(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    // ---- the Mine tab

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
        View mine = mine(tabs).getView();
        assertTrue(texts(mine), appears(mine, "Ann"));
        assertTrue(texts(mine), appears(mine, "Hills before breakfast"));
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
            Intent started = started();
            assertNotNull(screens[i].getSimpleName(), started);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (screens[i] == MyCommunityListActivity.class) {
                continue; // its post rows bind a binding type their layout doesn't make (the community job)
            }
            Activity screen = open(screens[i].asSubclass(Activity.class), started);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(screens[i].getSimpleName(), !screen.isFinishing());
        }
    }

    @Test
    public void quittingAClubLowersMinesClubCountAndLeavesItsFollowCount() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = rider("13800000101", "secret1", "Ann");
        Map<String, Object> ben = rider("13800000102", "secret2", "Ben");
        Object a = ann.get("id");
        store.setFollow(a, ben.get("id"), true);
        Object club = store.add("clubs", rec("name", "Lakeside Riders", "city", "杭州市", "creator", ben.get("id"), "remark", "")).get("id");
        store.add("team_members", rec("team_id", club, "user_id", a, "status", "joined", "role_type", 0, "apply_time", Store.now()));

        MainTabActivity tabs = loggedInOnMine("13800000101", "secret1");
        View mine = mine(tabs).getView();
        TextView follows = mine.findViewById(R.id.tv_followCount);
        TextView clubs = mine.findViewById(R.id.tv_clubCount);
        assertTrue(texts(mine), waitFor(() -> "1".contentEquals(follows.getText()) && "1".contentEquals(clubs.getText())));

        // Mine > my clubs: Ann quits the club
        Activity list = open(MyClubListActivity.class, intent(MyClubListActivity.class));
        assertTrue(texts(list), appears(list, "Lakeside Riders"));
        withText(list.getWindow().getDecorView(), "退 出").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> store.find("team_members", "user_id", a).isEmpty()));
        assertTrue(texts(mine), waitFor(() -> "0".contentEquals(clubs.getText())));
        assertEquals("1", follows.getText().toString());
    }

    // ---- edit my profile

    @Test
    public void editedNicknameTitleAndAvatarShowOnMineAndTheHomePage() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = rider("13800000201", "secret1", "Ann");
        rider("13800000202", "secret2", "Ben");
        store.add("titles", rec("user_id", ann.get("id"), "user_title", "Climber", "is_deadline", 0));
        store.add("titles", rec("user_id", ann.get("id"), "user_title", "Sprinter", "is_deadline", 0));
        store.add("titles", rec("user_id", ann.get("id"), "user_title", "Winter rider", "is_deadline", 1));
        MainTabActivity tabs = loggedInOnMine("13800000201", "secret1");
        View mine = mine(tabs).getView();
        assertTrue(appears(mine, "Ann"));

        Thread.sleep(550);
        mine.findViewById(R.id.ivEditBtn).performClick();
        EditActivity edit = open(EditActivity.class, started());

        // nickname: a name taken by another rider is refused with the server's message; a free one is saved
        edit.findViewById(R.id.rl_username).performClick();
        ShadowActivity.IntentForResult toName = nextForResult(edit, 5);
        assertEquals(UsernameActivity.class.getName(), toName.intent.getComponent().getClassName());
        UsernameActivity name = open(UsernameActivity.class, toName.intent);
        EditText field = first(name.getWindow().getDecorView(), EditText.class);
        assertEquals("Ann", field.getText().toString());
        field.setText("Ben");
        withText(name.getWindow().getDecorView(), name.getString(R.string.save)).performClick();
        assertTrue(waitFor(() -> "昵称已被使用".equals(ShadowToast.getTextOfLatestToast())));
        field.setText("Annie");
        withText(name.getWindow().getDecorView(), name.getString(R.string.save)).performClick();
        assertTrue(waitFor(name::isFinishing));
        returnResult(edit, toName, name);
        assertEquals("Annie", ann.get("name"));
        assertEquals("Annie", ((TextView) edit.findViewById(R.id.tv_username)).getText().toString());
        assertTrue(texts(mine), appears(mine, "Annie"));

        // title: the list shows the rider's titles; the one tapped is chosen on leaving
        edit.findViewById(R.id.rl_userTitle).performClick();
        MyTitleActivity titles = open(MyTitleActivity.class, started());
        View list = titles.getWindow().getDecorView();
        assertTrue(texts(list), appears(list, "Sprinter"));
        ((View) withText(list, "Climber").getParent()).performClick();
        titles.findViewById(R.id.nav_leftbtn).performClick();
        assertTrue(waitFor(() -> "Climber".equals(ann.get("user_title"))));
        assertTrue(texts(mine), appears(mine, "Climber"));
        assertEquals("Climber", ((TextView) edit.findViewById(R.id.tv_userTitle)).getText().toString());

        // signature, saved and shown on Mine
        edit.findViewById(R.id.rl_autograph).performClick();
        ShadowActivity.IntentForResult toSign = nextForResult(edit, 5);
        PersonalSignatureActivity sign = open(PersonalSignatureActivity.class, toSign.intent);
        first(sign.getWindow().getDecorView(), EditText.class).setText("Gravel on Sundays");
        withText(sign.getWindow().getDecorView(), sign.getString(R.string.save)).performClick();
        assertTrue(waitFor(sign::isFinishing));
        returnResult(edit, toSign, sign);
        assertEquals("Gravel on Sundays", ann.get("signature"));
        assertTrue(texts(mine), appears(mine, "Gravel on Sundays"));

        // gender: male, then female
        TextView sex = edit.findViewById(R.id.tv_sex);
        edit.findViewById(R.id.rl_sex).performClick();
        chooseItem(0);
        assertTrue(waitFor(() -> edit.getString(R.string.male).contentEquals(sex.getText())));
        assertEquals(1, ((Number) ann.get("sex")).intValue());
        edit.findViewById(R.id.rl_sex).performClick();
        chooseItem(1);
        assertTrue(waitFor(() -> edit.getString(R.string.female).contentEquals(sex.getText())));
        assertEquals(2, ((Number) ann.get("sex")).intValue());

        // cover: a photo picked in the gallery (Matisse), uploaded to the server
        edit.findViewById(R.id.rl_minebg).performClick();
        chooseItem(1);
        ShadowActivity.IntentForResult pickCover = nextForResult(edit, 5);
        assertEquals(Intent.ACTION_GET_CONTENT, pickCover.intent.getAction());
        shadowOf(edit).receiveResult(pickCover.intent, Activity.RESULT_OK, new Intent().setData(galleryPhoto(320, 180, Color.BLUE)));
        assertTrue(waitFor(() -> String.valueOf(ann.get("ubackground")).startsWith(server.baseUrl())));

        // avatar: a photo from the gallery, cropped square, uploaded to the server
        edit.findViewById(R.id.rl_avator).performClick();
        chooseItem(1);
        ShadowActivity.IntentForResult pick = nextForResult(edit, 5);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(galleryPhoto(300, 200, Color.RED)));
        ShadowActivity.IntentForResult toCrop = nextForResult(edit, 5);
        CropImageActivity crop = open(CropImageActivity.class, toCrop.intent);
        returnResult(edit, toCrop, crop);
        assertTrue(waitFor(() -> String.valueOf(ann.get("avatar_path")).startsWith(server.baseUrl())));
        String avatar = (String) ann.get("avatar_path");
        byte[] uploaded = store.file(avatar.substring(avatar.lastIndexOf('/') + 1));
        Bitmap square = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        // Mine's avatar now opens the editor with the new picture
        waitFor(() -> false, 1);
        mine.findViewById(R.id.aivAvator).performClick();
        assertEquals(avatar, started().getStringExtra("url"));

        // the home page shows the new name, title and avatar
        PersonalTabActivity home = open(PersonalTabActivity.class,
                new Intent(tabs, PersonalTabActivity.class).putExtra("user_id", ((Number) ann.get("id")).intValue()));
        View page = home.getWindow().getDecorView();
        assertTrue(texts(page), appears(page, "Annie"));
        assertTrue(texts(page), appears(page, "Climber"));
        assertTrue(texts(page), appears(page, "Gravel on Sundays"));
        home.findViewById(R.id.iv_avator).performClick();
        assertEquals(avatar, started().getStringExtra("url"));
    }

    // ---- a rider's home page

    /** A rider's home page keeps the lives it shows when their next page fails to come (the rider's account is gone by then). */
    @Test
    public void aRidersHomePageKeepsItsLivesWhenTheirNextPageFails() throws Exception {
        Map<String, Object> eve = rider("13800000311", "secret1", "Eve");
        for (int i = 1; i <= 20; i++) {
            server.store().add("lives", rec("user_id", eve.get("id"), "post_time", String.format("2026-12-%02d 08:00:00", i), "content", "Ride " + i));
        }
        PersonalTabActivity home = open(PersonalTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalTabActivity.class).putExtra("user_id", ((Number) eve.get("id")).intValue()));
        View page = home.getWindow().getDecorView();
        assertTrue(texts(page), appears(page, "Ride 20"));
        androidx.recyclerview.widget.RecyclerView lives = page.findViewById(R.id.fastRecyclerView);
        int rows = lives.getAdapter().getItemCount();
        server.store().remove("users", eve);
        lives.scrollBy(0, 100000);
        waitFor(() -> false, 2);
        assertEquals(rows, lives.getAdapter().getItemCount());
    }

    @Test
    public void aRidersHomePageShowsLivesRidesAndBikesAndFollowsChatsReports() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = rider("13800000301", "secret1", "Ann");
        Map<String, Object> ben = rider("13800000302", "secret2", "Ben");
        Object b = ben.get("id");
        ben.put("city", "Hangzhou");
        store.setFollow(b, ann.get("id"), true);
        store.add("lives", rec("user_id", b, "post_time", "2026-12-01 08:00:00", "content", "Coffee ride"));
        store.add("lives", rec("user_id", b, "post_time", "2026-12-02 08:00:00", "content", "Hill repeats"));
        store.add("routes", rec("user_id", b, "create_date", Store.now(), "distance", 30.0, "sport_time", 3600, "name", "River loop"));
        store.add("routes", rec("user_id", b, "create_date", Store.now(), "distance", 12.5, "sport_time", 1800, "name", "Commute"));
        store.add("equipment", rec("user_id", b, "name", "Roadie", "description", "Roadie", "type", 1, "distance", 320.5));
        store.add("equipment", rec("user_id", b, "name", "Gravel king", "description", "Gravel king", "type", 1, "distance", 88.0));

        // Mine > fans > Ben
        MainTabActivity tabs = loggedInOnMine("13800000301", "secret1");
        View mine = mine(tabs).getView();
        assertTrue(appears(mine, "Ann"));
        Thread.sleep(550);
        mine.findViewById(R.id.llFans).performClick();
        RelationActivity relation = open(RelationActivity.class, started());
        View fans = relation.getWindow().getDecorView();
        assertTrue(texts(fans), appears(fans, "Ben"));
        rowOf(withText(fans, "Ben"), R.id.line).performClick();
        Intent toBen = started(PersonalTabActivity.class);
        PersonalTabActivity home = open(PersonalTabActivity.class, toBen);
        View page = home.getWindow().getDecorView();
        assertTrue(texts(page), appears(page, "Ben"));
        assertTrue(texts(page), appears(page, "Hangzhou"));
        // Ben's lives, rides (this month's distance and count) and bikes
        assertTrue(texts(page), appears(page, "Hill repeats"));
        assertTrue(texts(page), appears(page, "Coffee ride"));
        assertTrue(texts(page), appears(page, "42.50km"));
        assertTrue(texts(page), appears(page, home.getString(R.string.run_times, 2)));
        TabLayout tabs3 = home.findViewById(R.id.tabs);
        tabs3.getTabAt(2).select();
        assertTrue(texts(page), appears(page, "Roadie"));
        assertTrue(texts(page), appears(page, "Gravel king"));

        // follow Ben: the button turns, Ann follows Ben on the server, and Mine counts it
        TextView attention = home.findViewById(R.id.tv_attention);
        assertEquals(home.getString(R.string.attention), attention.getText().toString());
        attention.performClick();
        assertTrue(waitFor(() -> home.getString(R.string.attentioned).contentEquals(attention.getText())));
        assertTrue(store.follows(ann.get("id"), b));
        tabs.findViewById(R.id.bv1).performClick();
        tabs.findViewById(R.id.bv4).performClick();
        TextView follows = mine.findViewById(R.id.tv_followCount);
        assertTrue(waitFor(() -> "1".contentEquals(follows.getText())));
        // unfollow asks first
        Thread.sleep(1100);
        attention.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> home.getString(R.string.attention).contentEquals(attention.getText())));
        assertTrue(!store.follows(ann.get("id"), b));

        // chat opens the conversation with Ben
        Thread.sleep(1100);
        home.findViewById(R.id.talk_tv).performClick();
        Intent chat = started(RongConversationActivity.class);
        assertEquals(String.valueOf(b), chat.getStringExtra(RongConversationActivity.EXTRA_TARGET_ID));

        // report Ben
        home.findViewById(R.id.iv_report).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report_tv).performClick();
        ReportActivity report = open(ReportActivity.class, started());
        assertEquals("user", report.getIntent().getStringExtra("type"));
        View reasons = report.getWindow().getDecorView();
        assertTrue(texts(reasons), appears(reasons, report.getString(R.string.Fraud_scam)));
        withText(reasons, report.getString(R.string.Fraud_scam)).performClick();
        report.findViewById(R.id.submit_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> !store.find("reports", "object_id", String.valueOf(b)).isEmpty()));
        Map<String, Object> filed = store.find("reports", "object_id", String.valueOf(b)).get(0);
        assertEquals("user", filed.get("object_type"));
        assertEquals(report.getString(R.string.Fraud_scam), filed.get("reason"));
        assertEquals(ann.get("id"), filed.get("user_id"));
    }

    // ---- friends, follows and fans

    /** The relation page whose search field has the hint (null: the fans page, which has none). */
    static View page(ViewPager pages, String hint) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            EditText search = pages.getChildAt(i).findViewById(R.id.etSearchTxtInput);
            if (hint == null ? search == null : search != null && hint.contentEquals(search.getHint())) {
                return pages.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void relationPagesListFollowsFansAndFriends() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = rider("13800000401", "secret1", "Ann");
        Map<String, Object> ben = rider("13800000402", "secret2", "Ben");
        Map<String, Object> cai = rider("13800000403", "secret3", "Cai");
        Map<String, Object> dan = rider("13800000404", "secret4", "Dan");
        Object a = ann.get("id");
        store.setFollow(a, ben.get("id"), true);
        store.setFollow(ben.get("id"), a, true);
        store.setFollow(a, dan.get("id"), true);
        store.setFollow(cai.get("id"), a, true);

        MainTabActivity tabs = loggedInOnMine("13800000401", "secret1");
        View mine = mine(tabs).getView();
        assertTrue(appears(mine, "Ann"));
        Thread.sleep(550);
        mine.findViewById(R.id.llFollow).performClick();
        RelationActivity relation = open(RelationActivity.class, started());
        ViewPager pages = relation.findViewById(R.id.viewPager);
        // follows: Ben and Dan; fans: Ben and Cai; friends (both ways): Ben
        View follows = page(pages, relation.getString(R.string.search_follows));
        assertTrue(texts(follows), appears(follows, "Dan"));
        assertTrue(texts(follows), appears(follows, "Ben"));
        relation.findViewById(R.id.tvFans).performClick();
        View fans = page(pages, null);
        assertTrue(texts(fans), appears(fans, "Cai"));
        assertTrue(texts(fans), appears(fans, "Ben"));
        relation.findViewById(R.id.tvFriends).performClick();
        View friends = page(pages, relation.getString(R.string.search_friends));
        assertTrue(texts(friends), appears(friends, "Ben"));
        assertTrue(texts(friends), !texts(friends).contains(" | Dan | "));
        // the follows page filters by the typed name
        relation.findViewById(R.id.tvFollows).performClick();
        ((EditText) follows.findViewById(R.id.etSearchTxtInput)).setText("Da");
        assertTrue(texts(follows), waitFor(() -> !texts(follows).contains(" | Ben | ")));
        assertTrue(texts(follows), appears(follows, "Dan"));

        // Ann stops following Dan elsewhere; the next visit drops him from the follows page
        store.setFollow(a, dan.get("id"), false);
        Thread.sleep(1100);
        relation.findViewById(R.id.navLeftBtn).performClick();
        mine.findViewById(R.id.llFollow).performClick();
        RelationActivity again = open(RelationActivity.class, started());
        View follows2 = page(again.findViewById(R.id.viewPager), again.getString(R.string.search_follows));
        assertTrue(texts(follows2), appears(follows2, "Ben"));
        assertTrue(texts(follows2), !texts(follows2).contains(" | Dan | "));
    }

    @Test
    public void aFollowsRowLeftAfterARefreshEmptiedTheListIsTappedWithoutACrash() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = rider("13800000411", "secret1", "Ann");
        Map<String, Object> dan = rider("13800000414", "secret4", "Dan");
        store.setFollow(ann.get("id"), dan.get("id"), true);
        MainTabActivity tabs = loggedInOnMine("13800000411", "secret1");
        View mine = mine(tabs).getView();
        assertTrue(appears(mine, "Ann"));
        Thread.sleep(550);
        mine.findViewById(R.id.llFollow).performClick();
        RelationActivity relation = open(RelationActivity.class, started());
        View follows = page(relation.findViewById(R.id.viewPager), relation.getString(R.string.search_follows));
        assertTrue(texts(follows), appears(follows, "Dan"));
        // Ann stops following Dan elsewhere and pulls the list: the store is empty, Dan's row stays shown
        store.setFollow(ann.get("id"), dan.get("id"), false);
        Thread.sleep(1100);
        MyXListView list = follows.findViewById(R.id.myXListView);
        list.onRefresh();
        waitFor(() -> false, 2);
        int at = list.getPositionForView(withText(follows, "Dan"));
        list.performItemClick(list.getChildAt(at - list.getFirstVisiblePosition()), at, list.getItemIdAtPosition(at));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!relation.isFinishing());
    }

    // ---- find and add friends

    @Test
    public void aNameFindsRidersToFollow() throws Exception {
        Map<String, Object> ann = rider("13800000501", "secret1", "Ann");
        Map<String, Object> ben = rider("13800000502", "secret2", "Ben");
        rider("13800000503", "secret3", "Bea");
        rider("13800000504", "secret4", "Cai");
        Object b = ben.get("id");

        // Mine > follows > find new: the recommended riders
        MainTabActivity tabs = loggedInOnMine("13800000501", "secret1");
        View mine = mine(tabs).getView();
        assertTrue(appears(mine, "Ann"));
        TextView follows = mine.findViewById(R.id.tv_followCount);
        assertEquals("0", follows.getText().toString());
        Thread.sleep(550);
        mine.findViewById(R.id.llFollow).performClick();
        RelationActivity relation = open(RelationActivity.class, started());
        relation.findViewById(R.id.ivFindNew).performClick();
        AddFriendV4Activity add = open(AddFriendV4Activity.class, started());
        View recommended = add.getWindow().getDecorView();
        assertTrue(texts(recommended), appears(recommended, "Cai"));
        assertTrue(texts(recommended), appears(recommended, "Ben"));

        // the search: an empty name gives the code's message; "be" finds Ben and Bea
        add.findViewById(R.id.search_bar).performClick();
        ShadowActivity.IntentForResult toSearch = nextForResult(add, 5);
        SearchFriendActivity search = open(SearchFriendActivity.class, toSearch.intent);
        EditText name = search.findViewById(R.id.et_content);
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.input_user_name_forsearch), ShadowToast.getTextOfLatestToast());
        name.setText("be");
        search.findViewById(R.id.right_btn).performClick();
        View found = search.getWindow().getDecorView();
        assertTrue(texts(found), appears(found, "Ben"));
        assertTrue(texts(found), appears(found, "Bea"));
        assertTrue(texts(found), !texts(found).contains(" | Cai | "));

        // follow Ben from the result: the server has it and Mine's count changes
        View benRow = rowOf(withText(found, "Ben"), R.id.line);
        Thread.sleep(550);
        benRow.findViewById(R.id.ivFollowBtn).performClick();
        assertTrue(waitFor(() -> server.store().follows(ann.get("id"), b)));
        assertTrue(waitFor(() -> "1".contentEquals(follows.getText())));

        // Ben's page from the result: his fans list holds Ann, and Ann's follows list holds Ben
        benRow.performClick();
        PersonalTabActivity home = open(PersonalTabActivity.class, started());
        View page = home.getWindow().getDecorView();
        assertTrue(texts(page), appears(page, "Ben"));
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_fans_count)).getText().toString());
        assertEquals(home.getString(R.string.attentioned), ((TextView) home.findViewById(R.id.tv_attention)).getText().toString());
        home.findViewById(R.id.llFans).performClick();
        UserFansListActivity fans = open(UserFansListActivity.class, started());
        assertTrue(texts(fans.getWindow().getDecorView()), appears(fans.getWindow().getDecorView(), "Ann"));
        PersonalTabActivity own = open(PersonalTabActivity.class,
                new Intent(tabs, PersonalTabActivity.class).putExtra("user_id", ((Number) ann.get("id")).intValue()));
        Thread.sleep(1100);
        own.findViewById(R.id.llFollow).performClick();
        UserFollowListActivity followList = open(UserFollowListActivity.class, started());
        assertTrue(texts(followList.getWindow().getDecorView()), appears(followList.getWindow().getDecorView(), "Ben"));
    }

    // ---- invite Weibo friends

    @Test
    public void weiboFriendListsCloseWithTheirNoticeWithoutASignIn() throws Exception {
        // the Weibo sign-ins answer cancelled, so no rider holds a Sina or Tencent token
        rider("13800000601", "secret1", "Ann");
        loggedInOnMine("13800000601", "secret1");
        Class<?>[] screens = {SinaWeiboFriendsActivity.class, TencentWeiboFriendsActivity.class};
        int[] notices = {R.string.SinaWeiboFriendsActivity_1, R.string.TencentWeiboFriendsActivity_1};
        for (int i = 0; i < screens.length; i++) {
            Activity list = open(screens[i].asSubclass(Activity.class), new Intent(RuntimeEnvironment.getApplication(), screens[i]));
            assertTrue(screens[i].getSimpleName(), list.isFinishing());
            assertTrue(screens[i].getSimpleName(), ShadowToast.showedToast(list.getString(notices[i])));
        }
    }

    // ---- Mine's lower rows

    /** A finger drags the view's middle up by dy pixels, through the window as the screen hands it. */
    static void dragUp(View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 8; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - dy * step / 8f, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The whole view is on screen, not cut by what holds it. */
    static boolean onScreen(View view) {
        Rect seen = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight();
    }

    /** Mine's rows below the screen come up under a drag on the rows: my route books and the club approvals (a founder's) open from there. */
    @Test
    public void aDragOnMinesRowsBringsUpTheLowerOnes() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = rider("13800000701", "secret1", "Ann");
        Object club = store.add("clubs", rec("name", "Lakeside Riders", "city", "杭州市", "creator", ann.get("id"), "remark", "")).get("id");
        store.add("team_members", rec("team_id", club, "user_id", ann.get("id"), "status", "joined", "role_type", 8, "apply_time", Store.now()));
        MainTabActivity tabs = loggedInOnMine("13800000701", "secret1");
        View mine = mine(tabs).getView();
        View books = mine.findViewById(R.id.rlRoutBook);
        View approvals = mine.findViewById(R.id.rlClubCheck);
        assertTrue(waitFor(() -> approvals.isShown() && !mine.findViewById(R.id.rlGuest).isShown()));
        assertTrue(!onScreen(books) && !onScreen(approvals));
        dragUp(mine.findViewById(R.id.rlChart), 400);
        assertTrue(onScreen(books) && !onScreen(approvals));
        dragUp(books, 300);
        assertTrue(onScreen(books) && onScreen(approvals));
        tap(books);
        started(FragmentActivity.class);
        tap(approvals);
        open(ClubApproveListActivity.class, started(ClubApproveListActivity.class));
    }
}
