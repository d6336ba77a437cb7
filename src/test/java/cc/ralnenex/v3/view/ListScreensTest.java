package cc.ralnenex.v3.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import cc.ralnenex.v3.activity.MySearchActivity;
import cc.ralnenex.v3.activity.NotificationsActivity;
import cc.ralnenex.v3.activity.UserFansListActivity;
import cc.ralnenex.v3.activity.bug.BugListActivity;
import cc.ralnenex.v3.activity.event.EventCommentActivity;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import server.Store;
import server.StubServer;

/** The v3 list screens open, each as its caller opens it, and show their list. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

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

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Runs the main looper (and real time) until the condition holds or the seconds pass. */
    private static boolean waitFor(BooleanSupplier condition, long seconds) throws Exception {
        for (int step = 0; step < seconds * 4 && !condition.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(250);
        }
        return condition.getAsBoolean();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Map<String, Object> user(String telephone, String name) {
        Map<String, Object> u = server.store().userBy("telephone", telephone);
        if (u == null) {
            u = server.store().newUser(telephone, "", name);
            u.put("password", "secret");
        }
        return u;
    }

    private static void logIn(String telephone) throws Exception {
        Activity login = Robolectric.buildActivity(LoginV4Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(telephone);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue("logged in", waitFor(login::isFinishing, 5));
    }

    @Test
    public void xListViewScreenOpensOnTheListItsCodeCasts() {
        // as the event detail opens the comments: the event id as a string
        Activity comments = Robolectric.buildActivity(EventCommentActivity.class, intent(EventCommentActivity.class).putExtra("id", "1")).setup().get();
        assertTrue(comments.findViewById(R.id.listeventcomment) instanceof cc.ralnenex.view.xlistview.XListView);
    }

    @Test
    public void loadListShowsTheServersRows() throws Exception {
        Map<String, Object> ann = user("13800000011", "Ann");
        Map<String, Object> ben = user("13800000012", "Ben");
        server.store().setFollow(ben.get("id"), ann.get("id"), true);
        // as the personal page opens its fans: the user's id as an int
        Activity fans = Robolectric.buildActivity(UserFansListActivity.class,
                intent(UserFansListActivity.class).putExtra("id", ((Number) ann.get("id")).intValue())).setup().get();
        assertTrue("Ann's fan Ben is listed", waitFor(() -> shows(fans.getWindow().getDecorView(), "Ben"), 5));
    }

    @Test
    public void searchListLaysOutItsHeaderRow() throws Exception {
        Activity search = Robolectric.buildActivity(MySearchActivity.class, intent(MySearchActivity.class)).setup().get();
        RecyclerView list = search.findViewById(R.id.fastRecyclerView);
        assertTrue(waitFor(() -> list.getChildCount() > 0, 2));
    }

    @Test
    public void notificationsShowTheRidersTalks() throws Exception {
        Map<String, Object> cat = user("13800000013", "Cat");
        Map<String, Object> dan = user("13800000014", "Dan");
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("user_id", dan.get("id"));
        message.put("target_id", cat.get("id"));
        message.put("send_time", Store.now());
        message.put("content", "See you at eight");
        server.store().add("messages", message);
        logIn("13800000013");
        Activity notifications = Robolectric.buildActivity(NotificationsActivity.class, intent(NotificationsActivity.class)).setup().get();
        RecyclerView list = notifications.findViewById(R.id.recyclerview);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3, 5));
        list.scrollToPosition(2);
        assertTrue("the talk's row shows", waitFor(() -> shows(list, "See you at eight"), 2));
    }

    @Test
    public void bugListOpensOnTheV3Application() {
        Activity bugs = Robolectric.buildActivity(BugListActivity.class, intent(BugListActivity.class)).setup().get();
        assertTrue(bugs.findViewById(R.id.list_mybug).isShown());
    }
}
