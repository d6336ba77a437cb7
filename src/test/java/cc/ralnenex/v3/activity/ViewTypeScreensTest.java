package cc.ralnenex.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.LiveContentBinding;
import cc.ralnenex.utils.SportUiMode;
import cc.ralnenex.v3.activity.event.EventPublishActivity;
import cc.ralnenex.v3.activity.topic.TopicPostActivity;
import cc.ralnenex.v3.view.NiceRectangleView;
import server.Store;
import cc.ralnenex.v3.JobsKit;

/** Screens whose layouts must hold the view types and parents their code casts to, opened as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class ViewTypeScreensTest extends JobsKit {

    @Before
    public void logIn() throws Exception {
        logIn("13800000001", "Ann");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        waitFor(() -> false, 1);
        return activity;
    }

    @Test
    public void screensFindTheViewTypesTheirCodeCasts() throws Exception {
        // the events page's publish button: the publisher's name and the publish button (a text)
        EventPublishActivity publish = open(EventPublishActivity.class, new Intent());
        assertEquals("Ann", ((TextView) publish.findViewById(R.id.tv_eventusername)).getText().toString());
        assertTrue(publish.findViewById(R.id.ibtn_pub_long).isShown());

        // the dial's edit screen, as the dial list adds a new one: each slot a text with the data's title and value
        SportUiEditActivity edit = open(SportUiEditActivity.class, new Intent().putExtra("ui_index", 0).putExtra("add_mode", true));
        String title = SportUiMode.getUIMode(0).getDatas().get(0).getTitle();
        assertTrue(((TextView) edit.findViewById(R.id.top_data)).getText().toString().startsWith(title + "\n"));

        // the dial list on the androidx pager: one page per ride dial, titled
        SportUiModeActivity modes = open(SportUiModeActivity.class, new Intent());
        ViewPager pager = modes.findViewById(R.id.id_viewpager);
        assertTrue(pager.getAdapter().getCount() > 0);
        View page = pager.getChildAt(0);
        assertFalse(((TextView) page.findViewById(R.id.main_data)).getText().toString().isEmpty());

        // a new post from the main tabs: the photo grid starts with its add tile
        TopicPostActivity post = open(TopicPostActivity.class, new Intent().putExtra("fromMainTabAct", true));
        NiceRectangleView photos = post.findViewById(R.id.gv_photo);
        assertEquals(1, photos.getAdapter().getCount());
    }

    @Test
    public void feedbackPhotoTilesSitInARelativeLayout() throws Exception {
        // the feedback screen from the sport page shows the add tile, no photo yet
        UserFeedbackActivity feedback = open(UserFeedbackActivity.class, new Intent());
        RecyclerView tiles = feedback.findViewById(R.id.upload_img_lv);
        assertEquals(1, tiles.getChildCount());
        View tile = tiles.getChildAt(0);
        assertTrue(tile.findViewById(R.id.add_photo_iv).isShown());
        assertEquals(View.GONE, tile.findViewById(R.id.photo_layout).getVisibility());
    }

    @Test
    public void aQuickSecondTapOnAFeedbackPhotosDeleteKeepsTheOtherPhoto() throws Exception {
        UserFeedbackActivity feedback = open(UserFeedbackActivity.class, new Intent());
        RecyclerView tiles = feedback.findViewById(R.id.upload_img_lv);
        for (String name : new String[]{"chain.png", "brake.png"}) {
            java.io.File file = new java.io.File(feedback.getFilesDir(), name);
            android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(160, 120, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            layOut(tiles);
            tiles.getChildAt(tiles.getChildCount() - 1).performClick();
            Intent pick = started();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            org.robolectric.Shadows.shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        }
        layOut(tiles);
        assertEquals(2, photoTiles(tiles));
        // the rider taps the first photo's delete twice in quick succession
        View delete = tiles.getChildAt(0).findViewById(R.id.delete_icon_iv);
        delete.performClick();
        delete.performClick();
        layOut(tiles);
        assertEquals(1, photoTiles(tiles));
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
    }

    private static int photoTiles(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            n += list.getChildAt(i).findViewById(R.id.photo_layout).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    @Test
    public void liveDetailBindsTheContentRowItsItemCasts() throws Exception {
        // a live opened from the comment list, scrolled to its content row: the row carries the binding its item works on
        Map<String, Object> posted = new java.util.LinkedHashMap<>();
        posted.put("user_id", server.store().userBy("telephone", "13800000001").get("id"));
        posted.put("content", "Morning loop");
        posted.put("post_time", Store.now());
        server.store().add("lives", posted);
        LiveDetailActivity live = open(LiveDetailActivity.class, new Intent().putExtra("liveid", String.valueOf(posted.get("id"))));
        RecyclerView rows = live.findViewById(R.id.rv_content);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitFor(() -> false, 1);
        boolean bound = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            bound |= DataBindingUtil.getBinding(rows.getChildAt(i)) instanceof LiveContentBinding;
        }
        assertTrue(bound);
        assertFalse(live.isFinishing());
    }
}
