package cc.ralnenex.v3.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import com.mob.pushsdk.MobPush;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cc.ralnenex.v3.JobsKit;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.wxapi.WXPayEntryActivity;
import cc.ralnenex.sdk.pay.wechatpay.RxWeChatPay2;
import cc.ralnenex.sdk.pay.wechatpay.WeChatPayResult;
import cc.ralnenex.service.ForegroundService;
import cc.ralnenex.service.WidgetService;
import cc.ralnenex.v3.activity.AppVersionActivity;
import cc.ralnenex.v3.activity.BrowserMsgActivity;
import cc.ralnenex.v3.activity.ChallengeDetailActivity;
import cc.ralnenex.v3.activity.FlashActivity;
import cc.ralnenex.v3.activity.FlashToWebActivity;
import cc.ralnenex.v3.activity.GpsconfActivity;
import cc.ralnenex.v3.activity.GroupDetailActivity;
import cc.ralnenex.v3.activity.ImageQualitySettingActivity;
import cc.ralnenex.v3.activity.LabActivity;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.v3.activity.LiveSubjectActivity;
import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.activity.NightModeSettingActivity;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.PrivacyagreementActivity;
import cc.ralnenex.v3.activity.QicycleWebActivity;
import cc.ralnenex.v3.activity.SettingNetLoc;
import cc.ralnenex.v3.activity.SportUiModeActivity;
import cc.ralnenex.v3.activity.UpdateNewActivity;
import cc.ralnenex.v3.activity.WebActivity;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.activity.bug.BugDetailActivity;
import cc.ralnenex.v3.activity.bug.BugListActivity;
import cc.ralnenex.v3.activity.bug.BugPublishActivity;
import cc.ralnenex.v3.activity.bug.BugReplyActivity;
import cc.ralnenex.v3.activity.codescan.CodeScanActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.activity.offlinemap.OfflineMapActivity;
import cc.ralnenex.v3.activity.sport.detail.RunDetailNewActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.activity.sport.sporting.SportActivity;
import cc.ralnenex.v3.base.FragmentActivity;
import cc.ralnenex.v3.base.WebFragment;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import cc.ralnenex.v3.module.score.BaseWebActivity;
import cc.ralnenex.v3.module.score.GoodAddressActivity;
import cc.ralnenex.v3.module.score.MyScoreListActivity;
import cc.ralnenex.v3.module.score.OrderActivity;
import cc.ralnenex.v3.module.score.ShopCenterActivity;
import cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity;
import cc.ralnenex.v3.view.MDTextView;
import cc.ralnenex.v3.view.widget.MyWidgetProvider2;
import cc.ralnenex.v3.view.widget.MyWidgetProvider;
import q.rorbin.badgeview.QBadgeView;
import server.Store;

