package cc.ralnenex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import cc.ralnenex.v3.activity.RalnenexApplication;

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

    private static boolean hasColumn(SQLiteDatabase db, String table, String column) {
        Cursor cursor = db.rawQuery("select * from " + table + " limit 0", null);
        try {
            return cursor.getColumnIndex(column) >= 0;
        } finally {
            cursor.close();
        }
    }
}
