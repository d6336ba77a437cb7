package cc.ralnenex.db.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** LitePal-backed entities saved and queried the way HrBiz and WaterMarkUtils do it. */
@RunWith(RobolectricTestRunner.class)
public class LitePalEntitiesTest {

    @Test
    public void entitiesAreSavedUpdatedQueriedAndDeleted() {
        LitePalApplication.initialize(RuntimeEnvironment.getApplication());

        RouteHr hr = new RouteHr();
        hr.setRoute_index(7);
        hr.setMax_hr(172);
        assertTrue(hr.save());
        assertTrue(hr.getId() > 0);
        hr.setMax_hr(180);
        assertTrue(hr.save());
        List<RouteHr> found = DataSupport.where("route_index = ?", "7").find(RouteHr.class);
        assertEquals(1, found.size());
        assertEquals(180, found.get(0).getMax_hr());

        WaterMarkData a = new WaterMarkData();
        a.setWatermarks_index("1");
        a.setWatermarks_id("w1");
        WaterMarkData b = new WaterMarkData();
        b.setWatermarks_index("2");
        b.setWatermarks_id("w2");
        DataSupport.saveAll(Arrays.asList(a, b));
        assertEquals(2, DataSupport.findAll(WaterMarkData.class).size());
        WaterMarkData second = DataSupport.where("watermarks_index = ?", "2").find(WaterMarkData.class).get(0);
        assertEquals("w2", second.getWatermarks_id());
        assertEquals(1, second.delete());
        assertNull(DataSupport.find(WaterMarkData.class, b.getId()));
        assertEquals(1, DataSupport.deleteAll(WaterMarkData.class, "watermarks_index = ?", "1"));
        assertEquals(0, DataSupport.findAll(WaterMarkData.class).size());
    }
}
