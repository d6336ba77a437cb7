package cc.ralnenex.v3.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cc.ralnenex.v3.JobsKit;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.MySearchActivity;
import cc.ralnenex.v3.activity.NotificationsActivity;
import cc.ralnenex.v3.activity.UserFansListActivity;
import cc.ralnenex.v3.activity.bug.BugListActivity;
import cc.ralnenex.v3.activity.event.EventCommentActivity;
import server.Store;

/** The v3 list screens open, each as its caller opens it, and show their list. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest extends JobsKit {

    @Test
    public void xListViewScreenOpensOnTheListItsCodeCasts() {
        // as the event detail opens the comments: the event id as a string
        Activity comments = Robolectric.buildActivity(EventCommentActivity.class, intent(EventCommentActivity.class).putExtra("id", "1")).setup().get();
        assertTrue(comments.findViewById(R.id.listeventcomment) instanceof cc.ralnenex.view.xlistview.XListView);
    }

    @Test
    public void loadListShowsTheServersRows() throws Exception {
        Map<String, Object> ann = rider("13800000011", "Ann");
        Map<String, Object> ben = rider("13800000012", "Ben");
        server.store().setFollow(ben.get("id"), ann.get("id"), true);
        // as the personal page opens its fans: the user's id as an int
        Activity fans = Robolectric.buildActivity(UserFansListActivity.class,
                intent(UserFansListActivity.class).putExtra("id", ((Number) ann.get("id")).intValue())).setup().get();
        assertTrue("Ann's fan Ben is listed", waitFor(() -> shows(fans.getWindow().getDecorView(), "Ben")));
    }

    @Test
    public void searchListLaysOutItsHeaderRow() throws Exception {
        Activity search = Robolectric.buildActivity(MySearchActivity.class, intent(MySearchActivity.class)).setup().get();
        RecyclerView list = search.findViewById(R.id.fastRecyclerView);
        assertTrue(waitFor(() -> list.getChildCount() > 0));
    }

    @Test
    public void notificationsShowTheRidersTalks() throws Exception {
        Map<String, Object> cat = rider("13800000013", "Cat");
        Map<String, Object> dan = rider("13800000014", "Dan");
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("user_id", dan.get("id"));
        message.put("target_id", cat.get("id"));
        message.put("send_time", Store.now());
        message.put("content", "See you at eight");
        server.store().add("messages", message);
        logIn("13800000013", "Cat");
        Activity notifications = Robolectric.buildActivity(NotificationsActivity.class, intent(NotificationsActivity.class)).setup().get();
        RecyclerView list = notifications.findViewById(R.id.recyclerview);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
        list.scrollToPosition(2);
        assertTrue("the talk's row shows", waitFor(() -> shows(list, "See you at eight")));
    }

    @Test
    public void bugListOpensOnTheV3Application() {
        Activity bugs = Robolectric.buildActivity(BugListActivity.class, intent(BugListActivity.class)).setup().get();
        assertTrue(bugs.findViewById(R.id.list_mybug).isShown());
    }
}