/** Settings, web pages, in-app links, feedback, points and pay, widgets and push, from the start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends JobsKit {

    /** Whether a toast (plain, or in the app's icon layout) showed the text. */
    private static boolean toasted(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && text.contentEquals(((TextView) toast.getView().findViewById(R.id.message)).getText())) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    /** Starts the program as a user does (a first run agrees to the privacy terms) and returns the main tabs. */
    private static MainTabActivity start() throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the last run left (a permission request) is gone with it
        }
        Robolectric.buildActivity(FlashActivity.class).setup();
        Intent next = started();
        assertNotNull(next);
        if (PrivacyagreementActivity.class.getName().equals(next.getComponent().getClassName())) {
            Activity agreement = Robolectric.buildActivity(PrivacyagreementActivity.class, next).setup().get();
            withText(agreement.getWindow().getDecorView(), agreement.getString(R.string.sure)).performClick();
            next = started();
        }
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        running = Robolectric.buildActivity(MainTabActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return running.get();
    }

    /** The main tabs the last start opened. */
    private static ActivityController<MainTabActivity> running;

    /** A start of the main tabs while they run: the manifest's launch mode makes the platform hand it to the running ones. */
    private static void reachRunning(Intent next) throws Exception {
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);
        running.newIntent(next);
    }

    /** From the main tabs: the ride records send a guest to log in, who logs in there. */
    private static void logIn(MainTabActivity tabs, String phone, String password) throws Exception {
        tabs.findViewById(R.id.bv2).performClick();
        LoginV4Activity login = follow(LoginV4Activity.class);
        ((TextView) login.findViewById(R.id.et_username)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        waitFor(() -> false, 1);
        login.findViewById(R.id.tv_login).performClick();
        assertTrue("logged in", waitFor(login::isFinishing, LOGIN));
    }

    /** Mine > settings. */
    private static SetActivity openSettings(MainTabActivity tabs) throws Exception {
        tabs.findViewById(R.id.bv4).performClick();
        waitFor(() -> false, 1);
        tabs.findViewById(R.id.reSetting).performClick();
        return follow(SetActivity.class);
    }

    @Test
    public void eachSettingsEntryOpensItsScreenAndLoggingOutLeavesAGuest() throws Exception {
        rider("13800000001", "Ann");
        MainTabActivity tabs = start();
        logIn(tabs, "13800000001", "secret1");
        SetActivity set = openSettings(tabs);
        assertTrue(shows(set, "Ann"));

        int[] entries = {R.id.rl_offlinemap, R.id.rl_quality_pic, R.id.rl_yejian, R.id.rl_announce, R.id.rl_psw, R.id.rl_GPS,
                R.id.rl_nethelp, R.id.rlLaboratory, R.id.rl_message, R.id.rl_version, R.id.rl_correlation, R.id.rl_route_error_mthod,
                R.id.rl_biaopan, R.id.rl_help, R.id.rl_user_agreement, R.id.rl_user_privacy, R.id.rl_bug_feedback};
        Class<?>[] screens = {OfflineMapActivity.class, ImageQualitySettingActivity.class, NightModeSettingActivity.class,
                SetAnnounceActivity.class, AccountSecurityActivity.class, GpsconfActivity.class, SettingNetLoc.class, LabActivity.class,
                MessageActivity.class, AppVersionActivity.class, CorrelationActivity.class, FragmentActivity.class /* the phone's help pages */,
                SportUiModeActivity.class, WebActivity.class, WebActivity.class, WebActivity.class, BugListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            waitFor(() -> false, 1); // the entries take one tap a second
            set.findViewById(entries[i]).performClick();
            Intent opened = started();
            assertNotNull(screens[i].getSimpleName(), opened);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get();
            assertFalse(screens[i].getSimpleName(), screen.isFinishing());
        }

        // the push switches are kept on the server: praise turned off is off on the next visit
        waitFor(() -> false, 1);
        set.findViewById(R.id.rl_message).performClick();
        CompoundButton praise = follow(MessageActivity.class).findViewById(R.id.sw_good);
        assertTrue(waitFor(praise::isChecked));
        praise.performClick();
        waitFor(() -> false, 1);
        set.findViewById(R.id.rl_message).performClick();
        CompoundButton praiseAgain = follow(MessageActivity.class).findViewById(R.id.sw_good);
        waitFor(() -> false, 2);
        assertFalse(praiseAgain.isChecked());

        // without an EC1 bike the EC1 tools say so
        set.findViewById(R.id.rl_ec1_utils).performClick();
        assertTrue(toasted("您还没有添加EC1车辆，请先去添加！"));

        // clearing the cache asks first, then works on
        set.findViewById(R.id.rl_cache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // log out: Mine shows the guest's log-in panel, and the next start is a guest's
        set.findViewById(R.id.tv_exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(set.isFinishing());
        assertTrue(waitFor(() -> tabs.findViewById(R.id.rlGuest) != null && tabs.findViewById(R.id.rlGuest).isShown()));
        assertTrue(GuestBiz.isGuest());
        MainTabActivity again = start();
        again.findViewById(R.id.bv2).performClick();
        started(LoginV4Activity.class);
    }

    /** The sport tab's menu (its settings icon), as a dialog. */
    private static Dialog sportMenu(MainTabActivity tabs) throws Exception {
        tabs.findViewById(R.id.bv5).performClick();
        waitFor(() -> false, 1);
        tabs.findViewById(R.id.ivIcon8).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void nightModeAndTheLabSwitchesAreKeptAfterARestart() throws Exception {
        rider("13800000002", "Ben");
        MainTabActivity tabs = start();
        logIn(tabs, "13800000002", "secret1");

        // the sport tab's menu > display mode > night: the menu shows it on return
        Dialog menu = sportMenu(tabs);
        TextView mode = menu.findViewById(R.id.tvShowModeDesc);
        assertEquals(tabs.getString(R.string.auto_change), mode.getText().toString());
        menu.findViewById(R.id.llShow).performClick();
        NightModeSettingActivity night = follow(NightModeSettingActivity.class);
        assertTrue(night.findViewById(R.id.iv_auto).isShown());
        night.findViewById(R.id.rl_open).performClick();
        night.findViewById(R.id.nav_leftbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tabs.getString(R.string.night_model), mode.getText().toString());
        menu.dismiss();

        // settings > lab: the bottom buttons without their titles
        TextView communityTitle = (TextView) withText(tabs.findViewById(R.id.bv1), tabs.getString(R.string.community));
        assertTrue(communityTitle.isShown());
        openSettings(tabs).findViewById(R.id.rlLaboratory).performClick();
        LabActivity lab = follow(LabActivity.class);
        CompoundButton tabStyle = lab.findViewById(R.id.swMainTabStyle);
        assertTrue(tabStyle.isChecked());
        tabStyle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(communityTitle.isShown());

        // a restart keeps both
        MainTabActivity again = start();
        assertFalse(withText(again.findViewById(R.id.bv1), again.getString(R.string.community), false).isShown());
        Dialog menuAgain = sportMenu(again);
        assertEquals(again.getString(R.string.night_model), ((TextView) menuAgain.findViewById(R.id.tvShowModeDesc)).getText().toString());
        menuAgain.findViewById(R.id.llShow).performClick();
        NightModeSettingActivity nightAgain = follow(NightModeSettingActivity.class);
        assertTrue(nightAgain.findViewById(R.id.iv_open).isShown());
        assertFalse(nightAgain.findViewById(R.id.iv_auto).isShown());
        openSettings(again).findViewById(R.id.rlLaboratory).performClick();
        assertFalse(((CompoundButton) follow(LabActivity.class).findViewById(R.id.swMainTabStyle)).isChecked());
    }

    @Test
    public void aFingerOnARowsWordOpensTheRowAndThePushSwitchAsksBeforeTurningOff() throws Exception {
        rider("13800000006", "Gus");
        assertTrue(loggedIn("13800000006", "secret1"));
        SetActivity set = settings();
        waitFor(() -> false, 1);
        View row = set.findViewById(R.id.rl_route_error_mthod);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true); // scrolled up to it
        waitFor(() -> false, 1);
        touch(withText(set.getWindow().getDecorView(), set.getString(R.string.settings_route_error))); // the word over the plain row
        started(FragmentActivity.class);

        waitFor(() -> false, 1);
        set.findViewById(R.id.rl_message).performClick();
        CompoundButton all = follow(MessageActivity.class).findViewById(R.id.sw_notice);
        assertTrue(waitFor(all::isChecked));
        touch(all);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing() && shows(asked.getWindow().getDecorView(), "仍要关闭"));
    }

    /** A finger pressed and lifted at the centre of the view, through its window: it lands on whatever lies there. */
    private static void touch(View view) {
        Rect at = new Rect();
        assertTrue(view + " on screen", view.getGlobalVisibleRect(at));
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen as a guest's tap opens it; true once it closes logged in. */
    private static boolean loggedIn(String phone, String password) throws Exception {
        LoginV4Activity login = Robolectric.buildActivity(LoginV4Activity.class, new Intent(RuntimeEnvironment.getApplication(), LoginV4Activity.class)).setup().get();
        ((TextView) login.findViewById(R.id.et_username)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        waitFor(() -> false, 1);
        login.findViewById(R.id.tv_login).performClick();
        return waitFor(login::isFinishing, LOGIN);
    }

    /** The screen Mine's settings entry opens. */
    private static SetActivity settings() {
        return Robolectric.buildActivity(SetActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetActivity.class)).setup().get();
    }

    private static Map<String, Object> page(String path, String title) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("path", path);
        p.put("title", title);
        p.put("text", title + " - the text");
        return server.store().add("pages", p);
    }

    /** What the web view was last asked to load. */
    private static String loaded(View webView) {
        return shadowOf((WebView) webView).getLastLoadedUrl();
    }

    /** The page at the url, as the web view gets it. */
    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream()) {
            return c.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theWebPagesTheCodeNamesComeFromTheServer() throws Exception {
        rider("13800000003", "Cleo");
        page("privacy_policy/app/user_agreement.html", "Terms of use");
        page("", "Help and answers");
        page("help/settingcourse.shtml", "Let the app ride in the background");
        page("r1/outline", "Meet the smart bike");
        assertTrue(loggedIn("13800000003", "secret1"));
        SetActivity set = settings();
        String base = server.baseUrl();

        // settings > user agreement, help: a web screen with its title, the page from the server
        set.findViewById(R.id.rl_user_agreement).performClick();
        WebActivity agreement = follow(WebActivity.class);
        assertTrue(shows(agreement, agreement.getString(R.string.auth_agrement3)));
        assertEquals(base + "/privacy_policy/app/user_agreement.html", loaded(agreement.findViewById(R.id.web)));
        assertTrue(fetch(loaded(agreement.findViewById(R.id.web))).startsWith("200 "));
        assertTrue(fetch(loaded(agreement.findViewById(R.id.web))).contains("<h1>Terms of use</h1>"));
        waitFor(() -> false, 1);
        set.findViewById(R.id.rl_help).performClick();
        WebActivity help = follow(WebActivity.class);
        assertEquals(base + "/", loaded(help.findViewById(R.id.web)));
        assertTrue(fetch(base + "/").contains("Help and answers"));

        // settings > background riding help: the brand's page in a web tab
        waitFor(() -> false, 1);
        set.findViewById(R.id.rl_route_error_mthod).performClick();
        FragmentActivity tabs = follow(FragmentActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment brand = tabs.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        assertTrue(brand instanceof WebFragment);
        String help2 = loaded(brand.getView().findViewById(R.id.web));
        assertTrue(help2, help2.startsWith(base + "/help/settingcourse.shtml?brand="));
        assertTrue(fetch(help2).contains("Let the app ride in the background"));

        // settings > about: the version; its update log, and the privacy page the server does not hold
        waitFor(() -> false, 1);
        set.findViewById(R.id.rl_version).performClick();
        AppVersionActivity about = follow(AppVersionActivity.class);
        assertTrue(shows(about, about.getString(R.string.appversion_versionnum) + "3.0.0"));
        about.findViewById(R.id.rl_update_log).performClick();
        UpdateNewActivity update = follow(UpdateNewActivity.class);
        assertTrue(shows(update, "当前版本:3.0.0"));
        about.findViewById(R.id.rl_user_privacy).performClick();
        WebActivity privacy = follow(WebActivity.class);
        assertTrue(fetch(loaded(privacy.findViewById(R.id.web))).startsWith("404 "));

        // the code scanner's banner: the bike maker's page
        CodeScanActivity scan = Robolectric.buildActivity(CodeScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), CodeScanActivity.class)).setup().get();
        scan.findViewById(R.id.iv_banner).performClick();
        QicycleWebActivity maker = follow(QicycleWebActivity.class);
        assertEquals(base + "/r1/outline", loaded(maker.findViewById(R.id.web)));
        assertTrue(fetch(base + "/r1/outline").contains("Meet the smart bike"));
    }

    private static File photo(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bmp = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Lays the list out as the screen would and returns its rows. */
    private static ListView laidOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void feedbackWithTwoPhotosIsPublishedListedOpenedAndRepliedTo() throws Exception {
        Map<String, Object> dee = rider("13800000004", "Dee");
        Map<String, Object> earlier = new LinkedHashMap<>();
        earlier.put("user_id", dee.get("id"));
        earlier.put("title", "ridingFeedback");
        earlier.put("description", "The map froze on a climb");
        earlier.put("flag", 1);
        earlier.put("create_time", "2020-05-01 08:00:00");
        server.store().add("feedbacks", earlier);
        assertTrue(loggedIn("13800000004", "secret1"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // settings > feedback: the list, and a new one
        settings().findViewById(R.id.rl_bug_feedback).performClick();
        BugListActivity list = follow(BugListActivity.class);
        list.findViewById(R.id.nav_rightbtn_tv).performClick();
        BugPublishActivity publish = follow(BugPublishActivity.class);
        ((TextView) publish.findViewById(R.id.feedback_content_et)).setText("The speed stays at zero after a tunnel");
        ((TextView) publish.findViewById(R.id.contact_details_et)).setText("13800000004");
        waitFor(() -> false, 1);
        publish.findViewById(R.id.submit_btn).performClick();
        assertTrue(toasted("图片不能为空"));
        RecyclerView photos = publish.findViewById(R.id.upload_img_lv);
        for (File file : new File[]{photo("tunnel.png", 0xff336699), photo("speed.png", 0xff996633)}) {
            photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            photos.layout(0, 0, 1080, 400);
            photos.getChildAt(photos.getChildCount() - 1).performClick();
            Intent pick = started();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        waitFor(() -> false, 1);
        publish.findViewById(R.id.submit_btn).performClick();
        assertTrue("published", waitFor(publish::isFinishing));
        Map<String, Object> sent = server.store().find("feedbacks", "description", "The speed stays at zero after a tunnel").get(0);
        assertEquals(2, ((List<?>) sent.get("images")).size());

        // listed, newest first; opened with its photos
        settings().findViewById(R.id.rl_bug_feedback).performClick();
        BugListActivity again = follow(BugListActivity.class);
        ListView rows = again.findViewById(R.id.list_mybug);
        assertTrue(waitFor(() -> rows.getAdapter().getCount() == 2 + rows.getHeaderViewsCount() + rows.getFooterViewsCount()));
        laidOut(rows).getChildAt(rows.getHeaderViewsCount()).performClick();
        BugDetailActivity detail = follow(BugDetailActivity.class);
        assertTrue(waitFor(() -> shows(detail, "The speed stays at zero after a tunnel")));
        ViewGroup images = detail.findViewById(R.id.rl_bugimage);
        assertEquals(1 + 2, images.getChildCount());

        // a reply: empty is refused with the screen's message, then sent and shown
        detail.findViewById(R.id.et_sendmessage).performClick();
        BugReplyActivity reply = follow(BugReplyActivity.class);
        reply.findViewById(R.id.nav_right).performClick();
        assertTrue(toasted(reply.getString(R.string.BugReplyActivity_6)));
        ((TextView) reply.findViewById(R.id.topicpost_content)).setText("It happens on every ride");
        reply.findViewById(R.id.nav_right).performClick();
        assertTrue("replied", waitFor(reply::isFinishing));
        ListView replies = detail.findViewById(R.id.listApps);
        assertTrue(waitFor(() -> shows(laidOut(replies), "It happens on every ride")));
    }

    /** The first MDTextView of the screen (an article's text row), null if none yet. */
    private static MDTextView articleText(View view) {
        if (view instanceof MDTextView) {
            return (MDTextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MDTextView found = articleText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aLinkOfEachKindInAnArticleOpensItsScreen() throws Exception {
        Map<String, Object> eve = rider("13800000005", "Eve");
        Map<String, Object> fay = rider("13800000006", "secret2", "Fay");
        assertTrue(loggedIn("13800000005", "secret1"));
        Object live = server.store().add("lives", rec("user_id", fay.get("id"), "post_time", Store.now(), "content", "Sunrise over the pass")).get("id");
        Object route = server.store().add("routes", rec("user_id", fay.get("id"), "create_date", Store.now(), "distance", 12.5, "sport_time", 3600, "name", "Harbour loop")).get("id");
        Object challenge = server.store().add("challenges", rec("title", "Ten passes in May", "city", "")).get("id");
        Object club = server.store().add("clubs", rec("name", "Harbour Riders", "user_id", fay.get("id"))).get("id");
        Object article = server.store().add("topics", rec("user_id", fay.get("id"), "topic", "Choosing a saddle", "post_time", Store.now())).get("id");
        Object event = server.store().add("events", rec("user_id", fay.get("id"), "title", "Coast ride", "start_time", Store.now())).get("id");
        Object book = server.store().add("routebooks", rec("user_id", fay.get("id"), "name", "Lake route")).get("id");
        page("guides", "Riding guides");
        String[] links = {"challenge_" + challenge, "club_" + club, "live_" + live, "subject_Climbs", "user_" + fay.get("id"),
                "topic_" + article, "event_" + event, "route_" + route, "routebook_" + book, "share"};
        Class<?>[] screens = {ChallengeDetailActivity.class, GroupDetailActivity.class, LiveDetailActivity.class, LiveSubjectActivity.class,
                PersonalTabActivity.class, ArticleActivity.class, EventDetailActivity.class, RunDetailNewActivity.class,
                RouteLineDetailActivity.class, FlashToWebActivity.class};
        Object[] ids = {challenge, club, live, "Climbs", fay.get("id"), article, event, route, book, null};
        for (int i = 0; i < links.length; i++) {
            // Eve's guide article links to the record; she opens the article and taps the link in its text
            String link = server.baseUrl() + "/guides#ir" + links[i];
            Object guide = server.store().add("topics", rec("user_id", eve.get("id"), "topic", "Guide " + i, "post_time", Store.now(),
                    "content", "See [this one](" + link + ") first")).get("id");
            Intent opening = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("id", String.valueOf(guide));
            Activity reading = Robolectric.buildActivity(ArticleActivity.class, opening).setup().get();
            assertTrue("article text", waitFor(() -> articleText(reading.getWindow().getDecorView()) != null));
            MDTextView text = articleText(reading.getWindow().getDecorView());
            assertEquals("See this one first", text.getText().toString());
            ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
            BrowserMsgActivity router = follow(BrowserMsgActivity.class);
            assertTrue(router.isFinishing());
            Intent opened = started();
            assertEquals(links[i], screens[i].getName(), opened.getComponent().getClassName());
            if (ids[i] != null) {
                assertEquals(String.valueOf(ids[i]), opened.getStringExtra(i == 3 ? "subjectlive_name" : "id"));
            }
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get();
            waitFor(() -> false, 1);
            assertFalse(links[i], screen.isFinishing());
            if (screen instanceof FlashToWebActivity) {
                assertEquals(link, loaded(screen.findViewById(R.id.web)));
                assertTrue(fetch(server.baseUrl() + "/guides").contains("Riding guides"));
            }
        }
    }

    @Test
    public void anArticleWithTwoLinksKeepsTheTextBetweenThem() throws Exception {
        Map<String, Object> eve = rider("13800000005", "Eve");
        assertTrue(loggedIn("13800000005", "secret1"));
        Object guide = server.store().add("topics", rec("user_id", eve.get("id"), "topic", "Two guides", "post_time", Store.now(),
                "content", "Read [this one](" + server.baseUrl() + "/guides#ir1) and [that one](" + server.baseUrl() + "/guides) first")).get("id");
        Intent opening = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("id", String.valueOf(guide));
        Activity reading = Robolectric.buildActivity(ArticleActivity.class, opening).setup().get();
        assertTrue("article text", waitFor(() -> articleText(reading.getWindow().getDecorView()) != null));
        MDTextView text = articleText(reading.getWindow().getDecorView());
        assertEquals("Read this one and that one first", text.getText().toString());
    }

    @Test
    public void aLinkToAClubWithoutItsIdClosesTheRouter() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), BrowserMsgActivity.class).setData(Uri.parse("ralnenex://club/"));
        BrowserMsgActivity router = Robolectric.buildActivity(BrowserMsgActivity.class, link).setup().get();
        assertTrue(router.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aWeChatPayOfTheSecondKindGetsTheAnswerOfTheEntryScreen() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<WeChatPayResult> results = new ArrayList<>();
        new RxWeChatPay2().pay(caller, "wx-mall", new PayReq()).subscribe(results::add);
        assertTrue(follow(WXPayEntryActivity.class).isFinishing());
        assertEquals(1, results.size());
        assertFalse(results.get(0).isSuccess());
    }

    @Test
    public void aLinkWhoseAddressIsNoWebAddressOpensNoPage() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), BrowserMsgActivity.class).setData(Uri.parse("ralnenex://share/"))
                .putExtra("url", "file:///sdcard/guides.html#irshare");
        BrowserMsgActivity router = Robolectric.buildActivity(BrowserMsgActivity.class, link).setup().get();
        assertTrue(router.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aWebPageInTheAppReadsNoFiles() {
        Intent opening = new Intent(RuntimeEnvironment.getApplication(), FlashToWebActivity.class).putExtra("url", server.baseUrl() + "/guides");
        Activity web = Robolectric.buildActivity(FlashToWebActivity.class, opening).setup().get();
        assertEquals(server.baseUrl() + "/guides", loaded(web.findViewById(R.id.web)));
        assertFalse(((WebView) web.findViewById(R.id.web)).getSettings().getAllowFileAccess());
    }

    @Test
    public void aNonWebLinkInAnArticleGoesOnlyToAnAppThatOpensBrowserLinks() throws Exception {
        Map<String, Object> eve = rider("13800000005", "Eve");
        assertTrue(loggedIn("13800000005", "secret1"));
        Object guide = server.store().add("topics", rec("user_id", eve.get("id"), "topic", "Shop", "post_time", Store.now(),
                "content", "Call [the shop](tel:4000000000) first")).get("id");
        Intent opening = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("id", String.valueOf(guide));
        Activity reading = Robolectric.buildActivity(ArticleActivity.class, opening).setup().get();
        assertTrue("article text", waitFor(() -> articleText(reading.getWindow().getDecorView()) != null));
        MDTextView text = articleText(reading.getWindow().getDecorView());
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        Intent opened = started();
        assertEquals("tel:4000000000", opened.getDataString());
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void pushMessagesOpenTheirTargets() throws Exception {
        Map<String, Object> gus = rider("13800000007", "Gus");
        server.store().add("medals", rec("user_id", gus.get("id"), "name", "First climb", "read", 0));
        MainTabActivity tabs = start();
        logIn(tabs, "13800000007", "secret1");
        Object live = server.store().add("lives", rec("user_id", gus.get("id"), "post_time", Store.now(), "content", "Gravel after rain")).get("id");
        Object event = server.store().add("events", rec("user_id", gus.get("id"), "title", "Night ride", "start_time", Store.now())).get("id");
        page("videolist", "Spring service week");
        Context app = RuntimeEnvironment.getApplication();

        // MiPush: a new medal arrives (Mine's red point); taps on a praise, an event comment and a page open them
        MiPushClient.deliver(app, "arrived", "{\"title\":\"New medal\",\"flag\":\"new_medal\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.findViewById(R.id.bv4).findViewById(R.id.iv_redpoint).isShown());
        MiPushClient.deliver(app, "clicked", "{\"title\":\"Gus liked your post\",\"flag\":\"praise_live\",\"data\":{\"data\":" + live + "}}");
        LiveDetailActivity liked = follow(LiveDetailActivity.class);
        assertEquals(String.valueOf(live), liked.getIntent().getStringExtra("liveid"));
        MiPushClient.deliver(app, "clicked", "{\"title\":\"A comment\",\"flag\":\"cmt_event\",\"data\":{\"id\":" + event + "}}");
        EventDetailActivity commented = follow(EventDetailActivity.class);
        assertEquals(String.valueOf(event), commented.getIntent().getStringExtra("eventid"));
        MiPushClient.deliver(app, "clicked", "{\"title\":\"Service week\",\"flag\":\"url\",\"data\":\"" + server.baseUrl() + "/videolist\"}");
        WebActivity web = follow(WebActivity.class);
        assertTrue(shows(web, "Service week"));
        assertEquals(server.baseUrl() + "/videolist", loaded(web.findViewById(R.id.web)));

        // JPush: a comment on a live post becomes a notification that opens the post
        JPushInterface.deliver(app, "New comment", "Nice line!", "cmt_live", "{\"data\":" + live + "}");
        shadowOf(Looper.getMainLooper()).idle();
        Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertNotNull(note);
        assertEquals("New comment", shadowOf(note).getContentTitle().toString());
        note.contentIntent.send();
        LiveDetailActivity fromNote = follow(LiveDetailActivity.class);
        assertEquals(String.valueOf(live), fromNote.getIntent().getStringExtra("liveid"));

        // MobPush: a praise marks the messages tab; opening it starts the app on the messages page
        HashMap<String, String> extras = new HashMap<>();
        extras.put("objectType", "live_praise");
        MobPushNotifyMessage praise = new MobPushNotifyMessage(1, 1L, "Gus liked your post", "Gravel after rain", extras);
        MobPush.deliverNotification(app, praise);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup messageButton = (ViewGroup) tabs.findViewById(R.id.bv3).getParent();
        assertTrue(messageButton.getChildAt(1) instanceof QBadgeView && messageButton.getChildAt(1).isShown());
        MobPush.openNotification(app, praise);
        Intent launch = started(FlashActivity.class);
        Robolectric.buildActivity(FlashActivity.class, launch).setup();
        // the running tabs get the push and open its page; the launcher's own timer starts them again, and they stay there
        Intent push = started(MainTabActivity.class);
        assertEquals("live_praise", push.getStringExtra("objectType"));
        reachRunning(push);
        reachRunning(started());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, ((ViewPager) tabs.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void afterTheLabsFirstPageSwitchMineShowsTheRiderAndLogsOutToAGuest() throws Exception {
        Map<String, Object> cleo = rider("13800000003", "Cleo");
        MainTabActivity tabs = start();
        logIn(tabs, "13800000003", "secret1");
        SetActivity set = openSettings(tabs);
        set.findViewById(R.id.rlLaboratory).performClick();
        follow(LabActivity.class).findViewById(R.id.swFirstPage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the rebuilt Mine page is the one shown: it reads the rider anew when chosen
        cleo.put("name", "Cleo R");
        tabs.findViewById(R.id.bv1).performClick();
        tabs.findViewById(R.id.bv4).performClick();
        assertTrue(texts(tabs), appears(tabs, "Cleo R"));
        // the logged-in page lifts its guest cover 2 s after each binding; the logout comes after the last
        assertTrue(waitFor(() -> !tabs.findViewById(R.id.rlGuest).isShown()));
        waitFor(() -> false, 3);
        set.findViewById(R.id.tv_exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> tabs.findViewById(R.id.rlGuest) != null && tabs.findViewById(R.id.rlGuest).isShown()));
    }

    /**
     * The home screen's widget host as the platform runs it: an update for a provider reaches each of
     * its widgets (Robolectric's AppWidgetManager updates widgets by id only).
     */
    @Implements(AppWidgetManager.class)
    public static class ShadowWidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }

        /** A partial update is applied onto each widget's views as they are. */
        @Implementation
        protected void partiallyUpdateAppWidget(int[] appWidgetIds, RemoteViews views) {
            for (int id : appWidgetIds) {
                views.reapply(RuntimeEnvironment.getApplication(), getViewFor(id));
            }
        }
    }

    @Test
    @Config(shadows = ShadowWidgetHost.class)
    public void theWidgetShowsTheMonthAndStartsARide() throws Exception {
        Map<String, Object> hal = rider("13800000008", "Hal");
        server.store().add("routes", rec("user_id", hal.get("id"), "create_date", Store.now(), "distance", 20.0, "sport_time", 3600, "name", "Morning"));
        server.store().add("routes", rec("user_id", hal.get("id"), "create_date", Store.now(), "distance", 12.5, "sport_time", 1800, "name", "Evening"));
        Context app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.setAlwaysRecreateViewsDuringUpdate(true); // the home screen shows each update as it would draw it anew
        MainTabActivity tabs = start();

        // a guest's tap on the widget's start asks to log in
        View guestWidget = widgets.getViewFor(widgets.createWidget(MyWidgetProvider.class, R.layout.widget_layout));
        guestWidget.findViewById(R.id.btn_start).performClick();
        startedWidgetService(app);
        assertTrue(toasted(app.getString(R.string.login_first)));
        assertFalse(Sport.isOnSport());

        logIn(tabs, "13800000008", "secret1");
        start(); // the next start brings the rider's rides to the phone
        waitFor(() -> false, 3);

        // the rider puts the widget on the home screen: this month's two rides
        int first = widgets.createWidget(MyWidgetProvider.class, R.layout.widget_layout);
        View widget = widgets.getViewFor(first);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.ll_month).getVisibility());
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.ll_sport).getVisibility());
        assertEquals("32.50", ((TextView) widget.findViewById(R.id.tv_monthdistance)).getText().toString());
        assertEquals("2", ((TextView) widget.findViewById(R.id.tv_monthtimes)).getText().toString());

        // its button starts a ride, and both widgets show it running
        widget.findViewById(R.id.btn_start).performClick();
        startedWidgetService(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Sport.isOnSport());
        assertEquals(View.VISIBLE, widgets.getViewFor(first).findViewById(R.id.ll_sport).getVisibility());
        assertEquals(View.INVISIBLE, widgets.getViewFor(first).findViewById(R.id.ll_month).getVisibility());
        boolean recording = false;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (ForegroundService.class.getName().equals(started.getComponent().getClassName())) {
                recording = true;
                Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1);
            }
        }
        assertTrue("the recording service starts", recording);
        waitFor(() -> false, 2); // its route is made and its figures come each second: the ride panel stays
        assertEquals(View.VISIBLE, widgets.getViewFor(first).findViewById(R.id.ll_sport).getVisibility());
        View second = widgets.getViewFor(widgets.createWidget(MyWidgetProvider2.class, R.layout.widget_layout2));
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.ll_top).getVisibility());

        // a tap while riding opens the ride screen
        second.findViewById(R.id.ll_bottom_bottom_l).performClick();
        startedWidgetService(app);
        started(SportActivity.class);

        // after the ride's figures came, a tap on the first widget's map still opens the app
        widgets.getViewFor(first).findViewById(R.id.ll_run_bigmap_par).performClick();
        started(cc.ralnenex.v3.activity.FlashActivity.class);
    }

    /** Runs the widget service the widget's tap started, as the system does. */
    private static void startedWidgetService(Context app) {
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (WidgetService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(WidgetService.class, started).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("the widget started no WidgetService");
    }

    /** The X5 web view's page view, as the shadow sees it. */
    private static WebView pageOf(View x5) {
        return (WebView) ((ViewGroup) x5).getChildAt(0);
    }

    @Test
    public void pointsPagesOpenForTheRiderAndPayIsAnsweredUnpaid() throws Exception {
        rider("13800000009", "Ivy");
        page("appShop/score.html", "My points");
        page("appShop/order.html", "My orders");
        page("appShop/address.html", "Delivery address");
        page("appShop/bell.html", "Brass bell");
        MainTabActivity tabs = start();
        logIn(tabs, "13800000009", "secret1");

        // Mine > points, orders, address: each page opens with a code the server gave the rider
        tabs.findViewById(R.id.bv4).performClick();
        int[] entries = {R.id.rlShop, R.id.rlShopOrder, R.id.rlGoodAddress};
        Class<?>[] screens = {MyScoreListActivity.class, OrderActivity.class, GoodAddressActivity.class};
        String[] titles = {"My points", "My orders", "Delivery address"};
        for (int i = 0; i < entries.length; i++) {
            waitFor(() -> false, 1);
            tabs.findViewById(entries[i]).performClick();
            BaseWebActivity shop = (BaseWebActivity) follow(screens[i].asSubclass(Activity.class));
            assertTrue(waitFor(() -> loaded(pageOf(shop.mWebView)) != null));
            String url = loaded(pageOf(shop.mWebView));
            assertTrue(url, url.startsWith(server.baseUrl() + "/appShop/") && url.contains("?code="));
            String page = fetch(url);
            assertTrue(page, page.startsWith("200 ") && page.contains("<h1>" + titles[i] + "</h1>") && page.contains("Ivy"));
        }
        assertTrue(fetch(server.baseUrl() + "/appShop/score.html?code=guessed").startsWith("401 "));

        // the mall (a banner's page) pays through WeChat: not installed, then installed and unpaid, then paid
        ShopCenterActivity mall = Robolectric.buildActivity(ShopCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopCenterActivity.class).putExtra("url", server.baseUrl() + "/appShop/bell.html")).setup().get();
        assertTrue(waitFor(() -> loaded(pageOf(mall.mWebView)) != null));
        assertTrue(fetch(loaded(pageOf(mall.mWebView))).contains("Brass bell"));
        BaseWebActivity bridge = (BaseWebActivity) shadowOf(pageOf(mall.mWebView)).getJavascriptInterface("payobj");
        bridge.pay("weixin", "{\"appid\":\"wx-mall\"}");
        assertEquals("javascript:$.getPaymentStatus({status: 2})", loaded(pageOf(mall.mWebView)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        try {
            WXAPIFactory.setInstalled(true);
            String[] status = {"2", "1"};
            for (int i = 0; i < 2; i++) {
                if (i == 1) {
                    WXAPIFactory.setPayAnswer(BaseResp.ErrCode.ERR_OK);
                }
                bridge.pay("weixin", "{\"appid\":\"wx-mall\"}");
                WXPayEntryActivity answer = follow(WXPayEntryActivity.class);
                assertTrue(answer.isFinishing());
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("javascript:$.getPaymentStatus({status: " + status[i] + "})", loaded(pageOf(mall.mWebView)));
            }
        } finally {
            WXAPIFactory.setInstalled(false);
            WXAPIFactory.setPayAnswer(BaseResp.ErrCode.ERR_USER_CANCEL);
        }
    }
}
