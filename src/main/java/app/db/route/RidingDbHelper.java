/*
 * Keeps riding settings as name/value/type rows in the table ridingPar of the database "uidb",
 * behind one shared helper. The first open creates the table and seeds it from values in
 * FailedPointStore and SpUtils. Opening a version-1 file adds the two rows that version 2
 * introduced. Callers get a database from openWritable and pass it to queryInt, queryString or
 * updateValue. Those three methods read or rewrite the value column by name and never insert rows.
 */
package app.db.route;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.prefs.FailedPointStore;
import app.prefs.SpUtils;

public class RidingDbHelper extends SQLiteOpenHelper {

    /**
     * Created lazily by getInstance; only the context from the first call is used, and later
     * contexts are ignored.
     */
    private static RidingDbHelper instance;

    private RidingDbHelper(Context context, String name) {
        // Schema version 2: an existing version-1 file goes through onUpgrade when it is next
        // opened.
        super(context, name, null, 2);
    }

    /**
     * Synchronized so two threads calling at once cannot build two helpers for the same file.
     */
    public static synchronized RidingDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RidingDbHelper(context, "uidb");
        }
        return instance;
    }

    /**
     * The value argument is the default, returned unchanged when no row has that name, e.g.
     * queryInt("routeid", db, -1) gives -1 on a missing row. If several rows share the name, each
     * match overwrites value, so the last one read wins.
     */
    public int queryInt(String name, SQLiteDatabase database, int value) {
        // String.valueOf turns a null name into the text "null", so such a call looks up a row
        // literally named "null".
        Cursor cursor = database.rawQuery("select * from ridingPar where name = ?", new String[]{String.valueOf(name)});
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    value = cursor.getInt(cursor.getColumnIndex("value"));
                }
            }
        } finally {
            // Closing in finally releases the cursor even if reading a column throws.
            cursor.close();
        }
        return value;
    }

    /**
     * Same lookup as queryInt, but returns null when no row matches and the last match's text when
     * several do.
     */
    public String queryString(String name, SQLiteDatabase database) {
        String string = null;
        Cursor cursor = database.rawQuery("select * from ridingPar where name = ?", new String[]{String.valueOf(name)});
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    string = cursor.getString(cursor.getColumnIndex("value"));
                }
            }
        } finally {
            cursor.close();
        }
        return string;
    }

    /**
     * The first call creates or upgrades the file, which runs onCreate or onUpgrade before any
     * query can see the table.
     */
    public SQLiteDatabase openWritable() {
        return getWritableDatabase();
    }

    /**
     * Returns the count of rows changed. It is 0 when no row has that name, because nothing is
     * inserted, and also when an SQLException is caught and printed.
     */
    public int updateValue(String name, String value, SQLiteDatabase database) {
        int num = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("value", value);
            num = database.update("ridingPar", values, "name = ?", new String[]{name});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return num;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // name has no unique constraint, so duplicate names can coexist; the read methods then
        // return the last matching row.
        database.execSQL("create table if not exists ridingPar (id integer primary key autoincrement,name varchar(500),value varchar(50),type varchar(50))");
        // All seeds share one try: the first failing insert skips the rest, and the exception is
        // only printed, so the database still opens with the rows inserted so far.
        try {
            // Each seed copies the current stored preference, or the given default when none is
            // stored; e.g. an unset routeid is seeded as -1. The type column records how the value
            // should be read back, with booleans stored as 0 or 1.
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"followRoute_id", Integer.valueOf(FailedPointStore.getInt("followRoute_id", -1)), "int"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isOnRiding", Integer.valueOf(FailedPointStore.getInt("isOnRiding", 0)), "bool"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"routeid", Integer.valueOf(FailedPointStore.getInt("routeid", -1)), "int"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isfollowRoutebook", Integer.valueOf(FailedPointStore.getInt("isfollowRoutebook", 0)), "bool"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"routeIndex", Integer.valueOf(FailedPointStore.getInt("routeIndex", -1)), "int"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"outlineswitch", Integer.valueOf(FailedPointStore.getInt("outlineswitch", 1)), "bool"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"dynamicrunmore", Integer.valueOf(FailedPointStore.getInt("dynamicrunmore", 1)), "bool"});
            // A null serial becomes an empty string, so the row holds text rather than NULL.
            String serial = SpUtils.getString6("serial");
            if (serial == null) {
                serial = "";
            }
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"hasNetWork", Integer.valueOf(FailedPointStore.getInt("hasNetWork", 1)), "bool"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"serial", serial, "string"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isneedfixloc", Integer.valueOf(FailedPointStore.getInt("isneedfixloc", 0)), "int"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isOnPause", Integer.valueOf(FailedPointStore.getInt("isOnPause", 0)), "bool"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"onlylocbygps", Integer.valueOf(FailedPointStore.getInt("onlylocbygps", 0)), "bool"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isAutoStop", Integer.valueOf(FailedPointStore.getInt("isAutoStop", 1)), "bool"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isNetLocFirst", Integer.valueOf(FailedPointStore.getInt("isNetLocFirst", 1)), "bool"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isNetLocAlways", Integer.valueOf(FailedPointStore.getInt("isNetLocAlways", 0)), "bool"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"GaoDeMap", Integer.valueOf(FailedPointStore.getInt("GaoDeMap", 1)), "bool"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"RunSmallMap", Integer.valueOf(FailedPointStore.getInt("RunSmallMap", 1)), "bool"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"sporttype", Integer.valueOf(FailedPointStore.getInt("sporttype", 0)), "int"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"gpsAltitude", Integer.valueOf(FailedPointStore.getInt("gpsAltitude", 1)), "int"});
            // Sensor addresses are bound exactly as getString returns them, without the null
            // replacement applied to serial.
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"sensor_hr_address", FailedPointStore.getString("sensor_hr_address"), "string"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"sensor_csc_address", FailedPointStore.getString("sensor_csc_address"), "string"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isAutoFront", Integer.valueOf(FailedPointStore.getInt("isAutoFront", 0)), "bool"});
            // The only float seed: it defaults to 1013.0 when nothing is stored.
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"SealLevelPressure", Float.valueOf(FailedPointStore.getFloat("SealLevelPressure", 1013.0f)), "float"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"wheelPerimeter", Integer.valueOf(FailedPointStore.getInt("wheelPerimeter", 2133)), "int"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"visibletype", Integer.valueOf(FailedPointStore.getInt("visibletype", 0)), "int"});
            // These two rows are fixed literals, not copied preferences, and are the same rows
            // onUpgrade adds. Fresh and upgraded databases therefore both end up holding them.
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"powersaving", "1", "bool"});
            database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"myteam_haveJoinedTeam", "0", "bool"});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only the step up from version 1 exists, and newVersion is not consulted.
        if (oldVersion < 2) {
            try {
                database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"powersaving", "1", "bool"});
                database.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"myteam_haveJoinedTeam", "0", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
