package cc.ralnenex.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import app.prefs.SpUtils;
import app.prefs.UserPrefs;
import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * A setting written through one preference class is read through the others that name the same
 * file: the night-mode setting (SPUtils / app.prefs.SpUtils, "ralnenex_sputils") and the team
 * flag (app.prefs.UserPrefs / SPUserUtils, "ralnenex_user").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefStoresTest {

    @Test
    public void writtenUnderOneStoreReadByTheOthers() throws Exception {
        Field f = RalnenexApplication.class.getDeclaredField("appContext");
        f.setAccessible(true);
        f.set(null, RuntimeEnvironment.getApplication());

        SPUtils.putInt("NightModeSetting_mode", 2);
        assertEquals(2, SpUtils.getInt4("NightModeSetting_mode", 0));
        assertEquals(2, SPUtils.getInt("NightModeSetting_mode", 0));

        UserPrefs.putBoolean("myteam_haveJoinedTeam", true);
        assertTrue(SPUserUtils.getBooleanDefalse("myteam_haveJoinedTeam"));
        assertTrue(UserPrefs.contains("myteam_haveJoinedTeam"));
    }
}
