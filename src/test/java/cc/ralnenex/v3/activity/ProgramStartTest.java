package cc.ralnenex.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.v3.JobsKit;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.camera.CameraAty;
import cc.ralnenex.v3.activity.codescan.CodeScanActivity;
import cc.ralnenex.v3.activity.topic.TopicPostActivity;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import server.Store;

/** The v3 start: Application, FlashActivity, the privacy agreement on a first run, the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest extends JobsKit {

    @Test
    public void firstRunAgreesOnceThenStartsStraightToTheMainTabs() throws Exception {
        // what each page reads first: a live post, a ride, a notice, the rider's own data and rank
        Store store = server.store();
        Map<String, Object> ann = store.newUser("13800000001", "", "Ann");
        ann.put("password", "secret1");
        Object id = ann.get("id");
        store.add("lives", rec("user_id", id, "post_time", Store.now(), "content", "Morning loop by the lake"));
        store.add("routes", rec("user_id", id, "create_date", Store.now(), "distance", 42.5, "sport_time", 5400, "name", "Lakeside loop"));
        store.add("notices", rec("user_id", id, "objectType", "1", "content", "Ben liked your ride", "createTime", Store.now(), "flag", "0"));

        Robolectric.buildActivity(FlashActivity.class).setup();
        Intent guide = started();
        assertNotNull("a first run shows the privacy agreement", guide);
        assertEquals(PrivacyagreementActivity.class.getName(), guide.getComponent().getClassName());

        Activity agreement = Robolectric.buildActivity(PrivacyagreementActivity.class, guide).setup().get();
        withText(agreement.getWindow().getDecorView(), agreement.getString(cc.ralnenex.mobile.R.string.sure)).performClick();
        Intent main = started(MainTabActivity.class);

        // the next start remembers the agreement
        Robolectric.buildActivity(FlashActivity.class).setup();
        Intent again = started();
        assertNotNull(again);
        assertEquals(MainTabActivity.class.getName(), again.getComponent().getClassName());
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, again).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // a guest who opens the messages or the ride records is sent to log in, and logs in
        tabs.findViewById(R.id.bv3).performClick();
        started(LoginV4Activity.class);
        tabs.findViewById(R.id.bv2).performClick();
        Intent toLogin = started(LoginV4Activity.class);
        Activity login = Robolectric.buildActivity(LoginV4Activity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue("logged in", waitFor(login::isFinishing, LOGIN));

        // each page, chosen with its bottom button, shows what the server holds for the rider
        List<Fragment> pages = tabs.getSupportFragmentManager().getFragments();
        int[] buttons = {R.id.bv1, R.id.bv2, R.id.bv3, R.id.bv4, R.id.bv5};
        String[] shown = {"Morning loop by the lake", "42.50", "Ben liked your ride", "Ann", "1" /* friends' rank this month */};
        for (int i = 0; i < 5; i++) {
            tabs.findViewById(buttons[i]).performClick();
            if (i == 2) {
                pages.get(i).getView().findViewById(R.id.tv_notice).performClick();
            }
            View page = pages.get(i).getView();
            String text = " | " + shown[i] + " | ";
            assertTrue(pages.get(i) + " shows " + shown[i], waitFor(() -> texts(page).contains(text)));
            if (i == 1) {
                // the month row: the month's distance and minutes
                assertTrue(texts(page), waitFor(() -> texts(page).contains("42.50km | ") && texts(page).contains("90分钟 | ")));
            }
        }

        // the publish menu's items open the live camera, a new post and the code scanner
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int[] items = {R.id.ll_live, R.id.ll_topic, R.id.ll_scan};
        Class<?>[] targets = {CameraAty.class, TopicPostActivity.class, CodeScanActivity.class};
        for (int i = 0; i < 3; i++) {
            tabs.findViewById(items[i]).performClick();
            assertEquals(targets[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void aStartClosedByAnUnreadableSavedLoginOpensNothingLater() throws Exception {
        SPUtils.saveString("sp_saveLoginUserInfo", "not a saved login");
        ActivityController<FlashActivity> start = Robolectric.buildActivity(FlashActivity.class).setup();
        assertTrue("the start closes itself", start.get().isFinishing());
        start.pause().stop().destroy(); // as Android closes a finished screen
        assertNull("no screen opens after the start is gone", nextStarted(3));
    }
}
