/*
 * Keeps small settings in a single SQLite table, ridingPar, in a database named "uidb" that is
 * reached through one shared helper instance; each row pairs a name with a text value and a type
 * label. On first creation, onCreate seeds each setting from the older preference stores or from
 * fixed defaults, and an upgrade from below version 2 adds the two rows that version introduced.
 * Callers get the database from getSQLiteDatabase and pass it to the read and update methods,
 * which find rows by name.
 */
package cc.ralnenex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cc.ralnenex.cache.OldSportSPUtils;
import cc.ralnenex.cache.SPUtils;

/**
 * 此類用於管理輕量級參數，統一使用數據庫管理
 */
public class UiDbHelper extends SQLiteOpenHelper {
    /**
     * The constructor passes the literal 2 rather than this field, so bumping the schema version
     * means changing both and adding a matching branch to onUpgrade.
     */
    public static final int DB_VERSION = 2;
    private static UiDbHelper instance;

    private UiDbHelper(Context context, String name) {
        super(context, name, null, 2);
    }

    /**
     * Synchronized so that concurrent first calls build a single instance; the context from the
     * first call is kept and later context arguments are ignored.
     */
    public static synchronized UiDbHelper getHelper(Context context){
        if (instance==null){
            instance=new UiDbHelper(context,"uidb");
        }
        return instance;
    }

    /**
     * The first call opens or creates the database, which runs onCreate or onUpgrade, so it may do
     * disk work.
     */
    public SQLiteDatabase getSQLiteDatabase(){
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The name column has no unique constraint, so inserting an existing name adds a second
        // row rather than replacing it.
        db.execSQL("create table if not exists ridingPar (id integer primary key autoincrement," +
                "name varchar(500),value varchar(50),type varchar(50))");

        //初始化
        try {
            // Bool settings are stored as 0 or 1 from getInt; varchar columns get text affinity in
            // SQLite, so numbers are stored as text and converted back by the cursor getters.
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"followRoute_id", OldSportSPUtils.getInt("followRoute_id",-1),"int"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"isOnRiding", OldSportSPUtils.getInt("isOnRiding",0),"bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"routeid",OldSportSPUtils.getInt("routeid",-1),"int"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"isfollowRoutebook", OldSportSPUtils.getInt("isfollowRoutebook",0),"bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"routeIndex", OldSportSPUtils.getInt("routeIndex",-1),"int"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"outlineswitch",OldSportSPUtils.getInt("outlineswitch",1),"bool"});

            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"dynamicrunmore",OldSportSPUtils.getInt("dynamicrunmore",1),"bool"});
            // Unlike the other settings, serial is read from SPUtils, and a missing value is
            // stored as an empty string rather than null.
            String serial = SPUtils.getString("serial");
            if(serial == null){
                serial = "";
            }
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"hasNetWork",OldSportSPUtils.getInt("hasNetWork",1),"bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"serial",serial,"string"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"isneedfixloc",OldSportSPUtils.getInt("isneedfixloc",0),"int"});

            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"isOnPause",OldSportSPUtils.getInt("isOnPause",0),"bool"});

            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"onlylocbygps",OldSportSPUtils.getInt("onlylocbygps",0),"bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"isAutoStop",OldSportSPUtils.getInt("isAutoStop",1),"bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"isNetLocFirst",OldSportSPUtils.getInt("isNetLocFirst",1),"bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"isNetLocAlways",OldSportSPUtils.getInt("isNetLocAlways",0),"bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"GaoDeMap",OldSportSPUtils.getInt("GaoDeMap",1),"bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"RunSmallMap",OldSportSPUtils.getInt("RunSmallMap",1),"bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"sporttype",OldSportSPUtils.getInt("sporttype",0),"int"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"gpsAltitude",OldSportSPUtils.getInt("gpsAltitude",1),"int"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"sensor_hr_address",OldSportSPUtils.getString("sensor_hr_address"),"string"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"sensor_csc_address",OldSportSPUtils.getString("sensor_csc_address"),"string"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"isAutoFront",OldSportSPUtils.getInt("isAutoFront",0),"bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"SealLevelPressure",OldSportSPUtils.getFloat("SealLevelPressure",1013.0F),"float"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"wheelPerimeter",OldSportSPUtils.getInt("wheelPerimeter",2133),"int"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"visibletype",OldSportSPUtils.getInt("visibletype",0),"int"});
            // These two rows take fixed values instead of old preferences and match what onUpgrade
            // inserts, so fresh and upgraded databases end up with the same rows.
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"powersaving","1","bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"myteam_haveJoinedTeam","0","bool"});
        } catch (SQLException e) {
            // A failing insert skips every insert after it in the block, but the table and the
            // rows already inserted remain.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A new install at version 2 runs onCreate, not onUpgrade, so these rows are added only to
        // databases made at version 1, avoiding duplicate names.
        if (oldVersion<2){
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"powersaving","1","bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",new Object[]{"myteam_haveJoinedTeam","0","bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新数据库中配置
     * @param name
     * @param value
     * @param db
     * @return
     */
    public int updateRunningPar(String name, String value, SQLiteDatabase db){
        try{
            ContentValues values=new ContentValues();
            values.put("value",value);
            // Sets value on every row with this name and returns how many rows changed; an unknown
            // name gives 0 and adds no row, and an SQLException also gives 0.
            return db.update("ridingPar",values,"name = ?",new String[]{name});
        }catch (SQLException e){
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * 从数据库中读取整型配置
     * @param name
     * @param db
     * @return
     */
    public int getRunningParInt(String name, SQLiteDatabase db,int defaultV){
        // String.valueOf turns a null name into the text "null", which then matches only a row of
        // that name.
        Cursor query = db.rawQuery("select * from ridingPar where name = ?", new String[]{String.valueOf(name)});
        int result = defaultV;
        if(query != null){
            try{
                if(query.getCount() > 0){
                    // If several rows share the name, the loop keeps the last one; with no row the
                    // default is returned, so getRunningParInt("wheelPerimeter", db, 2133) gives
                    // 2133 when that row is missing.
                    while (query.moveToNext()){
                        result = query.getInt(query.getColumnIndex("value"));
                    }
                }
            }catch (Throwable e){
                // The cursor is closed before rethrowing so a failed read does not leak it; the
                // normal path closes it after the block.
                query.close();
                throw e;
            }
        }
        query.close();
        return result;
    }

    public float getRunningParFloat(String name,SQLiteDatabase db,float defaultV){
        Cursor query = db.rawQuery("select * from ridingPar where name = ?", new String[]{String.valueOf(name)});
        float result = defaultV;
        if(query != null){
            try{
                if(query.getCount() > 0){
                    while (query.moveToNext()){
                        // A stored text such as "1013.0" for SealLevelPressure is converted to
                        // 1013.0f by the cursor.
                        result = query.getFloat(query.getColumnIndex("value"));
                    }
                }
            }catch (Throwable e){
                query.close();
                throw e;
            }
        }
        query.close();
        return result;
    }

    public String getRunningParString(String name,SQLiteDatabase db){
        Cursor query = db.rawQuery("select * from ridingPar where name = ?", new String[]{String.valueOf(name)});
        // Starts at null, so a missing name returns null, and a row whose value is null also
        // returns null.
        String result = null;
        if(query != null){
            try{
                if(query.getCount() > 0){
                    while (query.moveToNext()){
                        result = query.getString(query.getColumnIndex("value"));
                    }
                }
            }catch (Throwable e){
                query.close();
                throw e;
            }
        }
        query.close();
        return result;
    }

}
