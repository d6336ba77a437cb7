package cc.ralnenex.v3.activity;

import static cc.ralnenex.v3.JobsKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.personal.SetActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import cc.ralnenex.v3.module.talk.TalkSettingActivity;
import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.conversation.RongConversationActivity;
import server.Store;

/** Messages: the message tab, interactions received, the notification centre, chat, push settings. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    private static Map<String, Object> ann;
    private static Map<String, Object> ben;

    @BeforeClass
    public static void startServer() throws Exception {
        serve();
        ann = rider("13800000001", "secret1", "Ann");
        ben = rider("13800000002", "secret2", "Ben");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    // ---- the host: looper, screens

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The row of the list that shows the text, scrolled to as a finger does; null when none does. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            StringBuilder out = new StringBuilder();
            if (row != null) {
                texts(row.itemView, out);
                if (out.toString().contains(text)) {
                    return row.itemView;
                }
            }
        }
        return null;
    }

    /** Waits until a row of the screen's list shows the text and returns it. */
    private static View row(Activity activity, int listId, String text) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        View[] found = new View[1];
        assertTrue(text + " in the list of " + activity.getClass().getSimpleName() + " (" + (list.getAdapter() == null ? "no" : list.getAdapter().getItemCount()) + " rows): " + texts(activity),
                waitFor(() -> (found[0] = row(list, text)) != null));
        return found[0];
    }

    /** A finger pulling the list down from its top. */
    private static void pullDown(View list) {
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 400; y += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static boolean shows(Activity activity, String text) throws Exception {
        return waitFor(() -> texts(activity).contains(text));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    // ---- the riders

    /** The app's start as a user starts it: the launcher, the privacy agreement on a first run, the main tabs. */
    private static MainTabActivity start() throws Exception {
        Robolectric.buildActivity(FlashActivity.class).setup();
        Intent next = started();
        if (next.getComponent().getClassName().equals(PrivacyagreementActivity.class.getName())) {
            Activity agreement = open(PrivacyagreementActivity.class, next).get();
            withText(agreement.getWindow().getDecorView(), agreement.getString(R.string.sure)).performClick();
            next = started();
        }
        MainTabActivity tabs = open(MainTabActivity.class, next).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opens before the rider acts
        }
        return tabs;
    }

    /** Logs in through the login screen a guest is sent to (the rider before leaves through the settings' exit). */
    private static MainTabActivity logIn(String phone, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!GuestBiz.isGuest()) {
            SetActivity settings = Robolectric.buildActivity(SetActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetActivity.class)).setup().get();
            settings.findViewById(R.id.tv_exit).performClick();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue("logged out", GuestBiz.isGuest());
        }
        MainTabActivity tabs = start();
        tabs.findViewById(R.id.bv2).performClick();
        LoginV4Activity login = open(LoginV4Activity.class, started()).get();
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.tv_login).performClick();
        assertTrue("logged in", waitFor(login::isFinishing, LOGIN));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // pages the login opens behind itself
        }
        return tabs;
    }

    /** The other rider's phone: its chat socket, signed in with that rider's serial. */
    private static class Phone extends WebSocketListener {
        final LinkedBlockingQueue<String> got = new LinkedBlockingQueue<>();
        final WebSocket socket;

        Phone(Map<String, Object> rider) {
            this("ws/chat?serial=" + server.store().newSession(rider));
        }

        /** The socket at that path, e.g. the IM's (ws/im?token=). */
        Phone(String path) {
            socket = new OkHttpClient().newWebSocket(new Request.Builder()
                    .url(server.baseUrl().replace("http", "ws") + "/" + path).build(), this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            got.add(text);
        }

        void send(Object to, String content) throws Exception {
            JSONObject data = new JSONObject().put("target_id", String.valueOf(to)).put("content", content).put("flag", "0");
            socket.send(new JSONObject().put("type", "sendMessage").put("data", data).toString());
        }

        /** The content of the next message pushed to this phone. */
        String next() throws Exception {
            waitFor(() -> !got.isEmpty());
            String frame = got.poll();
            assertNotNull("a message reaches the phone", frame);
            return new JSONObject(frame).getJSONObject("data").getString("content");
        }
    }

    private static Object id(Map<String, Object> rider) {
        return rider.get("id");
    }

    /** A live of Ann's that Ben follows her for, likes, comments and collects (as the live page records them). */
    private static Map<String, Object> annsLiveThatBenMarks(String text, String comment) {
        Store store = server.store();
        store.setFollow(id(ben), id(ann), true);
        Map<String, Object> live = store.add("lives", rec("user_id", id(ann), "content", text, "post_time", Store.now(),
                "comment_count", 1, "praise_count", 1));
        for (String kind : new String[]{"praises", "favorites"}) {
            store.add(kind, rec("object_type", "live", "object_id", live.get("id"), "user_id", id(ben), "target_user_id", id(ann),
                    "create_time", Store.now()));
        }
        store.add("comments", rec("object_type", "live", "object_id", live.get("id"), "user_id", id(ben), "username", "Ben",
                "content", comment, "comment_time", Store.now()));
        store.add("notifications", rec("user_id", id(ann), "type", "praise", "from_user_id", id(ben), "object_type", "live",
                "object_id", live.get("id"), "content", "", "create_time", Store.now()));
        store.add("notifications", rec("user_id", id(ann), "type", "comment", "from_user_id", id(ben), "object_type", "live",
                "object_id", live.get("id"), "content", comment, "create_time", Store.now()));
        return live;
    }

    /** The live page a row opens: the live's id as the page reads it. */
    private static void opensLive(Map<String, Object> live) throws Exception {
        Intent toLive = started(LiveDetailActivity.class);
        assertEquals(String.valueOf(live.get("id")), toLive.getStringExtra("liveid"));
    }

    /** The message tab's page, chosen with its bottom button. */
    private static View messageTab(MainTabActivity tabs) throws Exception {
        tabs.findViewById(R.id.bv3).performClick();
        waitFor(() -> false, 1);
        return tabs.getSupportFragmentManager().getFragments().get(2).getView();
    }

    // ---- message tab

    @Test
    public void messageTabShowsConversationsAndNotices() throws Exception {
        Store store = server.store();
        // what the bike told Ann: two charging notices (unread), one service notice (read)
        store.add("notices", rec("user_id", id(ann), "objectType", "charge", "content", "Battery at 20%", "createTime", "2026-05-01 08:00:00", "flag", "0"));
        store.add("notices", rec("user_id", id(ann), "objectType", "charge", "content", "Battery at 10%, charge soon", "createTime", "2026-05-02 08:00:00", "flag", "0"));
        store.add("notices", rec("user_id", id(ann), "objectType", "maintenance", "content", "Service due at 1000 km", "createTime", "2026-04-01 08:00:00", "flag", "1"));

        // Ben writes Ann from her page's message button (the IM conversation); an empty one is not sent
        logIn("13800000002", "secret2");
        PersonalTabActivity page = open(PersonalTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonalTabActivity.class)
                .putExtra("user_id", (int) id(ann))).get();
        assertTrue(shows(page, "Ann"));
        page.findViewById(R.id.talk_tv).performClick();
        Activity conversation = open(RongConversationActivity.class, started()).get();
        assertTrue(texts(conversation), shows(conversation, "Ann"));
        waitFor(() -> false, 1);
        int before = store.list("messages").size();
        withText(conversation.getWindow().getDecorView(), "Send").performClick();
        ((EditText) find(conversation.getWindow().getDecorView(), EditText.class)).setText("Coffee after the ride?");
        withText(conversation.getWindow().getDecorView(), "Send").performClick();
        assertTrue(waitFor(() -> store.list("messages").size() == before + 1));
        assertEquals(1, store.count("messages", "content", "Coffee after the ride?"));

        // Ann's message tab: Ben's conversation, one unread; she answers and Ben's IM has it
        MainTabActivity tabs = logIn("13800000001", "secret1");
        Phone benIm = new Phone("ws/im?token=" + ben.get("rongCloudToken"));
        View tab = messageTab(tabs);
        RecyclerView conversations = find(tab, RecyclerView.class);
        assertTrue(waitFor(() -> row(conversations, "Coffee after the ride?") != null && row(conversations, "Ben") != null));
        assertTrue(row(conversations, "Ben").toString(), texts(row(conversations, "Ben")).contains("| 1 |"));
        row(conversations, "Coffee after the ride?").performClick();
        Activity withBen = open(RongConversationActivity.class, started()).get();
        assertTrue(shows(withBen, "Coffee after the ride?"));
        ((EditText) find(withBen.getWindow().getDecorView(), EditText.class)).setText("Yes, at the bakery");
        withText(withBen.getWindow().getDecorView(), "Send").performClick();
        assertEquals("Yes, at the bakery", benIm.next());
        benIm.socket.close(1000, "");

        // the notices: the newest of each kind, charging unread, and the tab's notice dot
        tab.findViewById(R.id.tv_notice).performClick();
        RecyclerView notices = tab.findViewById(R.id.notice_lv);
        assertTrue(waitFor(() -> row(notices, "Battery at 10%, charge soon") != null && row(notices, "Service due at 1000 km") != null));
        assertTrue(row(notices, "Battery at 10%, charge soon").findViewById(R.id.unread_iv).isShown());
        assertFalse(row(notices, "Service due at 1000 km").findViewById(R.id.unread_iv).isShown());
        assertTrue(tab.findViewById(R.id.iv_notice_badge).isShown());
        // the charging notices, read, lose their mark
        row(notices, "Battery at 10%, charge soon").performClick();
        Intent toDetail = started();
        NoticeMsgDetailActivity detail = open(NoticeMsgDetailActivity.class, toDetail).get();
        row(detail, R.id.notice_lv, "Battery at 20%");
        row(detail, R.id.notice_lv, "Battery at 10%, charge soon");
        detail.finish();
        shadowOf(tabs).receiveResult(toDetail, Activity.RESULT_CANCELED, null);
        assertTrue(waitFor(() -> !row(notices, "Battery at 10%, charge soon").findViewById(R.id.unread_iv).isShown()));
        assertFalse(tab.findViewById(R.id.iv_notice_badge).isShown());
        // a long press deletes a kind
        row(notices, "Service due at 1000 km").performLongClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> row(notices, "Service due at 1000 km") == null));
        assertEquals(0, store.count("notices", "objectType", "maintenance"));
    }

    // ---- interactions received

    @Test
    public void interactionsReceivedListWhatOtherRidersDidAndOpenIt() throws Exception {
        Map<String, Object> lake = annsLiveThatBenMarks("Morning loop by the lake", "Lovely light");
        Map<String, Object> hills = annsLiveThatBenMarks("Up the hills", "Steep one");
        logIn("13800000001", "secret1");
        // the next start, logged in: the header's dots show new praises and comments
        View tab = messageTab(start());
        assertTrue(waitFor(() -> tab.findViewById(R.id.praise_red_point_iv).getVisibility() == View.VISIBLE
                && tab.findViewById(R.id.comment_red_point_iv).getVisibility() == View.VISIBLE));

        tab.findViewById(R.id.praise_rl).performClick();
        PraisesListNewActivity praises = open(PraisesListNewActivity.class, started()).get();
        row(praises, R.id.praises_lv, "Up the hills");
        row(praises, R.id.praises_lv, "Morning loop by the lake").performClick();
        opensLive(lake);

        waitFor(() -> false, 1);
        tab.findViewById(R.id.collect_rl).performClick();
        CollectActivity favourites = open(CollectActivity.class, started()).get();
        row(favourites, R.id.collect_lv, "Morning loop by the lake");
        row(favourites, R.id.collect_lv, "Up the hills").performClick();
        opensLive(hills);

        waitFor(() -> false, 1);
        tab.findViewById(R.id.comment_rl).performClick();
        CommentListNewActivity comments = open(CommentListNewActivity.class, started()).get();
        // an empty reply is not sent: the reply bar stays
        row(comments, R.id.comment_lv, "Steep one").findViewById(R.id.reply_comment_tv).performClick();
        assertTrue(comments.findViewById(R.id.input_ll).isShown());
        comments.findViewById(R.id.btn_send).performClick();
        assertTrue(comments.findViewById(R.id.input_ll).isShown());
        comments.findViewById(R.id.mask_view).performClick();
        row(comments, R.id.comment_lv, "Lovely light").performClick();
        opensLive(lake);

        // Ben follows Ann; she follows back from the new followers
        waitFor(() -> false, 1);
        tab.findViewById(R.id.attention_rl).performClick();
        AttentionActivity followers = open(AttentionActivity.class, started()).get();
        View benRow = row(followers, R.id.attention_lv, "Ben");
        benRow.findViewById(R.id.attention_again_tv).performClick();
        assertTrue(waitFor(() -> server.store().follows(id(ann), id(ben))));
        assertTrue(waitFor(() -> row(followers.findViewById(R.id.attention_lv), "Ben").findViewById(R.id.attention_each_tv).isShown()));
        row(followers, R.id.attention_lv, "Ben").performClick();
        Intent toBen = started(PersonalTabActivity.class);
        assertEquals((int) id(ben), toBen.getIntExtra("user_id", 0));
    }

    // ---- notification centre

    @Test
    public void notificationCentreListsPraisesAndCommentsAndOpensTheLive() throws Exception {
        Map<String, Object> lake = annsLiveThatBenMarks("Morning loop by the lake", "Lovely light");
        Map<String, Object> hills = annsLiveThatBenMarks("Up the hills", "Steep one");
        MainTabActivity tabs = logIn("13800000001", "secret1");

        // the riding screen's bell opens the centre: a dot on praises and on comments
        NotificationsActivity centre = open(NotificationsActivity.class, new Intent(RuntimeEnvironment.getApplication(), NotificationsActivity.class)).get();
        assertTrue(waitFor(() -> centre.findViewById(R.id.tv_praised_count).getAlpha() == 1 && centre.findViewById(R.id.tv_message_count).getAlpha() == 1));

        centre.findViewById(R.id.llpraise).performClick();
        PraisesListActivity praises = open(PraisesListActivity.class, started()).get();
        row(praises, R.id.recyclerview, "Up the hills");
        row(praises, R.id.recyclerview, "Morning loop by the lake").performClick();
        opensLive(lake);

        Thread.sleep(1000);
        centre.findViewById(R.id.llmessage).performClick();
        CommentListActivity comments = open(CommentListActivity.class, started()).get();
        row(comments, R.id.recyclerview, "Lovely light");
        row(comments, R.id.recyclerview, "Steep one").performClick();
        opensLive(hills);

        // read: the next visit shows no dots
        NotificationsActivity again = open(NotificationsActivity.class, new Intent(RuntimeEnvironment.getApplication(), NotificationsActivity.class)).get();
        waitFor(() -> false, 2);
        assertEquals(0, again.findViewById(R.id.tv_praised_count).getAlpha(), 0);
        assertEquals(0, again.findViewById(R.id.tv_message_count).getAlpha(), 0);

        // Mine's praise entry lists them too
        tabs.findViewById(R.id.bv4).performClick();
        waitFor(() -> false, 1);
        tabs.findViewById(R.id.ll_gradee).performClick();
        PraisesListActivity mine = open(PraisesListActivity.class, started()).get();
        row(mine, R.id.recyclerview, "Up the hills");
    }

    @Test
    public void notificationCentreShowsTodaysChatTimesOnTheTwentyFourHourClock() throws Exception {
        // riders of their own, so the other tests' chats keep their counts
        Map<String, Object> fay = rider("13800000006", "secret6", "Fay");
        Map<String, Object> gus = rider("13800000007", "secret7", "Gus");
        Map<String, Object> hal = rider("13800000008", "secret8", "Hal");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        server.store().add("messages", rec("user_id", id(fay), "target_id", id(hal), "content", "Afternoon spin?", "send_time", today + " 15:45:00", "read", false));
        server.store().add("messages", rec("user_id", id(gus), "target_id", id(hal), "content", "Lunch ride?", "send_time", today + " 12:10:00", "read", false));
        logIn("13800000008", "secret8");

        NotificationsActivity centre = open(NotificationsActivity.class, new Intent(RuntimeEnvironment.getApplication(), NotificationsActivity.class)).get();
        View afternoon = row(centre, R.id.recyclerview, "Afternoon spin?");
        assertTrue(texts(afternoon), texts(afternoon).contains(" | 15:45 | "));
        View noon = row(centre, R.id.recyclerview, "Lunch ride?");
        assertTrue(texts(noon), texts(noon).contains(" | 12:10 | "));
    }

    // ---- chat

    @Test
    public void chatWithARiderBothWaysOverTheSocket() throws Exception {
        Store store = server.store();
        // Ben opens Ann's page and its chat button; Ann's phone is on
        logIn("13800000002", "secret2");
        Phone annPhone = new Phone(ann);
        Intent toPage = new Intent(RuntimeEnvironment.getApplication(), PersonalTabActivity.class).putExtra("user_id", (int) id(ann));
        PersonalTabActivity page = open(PersonalTabActivity.class, toPage).get();
        assertTrue(texts(page), shows(page, "Ann"));
        page.findViewById(R.id.iv_talk).performClick();
        ActivityController<TalkActivity> benChat = open(TalkActivity.class, started());
        TalkActivity chat = benChat.get();
        assertTrue(shows(chat, "Ann"));
        // the rider reads before typing (the chat's socket opens meanwhile)
        waitFor(() -> false, 2);

        // an empty message: the code's own message
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals(chat.getString(R.string.TalkActivity_3), ShadowToast.getTextOfLatestToast());

        type(chat, R.id.et_sendmessage, "Ride at eight?");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("Ride at eight?", annPhone.next());
        annPhone.send(id(ben), "Yes, by the lake");
        assertTrue(texts(chat), shows(chat, "Yes, by the lake"));
        benChat.pause().stop().destroy();
        annPhone.socket.close(1000, "");
        // the phone is put away: the chat's socket closes some seconds after its last screen
        waitFor(() -> false, 11);

        // Ann, in the app, finds Ben's chat in the notification centre with both messages, and answers
        logIn("13800000001", "secret1");
        Phone benPhone = new Phone(ben);
        NotificationsActivity centre = open(NotificationsActivity.class, new Intent(RuntimeEnvironment.getApplication(), NotificationsActivity.class)).get();
        row(centre, R.id.recyclerview, "Yes, by the lake").performClick();
        ActivityController<TalkActivity> annChat = open(TalkActivity.class, started());
        chat = annChat.get();
        // the unread message, then the history above it, pulled down
        assertTrue(texts(chat), shows(chat, "Ride at eight?"));
        pullDown(chat.findViewById(R.id.listview));
        assertTrue(texts(chat), shows(chat, "Yes, by the lake"));
        assertTrue(texts(chat), shows(chat, "Ride at eight?"));
        waitFor(() -> false, 2);
        type(chat, R.id.et_sendmessage, "Bring lights");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("Bring lights", benPhone.next());
        // both histories: the server keeps the three messages of the chat
        for (String text : new String[]{"Ride at eight?", "Yes, by the lake", "Bring lights"}) {
            assertEquals(text, 1, store.count("messages", "content", text));
        }

        // the chat's settings: pinned and shielded, as Ben's chat then finds it
        chat.findViewById(R.id.iv_right_btn).performClick();
        TalkSettingActivity settings = open(TalkSettingActivity.class, started()).get();
        assertTrue(texts(settings), shows(settings, "Ben"));
        waitFor(() -> false, 2);
        settings.findViewById(R.id.sw_topmessage).performClick();
        settings.findViewById(R.id.sw_hidemessage).performClick();
        assertTrue(waitFor(() -> store.find("talk_shields", "user_id", id(ann)).size() == 1));
        assertEquals(1, store.find("talk_tops", "user_id", id(ann)).size());
        annChat.pause().stop().destroy();
        benPhone.socket.close(1000, "");
    }

    // ---- a chat push

    @Test
    public void aChatPushOpensTheChatWithItsMessage() throws Exception {
        // Dee writes Eve (riders of their own, so the other tests' chats keep their counts)
        Map<String, Object> dee = rider("13800000004", "secret4", "Dee");
        Map<String, Object> eve = rider("13800000005", "secret5", "Eve");
        logIn("13800000005", "secret5");
        server.store().add("messages", rec("user_id", id(dee), "target_id", id(eve), "content", "Coffee stop at ten", "send_time", Store.now(), "read", false));
        Context app = RuntimeEnvironment.getApplication();
        JPushInterface.deliver(app, "Dee", "Coffee stop at ten", "talk", "{\"data\":{\"id\":" + id(dee) + ",\"name\":\"Dee\",\"count\":1}}");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0).contentIntent.send();
        ActivityController<TalkActivity> chat = open(TalkActivity.class, started());
        assertTrue(texts(chat.get()), shows(chat.get(), "Dee"));
        assertTrue(texts(chat.get()), appears(chat.get(), "Coffee stop at ten"));
        chat.pause().stop().destroy();
    }
}
