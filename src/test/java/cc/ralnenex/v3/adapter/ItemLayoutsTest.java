package cc.ralnenex.v3.adapter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cc.ralnenex.v3.JobsKit;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.ChallengeActivity;
import cc.ralnenex.v3.activity.FeedListActivity;
import cc.ralnenex.v3.activity.FindTopicListActivity;
import cc.ralnenex.v3.activity.MyTitleActivity;
import cc.ralnenex.v3.activity.TalkActivity;
import cc.ralnenex.v3.model.Talk;
import server.Store;

/** List rows of each adapter kind are laid out from their item layouts once the server's records arrive. */
@RunWith(RobolectricTestRunner.class)
public class ItemLayoutsTest extends JobsKit {

    @Test
    public void myTitlesListShowsItsTitleRow() throws Exception {
        logIn("13800000021", "Ann");
        // as the profile editor opens it: no extras
        Activity titles = Robolectric.buildActivity(MyTitleActivity.class, intent(MyTitleActivity.class)).setup().get();
        String noTitle = titles.getString(R.string.no_title);
        assertTrue("the no-title row", waitFor(() -> shows(titles.getWindow().getDecorView(), noTitle)));
    }

    @Test
    public void friendsFeedShowsRideSubjectArticleAndPhotoRows() throws Exception {
        Object id = logIn("13800000022", "Ben").get("id");
        Store store = server.store();
        store.add("lives", rec("user_id", id, "post_time", Store.now(), "isEndSportLive", "0", "content", "Misty lake",
                "image_path", "lake.jpg", "width", 800, "height", 600));
        store.add("lives", rec("user_id", id, "post_time", Store.now(), "isEndSportLive", "1", "distance", 21.5));
        store.add("lives", rec("user_id", id, "post_time", Store.now(), "isEndSportLive", "0", "subject_id", 3, "subject_name", "Lakes"));
        store.add("topics", rec("user_id", id, "post_time", Store.now(), "title", "Chain care"));
        Activity feed = Robolectric.buildActivity(FeedListActivity.class, intent(FeedListActivity.class)).setup().get();
        View screen = feed.getWindow().getDecorView();
        assertTrue("the ride row", waitFor(() -> shows(screen, "21.50")));
        assertTrue("the subject row", shows(screen, "#Lakes#"));
        assertTrue("the article row", shows(screen, "Chain care"));
        // the oldest, a post with a photo, is the last row
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.fastRecyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue("the photo post row", waitFor(() -> shows(screen, "Misty lake")));
    }

    @Test
    public void challengesShowRunningAndEndedRows() throws Exception {
        logIn("13800000023", "Cai");
        Store store = server.store();
        store.add("challenges", rec("title", "Spring 100", "flag", 1, "status_content", "12 riders in"));
        store.add("challenges", rec("title", "Winter 50", "flag", 3, "complete_user_count", 7));
        Activity challenges = Robolectric.buildActivity(ChallengeActivity.class, intent(ChallengeActivity.class)).setup().get();
        View screen = challenges.getWindow().getDecorView();
        assertTrue("the running challenge", waitFor(() -> shows(screen, "12 riders in")));
        assertTrue("the ended challenge", shows(screen, "已有 7 人完成挑战"));
    }

    @Test
    public void topicListShowsTheServersSubjects() throws Exception {
        server.store().add("subjects", rec("name", "Lakes", "live_count", 4, "read_count", 9, "is_hot", 1));
        // as the subject strip's "more" opens it: no extras
        Activity topics = Robolectric.buildActivity(FindTopicListActivity.class, intent(FindTopicListActivity.class)).setup().get();
        assertTrue("the subject row", waitFor(() -> shows(topics.getWindow().getDecorView(), "#Lakes#")));
    }

    @Test
    public void chatShowsTheRidersOwnMessagesOnTheRight() throws Exception {
        Object me = logIn("13800000024", "Dan").get("id");
        Map<String, Object> eve = server.store().newUser("", "", "Eve");
        server.store().add("messages", rec("user_id", eve.get("id"), "target_id", me, "content", "Ride tomorrow?", "send_time", Store.now(), "read", false));
        server.store().add("messages", rec("user_id", me, "target_id", eve.get("id"), "content", "Yes, at eight", "send_time", Store.now(), "read", true));
        // as a rider's page opens the chat with that rider
        Talk talk = new Talk();
        talk.setTarget_id((Integer) eve.get("id"));
        talk.setUsername("Eve");
        talk.setIsTeamMessage(0);
        Bundle extras = new Bundle();
        extras.putSerializable("talk", talk);
        TalkActivity chat = Robolectric.buildActivity(TalkActivity.class, intent(TalkActivity.class).putExtras(extras)).setup().get();
        View screen = chat.getWindow().getDecorView();
        assertTrue("Eve's message", waitFor(() -> shows(screen, "Ride tomorrow?")));
        // pulling the list down loads the earlier talk, the rider's own message among it
        chat.onRefresh();
        assertTrue("Dan's message", waitFor(() -> shows(screen, "Yes, at eight")));
    }
}
