package cc.ralnenex.v3.activity.offlinemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cc.ralnenex.mobile.R;

/** Offline maps (opened from the sport page and the settings, no extras): the list, a download, the downloaded page, delete. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapActivityTest {

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheProvincesAndDownloadsACityWithProgressUntilDeleted() {
        OfflineMapActivity activity = Robolectric.buildActivity(OfflineMapActivity.class).setup().get();
        idle(500);
        ExpandableListView all = find(activity.getWindow().getDecorView(), ExpandableListView.class);
        ExpandableListAdapter groups = all.getExpandableListAdapter();
        // the located city, the overview map with the single-city regions, then each province
        assertEquals(2 + 27, groups.getGroupCount());
        assertEquals("全国&直辖市", groups.getGroup(1));
        assertEquals("河北省", groups.getGroup(2));
        assertEquals("新疆维吾尔自治区", groups.getGroup(28));
        View first = groups.getChildView(1, 0, false, null, all);
        assertEquals("全国概要图", text(first, R.id.name));
        assertEquals("澳门特别行政区", text(groups.getChildView(1, groups.getChildrenCount(1) - 1, false, null, all), R.id.name));

        View row = groups.getChildView(2, 0, false, null, all);
        idle(10);
        assertEquals("石家庄市", text(row, R.id.name));
        assertEquals(activity.getString(R.string.download), text(row, R.id.download_status_image));
        row.findViewById(R.id.download_status_image).performClick();
        idle(350);
        row = groups.getChildView(2, 0, false, row, all);
        idle(10);
        String progress = text(row, R.id.download_progress_status);
        assertTrue(progress, progress.matches("[1-9][0-9]?%"));
        idle(1000);
        row = groups.getChildView(2, 0, false, row, all);
        idle(10);
        assertEquals(activity.getString(R.string.downloaded), text(row, R.id.download_progress_status));

        // the downloaded page lists it; deleting it there empties the page
        activity.findViewById(R.id.right_btn).performClick();
        idle(100);
        ListView downloaded = findDownloaded(activity.getWindow().getDecorView());
        assertEquals(1, downloaded.getAdapter().getCount());
        View done = downloaded.getAdapter().getView(0, null, downloaded);
        idle(10);
        assertEquals("石家庄市", text(done, R.id.name));
        done.findViewById(R.id.download_status_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(0, downloaded.getAdapter().getCount());
    }

    private static ListView findDownloaded(View view) {
        if (view instanceof ListView && !(view instanceof ExpandableListView)) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findDownloaded(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
