package cc.ralnenex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.litepal.LitePalApplication;
import org.litepal.tablemanager.Connector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.function.sport.Callback;

/**
 * A version 64 database (the schema before the is_commute, route_remark, live address, time_zone
 * and source columns) opened by RecordDBClient: onUpgrade runs every later step up to DB_VERSION.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordDbUpgradeTest {

    @Test
    public void version64IsUpgradedToTheNewest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RideRecordTest.setStatic(RalnenexApplication.class, "appContext", app);
        RideRecordTest.setStatic(RecordDBClient.class, "instance", null);

        File file = app.getDatabasePath("faildPoint");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        RecordDBClient.getHelper(app, "faildPoint").onCreate(old);
        for (String column : new String[]{"is_commute", "route_remark", "time_zone", "source"}) {
            old.execSQL("alter table route drop column " + column);
        }
        old.execSQL("alter table live drop column address");
        old.setVersion(64);
        assertFalse(hasColumn(old, "route", "time_zone"));
        old.close();

        SQLiteDatabase db = RecordDBClient.getHelper(app, "faildPoint").getSQLiteDatabase();
        assertEquals(RecordDBClient.DB_VERSION, db.getVersion());
        for (String column : new String[]{"is_commute", "route_remark", "randomkey", "time_zone", "source"}) {
            assertTrue(column, hasColumn(db, "route", column));
        }
        assertTrue(hasColumn(db, "live", "address"));
    }

    @Test
    public void sensorRowsOfTwoRoutesAreMigratedOnceEach() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RideRecordTest.setStatic(RalnenexApplication.class, "appContext", app);
        RideRecordTest.setStatic(RecordDBClient.class, "instance", null);
        LitePalApplication.initialize(app);

        RecordDBClient dbClient = RecordDBClient.getHelper(app, "faildPoint");
        SQLiteDatabase db = dbClient.getSQLiteDatabase();
        for (int route = 1; route <= 2; route++) {
            db.execSQL("insert into route(id,user_id,flag) values(?,7,'0')", new Object[]{route});
            db.execSQL("insert into sensor_csc(record_time,route_index,wheel_recordtime,crank_recordtime,wheel_count,crank_count,distance,cadence,speed)"
                    + " values(?,?,1024,1024,10,5,1500,80,20)", new Object[]{"2024-05-01 08:00:0" + route, route});
        }
        final CountDownLatch done = new CountDownLatch(1);
        dbClient.migrateSensorData(new Callback() {
            @Override
            public void onResult(boolean success) {
                done.countDown();
            }
        });
        assertTrue(done.await(30, TimeUnit.SECONDS));

        for (int route = 1; route <= 2; route++) {
            Cursor cursor = Connector.getDatabase().rawQuery("select id from blecadence where route_index = " + route, null);
            try {
                assertEquals("cadence rows of route " + route, 1, cursor.getCount());
            } finally {
                cursor.close();
            }
        }
    }

    private static boolean hasColumn(SQLiteDatabase db, String table, String column) {
        Cursor cursor = db.rawQuery("select * from " + table + " limit 0", null);
        try {
            return cursor.getColumnIndex(column) >= 0;
        } finally {
            cursor.close();
        }
    }
}
