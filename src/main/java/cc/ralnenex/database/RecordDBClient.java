/*
 * Keeps a sports-tracking app's data on the device in one SQLite database, reached through a
 * single helper from getHelper. A ride is a route row whose autoincrement id is carried as
 * route_index by its GPS points in record, its live posts and its legacy sensor rows; finishRoute,
 * getThisRouteResultPar and selectRouteFromRouteIndex fold those points back into the route's
 * totals. Points leave for the server in windows: getRecords moves flag 0 to -1 for ids from the
 * oldest unsent one up to 50000 beyond it and reads that window, and the two marking methods that
 * settle the window touch only rows still at -1. Route books, relation_user rows and the ridingPar
 * settings share the same file and schema version, so a column added in onCreate also needs its
 * own step in onUpgrade.
 */
package cc.ralnenex.database;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import cc.ralnenex.cache.SPUtils;

import org.apache.log4j.Logger;
import android.database.Cursor;
import android.util.Log;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.db.entity.RelationShip;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.utils.LogUtil;
import java.util.ArrayList;
import java.util.List;
import cc.ralnenex.cache.LogSPUtils;
import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.function.sport.Callback;
import java.util.Date;
import org.json.JSONObject;
import android.content.ContentValues;
import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.OutLineLive;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.Route;
import cc.ralnenex.utils.DbUtil;
import cc.ralnenex.utils.RoundTool;
import java.util.Locale;
import cc.ralnenex.entity.gson.Live;
import org.json.JSONArray;
import org.json.JSONException;
import cc.ralnenex.util.Jni;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.biz.HrBiz;
import cc.ralnenex.v3.biz.PowerBiz;
import java.util.Calendar;
import cc.ralnenex.cache.SportSPUtils;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import cc.ralnenex.entity.RouteBook;
import cc.ralnenex.mapmodule.GeoPoint;
import cc.ralnenex.utils.DateUtils;
import cc.ralnenex.v3.model.UserRouteBook;
import cc.ralnenex.v3.module.routeline.detail.MainData;
import cc.ralnenex.diff.Attachments;
import cc.ralnenex.diff.tool.Diff;
import cc.ralnenex.utils.GzipUtils;
import cc.ralnenex.v3.function.record.RecordData;
import cc.ralnenex.v3.function.record.RecordDealer;
import cc.ralnenex.location.FixGPS;
import cc.ralnenex.v3.model.LoadData;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.v3.function.db.RouteTable;
import cc.ralnenex.v3.model.BikeRoutes;

/**
 * Opens the single app database holding ride routes, their track points and the ridingPar
 * key/value settings table.
 *
 * 数据库助手类
 *
 * SQLite access for the relation_user table, where each row is a user relation stored under a
 * current_user_id. Every read is limited to the current User.single id.
 *
 * 骑行记录和位置记录存储数据库。
 *
 * Per-route queries and end-of-route statistics over the record and route tables. Every method
 * takes or opens its own database handle and closes each cursor it opens.
 *
 * Reads ride data from the route, record and live tables. Every query method closes its cursor in
 * finally, logs failures and returns an empty or partial result instead of throwing.
 *
 * SQLite helper for recorded routes, their track points, route books and the ridingPar name/value
 * table. Every query method catches its own errors and returns its empty or default result instead
 * of throwing, and closes its cursor in finally.
 *
 * Reads and writes the route and route_book tables. Most methods take a database from the caller,
 * and only insertRoutesFromServer opens its own through getSQLiteDatabase.
 *
 * Record table flag states as these methods move them: 0 is not yet uploaded, -1 is marked for the
 * upload in progress, 1 is uploaded. Upload moves 0 to -1, then -1 to 1 on success or -1 back to
 * 0.
 */
public class RecordDBClient extends SQLiteOpenHelper {
    /**
     * The one helper handed out by getHelper. It is created on the first call and then kept, so
     * the context and databaseName passed on any later call are ignored.
     */
    private static RecordDBClient instance;

    /**
     * Log tag constant. The log calls in this class pass their own string literals rather than
     * this field.
     */
    private static final String TAG = "RecordDBClient";

    /**
     * Schema version handed to SQLiteOpenHelper. Raising it makes the framework call onUpgrade
     * with the stored version as oldVersion. Each new schema change therefore belongs both in
     * onCreate and in a new oldVersion branch of onUpgrade.
     */
    public final static int DB_VERSION = 71;

    /**
     * Synchronized so two threads calling at the same moment cannot each build a helper. Only the
     * first caller's context and name are used; every later call returns that same instance
     * whatever it passes.
     */
    public static synchronized RecordDBClient getHelper(Context context, String databaseName) {

        if (instance == null) {
            instance = new RecordDBClient(context, databaseName);
        }

        return instance;
    }

    /**
     * log4j logger used for end-time, upload-marking and timestamp messages. It is separate from
     * the android.util.Log and LogUtil calls made elsewhere in the class.
     */
    private Logger log = Logger.getLogger(">ReD");

    /**
     * Private, so getHelper is the only way to obtain a helper. The null CursorFactory means the
     * framework's default cursors are used.
     */
    private RecordDBClient(Context context, String databaseName) {
        super(context, databaseName, null, DB_VERSION);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * Builds the current schema in one pass on a fresh install. The result has to match what
     * onUpgrade produces from any older version, because later methods read columns such as
     * source, time_zone and pause_start without checking that they exist.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Route is the parent table. Its autoincrement id is the local route index that record,
        // live and the sensor tables refer to, while route_id holds the server's id. flag and
        // isStop are declared as one-character text, so SQLite's text affinity also turns the
        // numbers that other methods write into text.
        db.execSQL("create table if not exists route (id integer primary key autoincrement,is_create char(1),record_time varchar(30),user_id integer,equipment_id integer,latitude double,longitude double,live_content varchar(500),route_id integer,collectInterval integer,visibleType integer,sendInterval integer,isStop char(1),flag char(1),sina char(1),tencent char(1),weixin char(1),qzone char(1),offline char(1),temperature integer,weather varchar(50),year integer,month integer,enddate String,distance double,valid_distance double,sportTime double,sport_type char(0),mapdress text,title varchar(100),avg_pace double,avg_speed double,max_speed double,max_altitude double,min_altitude double,end_live_content varchar(500),is_china integer,city varchar(50),device varchar(20),system_version varchar(20),soft_version varchar(20),map_image blob,map_image_uploaded integer,rectify_altitude integer,uphill double,downhill double,upelevation double,downelevation double,calorie double,randomkey varchar(100),avghr double,maxhr double,minhr double,avgcadence double,maxcadence double,shareurl text,pace text,positions_perkm text,troop_id integer,records_compressed blob,blespeeds_compressed blob,elevations_compressed blob,blecadences_compressed blob,bleheartrates_compressed blob,records84_compressed blob,description text,battery_latest int,battery_usage int,routeline_id int,is_commute int,route_remark varchar(500),stop_time_stamps text,source int,time_zone int)");
        // One row per GPS fix. route_index points at route(id) under the foreign key that onOpen
        // enables, and route_id is the server id that updateRecord fills in later. flag carries
        // the upload state, with 2 used for weak-signal points that are held back. discard marks
        // points left out of the totals. timestamp holds the milliseconds that insertRecord takes
        // from the location time.
        db.execSQL("create table if not exists record (id integer primary key autoincrement,end_live_content varchar(500),is_stop char(1),route_id integer,latitude double,longitude double,record_time varchar(30),altitude double,distance double,route_index integer,speed double,routetitle varchar(500),loctype varchar(10),sporttime double,accuracy double,direction double,mark int,real_distance double,real_latitude double,real_longitude double,timestamp long,raw_altitude double,altitude_subtract double,raw_speed double,raw_gpsspeed double,raw_sporttime double,discard char(1),pause_start int,flag char(1),FOREIGN KEY (route_index) REFERENCES route(id))");
        // Photo and note posts made during a ride. route_index ties a post to its local route and
        // can be NULL or Integer.MAX_VALUE before that route exists; selectAllLive and
        // searchRouteLiveBeforeRouteSendSuccess handle both cases.
        db.execSQL("create table if not exists live (id integer primary key autoincrement,live_content varchar(500),route_id integer,latitude double,longitude double,record_time varchar(30),altitude double,route_index integer,user_id integer,sina char(1),tencent char(1),weixin char(1),qzone char(1),photo blob,city varchar(100),address varchar(500),vedio_address varchar(500),image_path varchar(200))");
        // serverrecord and nowrecordSql share one point layout that has a radius column, which
        // record lacks. insertPointRow writes to both tables, and readRecords reads radius only
        // where the column exists.
        db.execSQL("create table if not exists serverrecord (id integer primary key autoincrement,end_live_content varchar(500),is_stop char(1),route_id integer,latitude double,longitude double,record_time varchar(30),altitude double,distance double,route_index integer,radius double,loctype varchar(10),speed double)");
        db.execSQL("create table if not exists nowrecordSql (id integer primary key autoincrement,end_live_content varchar(500),is_stop char(1),route_id integer,latitude double,longitude double,record_time varchar(30),altitude double,distance double,route_index integer,radius double,loctype varchar(10),speed double)");
        // Name/value settings with a type label. Every value is stored as text and read back
        // through getRunningParInt, getRunningParFloat or getRunningParString, which rely on
        // SQLite converting that text.
        db.execSQL("create table if not exists ridingPar (id integer primary key autoincrement,name varchar(500),value varchar(50),type varchar(50))");

        // default riding parameters
        try {
            // Each setting a ride needs is seeded here because updateRunningPar only updates rows
            // that already exist. For a name with no row, the update changes 0 rows and the
            // getters fall back to their default.
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"followRoute_id", -1 + "", "int"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isOnRiding", 0 + "", "bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"routeid", -1 + "", "int"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isfollowRoutebook", 0 + "", "bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"routeIndex", -1 + "", "int"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"outlineswitch", 1 + "", "bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"dynamicrunmore", 1 + "", "bool"});

            // The serial setting is copied from shared preferences when the database is created. A
            // null value becomes an empty string, so the row stores text rather than NULL.
            String string = SPUtils.getString("serial");
            string = (string == null ? "" : string);
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"hasNetWork", 1 + "", "bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"serial", string, "string"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isneedfixloc", 0 + "", "int"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isOnPause", 0 + "", "bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"onlylocbygps", 0 + "", "bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isAutoStop", 1 + "", "bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isNetLocFirst", 1 + "", "bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isNetLocAlways", 0 + "", "bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"GaoDeMap", 1 + "", "bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"RunSmallMap", 1 + "", "bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"sporttype", 0 + "", "int"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"gpsAltitude", 1 + "", "int"});
            // The two sensor addresses start as NULL, so getRunningParString returns null for them
            // until a value is written.
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"sensor_hr_address", null, "string"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"sensor_csc_address", null, "string"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isAutoFront", 0 + "", "bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"SealLevelPressure", 1013 + "", "float"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"wheelPerimeter", 2133 + "", "int"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"visibletype", 0 + "", "int"});

        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Route books saved on the device. routebook_id is the server id that the lookups use.
        // download_user_id ties a copy to the user who saved it, and the queries treat 0 or NULL
        // as belonging to anyone.
        db.execSQL("create table if not exists route_book (id integer primary key autoincrement,user_id integer,points text,startcity_id integer,endcity_id integer,flag char(1),distance double,create_time varchar(30),name varchar(500),remarkpoints text,waypoints text,route_id integer,routebook_id integer,plantype integer,map_address text,map_image blob,randomkey varchar(100),update_time varchar(30),points_diff blob,start_city_name varchar(50),end_city_name varchar(50),is_official integer,difficulty double,alt_climb double,avg_time double,description text,avatar_image_path text,create_user_name varchar(100),popularity integer,download_user_id integer)");
        // Legacy sensor tables. migrateSensorData copies their rows, route by route, into the
        // BleHeartrate, BleCadence and BleSpeed stores and then deletes them here.
        db.execSQL("create table if not exists sensor_hr (id integer primary key autoincrement,record_time varchar(30),route_index int,raw_data blob,distance double,hr integer)");
        db.execSQL("create table if not exists sensor_csc (id integer primary key autoincrement,record_time varchar(30),route_index int,raw_data blob,wheel_recordtime integer,crank_recordtime integer,wheel_count long,crank_count integer,distance double,cadence doulbe,speed double)");
        db.execSQL("create table if not exists sensor_temppressure(id integer primary key autoincrement,record_time varchar(30),route_index int,temperature int,pressure double,altitude double,distance double)");
        // The primary key (user_id, type) is what insertAllRelation's REPLACE INTO matches on. A
        // row with the same user and relation type is replaced rather than added.
        db.execSQL("create table if not exists relation_user(name varchar(500),current_user_id int,user_id int,avator_path varchar(500),type int,pinyin_code varchar(500),sort_char varchar(10),sex int,is_friend int,role int,primary key (user_id,type))");

    }


    /**
     * Every branch is a separate if rather than an else-if, so all steps numbered above oldVersion
     * run in ascending order; upgrading from 20 runs the 21, 22 and later steps in turn.
     * newVersion is not read. An exception from any step propagates to SQLiteOpenHelper, which
     * rolls back its upgrade transaction and leaves the stored version unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.e("RecordDBClient", "oldVersion:"+oldVersion);

        // Versions up to 2 drop live, losing its rows, and rebuild it with the columns of that
        // time. The columns added later are appended by their own branches further down.
        if (oldVersion <= 2) {

            // Dropping rather than altering means every live post stored under version 2 or
            // earlier is discarded.
            db.execSQL("drop table if exists live");

            String createSql = "create table if not exists live"
                    + " (id integer primary key autoincrement,"
                    + "live_content varchar(500),"
                    + "route_id integer," + "latitude double,"
                    + "longitude double," + "record_time varchar(30),"
                    + "altitude double," + "route_index integer,"
                    + "user_id integer," + "image_path varchar(200))";
            db.execSQL(createSql);

            // SQLite reads 'scope integer' as the declared type of collectInterval. Because that
            // type text contains INT, the column still gets integer affinity.
            db.execSQL("alter table route add collectInterval scope integer;");
        }
        // Adds the visibility and send-interval columns and creates serverrecord without speed.
        // The next step adds speed.
        if (oldVersion < 4) {
            db.execSQL("alter table route add visibleType scope integer;");// 可见类型
            db.execSQL("alter table route add sendInterval scope integer;");
            String createSql = "create table if not exists serverrecord (id integer primary key autoincrement,"
                    + "end_live_content varchar(500),"
                    + "is_stop char(1),"
                    + "route_id integer," + "latitude double,"
                    + "longitude double," + "record_time varchar(30),"
                    + "altitude double," + "distance double,"
                    + "route_index integer," + "radius double,"
                    + "loctype varchar(10))";

            db.execSQL(createSql);
        }
        // speed goes onto both point tables. On record it lasts only until the drop in step 6 for
        // installs that also run that step.
        if (oldVersion < 5) {
            db.execSQL("alter table record add speed scope double;");
            db.execSQL("alter table serverrecord add speed scope double;");
        }
        // Drops record and recreates it, so every stored point is lost for installs older than 6.
        // Steps 7 onward then add the newer columns back one at a time.
        if (oldVersion < 6) {
            db.execSQL("drop table if exists record");
            String createRecordSql = "create table if not exists record"
                    + " (id integer primary key autoincrement,"
                    + "end_live_content varchar(500),"
                    + "is_stop char(1)," + "route_id integer,"
                    + "latitude double," + "longitude double,"
                    + "record_time varchar(30)," + "altitude double,"
                    + "distance double," + "route_index integer,"
                    + "speed double)";
            db.execSQL(createRecordSql);
        }
        if (oldVersion < 7) {
            db.execSQL("alter table record add routetitle varchar(500);");
        }

        // The table for the points of the ride on screen, with the same layout as serverrecord.
        if (oldVersion < 8) {
            String createSql = "create table if not exists nowrecordSql (id integer primary key autoincrement,"
                    + "end_live_content varchar(500),"
                    + "is_stop char(1),"
                    + "route_id integer,"
                    + "latitude double,"
                    + "longitude double,"
                    + "record_time varchar(30),"
                    + "altitude double,"
                    + "distance double,"
                    + "route_index integer,"
                    + "radius double,"
                    + "loctype varchar(10),"
                    + "speed double)";

            db.execSQL(createSql);
        }
        // flag first appears here on record. Points from before this step have a NULL flag, and
        // flag = 0 or flag = 1 comparisons never match them.
        if (oldVersion < 9) {
            db.execSQL("alter table record add flag char(1);");
        }
        // isStop and flag on route. The upload and listing queries filter on both columns.
        if (oldVersion < 10) {
            db.execSQL("alter table route add isStop char(1) ;");
            db.execSQL("alter table route add flag char(1) ;");
        }
        if (oldVersion < 11) {
            db.execSQL("alter table route add mapdress text ;");
        }
        // The share-target columns on route and live, plus loctype on record.
        if (oldVersion < 12) {
            db.execSQL("alter table route add sina char(1) ;");
            db.execSQL("alter table route add tencent char(1) ;");
            db.execSQL("alter table route add weixin char(1) ;");
            db.execSQL("alter table route add offline char(1) ;");
            db.execSQL("alter table live add sina char(1) ;");
            db.execSQL("alter table live add tencent char(1) ;");
            db.execSQL("alter table live add weixin char(1) ;");
            db.execSQL("alter table record add loctype varchar(10) ;");

        }
        // Creates ridingPar and seeds its first seven settings. Later steps append the settings
        // introduced after this one, mirroring the list in onCreate. Each insert group sits in its
        // own try, so a failure there does not abort the upgrade.
        if (oldVersion < 13) {
            String createSql = "create table if not exists ridingPar (id integer primary key autoincrement,"
                    + "name varchar(500),"
                    + "value varchar(50),"
                    + "type varchar(50)" + ")";
            db.execSQL(createSql);
            try {
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"followRoute_id", "-1", "int"});
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"isOnRiding", "0", "bool"});
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"routeid", "-1", "int"});
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"isfollowRoutebook", "0", "bool"});
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"routeIndex", "-1", "int"});
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"outlineswitch", "1", "bool"});
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"dynamicrunmore", "1", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
        // The serial is handled as in onCreate: a null preference value is stored as an empty
        // string.
        if (oldVersion < 14) {

            try {
                String serial = SPUtils.getString("serial");
                if (serial == null) {
                    serial = "";
                }
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"hasNetWork", "1", "bool"});
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"serial", serial, "string"});
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"isneedfixloc", "0", "int"});
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"isOnPause", "0", "bool"});
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"onlylocbygps", "0", "bool"});
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"isAutoStop", "1", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }



        // First form of route_book. Steps 30, 40, 41, 43, 58 and 60 add the remaining columns.
        if (oldVersion < 15) {
            String createSql = "create table if not exists route_book"
                    + " (id integer primary key autoincrement," + "user_id integer,"
                    + "points TEXT,"
                    + "startcity_id integer,"
                    + "endcity_id integer,"
                    + "flag char(1),"
                    + "distance double,"
                    + "create_time varchar(30),"
                    + "name varchar(500)," + "remarkpoints TEXT," + "waypoints TEXT," + "route_id integer,"
                    + "routebook_id integer"
                    + ")";
            db.execSQL(createSql);

        }
        if (oldVersion < 16) {
            try {
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"isNetLocFirst", "1", "bool"});
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"isNetLocAlways", "0", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        // From here on, route gains the weather, date and summary columns that
        // selectRouteFromRouteIndex and getRoute read.
        if (oldVersion < 17) {
            db.execSQL("alter table route add temperature integer ;");
            db.execSQL("alter table route add weather varchar(50) ;");
        }
        if (oldVersion < 18) {
            db.execSQL("alter table live add vedio_address varchar(500) ;");
        }
        if (oldVersion < 19) {
            db.execSQL("alter table route add year integer ;");
            db.execSQL("alter table route add month integer ;");
        }
        // The declared type String contains none of the keywords SQLite maps to an affinity, so
        // enddate gets numeric affinity. Date text that does not look like a number is still
        // stored as text.
        if (oldVersion < 20) {
            db.execSQL("alter table route add enddate String ;");
            db.execSQL("alter table route add distance double ;");
            db.execSQL("alter table route add sportTime double ;");
            db.execSQL("alter table route add sport_type char(1) ;");// 运动类型
        }
        // The summary columns that finishRoute and updateRouteSportPar write when a ride ends.
        if (oldVersion < 21) {
            db.execSQL("alter table route add title varchar(100) ;");
            db.execSQL("alter table route add avg_pace double ;");
            db.execSQL("alter table route add avg_speed double ;");
            db.execSQL("alter table route add max_speed double ;");
            db.execSQL("alter table route add max_altitude double ;");
            db.execSQL("alter table route add min_altitude double ;");
            db.execSQL("alter table route add end_live_content varchar(500) ;");
            db.execSQL("alter table route add is_china integer ;");
            db.execSQL("alter table route add city varchar(50) ;");
            db.execSQL("alter table route add device varchar(20) ;");
            db.execSQL("alter table route add system_version varchar(20) ;");
            db.execSQL("alter table route add soft_version varchar(20) ;");
            db.execSQL("alter table route add map_image blob ;");
            db.execSQL("alter table route add map_image_uploaded integer ;");
        }
        if (oldVersion < 22) {
            db.execSQL("alter table record add sporttime double ;");
        }
        // Map-choice settings. The try ignores a duplicate or failing insert.
        if (oldVersion < 23) {
            try {
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"GaoDeMap", "1", "bool"});
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"RunSmallMap", "1", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
        if (oldVersion < 24) {
            try {
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"sporttype", "0", "int"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // Per-point quality and corrected-position columns. getRecords and getDiffRecord prefer
        // real_latitude and real_longitude when these are present.
        if (oldVersion < 25) {
            db.execSQL("alter table record add accuracy double ;");
            db.execSQL("alter table record add direction double ;");
            db.execSQL("alter table record add mark int ;");
            db.execSQL("alter table record add real_distance double ;");
            db.execSQL("alter table record add real_latitude double ;");
            db.execSQL("alter table record add real_longitude double ;");
        }
        // gpsAltitude joins the seeded settings. Its stored value is the text '1'.
        if (oldVersion < 26) {
            try {
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"gpsAltitude", "1", "int"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // raw_altitude is what finishRoute and getDiffRecord use for altitude, rather than the
        // altitude column.
        if (oldVersion < 28) {// 手机原始高度
            db.execSQL("alter table record add raw_altitude double ;");

        }

        if (oldVersion < 29) {// 校正高度
            db.execSQL("alter table route add rectify_altitude integer ;");
        }
        // Map path and image for each route book, read by getLocalRouteBookList and
        // getAllRouteBook.
        if (oldVersion < 30) {// 记录地图路径
            db.execSQL("alter table route_book add map_address text ;");
            db.execSQL("alter table route_book add map_image blob ;");
        }
        // randomkey is first added to route in this step. The later check guarded by
        // isColumnExists covers installs where this step did not add it.
        if (oldVersion < 31) { // 爬升、下坡，卡路里，心率，踏频等数据

            db.execSQL("alter table route add uphill double ;");
            db.execSQL("alter table route add downhill double ;");
            db.execSQL("alter table route add upelevation double ;");
            db.execSQL("alter table route add downelevation double ;");
            db.execSQL("alter table route add calorie double ;");
            db.execSQL("alter table route add randomkey varchar(100);");
            db.execSQL("alter table route add avghr double ;");
            db.execSQL("alter table route add maxhr double ;");
            db.execSQL("alter table route add minhr double ;");
            db.execSQL("alter table route add avgcadence double ;");
            db.execSQL("alter table route add maxcadence double ;");
        }
        // qzone for live and route. updateRouteWeiboState does not write this column.
        if (oldVersion < 32) {
            db.execSQL("alter table live add qzone char(1) ;");
            db.execSQL("alter table route add qzone char(1) ;");
        }
        if (oldVersion < 33) {
            db.execSQL("alter table record add raw_speed double ;");
            db.execSQL("alter table record add raw_gpsspeed double ;");
            db.execSQL("alter table record add raw_sporttime double ;");

        }
        // The legacy sensor tables and their address settings. migrateSensorData later empties
        // these tables.
        if (oldVersion < 34) {
            String createSql = "create table if not exists sensor_hr"
                    + " (id integer primary key autoincrement," + "record_time varchar(30),"
                    + "route_index int," + "raw_data blob,"
                    + "distance double," + "hr integer" + ")";
            db.execSQL(createSql);
            createSql = "create table if not exists sensor_csc"
                    + " (id integer primary key autoincrement," + "record_time varchar(30),"
                    + "route_index int," + "raw_data blob," + "wheel_recordtime integer," + "crank_recordtime integer,"
                    + "wheel_count long," + "crank_count integer," + "distance double," + "cadence doulbe," + "speed double" + ")";
            db.execSQL(createSql);
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"sensor_hr_address", null, "string"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"sensor_csc_address", null, "string"});
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
        // isAutoFront starts as '0'.
        if (oldVersion < 35) {
            try {
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"isAutoFront", "0", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // Temperature and pressure per point, in a table of its own keyed by route_index.
        if (oldVersion < 36) {
            String createSql = "create table if not exists sensor_temppressure" +
                    "(id integer primary key autoincrement,"
                    + "record_time varchar(30)," + "route_index int," +
                    "temperature int," + "pressure double," + "altitude double," + "distance double" + ")";

            db.execSQL(createSql);
        }
        // Default sea-level pressure and wheel circumference, stored as the text '1013' and
        // '2133'.
        if (oldVersion < 37) {
            try {
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"SealLevelPressure", "1013", "float"});
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"wheelPerimeter", "2133", "int"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 38) {
            try {
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"visibletype", "0", "int"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 39) {
            db.execSQL("alter table route add shareurl text ;");

        }

        if (oldVersion < 40) {
            db.execSQL("alter table route_book add plantype integer ;");

        }

        if (oldVersion < 41) {
            db.execSQL("alter table route_book add randomkey varchar(100) ;");

        }
        // Photo blob for each live post. updateLiveDeletePhotoByte can clear it on its own without
        // touching the rest of the row.
        if (oldVersion < 42) { //轨迹照片
            db.execSQL("alter table live add photo blob ;");

        }
        if (oldVersion < 43) {
            db.execSQL("alter table route_book add update_time varchar(30) ;");

        }
        if (oldVersion < 44) {
            // pace holds a JSON array, as written by updateRouteSportPar and
            // updateRoutePartDataFromServer.
            db.execSQL("alter table route add pace text ;");

        }
        if (oldVersion < 45) {// 运动数据
            db.execSQL("alter table record add discard char(1);");
        }
        if (oldVersion < 46) {// 海拔平滑后的高度
            db.execSQL("alter table record add altitude_subtract double;");
        }
        // Compressed blob columns filled through insertRecordBytesToRouteTab and read back through
        // getDiffBytesFromRouteTab.
        if (oldVersion < 47) {// 存储经纬度，速度，踏频，心率和高度信息
            db.execSQL("alter table route add records_compressed blob;");
            db.execSQL("alter table route add blespeeds_compressed blob;");
            db.execSQL("alter table route add blecadences_compressed blob;");
            db.execSQL("alter table route add bleheartrates_compressed blob;");
            db.execSQL("alter table route add elevations_compressed blob;");
        }
        if (oldVersion < 48) {// 城市
            db.execSQL("alter table live add city varchar(100) ;");
        }

        // Per-kilometre positions as JSON, and a troop id.
        if(oldVersion <49){
            db.execSQL("alter table route add positions_perkm text;");
            db.execSQL("alter table route add troop_id integer;");
        }
        if(oldVersion <50){
            //存着所有点的经纬度(WGS84)
            db.execSQL("alter table route add records84_compressed blob;");
        }

        if(oldVersion <51){
            db.execSQL("alter table route add description text;");
        }
        // The relation table from this step lacks is_friend and role, which steps 54 and 55 add.
        if (oldVersion < 52) {
            //关系人表
            String createRelationSql = "create table if not exists relation_user"
                    + "(name varchar(500),"
                    + "current_user_id int,"
                    + "user_id int,"
                    + "avator_path varchar(500),"
                    + "type int,"
                    + "pinyin_code varchar(500),"
                    + "sort_char varchar(10),"
                    + "sex int," + "" + "primary key (user_id,type)" + ")";
            db.execSQL(createRelationSql);
        }

        // Millisecond timestamp per point. Rows from before this step keep NULL here, and readers
        // fall back to record_time for them.
        if(oldVersion < 53)
        {
            db.execSQL("alter table record add timestamp long;");
        }

        if (oldVersion < 54) {
            db.execSQL("alter table relation_user add role int;");
        }

        if (oldVersion < 55) {
            db.execSQL("alter table relation_user add is_friend int;");
        }

        // Battery figures for each route, written by updateRouteSportPar.
        if (oldVersion < 56) {
            db.execSQL("alter table route add battery_latest int;");
            db.execSQL("alter table route add battery_usage int;");
        }

        if (oldVersion < 57) {
            db.execSQL("alter table route add valid_distance double;");
        }

        // Route-book detail columns filled through updateRoutebook(MainData) and
        // insertRouteBook(MainData).
        if (oldVersion < 58) {
            db.execSQL("alter table route_book add points_diff blob;");
            db.execSQL("alter table route_book add start_city_name varchar(50);");
            db.execSQL("alter table route_book add end_city_name varchar(50);");
            db.execSQL("alter table route_book add is_official integer;");
            db.execSQL("alter table route_book add difficulty double;");
            db.execSQL("alter table route_book add alt_climb double;");
            db.execSQL("alter table route_book add avg_time double;");
            db.execSQL("alter table route_book add description text;");
            db.execSQL("alter table route_book add avatar_image_path text;");
            db.execSQL("alter table route_book add create_user_name varchar(100);");
            db.execSQL("alter table route_book add popularity integer;");
        }


        // download_user_id scopes a route-book copy to one user, with 0 or NULL shared.
        if (oldVersion < 60) {
            db.execSQL("alter table route_book add download_user_id integer;");

        }

        if (oldVersion < 61) {
            db.execSQL("alter table route add routeline_id int;");
        }

        if (oldVersion < 62) {
            db.execSQL("alter table route add stop_time_stamps text;");
        }

        // pause_start marks the first point after a pause. getPauseTimeFromRecord reads it to
        // build intervals.
        if (oldVersion < 63) {
            db.execSQL("alter table record add pause_start int;");
        }

        // SQLite cannot add a foreign key through ALTER TABLE, so record is rebuilt. The old table
        // is renamed recordOld, a new one is created with the reference to route(id), and only the
        // rows still needed are copied back. recordOld stays until dropOldRecordTable removes it.
        if (oldVersion < 64) {
            Log.i("RecordDBClient", "onUpgrade: ---1 ");
            String oldTableName = "recordOld";
            db.execSQL("ALTER TABLE record RENAME TO " + oldTableName + ";");
            Log.i("RecordDBClient", "onUpgrade: ---2 ");
            String createSql = "create table if not exists record"
                    + " (id integer primary key autoincrement,"
                    + "end_live_content varchar(500),"
                    + "is_stop char(1)," + "route_id integer,"
                    + "latitude double," + "longitude double,"
                    + "record_time varchar(30)," + "altitude double,"
                    + "distance double," + "route_index integer,"
                    + "speed double," + "routetitle varchar(500),"
                    + "loctype varchar(10)," + "sporttime double,accuracy double,"
                    + "direction double,mark int,real_distance double,"
                    + "real_latitude double,real_longitude double,"
                    + "timestamp long,"
                    + "raw_altitude double,altitude_subtract double,raw_speed double,raw_gpsspeed double,"
                    + "raw_sporttime double,discard char(1),pause_start int,"
                    + "flag char(1),"
                    + "FOREIGN KEY (route_index) REFERENCES route(id)"
                    + ")";

            db.execSQL(createSql);
            Log.i("RecordDBClient", "onUpgrade: ---3 ");
            String sql = "";
            // The cutoff is ten days of milliseconds, 1000*60*60*24*10 = 864,000,000, subtracted
            // from now. That product still fits in an int.
            long before30 = System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 10);// 十天前
            // Rows kept are every point with flag 0 and every point newer than the cutoff. During
            // a ride the ride's own route_index is kept as well, unless Sport reports
            // Integer.MAX_VALUE, which other methods in this class treat as no real route index.
            if (Sport.isOnSport()) {
               int new_route_index = Sport.getRouteIndex();
               if (new_route_index == Integer.MAX_VALUE) {
                 sql = "INSERT INTO record (id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time," +
                         "altitude,distance,route_index,speed,routetitle," +
                         "loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude," +
                         "raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag," +
                     "timestamp,pause_start)" +
                         " SELECT id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time," +
                         "altitude,distance,route_index,speed,routetitle," +
                         "loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude," +
                         "raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start FROM " +
                         oldTableName
                         + " where flag = 0 or timestamp > " + before30;
                 db.execSQL(sql);
               } else {
                 sql = "INSERT INTO record (id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time," +
                         "altitude,distance,route_index,speed,routetitle," +
                         "loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude," +
                         "raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start)" +
                         " SELECT id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time," +
                         "altitude,distance,route_index,speed,routetitle," +
                         "loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude," +
                         "raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start FROM " +
                         oldTableName + " where flag = 0 or timestamp > " + before30 + " or route_index = " + new_route_index;

                 db.execSQL(sql);
               }

             } else {
               sql = "INSERT INTO record (id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time," +
                       "altitude,distance,route_index,speed,routetitle," +
                       "loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude," +
                       "raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start)" +
                       " SELECT id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time," +
                       "altitude,distance,route_index,speed,routetitle," +
                       "loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude," +
                       "raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start FROM " +
                       oldTableName + " where flag = 0 or timestamp > " + before30;
               db.execSQL(sql);
             }

            Log.i("RecordDBClient", "onUpgrade: ---4 " + before30 + " \n"+ sql);

        }
        // Commute flag and remark on route.
        if(oldVersion <65){
            db.execSQL("alter table route add is_commute int;");
            db.execSQL("alter table route add route_remark varchar(500);");
        }
        // Street address for each live post, copied by insertLiveReturnLiveID.
        if(oldVersion <66){
            db.execSQL("alter table live add address varchar(500) ;");
        }
        Log.i("ygb", "更新字段2");

        // 版本31已可能添加过该列
        if (oldVersion < 67 && !isColumnExists(db, "route", "randomkey")) {
            db.execSQL("alter table route add randomkey varchar(100) ;");
        }
        // time_zone, which insertRouteError requires in its JSON.
        if(oldVersion <68){
            db.execSQL("alter table route add time_zone int ;");
        }


        Log.e("Record", "检查表中某列是否存在:" + isColumnExists(db, "route", "sorece"));
        // source is checked on every upgrade whatever oldVersion is, since no numbered step adds
        // it. The column is appended whenever route's stored CREATE text does not mention it.
        if (!isColumnExists(db, "route", "source")) {
           Log.e("Record", "oldVersion1111:" + oldVersion);
           db.execSQL("alter table route add source int;");
        }

    }

    //判断表中某列是否存在。
    private boolean isColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        // Looks for the column name as a substring of the table's CREATE statement in
        // sqlite_master instead of listing columns. Checking randomkey on route therefore matches
        // the text ',randomkey varchar(100)'. ALTER TABLE ADD COLUMN appends to that stored text,
        // so columns added by earlier steps are seen.
        Cursor cursor = null;
        boolean result = false;
        try {
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
                    new String[]{tableName, "%" + columnName + "%"});
            // Any row at all means the column was found. A query error is logged and reported as
            // absent, which leads the caller to run its ALTER.
            if (null != cursor && cursor.moveToFirst()) {
                result = true;
            }
        } catch (Exception e) {
            Log.e("RecordDBClient", "checkColumnExists2..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Compares dotted numeric version strings part by part as integers and returns 1, 0 or -1. For
     * example, '1.10' against '1.9' ties on 1, then 10 - 9 gives 1. A part that is not a number
     * throws NumberFormatException, and a null first argument throws on equals.
     */
    public static int compareVersion(String version1, String version2) {
        // Identical strings return before any parsing, so even a non-numeric version compared with
        // itself returns 0.
        if (version1.equals(version2)) {
            return 0;
        }
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int minLength = Math.min(parts1.length, parts2.length);
        int index = 0;
        int diff = 0;
        // Stops at the first part that differs. diff keeps that difference and index keeps its
        // position; when every shared part ties, index ends at minLength and only the extra parts
        // remain to be examined.
        for (; index < minLength; index++) {
            diff = Integer.parseInt(parts1[index]) - Integer.parseInt(parts2[index]);
            if (diff != 0) {
                break;
            }
        }
        if (diff == 0) {
            // Common parts are equal: the longer version wins only if one of its extra parts is non-zero
            for (int i = index; i < parts1.length; i++) {
                if (Integer.parseInt(parts1[i]) > 0) {
                    return 1;
                }
            }
            for (int i = index; i < parts2.length; i++) {
                if (Integer.parseInt(parts2[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        }
        // The sign of the first differing part decides the result: '3.1' against '2.9' gives diff
        // 1 and returns 1.
        return diff > 0 ? 1 : -1;
    }

    /**
     * Writes each relation with REPLACE INTO inside one transaction, walking the list from last to
     * first. Going backwards gives the first element the largest rowid, so the reads ordered by
     * rowid descending return relations in the order they were given. Null or empty input returns
     * before any database is opened. Any failure is logged, and endTransaction without
     * setTransactionSuccessful rolls back the whole batch.
     */
    public void insertAllRelation(List<RelationShip> relationShips) {
        if (relationShips == null || relationShips.size() <= 0) {
            return;
        }

        SQLiteDatabase db = getSQLiteDatabase();
        db.beginTransaction();
        try {
            for (int i = relationShips.size() - 1; i >= 0; i--) {
                RelationShip item = relationShips.get(i);
                db.execSQL(
                        "replace into "
                                + "relation_user"
                                + " (name,current_user_id,user_id,avator_path,type,pinyin_code,sort_char,sex,is_friend,role"
                                + ") values (?,?,?,?,?,?,?,?,?,?)",
                        new Object[] { item.getName(),
                                item.getCurrent_user_id(), item.getUser_id(),
                                item.getAvator_path(), item.getType(),
                                item.getPinyin_code(), item.getSort_char(),
                                item.getSex(), item.getIs_friend(),item.getRole() });
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i("CZJ" , e.toString());
            LogUtil.e(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes on the full match of user_id, type and current_user_id inside one transaction,
     * rolled back as a whole on any error. Items with a user_id of 0 or below are skipped
     * silently. Null or empty input opens nothing.
     */
    public void deleteAllRelation(List<RelationShip> relationShips) {
        if (relationShips == null || relationShips.size() <= 0) {
            return;
        }
        Log.i("CZJ" , "delete relation size="+relationShips.size());
        SQLiteDatabase db = getSQLiteDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < relationShips.size(); i++) {
                RelationShip item = relationShips.get(i);
                if(item.getUser_id() > 0){
                    db.delete("relation_user", "user_id=? and type=? and current_user_id=?",
                            new String[] { String.valueOf(item.getUser_id()),
                                    String.valueOf(item.getType()),
                                    String.valueOf(item.getCurrent_user_id()) });
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i("CZJ" , e.toString());
            LogUtil.e(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reads the signed-in user's type 3 relations, newest rowid first. Returns the list when at
     * least one row matched, and null both when none matched and when the query failed, so callers
     * must expect null rather than an empty list. A User.single without an id throws inside the
     * try, which also ends in null.
     */
    public List<RelationShip> getAllFriends() {
        List<RelationShip> ret = new ArrayList<RelationShip>();
        SQLiteDatabase db = getSQLiteDatabase();
        // The transaction wraps only this read. It is marked successful only on the path that
        // found rows, and the finally block ends it on every path.
        db.beginTransaction();
        Cursor cursor = null;
        try {
            cursor= db.rawQuery("select * from "
                            + "relation_user"
                            + " where type = 3 and current_user_id = ? order by rowid desc",
                            new String[] { String.valueOf(User.single.getId().intValue()) });
            Log.i("CZJ" , "current_user_id="+User.single.getId());
            // Each column is copied only when it is not NULL, so the RelationShip keeps its own
            // field defaults for missing values. is_friend is not read here, unlike in
            // getAllFollows.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    RelationShip item = new RelationShip();
                    if (!cursor.isNull(cursor.getColumnIndex("user_id"))){
                        item.setUser_id(cursor.getInt(cursor
                                .getColumnIndex("user_id")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("name"))) {
                        item.setName(cursor.getString(cursor
                                .getColumnIndex("name")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("avator_path"))) {
                        item.setAvator_path(cursor.getString(cursor
                                .getColumnIndex("avator_path")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("type"))) {
                        item.setType(cursor.getInt(cursor
                                .getColumnIndex("type")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("pinyin_code"))) {
                        item.setPinyin_code(cursor.getString(cursor
                                .getColumnIndex("pinyin_code")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("sort_char"))) {
                        item.setSort_char(cursor.getString(cursor
                                .getColumnIndex("sort_char")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("sex"))) {
                        item.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("role"))) {
                        item.setRole(cursor.getInt(cursor.getColumnIndex("role")));
                    }

                    if (!cursor.isNull(cursor
                            .getColumnIndex("current_user_id"))) {
                        item.setCurrent_user_id(cursor.getInt(cursor
                                .getColumnIndex("current_user_id")));
                    }

                    ret.add(item);
                }
                db.setTransactionSuccessful();

                return ret;
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }finally {
            db.endTransaction();
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The same mapping as getAllFriends for type 1 relations, with no transaction and with
     * is_friend also read. Returns null for no rows or an error, and a list otherwise.
     */
    public List<RelationShip> getAllFollows() {
        List<RelationShip> ret = new ArrayList<RelationShip>();
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from "
                            + "relation_user"
                            + " where type = 1 and current_user_id = ? order by rowid desc",
                    new String[] { String.valueOf(User.single.getId().intValue()) });
            if (cursor != null && cursor.getCount() > 0) {
                Log.i("CZJ" , "follow cursor count="+cursor.getCount());
                while (cursor.moveToNext()) {
                    RelationShip item = new RelationShip();
                    if (!cursor.isNull(cursor.getColumnIndex("user_id")))
                        item.setUser_id(cursor.getInt(cursor
                                .getColumnIndex("user_id")));
                    if (!cursor.isNull(cursor.getColumnIndex("name")))
                        item.setName(cursor.getString(cursor
                                .getColumnIndex("name")));
                    if (!cursor.isNull(cursor.getColumnIndex("avator_path"))){
                        item.setAvator_path(cursor.getString(cursor
                                .getColumnIndex("avator_path")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("type"))){
                        item.setType(cursor.getInt(cursor
                                .getColumnIndex("type")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("pinyin_code"))){
                        item.setPinyin_code(cursor.getString(cursor
                                .getColumnIndex("pinyin_code")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("sort_char"))){
                        item.setSort_char(cursor.getString(cursor
                                .getColumnIndex("sort_char")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("sex"))){
                        item.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("is_friend"))){
                        item.setIs_friend(cursor.getInt(cursor
                                .getColumnIndex("is_friend")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("role"))){
                        item.setRole(cursor.getInt(cursor.getColumnIndex("role")));
                    }
                    if (!cursor.isNull(cursor
                            .getColumnIndex("current_user_id"))){
                        item.setCurrent_user_id(cursor.getInt(cursor
                                .getColumnIndex("current_user_id")));
                    }

                    ret.add(item);
                }

                return ret;
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // 同步老版本传感器数据库
    public void migrateSensorData(final Callback callback) {
        // Returns at once. The copy runs on a new Thread with its own writable handle, so every
        // callback method is invoked on that background thread. For each route with flag >= 0,
        // newest first, old sensor_csc and sensor_hr rows become BleCadence, BleSpeed and
        // BleHeartrate entries, are saved through their insertAll and then deleted from the old
        // tables. At the end the hasmigrate preference is set and onResult(true) fires.
        log.info(RalnenexApplication.getAppContext().getResources().getString(R.string.Begin_migrating_data));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 同步传感器数据
                Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Thread_begin_migrating_data));
                SQLiteDatabase db = RecordDBClient.this.getWritableDatabase();
                List<Integer> routeIndexList = new ArrayList<>();
                // flag >= 0 leaves out routes stored with flag -1, which is the value
                // insertRouteFromServer gives routes fetched from the server, and routes whose
                // flag is NULL.
                Cursor cursor = db.rawQuery("select * from route where flag >= 0 order by id desc", null);
                int total = 0;
                try {
                    total = cursor.getCount();
                    Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Sensor_Data) + total);
                    if (cursor != null && cursor.getCount() > 0) {
                        // onResult(true, total) reports the number of routes before any copying
                        // starts. When no route qualifies, this call is skipped and the thread
                        // goes straight to the final onResult.
                        callback.onResult(true, total);
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(cursor.getColumnIndex("id"));
                            if (id > 0) {
                                routeIndexList.add(id);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                } finally {
                    cursorClose(cursor);
                }
                List<BleCadence> sensorCrankList = new ArrayList<>();
                List<BleSpeed> sensorWheelList = new ArrayList<>();
                List<BleHeartrate> sensorHeartRateList = new ArrayList<>();
                int count = routeIndexList.size();
                // Starting at -1 ensures the first computed progress, even 0, is above the mark
                // and gets reported.
                int temProgress = -1;
                int progress;
                // num / count is one route's share of the whole. Within route i, the position
                // index/total of the current row adds a fraction of that share on top of i/count.
                float num = 1.0f;
                for (int i = 0; i < count; i++) {
                    //saveCSCSensorData
                    boolean flag = false;
                    // The three lists are reused for every route and cleared first, so each
                    // insertAll call only receives the current route's rows.
                    sensorCrankList.clear();
                    sensorWheelList.clear();
                    sensorHeartRateList.clear();
                    cursor = db.rawQuery("select * from sensor_csc where route_index = " + routeIndexList.get(i), null);
                    int crankSensorTotal = 0;
                    try {
                        crankSensorTotal = cursor.getCount();
                        Log.i("send", new StringBuilder().append(RalnenexApplication.getAppContext().getResources().getString(R.string.Sensor_Data)).append(crankSensorTotal).toString());
                        if (cursor != null && cursor.getCount() > 0) {
                            flag = true;
                            // onResult(true, crankSensorTotal) reports the row count of the
                            // current route's old cadence and speed data before its rows are read.
                            callback.onResult(true, crankSensorTotal);
                            int index = 0;
                            while (cursor.moveToNext()) {
                                index += 1;
                                // Example with 4 routes, on the second route (i = 1) at row 50 of
                                // 100: (1/4 + 50/100 * 1/4) * 100 = 37.5, which the int cast makes
                                // 37.
                                progress = (int) (((i * 1.0f) / count + (index * 1.0f / crankSensorTotal) * (num / count)) * 100);
                                Log.i("send", "index = " + index + "  progress = " + progress);
                                // Progress is reported only when the whole-percent value rises, so
                                // a route with thousands of rows produces at most about one call
                                // per percent.
                                if (progress > temProgress) {
                                    temProgress = progress;
                                    Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Sensor_progress) + temProgress);
                                    callback.onProgress(temProgress, RalnenexApplication.getAppContext().getResources().getString(R.string.Migration_sensor_data));
                                }
                                //save sensor data
                                BleCadence cscCadence = new BleCadence();
                                BleSpeed cscSpeed = new BleSpeed();
                                int route_index = cursor.getInt(cursor.getColumnIndex("route_index"));
                                float distance = cursor.getFloat(cursor.getColumnIndex("distance"));
                                int crank_recordtime = cursor.getInt(cursor.getColumnIndex("crank_recordtime"));
                                long wheel_count = cursor.getLong(cursor.getColumnIndex("wheel_count"));
                                int crank_count = cursor.getInt(cursor.getColumnIndex("crank_count"));
                                int wheel_recordtime = cursor.getInt(cursor.getColumnIndex("wheel_recordtime"));
                                float cadence = cursor.getFloat(cursor.getColumnIndex("cadence"));
                                float speed = cursor.getFloat(cursor.getColumnIndex("speed"));
                                String record_time = cursor.getString(cursor.getColumnIndex("record_time"));
                                cscCadence.setRoute_index(route_index);
                                // Distances from the old table are divided by 1000 before going
                                // into the new entities: a stored 2500.0 becomes 2.5.
                                cscCadence.setDistance(distance / 1000);
                                cscCadence.setCadence(cadence);
                                cscCadence.setEvent_time(crank_recordtime);
                                cscCadence.setRevolution(crank_count);
                                cscSpeed.setRoute_index(route_index);
                                cscSpeed.setDistance(distance / 1000);
                                cscSpeed.setSpeed(speed);
                                cscSpeed.setEvent_time(wheel_recordtime);
                                cscSpeed.setRevolution(wheel_count);
                                // Both entities share one Date parsed from the row's record_time
                                // text by StringHelper.getChinaFormatDate.
                                Date recordTime = StringHelper.getChinaFormatDate(record_time);
                                cscCadence.setRecord_time(recordTime);
                                cscSpeed.setRecord_time(recordTime);

                                sensorCrankList.add(cscCadence);
                                sensorWheelList.add(cscSpeed);
                            }
                            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Start_saving_data));
                            // The new rows are saved before the delete below. If an insertAll
                            // throws, the catch skips the delete and the old rows stay for another
                            // run.
                            BleCadence.insertAll(sensorCrankList);
                            BleSpeed.insertAll(sensorWheelList);

                            // 删除临时老数据
                            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Remove_CSC_data));
                            db.execSQL("DELETE FROM sensor_csc where route_index = " + routeIndexList.get(i));
                            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Save_the_data_is_completed));
                        }
                    } catch (Exception e) {
                        LogUtil.e(e);
                    } finally {
                        cursorClose(cursor);
                    }
                    //saveHRSensorData
                    cursor = db.rawQuery("select * from sensor_hr where route_index = " + routeIndexList.get(i), null);
                    // heart rate progress is tracked apart from the CSC progress, starting at 0
                    int hrProgress = 0;
                    try {
                        int heartRateTotal = cursor.getCount();
                        if (cursor != null && cursor.getCount() > 0) {
                            flag = true;
                            callback.onResult(true, heartRateTotal);
                            int index = 0;
                            while (cursor.moveToNext()) {
                                index += 1;
                                // Uses the same per-route formula as the cadence loop, measured
                                // against the heart-rate row count.
                                progress = (int) (((i * 1.0f) / count + (index * 1.0f / heartRateTotal) * (num / count)) * 100);
                                if (progress > hrProgress) {
                                    callback.onProgress(progress, RalnenexApplication.getAppContext().getResources().getString(R.string.Migration_heart_rate_data));
                                    hrProgress = progress;
                                }
                                //save sensor data
                                BleHeartrate hr = new BleHeartrate();
                                int route_index = cursor.getInt(cursor.getColumnIndex("route_index"));
                                float distance = cursor.getFloat(cursor.getColumnIndex("distance"));
                                int bpm = cursor.getInt(cursor.getColumnIndex("hr"));
                                String record_time = cursor.getString(cursor.getColumnIndex("record_time"));

                                Date recordTime = StringHelper.getChinaFormatDate(record_time);
                                hr.setRecord_time(recordTime);
                                hr.setRoute_index(route_index);
                                hr.setDistance(distance / 1000);
                                hr.setHr(bpm);
                                sensorHeartRateList.add(hr);
                            }
                            BleHeartrate.insertAll(sensorHeartRateList);

                            // 删除临时老数据
                            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Remove_the_heart_rate_data));
                            db.execSQL("DELETE FROM sensor_hr where route_index = " + routeIndexList.get(i));
                        }
                    } catch (Exception e) {
                        LogUtil.e(e);
                    } finally {
                        cursorClose(cursor);
                    }
                    // After both tables, progress returns to the start of route i, i/count * 100,
                    // and is reported only when it beats hrProgress. Example: the third of 4
                    // routes (i = 2) with no heart-rate rows gives 50 against 0, so 50 is sent.
                    // Otherwise temProgress takes hrProgress as its new mark.
                    progress = (int) (((i * 1.0f) / count) * 100);
                    if (progress > hrProgress) {
                        temProgress = progress;
                        Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Sensor_progress) + temProgress);
                        callback.onProgress(temProgress, RalnenexApplication.getAppContext().getResources().getString(R.string.Migration_sensor_data));

                    } else {
                        temProgress = hrProgress;
                    }
                    // A route whose sensor rows moved gets flag '0', which puts it back among the
                    // flag 0 rows that queryHashStopUnuploadRoutes and
                    // getRouteIndexsWhereUnUpLoadAndNoRouteId select.
                    if (flag) {
                        updateRouteFlag(db, routeIndexList.get(i), "0");
                    }
                }

                log.info(RalnenexApplication.getAppContext().getResources().getString(R.string.Data_migration));
                // The preference is written after the loop whatever happened in the per-route
                // catch blocks.
                LogSPUtils.saveBoolean("hasmigrate", true);
                callback.onResult(true);
            }
        }).start();
    }

    /**
     * Inserts the opening row of a ride from a JSON object. A missing key becomes SQL NULL, except
     * offline and sport_type, which default to '0', and is_china, which defaults to 1. flag always
     * starts as '0'. A key present with the wrong kind of value, such as route_id as non-numeric
     * text, throws JSONException, which is logged and returns false with nothing inserted.
     */
    public boolean insertRoute(JSONObject obj, SQLiteDatabase db) {
        try {
            String offline = obj.has("offline") ? obj.getString("offline") : "0";
            String isCreate = obj.has("isCreate") ? obj.getString("isCreate") : null;
            String liveContent = obj.has("liveContent") ? obj.getString("liveContent") : null;
            // Boxed types let an absent key reach SQL as NULL. is_china is a primitive int because
            // it always has a value.
            Integer routeId = obj.has("route_id") ? obj.getInt("route_id") : null;
            Double latitude = obj.has("latitude") ? obj.getDouble("latitude") : null;
            Double longitude = obj.has("longitude") ? obj.getDouble("longitude") : null;
            String recordTime = obj.has("record_time") ? obj.getString("record_time") : null;
            Integer userId = obj.has("user_id") ? obj.getInt("user_id") : null;
            Integer equipmentId = obj.has("equipment_id") ? obj.getInt("equipment_id") : null;
            Integer collectInterval = obj.has("collectInterval") ? obj.getInt("collectInterval") : null;
            Integer visibleType = obj.has("visibleType") ? obj.getInt("visibleType") : null;
            Integer sendInterval = obj.has("sendInterval") ? obj.getInt("sendInterval") : null;
            Integer year = obj.has("year") ? obj.getInt("year") : null;
            Integer month = obj.has("month") ? obj.getInt("month") : null;
            String weather = obj.has("weather") ? obj.getString("weather") : null;
            // temperature is read as text. The route column has integer affinity, so numeric text
            // is stored as a number.
            String temperature = obj.has("temperature") ? obj.getString("temperature") : null;
            int is_china = obj.has("is_china") ? obj.getInt("is_china") : 1;
            String sport_type = obj.has("sport_type") ? obj.getString("sport_type") : "0";
            String city = obj.has("city") ? obj.getString("city") : null;
            String device = obj.has("device") ? obj.getString("device") : null;
            String system_version = obj.has("system_version") ? obj.getString("system_version") : null;
            String soft_version = obj.has("soft_version") ? obj.getString("soft_version") : null;
            String title = obj.has("title") ? obj.getString("title") : null;
            Integer troop_id = obj.has("troop_id") ? obj.getInt("troop_id") : null;
            String defaultFlag = "0";
            // Columns and values are matched by position: 25 names against 25 placeholders and 25
            // array entries. A new column has to be added at the same place in all three.
            db.execSQL("insert into route(offline," +
                            "is_create," +
                            "live_content," +
                            "route_id," +
                            "latitude," +
                            "longitude," +
                            "record_time," +
                            "user_id," +
                            "equipment_id," +
                            "collectInterval," +
                            "visibleType," +
                            "sendInterval," +
                            "year," +
                            "month," +
                            "flag," +
                            "weather," +
                            "temperature," +
                            "is_china," +
                            "sport_type," +
                            "city," +
                            "device," +
                            "system_version," +
                            "soft_version," +
                            "title," +
                            "troop_id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{offline,
                            isCreate,
                            liveContent,
                            routeId,
                            latitude,
                            longitude,
                            recordTime,
                            userId,
                            equipmentId,
                            collectInterval,
                            visibleType,
                            sendInterval,
                            year,
                            month,
                            defaultFlag,
                            weather,
                            temperature,
                            is_china,
                            sport_type,
                            city,
                            device,
                            system_version,
                            soft_version,
                            title,
                            troop_id
                    });
            return true;
        } catch (Exception e) {
            LogUtil.e(e);
            return false;
        }
    }

    /**
     * 插入路线记录
     *
     * @param routeObj json类型，包含路线所有信息
     */
    public boolean insertRouteError(JSONObject routeObj, SQLiteDatabase db) {
        // Builds a route row that is already finished: isStop '1' and flag '3', a flag value that
        // queryHashStopUnuploadRoutes lists together with 0. Beyond insertRoute's fields it stores
        // the summary fields and source, which defaults to 1. time_zone is mandatory; getInt
        // throws when the key is missing, and the method then logs and returns false without
        // inserting.
        try {
            String offline = routeObj.has("offline") ? routeObj.getString("offline") : "0";
            String isCreate = routeObj.has("isCreate") ? routeObj.getString("isCreate") : null;
            String liveContent = routeObj.has("liveContent") ? routeObj.getString("liveContent") : null;
            Integer routeId = routeObj.has("route_id") ? routeObj.getInt("route_id") : null;
            Double laitude = routeObj.has("latitude") ? routeObj.getDouble("latitude") : null;
            Double longitude = routeObj.has("longitude") ? routeObj.getDouble("longitude") : null;
            String recordTime = routeObj.has("record_time") ? routeObj.getString("record_time") : null;
            Integer userId = routeObj.has("user_id") ? routeObj.getInt("user_id") : null;
            Integer equipmentId = routeObj.has("equipment_id") ? routeObj.getInt("equipment_id") : null;

            Integer collectInterval = routeObj.has("collectInterval") ? routeObj.getInt("collectInterval") : null;
            Integer visibleType = routeObj.has("visibleType") ? routeObj.getInt("visibleType") : null;
            Integer sendInterval = routeObj.has("sendInterval") ? routeObj.getInt("sendInterval") : null;

            Integer year = routeObj.has("year") ? routeObj.getInt("year") : null;
            Integer month = routeObj.has("month") ? routeObj.getInt("month") : null;
            String weather = routeObj.has("weather") ? routeObj.getString("weather") : null;
            String temperature = routeObj.has("temperature") ? routeObj.getString("temperature") : null;
            int isChina = routeObj.has("is_china") ? routeObj.getInt("is_china") : 1;
            String sportType = routeObj.has("sport_type") ? routeObj.getString("sport_type") : "0";
            String city = routeObj.has("city") ? routeObj.getString("city") : null;
            String device = routeObj.has("device") ? routeObj.getString("device") : null;
            String systemVersion = routeObj.has("system_version") ? routeObj.getString("system_version") : null;
            String softVersion = routeObj.has("soft_version") ? routeObj.getString("soft_version") : null;
            String title = routeObj.has("title") ? routeObj.getString("title") : null;
            Integer troopId = routeObj.has("troop_id") ? routeObj.getInt("troop_id") : null;
            String enddate = routeObj.has("enddate") ? routeObj.getString("enddate") : null;
            String sportTime = routeObj.has("sportTime") ? routeObj.getString("sportTime") : null;
            Double avgSpeed = routeObj.has("avg_speed") ? routeObj.getDouble("avg_speed") : null;
            String distance = routeObj.has("distance") ? routeObj.getString("distance") : null;
            int source = routeObj.has("source") ? routeObj.getInt("source") : 1;
            String routeRemark = routeObj.has("route_remark") ? routeObj.getString("route_remark") : null;
            int timeZone = routeObj.getInt("time_zone");
            //执行sql
            db.execSQL("insert into route(offline,is_create,live_content,route_id,latitude,longitude,record_time," +
                            "user_id,equipment_id,collectInterval,visibleType,sendInterval,year,month,flag," +
                            "weather,temperature,is_china,sport_type,city,device,system_version,soft_version," +
                            "title,troop_id,enddate,sportTime,avg_speed,distance,source,route_remark," +
                            "isStop,time_zone) " +
                            "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{offline, isCreate, liveContent, routeId, laitude, longitude, recordTime, userId,
                            equipmentId, collectInterval, visibleType, sendInterval, year, month, "3",
                            weather, temperature, isChina, sportType, city, device, systemVersion,
                            softVersion, title, troopId, enddate, sportTime, avgSpeed, distance,
                            source, routeRemark, "1", timeZone});
            return true;
        } catch (Exception e) {
            LogUtil.e(e);
            return false;
        }
    }

    /**
     * 按route_id查询骑行记录
     */
    public Route selectBikeCyclingrecord(String id, SQLiteDatabase db) {
        // Fills one Route from the route rows carrying this server route_id. With several matches
        // each row overwrites the last, so the final row wins. No match returns an empty Route
        // rather than null. Exceptions are swallowed without logging.
        Route result = new Route();
        // The id is bound as text. route_id has integer affinity, so SQLite converts numeric text
        // before comparing.
        Cursor cursor = db.rawQuery("select * from route where route_id = ?", new String[]{String.valueOf(id)});
        try {
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    result.setEquipment_id(DbUtil.getInt(cursor, "equipment_id"));
                    result.setUser_id(DbUtil.getInt(cursor, "user_id"));
                    result.setRoute_id(DbUtil.getInt(cursor, "route_id"));
                    result.setName(DbUtil.getString(cursor, "title"));
                    result.setRecord_time(DbUtil.getString(cursor, "record_time"));
                    result.setEnd_date(DbUtil.getString(cursor, "enddate"));
                    double totalDistance_km = DbUtil.getDouble(cursor, "distance");
                    double sportTime_h = DbUtil.getDouble(cursor, "sportTime");
                    result.setTotalDistance_km((float) totalDistance_km);
                    result.setSportTime_h((float) sportTime_h);
                    result.setAvaSpeed(DbUtil.getInt(cursor, "avg_speed"));
                    result.setMaxSpeed(DbUtil.getInt(cursor, "avg_speed"));
                    result.getEquipment().setName(DbUtil.getString(cursor, "route_remark"));

                    Log.e("RecordDbClient", "bikeName:" + DbUtil.getString(cursor, "route_remark"));
                    Log.e("RecordDbClient", "sportTime:" + DbUtil.getDouble(cursor, "sportTime"));
                    Log.e("RecordDbClient", "setTotalDistance_km:" + DbUtil.getDouble(cursor, "distance"));

                }
            }
        } catch (Exception e) {

        } finally {
            cursorClose(cursor);
        }

        Log.e("RecordDbClient", "selectAllBikeCyclingrecord--result:" + result.toString());

        return result;
    }

    /**
     * 插入骑行记录
     *
     * @param cyclingrecordObj json类型，包含所有信息
     */
    public boolean insertCyclingrecord(JSONObject cyclingrecordObj, SQLiteDatabase db) {
        // Inserts a short route row holding only owner, equipment, title, times, totals, sport
        // type and flag; sport_type and flag default to '0' when absent. The JSON's avg_pace value
        // goes into the avg_pace column. Unlike insertRoute, a failure returns false without being
        // logged.
        try {
            Integer userId = cyclingrecordObj.has("user_id") ? cyclingrecordObj.getInt("user_id") : null;
            Integer equipmentId = cyclingrecordObj.has("equipment_id") ? cyclingrecordObj.getInt("equipment_id") : null;
            String title = cyclingrecordObj.has("title") ? cyclingrecordObj.getString("title") : null;
            String record_time = cyclingrecordObj.has("record_time") ? cyclingrecordObj.getString("record_time") : null;
            String enddate = cyclingrecordObj.has("enddate") ? cyclingrecordObj.getString("enddate") : null;
            Double sportTime = cyclingrecordObj.has("sportTime") ? cyclingrecordObj.getDouble("sportTime") : null;
            Double avgSpeed = cyclingrecordObj.has("avg_pace") ? cyclingrecordObj.getDouble("avg_pace") : null;
            Double distance = cyclingrecordObj.has("distance") ? cyclingrecordObj.getDouble("distance") : null;
            String sportType = cyclingrecordObj.has("sport_type") ? cyclingrecordObj.getString("sport_type") : "0";
            String flag = cyclingrecordObj.has("flag") ? cyclingrecordObj.getString("flag") : "0";

            //执行sql
            db.execSQL("insert into route(user_id,equipment_id,title,record_time,enddate," +
                            "sportTime,avg_pace,distance,sport_type,flag) " +
                            "values(?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{userId, equipmentId, title, record_time, enddate, sportTime, avgSpeed, distance, sportType, flag});
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * 更新Route信息
     */
    public int updateRoute(Route r, String routeRemark) {
        // Writes the fields a user edits after a ride to the row with r's local id and returns the
        // number of rows changed, or 0 on any error, including a null id. A non-null routeRemark
        // goes into both end_live_content and route_remark, while a null one leaves both columns
        // as they were.
        SQLiteDatabase db = getSQLiteDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("weather", r.getWeather());
            cv.put("temperature", r.getTemperature());
            cv.put("equipment_id", r.getEquipment_id());
            cv.put("sina", r.getSina());
            cv.put("tencent", r.getTencent());
            cv.put("weixin", r.getWeixin());
            cv.put("qzone", r.getQzone());
            cv.put("title", r.getName());
            // ContentValues keeps null values, so a null from a getter here, such as randomkey or
            // title, clears the stored column instead of skipping it.
            cv.put("randomkey",r.getRandomkey());

            cv.put("is_commute", r.getIs_commute());
            if (routeRemark != null)
                cv.put("end_live_content", routeRemark);

            if (routeRemark != null)
                cv.put("route_remark", routeRemark);

            Integer visibleType = r.getVisibleType();
            // A null visibility is stored as 0 rather than NULL, so selectMonthRoutelist and
            // getRoute read it as 0 either way.
            if (visibleType == null) {
                cv.put("visibleType", 0);
            } else {
                cv.put("visibleType", r.getVisibleType());
            }


            return db.update("route", cv, "id = ?", new String[]{r.getId().toString()});
        } catch (Exception e) {
            LogUtil.e(e, "RecordDBClient_updateRoute:" + (e.getMessage() != null ? e.getMessage() : ""));
            return 0;
        }
    }

    /**
     * 更新轨迹的offline与troop_id字段
     */
    public boolean updateRouteOffLineStatus(Route r) {
        // Ids that are null or negative are refused with false before the database is opened.
        // offline defaults to '0' when r has none. Returns true whether or not a row had that id,
        // because the update count is not checked.
        if (r.getId() == null || r.getId() < 0) {
            return false;
        }
        SQLiteDatabase db = getSQLiteDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("offline", r.getOffline() != null ? r.getOffline() : "0");
            cv.put("troop_id", r.getTroop_id() != null ? r.getTroop_id() : null);
            db.update("route", cv, "id = ?", new String[]{String.valueOf(r.getId())});
            return true;
        } catch (Exception e) {
            LogUtil.e(e);
            return false;
        }
    }

    /**
     * 将轨迹标记为已停止
     */
    public int stopRoute(Route r, SQLiteDatabase db) {
        // Sets isStop to '1' on the row with r's local id and returns the count. There is no try,
        // so SQL errors and a null id reach the caller.
        ContentValues cv = new ContentValues();
        cv.put("isStop", "1");
        return db.update("route", cv, "id = ?", new String[]{r.getId().toString()});
    }

    /**
     * Marks one point as the first of a pause section (pause_start = 1), which
     * getPauseTimeFromRecord reads later to build pause intervals. Returns rows changed, 0 for an
     * unknown id.
     */
    public int updatePauseRecordPauseFlag(int recordId) {
        ContentValues cv = new ContentValues();
        cv.put("pause_start", 1);
        SQLiteDatabase db = getSQLiteDatabase();
        return db.update("record", cv, "id = ?", new String[]{String.valueOf(recordId)});
    }

    /**
     * Looks at the newest row of the whole record table, across all routes. Returns its id and
     * timestamp only when both are positive. An empty table, or a last row without a timestamp,
     * gives null.
     */
    public Record getCurrentLastRecord() {
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = null;
        Record lastRecord = null;
        int recordId = 0;
        long timeStamp = 0;
        try {
            cursor = db.rawQuery("select id, timestamp from record order by id desc limit 1", null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(cursor.getColumnIndex("id")))
                        recordId = cursor.getInt(cursor.getColumnIndex("id"));
                    if (!cursor.isNull(cursor.getColumnIndex("timestamp")))
                        timeStamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
        if (recordId > 0 && timeStamp > 0) {
            lastRecord = new Record();
            lastRecord.setId(recordId);
            lastRecord.setTimeStamp(timeStamp);
        }
        return lastRecord;
    }

    /**
     * 将位置点写入record表
     */
    public void insertRecord(Route route, LocationPoint currentPosition, SQLiteDatabase db) {
        // Appends one GPS fix with flag '0' (not yet uploaded) and route_index set to the route's
        // local id. Most numbers become text with fixed decimals under Locale.CHINA, which keeps
        // '.' as the decimal separator. Any error, including a point without a location time, is
        // logged and the point is dropped.
        try {
            String isStop = currentPosition.getIsStop();
            Integer routeId = route.getRoute_id();
            // Six decimals for latitude and longitude: 1.23456789 is stored as '1.234568'. The
            // real_* copies are rounded numbers rather than strings.
            String latitude = String.format(Locale.CHINA, "%.6f", currentPosition.getLatitude());
            Double real_latitude = RoundTool.round(currentPosition.getReal_latitude(), 6);
            Double real_longitude = RoundTool.round(currentPosition.getReal_longitude(), 6);

            long timestamp = currentPosition.getLocTime().getTime();
            String longitude = String.format(Locale.CHINA, "%.6f", currentPosition.getLongitude());
            String aLtitude = String.format(Locale.CHINA, S.formatStr, currentPosition.getRaw_altitude());
            String recordTime = currentPosition.getRecordtime();
            String distance = String.format(Locale.CHINA, S.formatStr2, currentPosition.getDistanceFromLastLoc());
            // route_index holds the local route id and route_id the server id. A route not yet
            // created on the server stores whatever route_id it currently has, and updateRecord
            // rewrites it later.
            Integer routeIndex = route.getId();
            String speed = String.format(Locale.CHINA, S.formatStr1, currentPosition.getGpsspeed());

            // Four decimals for sporttime, one for accuracy and none for direction: 1.23457
            // becomes '1.2346', 5.25 becomes '5.3' and 181.6 becomes '182'.
            String sporttime = String.format(Locale.CHINA, "%.4f", currentPosition.getSportTimeInterval());
            String accuracy = String.format(Locale.CHINA, "%.1f", currentPosition.getRadius());
            String direction = String.format(Locale.CHINA, "%.0f", currentPosition.getDirection());
            String real_distance_str = String.format(Locale.CHINA, S.formatStr2, currentPosition.getReal_distance());
            Integer mark = currentPosition.getMark();
            String raw_speed_str = String.format(Locale.CHINA, S.formatStr1, currentPosition.getRaw_speed());
            String raw_gpsspeed_str = String.format(Locale.CHINA, S.formatStr1, currentPosition.getRaw_gpsspeed());
            String raw_sporttime_str = String.format(Locale.CHINA, S.formatStr, currentPosition.getRaw_sporttime());
            // A discarded point is still stored, with discard '1'; finishRoute,
            // getThisRouteResultPar and getMailPace then leave it out of their sums.
            String isDiscard = currentPosition.isDiscard() ? "1" : "0";
            double altitude_subtract = currentPosition.getAltitude_subtract();
            // pause_start takes the point's section value, which is the field
            // selectAllLPRecordFromRouteIndex later restores with setSection.
            int pause_start = currentPosition.getSection();


            db.execSQL("insert into record(is_stop,route_id,latitude,longitude,raw_altitude,record_time," +
                            "timestamp,distance,route_index,speed,flag,sporttime,accuracy,direction,mark,real_distance," +
                            "raw_speed,raw_gpsspeed,raw_sporttime,real_latitude,real_longitude," +
                            "discard,altitude_subtract,pause_start) " +
                            "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{isStop, routeId, latitude, longitude, aLtitude, recordTime, timestamp,
                            distance, routeIndex, speed, "0", sporttime, accuracy, direction, mark, real_distance_str,
                            raw_speed_str, raw_gpsspeed_str, raw_sporttime_str, real_latitude, real_longitude,
                            isDiscard, altitude_subtract, pause_start});
            // 更新route表isStop字段
            if (route.getId() != null && currentPosition.getIsStop() != null &&
                    currentPosition.getIsStop().equals("1")) {
                ContentValues cv = new ContentValues();
                cv.put("isStop", "1");
                db.update("route", cv, "id = ?", new String[]{routeIndex.toString()});
            }
        } catch (Exception e) {
            LogUtil.e(e, "RecordDBClient_insertRecord:");
        }
    }

    /**
     * Stores one compressed blob in the route row, choosing the column by type: 0 records84, 4
     * records, 5 elevations, 6 BLE speeds, 7 cadences, 8 heart rates. These are the same codes
     * getDiffBytesFromRouteTab reads back. Returns rows updated, or -100 for null data or an
     * error. A type outside those six leaves the values empty, and SQLiteDatabase.update rejects
     * empty values with an exception, so -100 comes back.
     */
    public int insertRecordBytesToRouteTab(int routeId, byte[] finalCoorPointsBts, int type) {
        Log.i("TRACE", "start insertRecordBytesToRouteTab");
        int result = -100;
        if (finalCoorPointsBts == null)
            return result;
        SQLiteDatabase db = getSQLiteDatabase();
        //开启事务
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            switch (type) {
                case 0:
                    cv.put("records84_compressed", finalCoorPointsBts);
                    break;
                case 4:
                    cv.put("records_compressed", finalCoorPointsBts);
                    break;
                case 5:
                    cv.put("elevations_compressed", finalCoorPointsBts);
                    break;
                case 6:
                    cv.put("blespeeds_compressed", finalCoorPointsBts);
                    break;
                case 7:
                    cv.put("blecadences_compressed", finalCoorPointsBts);
                    break;
                case 8:
                    cv.put("bleheartrates_compressed", finalCoorPointsBts);
                    break;
            }
            result = db.update("route", cv, "id = ?", new String[]{String.valueOf(routeId)});
            LogUtil.i("RecordDBClient_insertRecordBytesToRouteTab save " + type + " result: " + result);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.e(e);
            // The return inside the catch still runs the finally block, so endTransaction follows
            // on every path.
            return -100;
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * 将gps轨迹插入route表字段中
     */
    public int saveDiffRecordBytesToRoute(SQLiteDatabase db, Route route) {
        // Encodes the route's points (all but flag 2) through
        // getGPS_WGS84DiffRecordBytesFromRecordTab and stores the bytes as type 0,
        // records84_compressed. Returns -100 when the route has no positive local id or nothing
        // was encoded, and otherwise the row count. db is used only for the read; the write goes
        // through getSQLiteDatabase.
        Log.i("TRACE", "saveDiffRecordBytesToRoute");
        int num = -100;
        //1 获取轨迹
        if (route.getId() != null && route.getId() > 0) {
            byte[] diffRecordBytes = getGPS_WGS84DiffRecordBytesFromRecordTab(route, db);
            if (diffRecordBytes != null)
                num = insertRecordBytesToRouteTab(route.getId(), diffRecordBytes, 0);
        }

        return num;
    }

    /**
     * 新增Live
     *
     * @return 新插入行的id，失败时为-1
     */
    public long insertLiveReturnLiveID(OutLineLive liveObj, byte[] photo, SQLiteDatabase db) {
        // The nullColumnHack live_content lets the insert go through even if every value were
        // null. Returns the new rowid, or -1 both when insert reports failure and when an
        // exception is caught.
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("live_content", liveObj.getLive_content());
            contentValues.put("latitude", liveObj.getLatitude());
            contentValues.put("longitude", liveObj.getLongitude());
            contentValues.put("altitude", liveObj.getAltitude());
            contentValues.put("record_time", liveObj.getLive_time());
            contentValues.put("route_index", liveObj.getRoute_index());
            contentValues.put("route_id", liveObj.getRoute_id());
            contentValues.put("user_id", liveObj.getUser_id());
            contentValues.put("vedio_address", liveObj.getVedio_address());
            contentValues.put("sina", liveObj.getSina());
            contentValues.put("tencent", liveObj.getTencent());
            contentValues.put("weixin", liveObj.getWeixin());
            contentValues.put("qzone", liveObj.getQzone());
            contentValues.put("photo", photo);
            contentValues.put("city", liveObj.getCity());
            contentValues.put("address", liveObj.getAddress());

            long id = db.insert("live", "live_content", contentValues);
            return id;
        } catch (Exception e) {
            LogUtil.e(e);
            return -1;
        }
    }

    /**
     * 删除Route
     */
    public int deleteRoute(Integer routeIndex, SQLiteDatabase db) {
        // Deletes only the route row. With foreign keys on, SQLite refuses the delete while record
        // rows still reference this id, so deleteRecord has to run first. There is no try, so that
        // refusal reaches the caller.
        LogUtil.i("cc.ralnenex.database.RecordDBClient_deleteRoute");
        return db.delete("route", "id = ?", new String[]{routeIndex.toString()});
    }

    /**
     * 删除Record
     */
    public int deleteRecord(Integer routeIndex, SQLiteDatabase db) {
        // Removes every point of the route with this local index, which clears the foreign-key
        // references that would otherwise block deleteRoute.
        LogUtil.i("cc.ralnenex.database.RecordDBClient_deleteRecord");
        return db.delete("record", "route_index = ?", new String[]{routeIndex.toString()});
    }

    /**
     * 同步轨迹后,删除已同步的数据
     */
    public int deleteSyncData(Integer... routeId) {
        // Builds an IN list of server route ids: 12 and 15 give 'route_id in (12,15)'. Only rows
        // that are stopped and whose flag is not 0 are deleted, so routes still waiting to upload
        // stay. With no arguments the list is 'route_id in ()', which SQLite accepts and which
        // matches nothing. A null element throws before the database is touched.
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < routeId.length; i++) {
            id.append(routeId[i].intValue());
            if (i != routeId.length - 1) {
                id.append(",");
            }
        }
        int i = 0;
        String where = "route_id in (" + id.toString() + ") and flag != 0 and isStop = 1";
        SQLiteDatabase db = getSQLiteDatabase();
        try {
            i = db.delete("route", where, null);
            // The outcome is logged by handing a new NullPointerException to LogUtil.e as the
            // message carrier; nothing is thrown.
            LogUtil.e(new NullPointerException("同步轨迹,删除已同步的轨迹 " + where + "，结果：" + i));
        } catch (Exception e) {
            Log.e("TAG", "数据库报错" + e);
        }
        return i;
    }

    /**
     * 删除Live
     */
    public int deleteLive(Integer id, SQLiteDatabase db) {
        // Deletes one live row by its own id, not by route. A null id throws NullPointerException
        // to the caller.
        return db.delete("live", "id = ?", new String[]{id.toString()});
    }

    /**
     * 更新发布之后route状态
     */
    public int updateRoute(Integer id, Integer routeId, String shareUrl, SQLiteDatabase db) {
        // Records that the server created the route: stores the server id, the share URL when one
        // is given, and is_create '1'. Returns rows changed; a null id throws to the caller.
        ContentValues cv = new ContentValues();
        cv.put("route_id", routeId);
        if (shareUrl != null) {
            cv.put("shareurl", shareUrl);
        }
        cv.put("is_create", "1");
        return db.update("route", cv, "id = ?", new String[]{id.toString()});
    }

	/**
	 * @return 经纬度的最值
	 */
	public double[] getMaxMinLatLng(Integer route_index,
			SQLiteDatabase database) {
		// Returns {min lat, max lat, min lng, max lng} over every point of the route, including
		// flag 2 and discarded ones. An aggregate query always yields one row, so with no points
		// the four SQL NULLs are read as 0.
		double[] LatLng = { 0, 0, 0, 0 };
		Cursor cursor = database.rawQuery(
				"select min(latitude) ,max(latitude), min(longitude),max(longitude) from record where route_index = "
						+ route_index, null);
		try {
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				LatLng[0] = cursor.getDouble(0);
				LatLng[1] = cursor.getDouble(1);
				LatLng[2] = cursor.getDouble(2);
				LatLng[3] = cursor.getDouble(3);
			}
		} catch (Exception e) {

			LogUtil.e(e);
		} finally {
			cursorClose(cursor);
		}
		return LatLng;
	}

	public Route selectRouteWeatherFromRouteId(int routeId,
			SQLiteDatabase database) {
		// Copies temperature and weather from the route rows with this server id into a new Route.
		// The last matching row wins. No match leaves the Route's defaults, and a NULL temperature
		// is read as 0.
		Route r = new Route();
		Cursor temp = database.rawQuery(
				"select * from route where route_id = " + String.valueOf(routeId), null);
		try {
			if (temp != null) {
				if (temp.getCount() > 0) {
					while (temp.moveToNext()) {
						r.setTemperature(temp
								.getInt(temp.getColumnIndex("temperature")));
						r.setWeather(temp.getString(temp
								.getColumnIndex("weather")));
					}
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			cursorClose(temp);
		}
		return r;
	}

	public List<OutLineLive> searchRouteLiveFromRouteid(int routeIdex,
			int route_id, SQLiteDatabase database) {

		// Returns live rows that are either unattached (route_index NULL), attached to a route
		// already known to the server (both ids positive), or attached to this local route. null
		// comes back when nothing matched or on error.
		Cursor info = database
				.rawQuery(
						"select * from live where id is not null and (route_index is null or (route_index > 0 and route_id > 0 )"
								+ " or route_index = " + routeIdex + " )", null);
		try {
			if (info != null && info.getCount() > 0) {
				List<OutLineLive> lives = new ArrayList<OutLineLive>();
				OutLineLive l = null;
				while (info.moveToNext()) {
					l = new OutLineLive();
					if (info.isNull(info.getColumnIndex("id"))) {
						continue;
					}
					l.setId(info.getInt(info.getColumnIndex("id")));
					l.setLatitude(info.getDouble(info
							.getColumnIndex("latitude")));
					l.setLongitude(info.getDouble(info
							.getColumnIndex("longitude")));
					l.setRoute_id(info.getInt(info.getColumnIndex("route_id")));
					if (!info.isNull(info.getColumnIndex("route_index"))) {
						l.setRoute_index(info.getInt(info
								.getColumnIndex("route_index")));
					}

					// A row of this local route with a negative server id gets route_id on the
					// returned object only; the table is not changed. Example: routeIdex 7 and
					// route_id 120, a row with route_index 7 and route_id -1 comes back with 120.
					// A NULL route_id is read as 0 and is not replaced.
					if (route_id > 0 && routeIdex > 0
							&& l.getRoute_index() != null
							&& l.getRoute_index() == routeIdex
							&& (l.getRoute_id() == null || l.getRoute_id() < 0)
							&& l.getRoute_index() == routeIdex) {
						l.setRoute_id(route_id);
					}
					l.setLive_content(info.getString(info
							.getColumnIndex("live_content")));
					l.setLive_time(info.getString(info
							.getColumnIndex("record_time")));
					l.setId(info.getInt(info.getColumnIndex("id")));
					l.setUser_id(info.getInt(info.getColumnIndex("user_id")));
					l.setImage_path(info.getString(info
							.getColumnIndex("image_path")));
					l.setVedio_address(info.getString(info
							.getColumnIndex("vedio_address")));
					if (!info.isNull(info.getColumnIndex("photo"))) {
						l.setPhoto(info.getBlob(info.getColumnIndex("photo")));
					}
					if (!info.isNull(info.getColumnIndex("city"))) {
						l.setCity(info.getString(info.getColumnIndex("city")));
					}
					if (!info.isNull(info.getColumnIndex("address"))) {
						l.setAddress(info.getString(info
								.getColumnIndex("address")));
					}
					l.setSina(info.getString(info.getColumnIndex("sina")));
					l.setTencent(info.getString(info.getColumnIndex("tencent")));
					l.setWeixin(info.getString(info.getColumnIndex("weixin")));
					l.setQzone(info.getString(info.getColumnIndex("qzone")));
					lives.add(l);
				}
				return lives;
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			cursorClose(info);
		}
		return null;
	}

	/**
	 * select * from live where route_index = #index.
	 * @return List<Live>
	 */
	public List<Live> searchRouteLiveFromRouteIndex(int route_index,
			SQLiteDatabase database) {
		// Maps this route's live rows to Live objects for display. The user name and avatar come
		// from User.single, or an empty name and a null avatar when no user is set. Never null: no
		// rows or an error give an empty list.
		List<Live> lives = new ArrayList<>();
		Cursor info = database.rawQuery(
				"select * from live where route_index = " + route_index, null);
		try {
			if (info != null && info.getCount() > 0) {
				while (info.moveToNext()) {
					Live live = new Live();
					live.setThumbnail_path(DbUtil.getString(info, "image_path"));
					live.setContent(DbUtil.getString(info, "live_content"));
					live.setVideo_path(DbUtil.getString(info, "vedio_address"));
					live.setLatitude(DbUtil.getDouble(info, "latitude"));
					live.setLongitude(DbUtil.getDouble(info, "longitude"));
					live.setUser_id(DbUtil.getInt(info, "user_id"));
					live.setId(DbUtil.getInt(info, "id"));
					live.setPost_time(DbUtil.getString(info, "record_time"));
					String userName = "";
					if (User.single != null
							&& User.single.getName() != null) {
						userName = User.single.getName();
					}
					live.setUsername(userName);
					// 闪记实体设置缩略图
					live.setPhoto(DbUtil.getBlob(info, "photo"));
					live.setAvatar_path(User.single != null ? User.single.getUseravatar() : null);
					live.setLocaldata(true);
					lives.add(live);
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			cursorClose(info);
		}
		return lives;
	}

	/**
	 * select * from live where route_index = #index.
	 * @return List<JSONObject>
	 */
	public List<JSONObject> searchRouteLiveJsonFromRouteIndex(String userName,
			int route_index, SQLiteDatabase database) {
		// The JSON form of the same rows. photo is reduced to a true/false flag instead of the
		// blob, and username comes from the argument. avatar_path needs User.single to be set;
		// otherwise the exception is caught and the list holds only the rows built before it.
		List<JSONObject> list = new ArrayList<>();
		Cursor info = database.rawQuery(
				"select * from live where route_index = " + route_index, null);
		try {
			if (info != null && info.getCount() > 0) {
				while (info.moveToNext()) {
					JSONObject live = new JSONObject();
					live.put("route_index", route_index);
					live.put("image_path", DbUtil.getString(info, "image_path"));
					live.put("content", DbUtil.getString(info, "live_content"));
					live.put("video_id", DbUtil.getString(info, "vedio_address"));
					live.put("latitude", DbUtil.getDouble(info, "latitude"));
					live.put("longitude", DbUtil.getDouble(info, "longitude"));
					live.put("user_id", DbUtil.getInt(info, "user_id"));
					live.put("id", DbUtil.getInt(info, "id"));
					live.put("post_time", DbUtil.getString(info, "record_time"));
					live.put("username", userName);
					// 闪记实体设置是否有缩略图
					if (!info.isNull(info.getColumnIndex("photo"))) {
						live.put("photo", true);
					} else {
						live.put("photo", false);
					}
					live.put("avatar_path", User.single.getUseravatar());
					live.put("isLocalLive", true);
					list.add(live);
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
			e.printStackTrace();
		} finally {
			cursorClose(info);
		}
		return list;
	}

	public Route selectRouteFromRouteIndex(int routeIndex,
			SQLiteDatabase database) {
		// Reads the full route row with this local id, then runs a second query over its points.
		// The point count is always set from that query, and sportTime_h is taken from the points
		// only when the stored value is 0. No matching row leaves a default Route without an id,
		// though the second query still runs.
		Route r = new Route();
		Cursor info = database.rawQuery(
				"select * from route where id = " + String.valueOf(routeIndex), null);
		try {
			if (info != null && info.getCount() > 0) {
				while (info.moveToNext()) {
					r.setShareurl(info.getString(info
							.getColumnIndex("shareurl")));
					r.setCreate_date(info.getString(info
							.getColumnIndex("record_time")));
					r.setUser_id(info.getInt(info
							.getColumnIndex("user_id")));
					r.setRandomkey(info.getString(info
							.getColumnIndex("randomkey")));
					r.setIsStop(info.getString(info
							.getColumnIndex("isStop")));
					r.setId(info.getInt(info
							.getColumnIndex("id")));
					r.setIs_create(info.getString(info
							.getColumnIndex("is_create")));
					r.setRecord_time(info.getString(info
							.getColumnIndex("record_time")));
					r.setUser_id(info.getInt(info
							.getColumnIndex("user_id")));
					r.setEquipment_id(info.getInt(info
							.getColumnIndex("equipment_id")));
					r.setLatitude(info.getDouble(info
							.getColumnIndex("latitude")));
					r.setLongitude(info.getDouble(info
							.getColumnIndex("longitude")));
					r.setRoute_id(info.getInt(info
							.getColumnIndex("route_id")));
					r.setLive_content(info.getString(info
							.getColumnIndex("live_content")));
					r.setCollectInterval(info.getInt(info
							.getColumnIndex("collectInterval")));
					r.setVisibleType(info.getInt(info
							.getColumnIndex("visibleType")));
					r.setSendInterval(info.getInt(info
							.getColumnIndex("sendInterval")));
					r.setSina(info.getString(info
							.getColumnIndex("sina")));
					r.setTencent(info.getString(info
							.getColumnIndex("tencent")));
					r.setWeixin(info.getString(info
							.getColumnIndex("weixin")));
					r.setQzone(info.getString(info
							.getColumnIndex("qzone")));
					r.setFlag(info.getString(info
							.getColumnIndex("flag")));
					r.setOffline(info.getString(info
							.getColumnIndex("offline")));
					r.setEnd_date(info.getString(info
							.getColumnIndex("enddate")));
					r.setSportTime_h(info.getFloat(info
							.getColumnIndex("sportTime")));
					r.setTotalDistance_km(info.getFloat(info
							.getColumnIndex("distance")));
					r.setAvaSpeed(info.getFloat(info
							.getColumnIndex("avg_speed")));
					r.setMaxSpeed(info.getFloat(info
							.getColumnIndex("max_speed")));
					r.setMaxAltitude(info.getFloat(info
							.getColumnIndex("max_altitude")));
					r.setMinAltitude(info.getFloat(info
							.getColumnIndex("min_altitude")));
					r.setAvamSpeed(info.getFloat(info
							.getColumnIndex("avg_pace")));

					// A stored maximum below the average is raised to the average: max 18.0 with
					// average 21.5 becomes 21.5.
					if (r.getMaxSpeed() < r.getAvaSpeed()) {
						r.setMaxSpeed(r.getAvaSpeed());
					}
					r.setTemperature(info.getInt(info
							.getColumnIndex("temperature")));
					r.setWeather(info.getString(info
							.getColumnIndex("weather")));
					r.setIs_china(info.getInt(info
							.getColumnIndex("is_china")));
					r.setSport_type(info.getString(info
							.getColumnIndex("sport_type")));
					r.setCity(info.getString(info
							.getColumnIndex("city")));
					r.setDevice(info.getString(info
							.getColumnIndex("device")));
					r.setSystem_version(info.getString(info
							.getColumnIndex("system_version")));
					r.setSoft_version(info.getString(info
							.getColumnIndex("soft_version")));
					r.setEnd_Live_Content(info.getString(info
							.getColumnIndex("end_live_content")));
					r.setRoute_remark(info.getString(info
							.getColumnIndex("route_remark")));
					r.setName(info.getString(info
							.getColumnIndex("title")));
					if (!info.isNull(info.getColumnIndex("avgcadence")))
						r.setAvaCandence(info.getFloat(info
								.getColumnIndex("avgcadence")));
					if (!info.isNull(info.getColumnIndex("maxcadence")))
						r.setMaxCadence(info.getFloat(info
								.getColumnIndex("maxcadence")));
					if (!info.isNull(info.getColumnIndex("avghr")))
						r.setAvaHr(info.getInt(info.getColumnIndex("avghr")));
					if (!info.isNull(info.getColumnIndex("maxhr")))
						r.setMaxHr(info.getInt(info.getColumnIndex("maxhr")));
					if (!info.isNull(info.getColumnIndex("minhr")))
						r.setMinHr(info.getInt(info.getColumnIndex("minhr")));
					// rectify_altitude counts as true only when the column holds exactly 1. NULL
					// or any other value gives false.
					if (!info.isNull(info.getColumnIndex("rectify_altitude")) && info.getInt(info.getColumnIndex("rectify_altitude"))==1)
						r.setRectify_altitude(true);
					else
						r.setRectify_altitude(false);
					if (!info.isNull(info.getColumnIndex("upelevation")))
						r.setUpelevation(info.getFloat(info.getColumnIndex("upelevation")));
					if (!info.isNull(info.getColumnIndex("downelevation")))
						r.setDownelevation(info.getFloat(info.getColumnIndex("downelevation")));
					if (!info.isNull(info.getColumnIndex("uphill")))
						r.setUphill(info.getFloat(info.getColumnIndex("uphill")));
					if (!info.isNull(info.getColumnIndex("downhill")))
						r.setDownhill(info.getFloat(info.getColumnIndex("downhill")));
					if (!info.isNull(info.getColumnIndex("calorie")))
						r.setCalorie(info.getFloat(info.getColumnIndex("calorie")));
					if (!info.isNull(info.getColumnIndex("troop_id")))
						r.setTroop_id(info.getInt(info.getColumnIndex("troop_id")));
					// pace holds a JSON array of numbers. An unparsable string leaves jsonArray
					// null and the paces unset. Entries that are not numbers become 0, and an
					// empty array leaves paces unset as well.
					if (!info.isNull(info.getColumnIndex("pace"))) {
						String paces = info.getString(info.getColumnIndex("pace"));
						List<Float> pacesList = new ArrayList<>();
						if (paces != null) {
							JSONArray jsonArray = null;
							try {
								jsonArray = new JSONArray(paces);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							for (int pace = 0; jsonArray != null && pace<jsonArray.length(); ++pace) {
								float f = (float)jsonArray.optDouble(pace, 0D);
								pacesList.add(f);
							}
							if (pacesList.size()>0) {
								r.setPaces(pacesList);
							}
						}
					}
					if (!info.isNull(info.getColumnIndex("positions_perkm")))
						r.setPositionsPerKm(info.getString(info.getColumnIndex("positions_perkm")));
					if(!info.isNull(info.getColumnIndex("battery_latest")))
						r.setBattery_latest(info.getInt(info.getColumnIndex("battery_latest")));
					if(!info.isNull(info.getColumnIndex("battery_usage")))
						r.setBattery_usage(info.getInt(info.getColumnIndex("battery_usage")));
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			cursorClose(info);
		}

		// These sums cover every point of the route, including discarded and flag 2 points,
		// whereas finishRoute sums only the non-discarded ones.
		info = database.rawQuery("select sum(sporttime) ,count(id) from record where route_index = "
				+ routeIndex, null);
		try {
			if (info != null && info.getCount() > 0) {
				info.moveToFirst();
				if (r.getSportTime_h() == 0) {
					// The point sum divided by 3600 becomes the hour figure: a sum of 5400 gives
					// 1.5.
					r.setSportTime_h((float) (info.getDouble(0) / 3600));
				}
				// 没有运动时间时按每个记录点 5 秒估算
				if (r.getSportTime_h() == 0) {
					// Worked case: 720 points give 5 * 720 / 3600 = 1.0.
					r.setSportTime_h(5 * info.getInt(1) / 3600f);
				}
				r.setPointCount(info.getInt(1));
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			cursorClose(info);
		}
		return r;
	}

	/**
	 * Writes the end-of-ride figures held in r to its route row and returns rows changed, or 0 on
	 * error. Null paces are replaced by an empty list on r itself, so pace is stored as '[]'. A
	 * list such as 5.2 and 5.4 is stored as '[5.2,5.4]'. stop_time_stamps is written only when r
	 * has one, so a null does not erase an earlier value.
	 */
	public int updateRouteSportPar(Route r, SQLiteDatabase db) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("max_altitude", r.getMaxAltitude());
			cv.put("min_altitude", r.getMinAltitude());
			cv.put("avg_speed", r.getAvaSpeed());
			cv.put("max_speed", r.getMaxSpeed());
			cv.put("avg_pace", r.getAvamSpeed());
			cv.put("distance", r.getTotalDistance_km());
			cv.put("sportTime", r.getSportTime_h());
			cv.put("uphill", r.getUphill());
			cv.put("downhill", r.getDownhill());
			cv.put("upelevation", r.getUpelevation());
			cv.put("downelevation", r.getDownelevation());
			cv.put("calorie", r.getCalorie());
			cv.put("randomkey", r.getRandomkey());
			cv.put("avghr", r.getAvaHr());
			cv.put("positions_perkm", r.getPositionsPerKm());
			cv.put("battery_latest", r.getBattery_latest());
			cv.put("battery_usage", r.getBattery_usage());
			if(r.getStop_time_stamps()!=null) cv.put("stop_time_stamps",r.getStop_time_stamps());
			if (null==r.getPaces()) r.setPaces(new ArrayList<>());
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i<r.getPaces().size(); ++i) {
				jsonArray.put(r.getPaces().get(i));
			}
			cv.put("pace", jsonArray.toString());
			int p = db.update("route", cv,
					"id = ?", new String[] { r.getId() + "" });
			Log.i("ygb", "结束运动上传数据库数据:"+cv.toString());
			return p;
		} catch (Exception e) {
			LogUtil.e(e);
			return 0;
		}
	}

	/**
	 * Sets the route's flag text by local id. migrateSensorData uses '0' to queue a route for
	 * upload again.
	 */
	public int updateRouteFlag(SQLiteDatabase db, Integer route_index,
			String flag) {
		ContentValues cv = new ContentValues();
		cv.put("flag", flag);
		return db.update("route", cv, "id = ?",
				new String[] { route_index.toString() });
	}

	/**
	 * Copies the server route id onto every live row of the given local route and returns how many
	 * rows changed.
	 */
	public int updateLive(Integer indexroute, Integer id,
			SQLiteDatabase database) {
		ContentValues cv = new ContentValues();
		cv.put("route_id", id);
		return database.update("live", cv, "route_index = ?",
				new String[] { indexroute.toString() });
	}

	/**
	 * Clears only the photo blob of one live row; every other column stays.
	 */
	public int updateLiveDeletePhotoByte(Integer id, SQLiteDatabase database) {
		ContentValues cv = new ContentValues();
		cv.putNull("photo");
		return database.update("live", cv, "id = ?",
				new String[] { id.toString() });
	}

	/**
	 * Finds stopped routes whose year or month was never written and runs finishRoute on each one,
	 * newest first, with the localized End_riding text as the end content. All ids are read into a
	 * list before any route is finished.
	 */
	public void checkNativeRoute(SQLiteDatabase database) {

		// 查找 isStop = 1 且缺少年月的本地路线, 逐条结束
		Cursor info = null;
		info = database
				.rawQuery(
						"select * from route where isStop = 1 and (( year is null ) or ( month is null)) order by id desc",
						null);
		try {
			if (info != null && info.getCount() > 0) {
				List<Integer> routeIDs = new ArrayList<Integer>();
				while (info.moveToNext()) {
					routeIDs.add(info.getInt(info.getColumnIndex("id")));
				}
				for (int i = 0; i < routeIDs.size(); i++) {
					String flag = RalnenexApplication.getAppContext().getResources().getString(R.string.End_riding);
					finishRoute(database, routeIDs.get(i), flag);
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			cursorClose(info);
		}

	}

    /**
     * Takes a route's end time from its newest point: the stored timestamp formatted by
     * StringHelper.getChinaFormatTime when present, otherwise the stored record_time text. With no
     * points, the current time is used.
     */
    public String getEndTime(SQLiteDatabase database, int routeIndex) {
        String sql =
                "select timestamp,record_time from record where route_index = " + routeIndex +
                        " order by id desc limit 0,1";
        Cursor cursor = database.rawQuery(sql, null);
        String recordTime = null;
        Long timestamp = null;
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
                        timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                        recordTime = StringHelper.getChinaFormatTime(timestamp);
                        log.info("end_Date timestamp" + recordTime);
                    }
                    if (recordTime == null) {
                        recordTime = cursor.getString(cursor.getColumnIndex("record_time"));
                        log.info("end_Date record_time" + recordTime);
                    }
                }
            } catch (Exception e) {
                LogUtil.e(e);
            } finally {
                cursorClose(cursor);
            }
        }
        if (recordTime == null) {
            recordTime = StringHelper.getChinaFormatTime(new Date());
            log.error("end_Date = new Date() " + recordTime);
        } else {
            // The comparison with Jni.getValidMaxTime() uses milliseconds: either the raw
            // timestamp or, when none was stored, the parsed record_time. A later value is
            // replaced by the current time.
            Long endTime3M = timestamp;
            if (endTime3M == null) {
                endTime3M = Utils.parseDate(recordTime).getTime();
            }
            if (endTime3M > Jni.getValidMaxTime()) {
                recordTime = StringHelper.getChinaFormatTime(new Date());
                log.error("end_Date2 = new Date() " + recordTime);
            }
        }
        return recordTime;
    }

    /**
     * Completes a route's summary row from its points. It sets year and month from the first
     * point, the end date from getEndTime, and time, distance, altitude range and maximum speed
     * from the non-discarded points. Heart rate and cadence come from the BLE statistics, calorie
     * from Utils.getCalorie, and averages and per-kilometre positions are derived from these.
     * Nothing is written when the route has no points. Afterwards PowerBiz and HrBiz update their
     * own statistics for the route.
     */
    public void finishRoute(SQLiteDatabase database, Integer routeIndex, String endLiveContent) {
        Route route = selectRouteFromRouteIndex(database, routeIndex.intValue());
        int month = 0;
        String year_str = null;
        boolean isgo = false;
        Cursor cursor = database.rawQuery("select record_time from record where  route_index = " + routeIndex + " order by id asc limit 0,1", null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    isgo = true;
                    cursor.moveToFirst();
                    String record_time = cursor.getString(cursor.getColumnIndex("record_time"));
                    if (record_time != null) {
                        // record_time is expected to start 'yyyy-MM': characters 0-3 give the year
                        // and 5-6 the month. A shorter string throws; the catch still finishes the
                        // route, writing year as NULL and month as '0'.
                        year_str = record_time.substring(0, 4);
                        month = Integer.parseInt(record_time.substring(5, 7));
                        route.setYear(Integer.parseInt(year_str));
                        route.setMonth(month);
                    }
                }
            } catch (Exception e) {
                // a failed read still finishes the route
                isgo = true;
                LogUtil.e(e, "RecordDBClient_finishRoute1");
            } finally {
                cursorClose(cursor);
            }
        }
        if (isgo) {
            String endTime = getEndTime(database, routeIndex);
            route.setEnd_date(endTime);
            MyLogger.d("LocUtils", "本次本地轨迹结束，结束时间是:" + endTime);
            // discard != 1 leaves out discarded points and also rows whose discard is NULL,
            // because NULL != 1 does not evaluate to true in SQL.
            String queryTotalDistance = "select sum(sporttime) totalsporttime " + ",max(raw_altitude) maxaltitude " + ",min(raw_altitude) minaltitude ," + "sum(distance) totaldistance " + ",max(speed) maxspeed " + " from record where discard != 1 and route_index = " + routeIndex;
            Cursor cursor2 = database.rawQuery(queryTotalDistance, null);
            if (cursor2 != null) {
                try {
                    if (cursor2.getCount() > 0) {
                        cursor2.moveToFirst();
                        // sporttime sums are divided by 3600 and distance sums by 1000: sums of
                        // 5400 and 12500 give 1.5 and 12.5.
                        route.setSportTime_h(((float) cursor2.getDouble(cursor2.getColumnIndex("totalsporttime"))) / 3600.0f);
                        route.setTotalDistance_km(cursor2.getFloat(cursor2.getColumnIndex("totaldistance")) / 1000.0f);
                        route.setMaxAltitude((double) cursor2.getFloat(cursor2.getColumnIndex("maxaltitude")));
                        route.setMinAltitude((double) cursor2.getFloat(cursor2.getColumnIndex("minaltitude")));
                        route.setMaxSpeed(cursor2.getFloat(cursor2.getColumnIndex("maxspeed")));
                    }
                } catch (Exception e2) {
                    LogUtil.e(e2, "RecordDBClient_finishRoute2");
                } finally {
                    cursorClose(cursor2);
                }
            }
            // The statistic calls work on route. The heart-rate and cadence columns are written
            // only when their call returns true, so a ride without those sensors keeps whatever
            // the columns already held.
            boolean isok_heartrate = BleHeartrate.statistic(route, routeIndex);
            boolean isok_cadence = BleCadence.statistic(route, routeIndex);
            BleSpeed.statistic(route, routeIndex);
            // Calorie is first computed using heart rate when that data exists. A negative result
            // is computed again without it.
            double calorie = Utils.getCalorie(route, isok_heartrate);
            if (calorie < 0.0d) {
                calorie = Utils.getCalorie(route, false);
            }
            ContentValues newValues = new ContentValues();
            if (isok_heartrate) {
                newValues.put("maxhr", route.getMaxHr());
                newValues.put("minhr", route.getMinHr());
                newValues.put("avghr", route.getAvaHr());
            }
            if (isok_cadence) {
                newValues.put("maxcadence", route.getMaxCadence());
                newValues.put("avgcadence", route.getAvaCandence());
            }
            newValues.put("calorie", Double.valueOf(calorie));
            newValues.put("randomkey", route.getRandomkey());
            newValues.put("enddate", endTime);
            // sportTime and avg_speed are written only when the time is positive, so a zero sum
            // never overwrites a stored time. avg_pace is the time in minutes divided by distance:
            // 1.5 and 30 give 90 / 30 = 3.0, while avg_speed gives 30 / 1.5 = 20.0.
            if (route.getSportTime_h() > 0.0f) {
                newValues.put("sportTime", Float.valueOf(route.getSportTime_h()));
            }
            newValues.put("distance", Float.valueOf(route.getTotalDistance_km()));
            newValues.put("max_altitude", Double.valueOf(route.getMaxAltitude()));
            newValues.put("min_altitude", Double.valueOf(route.getMinAltitude()));
            newValues.put("max_speed", Float.valueOf(route.getMaxSpeed()));
            if (route.getSportTime_h() > 0.0f) {
                route.setAvaSpeed(route.getTotalDistance_km() / route.getSportTime_h());
                newValues.put("avg_speed", Float.valueOf(route.getAvaSpeed()));
            }
            if (route.getTotalDistance_km() > 0.0f) {
                route.setAvamSpeed((route.getSportTime_h() * 60.0f) / route.getTotalDistance_km());
                newValues.put("avg_pace", Float.valueOf(route.getAvamSpeed()));
            }
            newValues.put("year", year_str);
            newValues.put("month", month + "");
            if (endLiveContent != null) {
                newValues.put("end_live_content", endLiveContent);
            }
            // positions_perkm is kept as read from the route row when present. Otherwise it is
            // rebuilt from the points with mark > 0 by calcPositionsPerKmFromRecords, and nothing
            // is written when there are no such points.
            if (route.getPositionsPerKm() == null) {
                Log.i("CZJ", "finish route route.getPositionsPerKm()==null");
                String positionsPerKm = calcPositionsPerKmFromRecords(route);
                if (positionsPerKm != null) {
                    newValues.put("positions_perkm", positionsPerKm);
                    Log.i("CZJ", "positionPerKm=" + positionsPerKm);
                }
            } else {
                newValues.put("positions_perkm", route.getPositionsPerKm());
                Log.i("CZJ", "positionPerKm=" + route.getPositionsPerKm());
            }
            database.update("route", newValues, "id = ?", new String[]{routeIndex.toString()});
            PowerBiz.updateRowerStatic(routeIndex);
            HrBiz.updateHrStatic(routeIndex);
        }
    }

    /**
     * Sets a route's start position, start time, year, month and default title from its first fix,
     * then mirrors position and start time onto the Route object. The title is the date as
     * year.month.day, followed by the SportData_1 text when sport_type is '0' and SportData_2
     * otherwise. Errors, including a point without a location time, are logged and nothing is
     * written.
     */
    public void updateRouteLocation(SQLiteDatabase database, Route route, LocationPoint point) {
        try {
            ContentValues newValues = new ContentValues();
            newValues.put("latitude", Double.valueOf(point.getLatitude()));
            newValues.put("longitude", Double.valueOf(point.getLongitude()));
            Date date = point.getLocTime();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar field numbers 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts
            // from 0, hence the + 1.
            int value_y = cal.get(1);
            int value_m = cal.get(2) + 1;
            int value_d = cal.get(5);
            String create_date = StringHelper.getChinaFormatTime(date);
            MyLogger.d("LocUtils", "S.getUserLocationPoint() == null 更新线路的基本年月时间等,创建开始时间:" + create_date);
            newValues.put("record_time", create_date);
            newValues.put("year", Integer.valueOf(value_y));
            newValues.put("month", Integer.valueOf(value_m));
            boolean isrun = "0".equals(route.getSport_type());
            String title = "";
            StringBuilder append = new StringBuilder().append(value_y).append(".");
            // Month and day below 10 get a leading zero: month 5 and day 3 give '<year>.05.03'.
            if (value_m > 9) {
                title = append.append(Integer.valueOf(value_m)).append(".").toString();
            } else {
                title = append.append("0" + value_m).append(".").toString();
            }
            newValues.put("title", (title + (value_d > 9 ? Integer.valueOf(value_d) : "0" + value_d)) + (isrun ? RalnenexApplication.getAppContext().getResources().getString(R.string.SportData_1) : RalnenexApplication.getAppContext().getResources().getString(R.string.SportData_2)));
            database.update("route", newValues, "id = ?", new String[]{route.getId().toString()});
            route.setCreate_date(create_date);
            route.setLatitude(point.getLatitude());
            route.setLongitude(point.getLongitude());
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Lists one user's routes whose record_time begins with the given seven-character 'yyyy-MM'
     * text, newest start first, as JSON for a month view. avg_speed is distance / sportTime, or 0
     * when the time is 0. sportTimeH and sportTimeM split the hours: 1.75 gives 1 and 45. A row
     * that fails JSON building is skipped; a cursor error ends the list early.
     */
    public JSONArray selectMonthRoutelist(SQLiteDatabase database, int userId, String month) {
        String query = "select id," + " is_create," + " record_time," + " user_id," + " equipment_id," + " latitude," + " longitude," + " live_content," + " route_id," + " collectInterval," + " visibleType," + " sendInterval," + " isStop," + " flag," + " sina," + " tencent," + " weixin," + " qzone," + " offline," + " temperature," + " weather," + " year," + " month," + " enddate," + " distance," + " valid_distance," + " sportTime," + " sport_type," + " mapdress," + " title," + " avg_pace," + " avg_speed," + " max_speed," + " max_altitude," + " end_live_content," + " is_china," + " city," + " device," + " system_version," + " soft_version," + " map_image," + " map_image_uploaded," + " rectify_altitude," + " uphill," + " downhill," + " upelevation," + " downelevation," + " calorie," + "randomkey," + " avghr," + " maxhr," + " minhr," + " avgcadence," + " maxcadence," + " shareurl," + " positions_perkm," + " troop_id," + " description," + " battery_latest," + " battery_usage," + " routeline_id," + " is_commute," + " route_remark," + " stop_time_stamps,source" + " from route" + " where substr(record_time,1,7 ) = ? and user_id = " + userId + " order by record_time desc";
        JSONArray array = new JSONArray();
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(month)});
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        try {
                            JSONObject obj = new JSONObject();
                            String create_date = cursor.getString(cursor.getColumnIndex("record_time"));
                            int dist = cursor.getColumnIndex("distance");
                            double distance = cursor.getDouble(dist);
                            double realtime_d = cursor.getDouble(cursor.getColumnIndex("sportTime"));
                            double speed = 0.0d;
                            if (realtime_d > 0.0d) {
                                speed = distance / realtime_d;
                            }
                            String title2 = cursor.getString(cursor.getColumnIndex("title"));
                            String flag = cursor.getString(cursor.getColumnIndex("flag"));
                            Integer route_id = cursor.getInt(cursor.getColumnIndex("route_id"));
                            String cur_sport_type = cursor.getString(cursor.getColumnIndex("sport_type"));
                            // NULL isStop is reported as '0' and NULL visibleType as 0. Other NULL
                            // columns come through as null strings or as 0.
                            String isStop2 = cursor.isNull(cursor.getColumnIndex("isStop")) ? "0" : cursor.getString(cursor.getColumnIndex("isStop"));
                            Integer visibleType = cursor.isNull(cursor.getColumnIndex("visibleType")) ? 0 : Integer.valueOf(cursor.getInt(cursor.getColumnIndex("visibleType")));
                            String end_date = cursor.getString(cursor.getColumnIndex("enddate"));
                            Integer route_index = Integer.valueOf(cursor.getInt(cursor.getColumnIndex("id")));
                            String stop_time = null;
                            // stop_time is added only when enddate is not NULL, while rundate
                            // always carries enddate, null or not.
                            if (!cursor.isNull(cursor.getColumnIndex("enddate"))) {
                                stop_time = cursor.getString(cursor.getColumnIndex("enddate"));
                            }
                            Integer source = Integer.valueOf(cursor.getInt(cursor.getColumnIndex("source")));
                            int sportTimeH = (int) realtime_d;
                            obj.put("sportTimeH", sportTimeH);
                            obj.put("sportTimeM", (int) ((realtime_d - sportTimeH) * 60.0d));
                            obj.put("name", title2);
                            obj.put("distance", distance);
                            obj.put("avg_speed", speed);
                            obj.put("distance", distance);
                            obj.put("title", title2);
                            obj.put("sport_type", cur_sport_type);
                            obj.put("isStop", isStop2);
                            obj.put("visibleType", visibleType);
                            obj.put("flag", flag);
                            obj.put("route_id", route_id);
                            obj.put("rundate", end_date);
                            obj.put("route_index", route_index);
                            obj.put("create_date", create_date);
                            obj.put("source", source);
                            if (stop_time != null) {
                                obj.put("stop_time", stop_time);
                            }
                            array.put(obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e22) {
                LogUtil.e(e22);
            } finally {
                cursorClose(cursor);
            }
        }
        return array;
    }

    /**
     * Returns the position of the first route whose day, characters 8-9 of record_time, equals
     * day, counted in the same newest-first order that selectMonthRoutelist uses. day must be
     * exactly two characters, such as '05'. 0 is returned both for a match in first place and for
     * no match at all.
     */
    public int getDateMatchIndexFromRoute(String day, SQLiteDatabase database, int userId, String month) {
        int index = 0;
        Cursor cursor = database.rawQuery("select * from route where substr(record_time,1,7) = ? and user_id = " + userId + " order by record_time desc", new String[]{String.valueOf(month)});
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    int position = 0;
                    while (cursor.moveToNext()) {
                        String create_date = cursor.getString(cursor.getColumnIndex("record_time"));
                        if (day != null && day.length() == 2 && create_date != null && create_date.length() >= 10 && day.equals(create_date.substring(8, 10))) {
                            index = position;
                            break;
                        }
                        position++;
                    }
                }
            } catch (Exception e) {
                LogUtil.e(e);
            } finally {
                cursorClose(cursor);
            }
        }
        return index;
    }

    /**
     * Totals over all of one user's routes: the count, the summed distance, and the summed
     * sportTime split into hours and minutes (2.5 gives 2 h 30 min). With no routes the sums are
     * NULL and are read as 0.
     */
    public JSONObject StaticsAllRoutes(SQLiteDatabase database, int userId) {
        JSONObject jobj = new JSONObject();
        Cursor cursor = database.rawQuery("select count(id) routeCount,sum(distance) totalDistance ,sum(sportTime) sportTimes from route where user_id = " + userId, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    try {
                        double sportTime = cursor.getDouble(cursor.getColumnIndex("sportTimes"));
                        double distance = cursor.getDouble(cursor.getColumnIndex("totalDistance"));
                        int count = cursor.getInt(cursor.getColumnIndex("routeCount"));
                        int sportTimeH = (int) sportTime;
                        int sportTimeM = (int) ((sportTime - sportTimeH) * 60.0d);
                        jobj.put("totalDistance", distance);
                        jobj.put("totalSportTimeH", sportTimeH);
                        jobj.put("totalSportTimeM", sportTimeM);
                        jobj.put("routeCount", count);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                LogUtil.e(e2);
            } finally {
                cursorClose(cursor);
            }
        }
        return jobj;
    }

    /**
     * The same totals for one year and month, read from the numeric year and month columns that
     * finishRoute and updateRouteLocation fill, so routes still missing those columns are not
     * counted. The time is returned as the raw hour sum.
     */
    public JSONObject staticMonthRoutes(int currentYear, int currentMonth, int userID) {
        JSONObject jobj2 = new JSONObject();
        Cursor cursor = getSQLiteDatabase().rawQuery("SELECT count(id) count,sum(distance) distance, sum(sporttime) sportTime from route " + " where user_id = " + userID + " and month = " + currentMonth + " and year = " + currentYear, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    double distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                    double sportTime = cursor.getDouble(cursor.getColumnIndex("sportTime"));
                    int count = cursor.getInt(cursor.getColumnIndex("count"));
                    try {
                        jobj2.put("totalDistance", distance);
                        jobj2.put("totalSporttime", sportTime);
                        jobj2.put("totalCount", count);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                LogUtil.e(e2);
            } finally {
                cursorClose(cursor);
            }
        }
        return jobj2;
    }

    /**
     * 得到所有公里数,所有骑行时间，所有骑行次数
     */
    public Map<String, Object> getAllSumData(int userId) {
        // Map form of StaticsAllRoutes, with the raw totalSporttime added. The while on
        // moveToFirst runs exactly once because of the break.
        SQLiteDatabase db = this.getSQLiteDatabase();
        Map<String, Object> map = new HashMap<String, Object>();
        Cursor cursor = db.rawQuery(
                "select count(id) routeCount,sum(distance) totalDistance ,sum(sportTime) sportTimes from route where user_id = " + userId,
                null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToFirst()) {
                    double sporttime = cursor.getDouble(cursor.getColumnIndex("sportTimes"));
                    double distance = cursor.getDouble(cursor.getColumnIndex("totalDistance"));
                    int count = cursor.getInt(cursor.getColumnIndex("routeCount"));
                    int totalSportTimeH = (int) sporttime;
                    map.put("totalDistance", distance);
                    map.put("totalSportTimeH", totalSportTimeH);
                    map.put("totalSportTimeM", (int) ((sporttime - totalSportTimeH) * 60));
                    map.put("totalSporttime", sporttime);
                    map.put("routeCount", count);
                    break;
                }
            }
        } catch (Exception e) {
            LogUtil.e(e, " #RecordDBClient_getAllSumData# ");
        } finally {
            cursorClose(cursor);
        }
        return map;
    }

    /**
     * 得到这个月的公里数,这个月的骑行时间，这个月的骑行次数
     */
    public Map<String, Object> getThisMonthSumData(int userId) {
        // Uses the current year and month in the fixed GMT+8 zone rather than the device's zone,
        // so near a month boundary the month chosen can differ from the local calendar.
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int year = cal.get(Calendar.YEAR);
        int month = (cal.get(Calendar.MONTH) + 1);
        Map<String, Object> map = new HashMap<String, Object>();
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT count(id) count,sum(distance) distance, sum(sporttime) sportTime from route  where user_id = " + userId + " and month = " + month + " and year = " + year,
                null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToFirst()) {
                    double curmonDis = cursor.getDouble(cursor.getColumnIndex("distance"));
                    double curmonRunTime = cursor.getDouble(cursor.getColumnIndex("sportTime"));
                    int count = cursor.getInt(cursor.getColumnIndex("count"));
                    map.put("totalDistance", curmonDis);
                    map.put("totalSporttime", curmonRunTime);
                    map.put("totalCount", count);
                    break;
                }
            }
        } catch (Exception e) {
            LogUtil.e(e, " #RecordDBClient_getThisMonthSumData# ");
        } finally {
            cursorClose(cursor);
        }
        return map;
    }

    /**
     * 根据年月得到各个骑行信息
     */
    public Map<String, Object> getRideMonthSumData(int year, int month, int userId) {
        // The month totals restricted to sport_type 0. sport_type is text, and the numeric literal
        // is compared as text under the column's affinity.
        Map<String, Object> map = new HashMap<String, Object>();
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT count(id) count,sum(distance) distance, sum(sporttime) sportTime from route  where user_id = " + userId + " and month = " + month + " and year = " + year + " and sport_type= 0",
                null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToFirst()) {
                    double curmonDis = cursor.getDouble(cursor.getColumnIndex("distance"));
                    double curmonRunTime = cursor.getDouble(cursor.getColumnIndex("sportTime"));
                    int count = cursor.getInt(cursor.getColumnIndex("count"));
                    map.put("totalDistance", curmonDis);
                    map.put("totalSporttime", curmonRunTime);
                    map.put("totalCount", count);
                    break;
                }
            }
        } catch (Exception e) {
            LogUtil.e(e, " #RecordDBClient_getRunMonthSumData# ");
        } finally {
            cursorClose(cursor);
        }
        return map;
    }

    /**
     * 根据年月得到各个跑步信息
     */
    public Map<String, Object> getRunMonthSumData(int year, int month, int userId) {
        // The month totals restricted to sport_type 1.
        Map<String, Object> map = new HashMap<String, Object>();
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT count(id) count,sum(distance) distance, sum(sporttime) sportTime from route  where user_id = " + userId + " and month = " + month + " and year = " + year + " and sport_type= 1",
                null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToFirst()) {
                    double curmonDis = cursor.getDouble(cursor.getColumnIndex("distance"));
                    double curmonRunTime = cursor.getDouble(cursor.getColumnIndex("sportTime"));
                    int count = cursor.getInt(cursor.getColumnIndex("count"));
                    map.put("totalDistance", curmonDis);
                    map.put("totalSporttime", curmonRunTime);
                    map.put("totalCount", count);
                    break;
                }
            }
        } catch (Exception e) {
            LogUtil.e(e, " #RecordDBClient_getRunMonthSumData# ");
        } finally {
            cursorClose(cursor);
        }
        return map;
    }

    /**
     * 根据年月和设备得到各个跑步信息
     */
    public Map<String, Object> getRunMonthSumDataNew(int year, int month, int userId, int equipmentId) {
        // The sport_type 1 month totals, further restricted to one equipment id.
        Map<String, Object> map = new HashMap<String, Object>();
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT count(id) count,sum(distance) distance, sum(sporttime) sportTime from route  where user_id = " + userId +
                        " and month = " + month + " and year = " + year + " and sport_type= 1 and equipment_id=" + equipmentId,
                null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToFirst()) {
                    double curmonDis = cursor.getDouble(cursor.getColumnIndex("distance"));
                    double curmonRunTime = cursor.getDouble(cursor.getColumnIndex("sportTime"));
                    int count = cursor.getInt(cursor.getColumnIndex("count"));
                    map.put("totalDistance", curmonDis);
                    map.put("totalSporttime", curmonRunTime);
                    map.put("totalCount", count);
                    break;
                }
            }
        } catch (Exception e) {
            LogUtil.e(e, " #RecordDBClient_getRunMonthSumData# ");
        } finally {
            cursorClose(cursor);
        }
        return map;
    }

    /**
     * 返回json数组
     *
     * title:     year-month
     * count:     count(id) count
     * distance:  distance
     * avg_speed: distance/sportTime
     */
    public JSONArray selectRouteStaticsGroupByMonth(SQLiteDatabase db, int userId) {
        // Groups by the yyyy-MM prefix of record_time, but labels each group from its year and
        // month columns. SQLite takes those columns from one row of the group. avg_speed is
        // distance / sportTime for each group, or 0 when the time is 0. Month 3 gives the title
        // '<year>-03'.
        JSONArray jsonArr = new JSONArray();
        Cursor cursor = db.rawQuery(
                "SELECT count(id) count,sum(distance) distance,sum(sportTime) sportTime ,year,month  FROM route " +
                        " where user_id = " + userId + " group by substr(record_time,1,7) order by year desc ,month desc",
                null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    JSONObject obj = new JSONObject();
                    try {
                        double distance = cursor.getDouble(cursor
                                .getColumnIndex("distance"));
                        double sporttime = cursor.getDouble(cursor
                                .getColumnIndex("sportTime"));
                        double avg_speed = 0;
                        if (sporttime > 0) {
                            avg_speed = distance / sporttime;
                        }

                        int count = cursor.getInt(cursor.getColumnIndex("count"));
                        int year = cursor.getInt(cursor.getColumnIndex("year"));
                        int month = cursor.getInt(cursor.getColumnIndex("month"));
                        obj.put("distance", distance);
                        obj.put("avg_speed", avg_speed);
                        obj.put("distance", distance);
                        obj.put("count", count);
                        obj.put("title", year + "-" + ((month > 9) ? month : "0" + month));
                        jsonArr.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
        return jsonArr;
    }

    /**
     * 得到所有直播
     */
    public List<OutLineLive> selectAllLive(SQLiteDatabase db) {
        // Reads every live row, newest first, whatever its route. city and photo are copied only
        // when not NULL, and route_index is left null on the object when the column is NULL.
        List<OutLineLive> list = new ArrayList<OutLineLive>();
        Cursor cursor = db.rawQuery("select * from live order by id desc", null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    OutLineLive live = new OutLineLive();
                    live.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    live.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                    live.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                    live.setRoute_id(cursor.getInt(cursor.getColumnIndex("route_id")));
                    live.setLive_content(cursor.getString(cursor.getColumnIndex("live_content")));
                    live.setLive_time(cursor.getString(cursor.getColumnIndex("record_time")));
                    live.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    live.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                    live.setImage_path(cursor.getString(cursor.getColumnIndex("image_path")));
                    live.setVedio_address(cursor.getString(cursor.getColumnIndex("vedio_address")));
                    if (!cursor.isNull(cursor.getColumnIndex("route_index"))) {
                        live.setRoute_index(cursor.getInt(cursor.getColumnIndex("route_index")));
                    }
                    live.setSina(cursor.getString(cursor.getColumnIndex("sina")));
                    live.setTencent(cursor.getString(cursor.getColumnIndex("tencent")));
                    live.setWeixin(cursor.getString(cursor.getColumnIndex("weixin")));
                    live.setQzone(cursor.getString(cursor.getColumnIndex("qzone")));
                    if (!cursor.isNull(cursor.getColumnIndex("city"))) {
                        live.setCity(cursor.getString(cursor.getColumnIndex("city")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("photo"))) {
                        live.setPhoto(cursor.getBlob(cursor.getColumnIndex("photo")));
                    }
                    // 不在骑行中时，清除临时的路线索引
                    if(live.getRoute_index() != null && live.getRoute_index() == Integer.MAX_VALUE){
                        // Only the returned object changes; the table keeps Integer.MAX_VALUE
                        // until searchRouteLiveBeforeRouteSendSuccess rewrites it.
                        if(!SportSPUtils.getBooleanDefalse("isOnRiding")){
                            live.setRoute_index(null);
                        }
                    }
                    list.add(live);
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
        return list;
    }

    /**
     * 获取最后一个点的经纬度，没有则取当前位置
     */
    public LocationPoint getLastLanLngFromRouteIndex(SQLiteDatabase db, Integer routeIndex) {
        // Starts from the user's current location held in S and replaces it with the route's
        // newest point when one exists. With neither, the point is (0, 0). Altitude is taken only
        // from a stored point's raw_altitude, so the fallback always has altitude 0.
        LocationPoint mLp = S.getUserLocationPoint();
        double lat = 0, lng = 0, altitude = 0;
        if (mLp != null) {
            lat = S.getUserLocationPoint().getLatitude();
        }
        if (S.getUserLocationPoint() != null) {
            lng = S.getUserLocationPoint().getLongitude();
        }
        Cursor cursor = db.rawQuery("select * from record where route_index = "
                + routeIndex + " order by id desc,id desc" + " limit 0, 1",
                null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                lat = cursor.getDouble(cursor
                        .getColumnIndex("latitude"));
                lng = cursor.getDouble(cursor
                        .getColumnIndex("longitude"));
                altitude = cursor.getDouble(cursor
                        .getColumnIndex("raw_altitude"));
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }

        LocationPoint lp2 = new LocationPoint(lat, lng, altitude);
        return lp2;
    }


    /**
     * 获取最后一个点，没有则返回null
     */
    public LocationPoint getLastLanLngFromRouteIndexOrNull(SQLiteDatabase db, Integer routeIndex) {
        // Rebuilds the route's newest point as a gps LocationPoint, or returns null when the route
        // has none. Its time is the stored timestamp when that is above 1293811200, otherwise the
        // parsed record_time, otherwise now. altitude and raw_altitude are both copied, unlike in
        // getLastLanLngFromRouteIndex.
        LocationPoint loclp2 = null;
        double lat = 0, lng = 0, altitude = 0;
        Cursor cursor = db.rawQuery("select * from record where route_index = "
                + routeIndex + " order by id desc" + " limit 0, 1",
                null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                lat = cursor.getDouble(cursor
                        .getColumnIndex("latitude"));
                lng = cursor.getDouble(cursor
                        .getColumnIndex("longitude"));
                altitude = cursor.getDouble(cursor.getColumnIndex("altitude"));
                float speed = cursor.getFloat(cursor.getColumnIndex("speed"));
                double real_lat = cursor.getDouble(cursor.getColumnIndex("real_latitude"));
                double real_lng = cursor.getDouble(cursor.getColumnIndex("real_longitude"));
                Date lastPointCreateDate = null;
                if(!cursor.isNull(cursor.getColumnIndex("timestamp"))){
                    long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                    if(timestamp > 1293811200){//2011-01-01 00:00:00
                        lastPointCreateDate = new Date(timestamp);
                    }
                    log.info("最后一点的时间戳> = " + timestamp);
                }
                if(lastPointCreateDate == null &&
                        !cursor.isNull(cursor.getColumnIndex("record_time"))){
                    String ts = cursor.getString(cursor.getColumnIndex("record_time"));
                    lastPointCreateDate = StringHelper.getChinaFormatDate(ts);
                    log.info("最后一点的时间戳>> = " + ts);
                }
                if(lastPointCreateDate == null){
                    lastPointCreateDate = new Date();//现在时间
                }
                double raw_altitude = cursor.getDouble(cursor.getColumnIndex("raw_altitude"));
                LocationPoint lp2 = new LocationPoint(lat, lng, altitude, speed, 0f, LocationPoint.LocType.gps, lastPointCreateDate);
                loclp2 = lp2;
                lp2.setReal_latitude(real_lat);
                lp2.setReal_longitude(real_lng);
                lp2.setRaw_altitude(raw_altitude);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
        return loclp2;
    }

    /**
     * 根据运动的时间，运动的距离，运动的最大速度计算路线的平均速度，最大海拔
     */
    public Route getThisRouteResultPar(SQLiteDatabase db, Integer routeIndex) {
        // Loads the route row, then overrides time, maximum altitude, distance and maximum speed
        // from the route's non-discarded points and derives the average: 12.5 over 0.5 gives 25.0.
        // The maximum is raised to the average when lower. lastLp is filled from
        // getLastLanLngFromRouteIndex. Nothing is written back to the table.
        Route route = new Route();
        route = selectRouteFromRouteIndex(routeIndex, db);
        Cursor cursor = db.rawQuery(
                "select sum(sporttime) totalsporttime,max(raw_altitude) maxaltitude,sum(distance) totaldistance,max(speed) maxspeed from record "
                        + "where discard != 1 and route_index = " + routeIndex, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                route.setSportTime_h(((float) cursor.getDouble(cursor
                        .getColumnIndex("totalsporttime")) / 3600));
                route.setMaxAltitude(cursor.getDouble(cursor
                        .getColumnIndex("maxaltitude")));
                route.setTotalDistance_km(cursor.getFloat(cursor
                        .getColumnIndex("totaldistance")) / 1000);
                route.setMaxSpeed(cursor.getFloat(cursor
                        .getColumnIndex("maxspeed")));
                if (route.getSportTime_h() > 0) {
                    route.setAvaSpeed(route.getTotalDistance_km()
                            / route.getSportTime_h());
                } else {
                    route.setAvaSpeed(0);
                }
                if (route.getAvaSpeed() > route.getMaxSpeed()) {
                    route.setMaxSpeed(route.getAvaSpeed());
                }
                LocationPoint lp = getLastLanLngFromRouteIndex(db, routeIndex);
                route.setLastLp(lp);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
        return route;
    }

    /**
     * 得到最新结果的一个点
     */
    public Record selectNowRecord(SQLiteDatabase db, Integer routeIndex) {
        // The route's newest point by id as a Record, or null when the route has none or on error.
        // The route index is bound as a parameter.
        Record rec = null;
        Cursor cursor = db.rawQuery("select * from record where route_index = ?  order by id desc limit 0, 1",
                new String[] { String.valueOf(routeIndex) });
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        Record item = new Record();

                        item.setId(cursor.getInt(cursor.getColumnIndex("id")));
                        item.setIs_stop(cursor.getString(cursor.getColumnIndex("is_stop")));
                        item.setRecord_time(cursor.getString(cursor.getColumnIndex("record_time")));
                        item.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                        item.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                        item.setRaw_altitude(cursor.getDouble(cursor.getColumnIndex("raw_altitude")));
                        item.setRoute_id(cursor.getInt(cursor.getColumnIndex("route_id")));
                        item.setEnd_live_content(cursor.getString(cursor.getColumnIndex("end_live_content")));
                        item.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                        item.setRoute_index(cursor.getInt(cursor.getColumnIndex("route_index")));
                        item.setSpeed(cursor.getFloat(cursor.getColumnIndex("speed")));
                        item.setRouteTitle(cursor.getString(cursor.getColumnIndex("routetitle")));
                        item.setSporttime(cursor.getFloat(cursor.getColumnIndex("sporttime")));
                        item.setReal_latitude(cursor.getDouble(cursor.getColumnIndex("real_latitude")));
                        item.setReal_longitude(cursor.getDouble(cursor.getColumnIndex("real_longitude")));
                        rec = item;
                    }
                } else {
                    LogUtil.i("cc.ralnenex.database.RecordDBClient_selectNowRecord:cursor == null routeIndex=" + routeIndex);
                }
            } else {
                LogUtil.i("cc.ralnenex.database.RecordDBClient_selectNowRecord:cursor == null routeIndex=" + routeIndex);
            }
        } catch (Exception e) {
            LogUtil.e(e, "cc.ralnenex.database.RecordDBClient_selectNowRecord error:");
        } finally {
            cursorClose(cursor);
        }
        return rec;
    }

    /**
     * 返回间隔距离大于val的点
     */
    public List<Record> selectListRecordLimitByMinidistance(
            SQLiteDatabase db, Integer routeIndex, double val) {
        // Thins a route's points to roughly one per val of distance, reading only points whose own
        // distance is above 0. The first such point is always kept; after that, distances are
        // summed, and a point is kept each time the sum exceeds val, which resets the sum to 0.
        List<Record> list = new ArrayList<Record>();
        Cursor cursor = db.rawQuery(
                "select * from " + "record" + " where route_index = ? and distance > 0", new String[]{routeIndex.toString()});
        boolean flag = false;
        double sum = -1;
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    double mpd = cursor.getFloat(cursor
                            .getColumnIndex("distance"));// 得到这个距离
                    // Example with val 100 and distances 30, 40, 50, 20: the 30 point is kept
                    // without adding to the sum, 40 and 50 bring the sum to 90 and are skipped,
                    // and 20 makes it 110, so that point is kept.
                    if (sum < 0) {
                        sum = 0;
                        flag = true;
                    } else {
                        sum += mpd;
                        if (sum > val) {
                            flag = true;
                            sum = 0;
                        } else {
                            flag = false;
                        }
                    }

                    if (flag) {
                        Record rec = new Record();
                        rec.setLatitude(cursor.getDouble(cursor
                                .getColumnIndex("latitude")));
                        rec.setLongitude(cursor.getDouble(cursor
                                .getColumnIndex("longitude")));
                        list.add(rec);
                    }

                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
        return list;
    }

    /**
     * 修改记录点
     */
    public int updateRecord(Integer route_index, Integer route_id, SQLiteDatabase db) {
        // Writes the server route id onto every point of the local route and returns how many rows
        // changed.
        ContentValues values = new ContentValues();
        values.put("route_id", route_id);
        int c = db.update(
                "record",
                values,
                "route_index = ?",
                new String[]{route_index.toString()});
        return c;
    }

    /**
     * 更新可见性
     */
    public void updateRouteVisibleFlag(SQLiteDatabase db, Integer id, Integer visibleType) {
        // Sets one route's visibility by local id without reporting the row count.
        ContentValues values = new ContentValues();
        values.put("visibleType", visibleType);
        db.update("route", values, "id = ?",
                new String[]{id.toString()});

    }

    /**
     * Returns the highest local route id, the route inserted last, or -1 for an empty table. An
     * error while reading the row is logged and also gives -1, but a failing query propagates to
     * the caller, since only the inner block catches.
     */
    public Integer searchCurrentRouteIndex(SQLiteDatabase db) {
        Integer iResult = -1;
        String sql = "select id from route order by id desc limit 0,1";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        iResult = cursor.getInt(0);
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return iResult;
    }

    /**
     * Returns the helper's writable database. SQLiteOpenHelper keeps the opened handle, so
     * repeated calls share one connection, and the first call can trigger onCreate or onUpgrade.
     */
    public SQLiteDatabase getSQLiteDatabase() {
        return getWritableDatabase();
    }

    /**
     * Loads a route's points, without the flag 2 held-back ones, as LocationPoints carrying
     * distance, speed, altitudes, mark, pause section, time and discard.
     */
    public ArrayList<LocationPoint> selectAllLPRecordFromRouteIndex(SQLiteDatabase db, Integer index) {
        ArrayList<LocationPoint> results = new ArrayList<LocationPoint>();
        String sql = "select longitude,latitude,distance,speed,raw_altitude,altitude,mark,pause_start,record_time,timestamp,discard from record where route_index = " + index + " and flag != 2";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    int size = cursor.getCount();
                    if (size > 0) {
                        // Large tracks are thinned out by keeping only every n-th record id
                        if (size > 7000) {
                            cursorClose(cursor);
                            // The divisor is size / 5000 in integer division: 12000 rows give
                            // id%2=0, about 6000 points, while 7001 to 9999 rows give id%1=0,
                            // which keeps every row.
                            cursor = db.rawQuery(sql + " and id%" + (size / 5000) + "=0", null);
                        }
                        while (cursor.moveToNext()) {
                            double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                            double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                            float distance = cursor.getFloat(cursor.getColumnIndex("distance"));
                            float speed = cursor.getFloat(cursor.getColumnIndex("speed"));
                            double rawAlt = cursor
                                    .getDouble(cursor.getColumnIndex("raw_altitude"));
                            double alt = cursor.getDouble(cursor
                                    .getColumnIndex("altitude"));
                            int mark = cursor.getInt(cursor.getColumnIndex("mark"));
                            long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                            // A zero timestamp, which is also what a NULL reads as, falls back to
                            // parsing record_time. The value is stored in seconds through the
                            // division by 1000 below.
                            if (timestamp == 0) {
                                String time = cursor.getString(cursor.getColumnIndex("record_time"));
                                if (time != null) {
                                    Date date = Utils.parseDate(time);
                                    timestamp = date.getTime();
                                }
                            }

                            int pause_start = cursor.getInt(cursor.getColumnIndex("pause_start"));
                            boolean discardNull = cursor.isNull(cursor.getColumnIndex("discard"));
                            // A NULL discard counts as not discarded.
                            boolean discard = !discardNull && cursor.getInt(cursor.getColumnIndex("discard")) == 1;
                            LocationPoint point = new LocationPoint(latitude,
                                    longitude);
                            point.setDistanceFromLastLoc(distance);
                            point.setSpeed(speed);
                            point.setRaw_altitude(rawAlt);
                            point.setAltitude(alt);
                            point.setMark(mark);
                            point.setSection(pause_start);
                            point.setRecordTimeStamp((double) timestamp / 1000.0d);
                            point.setDiscard(discard);
                            results.add(point);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return results;
    }

    /**
     * The same query and thinning as selectAllLPRecordFromRouteIndex, returning only positions as
     * Google Maps LatLng values.
     */
    public ArrayList<com.google.android.gms.maps.model.LatLng> selectAllRecordFromRouteIndex(SQLiteDatabase db, Integer index) {
        ArrayList<com.google.android.gms.maps.model.LatLng> results = new ArrayList<com.google.android.gms.maps.model.LatLng>();
        String sql = "select longitude,latitude from record where route_index = " + index + " and flag != 2";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    int size = cursor.getCount();
                    if (size > 0) {
                        // Large tracks are thinned out by keeping only every n-th record id
                        if (size > 7000) {
                            cursorClose(cursor);
                            cursor = db.rawQuery(sql + " and id%" + (size / 5000) + "=0", null);
                        }
                        while (cursor.moveToNext()) {
                            double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                            double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                            com.google.android.gms.maps.model.LatLng point = new com.google.android.gms.maps.model.LatLng(latitude, longitude);
                            results.add(point);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return results;
    }

    /**
     * Returns the server route id of a local route. A NULL is read as 0. A missing row makes
     * getInt throw on the unpositioned cursor; that is caught and the result stays -1.
     */
    public int getServiceRouteId(SQLiteDatabase db, Integer index) {
        int id = -1;
        String sql = "select route_id from route where id = " + index;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    id = cursor.getInt(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return id;
    }

    /**
     * A lighter variant that returns position, pause section and discard only, with the same
     * thinning. A NULL pause_start becomes 0.
     */
    public ArrayList<LocationPoint> selectAllRecord(SQLiteDatabase db, Integer index) {
        ArrayList<LocationPoint> results = new ArrayList<LocationPoint>();
        String sql = "select longitude,latitude,pause_start,discard from record where route_index = " + index + " and flag != 2";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    int size = cursor.getCount();
                    if (size > 0) {
                        // Large tracks are thinned out by keeping only every n-th record id
                        if (size > 7000) {
                            cursorClose(cursor);
                            cursor = db.rawQuery(sql + " and id%" + (size / 5000) + "=0", null);
                        }
                        while (cursor.moveToNext()) {
                            double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                            double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                            boolean pause_start_null = cursor.isNull(cursor.getColumnIndex("pause_start"));
                            int pause_start = 0;
                            if (!pause_start_null) {
                                pause_start = cursor.getInt(cursor.getColumnIndex("pause_start"));
                            }
                            boolean discard = !cursor.isNull(cursor.getColumnIndex("discard")) && cursor.getInt(cursor.getColumnIndex("discard")) == 1;
                            LocationPoint point = new LocationPoint(latitude, longitude);
                            point.setDiscard(discard);
                            point.setSection(pause_start);
                            results.add(point);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return results;
    }

    /**
     * Updates the value of an existing setting by name. A name with no row is not inserted and
     * gives 0, and an error also gives 0.
     */
    public int updateRunningPar(String name, String value, SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            values.put("value", value);
            int r = db.update("ridingPar", values, "name = ?", new String[]{name});
            return r;
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return 0;
    }

    /**
     * Returns defaultValue only when no row has this name; with duplicate rows the last one read
     * wins. A NULL or non-numeric stored value reads as 0, not as the default.
     */
    public int getRunningParInt(String name, SQLiteDatabase db, int defaultValue) {
        int retValue = defaultValue;
        String sql = "select * from ridingPar where name = ?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(name)});
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            retValue = cursor.getInt(cursor.getColumnIndex("value"));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return retValue;
    }

    /**
     * The float counterpart: SealLevelPressure's stored '1013' reads as 1013.0. NULL gives 0.0
     * rather than the default.
     */
    public float getRunningParFloat(String name, SQLiteDatabase db, float defaultValue) {
        float retValue = defaultValue;
        String sql = "select * from ridingPar where name = ?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(name)});
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            retValue = cursor.getFloat(cursor.getColumnIndex("value"));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return retValue;
    }

    /**
     * The text counterpart, null when the name is missing or its value is NULL.
     */
    public String getRunningParString(String name, SQLiteDatabase db) {
        String retValue = null;
        String sql = "select * from ridingPar where name = ?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(name)});
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            retValue = cursor.getString(cursor.getColumnIndex("value"));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return retValue;
    }

    /**
     * Looks up a route book by server routebook_id. The last match wins, and null is returned when
     * none matches. id is placed into the SQL unquoted, so it must be numeric text; anything else
     * makes the query fail, and the exception reaches the caller because the outer try has no
     * catch.
     */
    public RouteBook getRouteBookFromId(SQLiteDatabase db, String id) {
        RouteBook routeBook = null;
        String sql = "select * from route_book where routebook_id = " + id;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            routeBook = new RouteBook();
                            routeBook.setId(cursor.getInt(cursor.getColumnIndex("id")));
                            routeBook.setDistance(cursor.getDouble(cursor.getColumnIndex("distance")));
                            routeBook.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));
                            routeBook.setPoints(cursor.getString(cursor.getColumnIndex("points")));
                            routeBook.setRemarkpoints(cursor.getString(cursor.getColumnIndex("remarkpoints")));
                            routeBook.setName(cursor.getString(cursor.getColumnIndex("name")));
                            routeBook.setWaypoints(cursor.getString(cursor.getColumnIndex("waypoints")));
                            // The book's route_id is taken from the routebook_id column, the
                            // server id, not from the route_id column.
                            routeBook.setRoute_id(cursor.getInt(cursor.getColumnIndex("routebook_id")));
                            routeBook.setPlantype(cursor.getInt(cursor.getColumnIndex("plantype")));
                            routeBook.setRandomkey(cursor.getString(cursor.getColumnIndex("randomkey")));
                            if (!cursor.isNull(cursor.getColumnIndex("update_time")))
                                routeBook.setUpdate_time(cursor.getString(cursor.getColumnIndex("update_time")));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return routeBook;
    }

    // 获取本地上的线路数据
    public void getLocalRouteBook(SQLiteDatabase db, MainData mainData) {
        // Fills mainData from the saved copy of route book mainData.id that belongs to the
        // signed-in user or to nobody (download_user_id 0 or NULL). hasSave becomes true only when
        // the diff points, a name and a positive distance are all present; it is never set back to
        // false here.
        String sql = "select * from route_book where routebook_id = "
                + mainData.id + " and ( download_user_id = "
                + User.single.getId() + " or download_user_id = 0 or download_user_id is null)";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            mainData.locData.data = cursor.getBlob(cursor.getColumnIndex("points_diff"));
                            mainData.loadData.setLocalId(cursor.getInt(cursor.getColumnIndex("id")));
                            mainData.loadData.setDistance(cursor.getDouble(cursor.getColumnIndex("distance")));
                            mainData.loadData.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));
                            mainData.loadData.setName(cursor.getString(cursor.getColumnIndex("name")));
                            mainData.loadData.setWaypoints(cursor.getString(cursor.getColumnIndex("waypoints")));
                            mainData.loadData.setId(cursor.getInt(cursor.getColumnIndex("routebook_id")));
                            mainData.loadData.setType(cursor.getInt(cursor.getColumnIndex("plantype")));
                            mainData.loadData.setStart_city_name(cursor.getString(cursor.getColumnIndex("start_city_name")));
                            mainData.loadData.setEnd_city_name(cursor.getString(cursor.getColumnIndex("end_city_name")));
                            mainData.loadData.setIs_official(cursor.getInt(cursor.getColumnIndex("is_official")));
                            mainData.loadData.setDifficulty(cursor.getInt(cursor.getColumnIndex("difficulty")));
                            mainData.loadData.setElevation_gain((int) cursor.getDouble(cursor.getColumnIndex("alt_climb")));
                            mainData.loadData.setAvg_riding_time(cursor.getDouble(cursor.getColumnIndex("avg_time")));
                            mainData.loadData.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                            mainData.loadData.setImage_path(cursor.getString(cursor.getColumnIndex("avatar_image_path")));
                            mainData.loadData.setPopularity(cursor.getInt(cursor.getColumnIndex("popularity")));
                            mainData.loadData.setUser_name(cursor.getString(cursor.getColumnIndex("create_user_name")));
                            mainData.loadData.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                            if (mainData.locData.data != null && mainData.loadData.getName() != null && mainData.loadData.getDistance() > 0) {
                                mainData.hasSave = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
    }

    // 获取本地用户上下载的线路数据
    public List<UserRouteBook> getLocalRouteBookList(SQLiteDatabase db, int userId) {
        // Route books the given user downloaded, official ones first. Copies shared through
        // download_user_id 0 or NULL are not included. download is set only for complete copies,
        // judged as in getLocalRouteBook.
        List<UserRouteBook> list = new ArrayList<>();
        String sql = "select * from route_book where download_user_id = " + userId + " order by is_official desc";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            UserRouteBook book = new UserRouteBook();
                            book.setId(cursor.getInt(cursor.getColumnIndex("routebook_id")));
                            book.setStart_city_name(cursor.getString(cursor.getColumnIndex("start_city_name")));
                            book.setEnd_city_name(cursor.getString(cursor.getColumnIndex("end_city_name")));
                            book.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                            book.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));
                            book.setDifficulty("" + cursor.getInt(cursor.getColumnIndex("difficulty")));
                            double distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                            book.setDistance(distance);
                            book.setImage_path(cursor.getString(cursor.getColumnIndex("map_address")));
                            book.setIs_official(cursor.getInt(cursor.getColumnIndex("is_official")));
                            String name = cursor.getString(cursor.getColumnIndex("name"));
                            book.setName(name);
                            book.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                            book.setPopularity(cursor.getInt(cursor.getColumnIndex("popularity")));
                            byte[] points = cursor.getBlob(cursor.getColumnIndex("points_diff"));
                            if (points != null && name != null && distance > 0) {
                                book.setDownload(true);
                            }
                            list.add(book);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return list;
    }

    // 获取本地用户的骑行数据
    public JSONArray getLocalRouteList(SQLiteDatabase db, Date beginDate, Date endDate) {
        // Builds one JSON entry per day from beginDate to endDate with that day's ride and run
        // distances multiplied by 1000. Only stopped routes of the signed-in user whose
        // record_time lies between the start date and 23:59:59 of the end date are read.
        // sport_type '0' counts as ride, every other value as run. Any error empties the whole
        // result.
        JSONArray json = new JSONArray();
        JSONObject jsonObject = null;
        List<Route> list = new ArrayList<>();
        String sql = "select * from route where user_id = " + User.single.getId() + " and isStop = 1 " + " and record_time BETWEEN '" + DateUtils.dateToChinaDateStr(beginDate) + "' AND '" + DateUtils.dateToChinaDateStr(endDate) + " 23:59:59'";
        Cursor cursor = db.rawQuery(sql, null);
        try {
            int days = DateUtils.daysBetween(beginDate, endDate) + 1;
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Route route = new Route();
                    route.setCreate_date(cursor.getString(cursor.getColumnIndex("record_time")));
                    route.setSport_type(cursor.getString(cursor.getColumnIndex("sport_type")));
                    route.setTotalDistance_km(cursor.getFloat(cursor.getColumnIndex("distance")));
                    list.add(route);
                }
            }
            // days is daysBetween + 1 so both ends are included: a daysBetween of 3 gives 4
            // entries, and a 12.5 ride on the second day appears as ride 12500 on that entry.
            for (int i = 0; i < days; i++) {
                jsonObject = new JSONObject();
                String currentDate = DateUtils.localNextday(beginDate, i);
                float rideDistance = 0;
                float runDistance = 0;
                for (Route route : list) {
                    if (route.getCreate_date() != null) {
                        String date = DateUtils.dateToLocalDateStr("yyyyMMdd", StringHelper.getLocalFormatDate(route.getCreate_date()));
                        if (date.equals(currentDate)) {
                            if (route.getSport_type().equals("0")) {
                                rideDistance += route.getTotalDistance_km() * 1000;
                            } else {
                                runDistance += route.getTotalDistance_km() * 1000;
                            }
                        }
                    }
                }
                jsonObject.put("date", currentDate);
                jsonObject.put("ride", rideDistance);
                jsonObject.put("run", runDistance);
                json.put(jsonObject);
            }
        } catch (Exception e) {
            LogUtil.e(e);
            json = new JSONArray();
        } finally {
            cursorClose(cursor);
        }
        return json;
    }

    /**
     * Sets randomkey on one route book by its local id and returns rows changed.
     */
    public int updateRoutebookRandomkey(SQLiteDatabase db, int localId, String key) {
        ContentValues cv = new ContentValues();
        cv.put("randomkey", key);
        int updateRow = db.update("route_book", cv, "id = ?", new String[]{localId + ""});
        return updateRow;
    }

    /**
     * Partial update of the route book with local id routebookId: only keys present in the JSON
     * are written, so absent keys keep their stored values. map_image_path is written to
     * map_address. A map_image that is not a byte array is skipped without error.
     */
    public int updateRoutebook(SQLiteDatabase db, int routebookId, JSONObject routeJson) {

        ContentValues mUpdateValues = new ContentValues();

        if (routeJson.has("points"))
            mUpdateValues.put("points", routeJson.optString("points"));
        if (routeJson.has("startcity_id"))
            mUpdateValues.put("startcity_id", routeJson.optInt("startcity_id"));
        if (routeJson.has("endcity_id"))
            mUpdateValues.put("endcity_id", routeJson.optInt("endcity_id"));
        if (routeJson.has("distance"))
            mUpdateValues.put("distance", routeJson.optDouble("distance"));
        if (routeJson.has("create_time")) {
            mUpdateValues.put("create_time", routeJson.optString("create_time"));
        }
        if (routeJson.has("name"))
            mUpdateValues.put("name", routeJson.optString("name"));
        if (routeJson.has("remarkpoints"))
            mUpdateValues.put("remarkpoints", routeJson.optString("remarkpoints"));
        if (routeJson.has("waypoints"))
            mUpdateValues.put("waypoints", routeJson.optString("waypoints"));
        if (routeJson.has("route_id"))
            mUpdateValues.put("route_id", routeJson.optInt("route_id"));
        if (routeJson.has("routebook_id"))
            mUpdateValues.put("routebook_id", routeJson.optInt("routebook_id"));
        if (routeJson.has("user_id"))
            mUpdateValues.put("user_id", routeJson.optInt("user_id"));
        if (routeJson.has("map_image")) {
            try {
                byte[] map_image = (byte[]) routeJson.get("map_image");
                mUpdateValues.put("map_image", map_image);
            } catch (Exception e) {
            }
        }
        if (routeJson.has("map_image_path"))
            mUpdateValues.put("map_address", routeJson.optString("map_image_path"));
        if (routeJson.has("randomkey"))
            mUpdateValues.put("randomkey", routeJson.optString("randomkey"));
        if (routeJson.has("update_time"))
            mUpdateValues.put("update_time", routeJson.optString("update_time"));

        String where = "id = ?";
        String[] whereValue = {Integer.valueOf(routebookId).toString()};
        // 更新
        int rows = db.update("route_book", mUpdateValues, where, whereValue);
        return rows;
    }

    /**
     * The same mapping for a fastjson JSONObject. Its getIntValue and getDoubleValue give 0 for a
     * null value instead of throwing.
     */
    public int updateRoutebook(SQLiteDatabase db, int routebookId, com.alibaba.fastjson.JSONObject routeJson) {

        ContentValues mUpdateValues = new ContentValues();

        if (routeJson.containsKey("points"))
            mUpdateValues.put("points", routeJson.getString("points"));
        if (routeJson.containsKey("startcity_id"))
            mUpdateValues.put("startcity_id", routeJson.getIntValue("startcity_id"));
        if (routeJson.containsKey("endcity_id"))
            mUpdateValues.put("endcity_id", routeJson.getIntValue("endcity_id"));
        if (routeJson.containsKey("distance"))
            mUpdateValues.put("distance", routeJson.getDoubleValue("distance"));
        if (routeJson.containsKey("create_time")) {
            mUpdateValues.put("create_time", routeJson.getString("create_time"));
        }
        if (routeJson.containsKey("name"))
            mUpdateValues.put("name", routeJson.getString("name"));
        if (routeJson.containsKey("remarkpoints"))
            mUpdateValues.put("remarkpoints", routeJson.getString("remarkpoints"));
        if (routeJson.containsKey("waypoints"))
            mUpdateValues.put("waypoints", routeJson.getString("waypoints"));
        if (routeJson.containsKey("route_id"))
            mUpdateValues.put("route_id", routeJson.getIntValue("route_id"));
        if (routeJson.containsKey("routebook_id"))
            mUpdateValues.put("routebook_id", routeJson.getIntValue("routebook_id"));
        if (routeJson.containsKey("user_id"))
            mUpdateValues.put("user_id", routeJson.getIntValue("user_id"));
        if (routeJson.containsKey("map_image")) {
            try {
                byte[] map_image = (byte[]) routeJson.get("map_image");
                mUpdateValues.put("map_image", map_image);
            } catch (Exception e) {
            }
        }
        if (routeJson.containsKey("map_image_path"))
            mUpdateValues.put("map_address", routeJson.getString("map_image_path"));
        if (routeJson.containsKey("randomkey"))
            mUpdateValues.put("randomkey", routeJson.getString("randomkey"));
        if (routeJson.containsKey("update_time"))
            mUpdateValues.put("update_time", routeJson.getString("update_time"));

        String where = "id = ?";
        String[] whereValue = {Integer.valueOf(routebookId).toString()};
        // 更新
        int rows = db.update("route_book", mUpdateValues, where, whereValue);
        return rows;
    }

    /**
     * Saves the route book for the signed-in user. It updates rows with routebook_id
     * routebookData.id that are the user's or unowned, and claims them by setting download_user_id
     * to the user. Fields are written only when set (non-null or positive), except is_official,
     * difficulty, alt_climb and avg_time, which are always written. Returns the number of rows
     * changed.
     */
    public int updateRoutebook(SQLiteDatabase db, MainData routebookData) {

        ContentValues mUpdateValues = new ContentValues();

        String path = latLngListToJsonString(routebookData.locData.locList);
        if (path != null)
            mUpdateValues.put("points", path);

        if (routebookData.loadData.getDistance() > 0) {
            mUpdateValues.put("distance", routebookData.loadData.getDistance());
        }

        if (routebookData.loadData.getCreate_time() != null) {
            mUpdateValues.put("create_time", routebookData.loadData.getCreate_time());
        }

        if (routebookData.loadData.getName() != null)
            mUpdateValues.put("name", routebookData.loadData.getName());

        if (routebookData.loadData.getWaypoints() != null)
            mUpdateValues.put("waypoints", routebookData.loadData.getWaypoints());

        if (routebookData.loadData.getId() > 0)
            mUpdateValues.put("route_id", routebookData.loadData.getId());
        // routebook_id takes the MainData id and falls back to loadData's id. The WHERE clause
        // still matches on routebookData.id.
        if (routebookData.id > 0)
            mUpdateValues.put("routebook_id", routebookData.id);
        else if (routebookData.loadData.getId() > 0)
            mUpdateValues.put("routebook_id", routebookData.loadData.getId());
        if (routebookData.loadData.getUser_id() > 0)
            mUpdateValues.put("user_id", routebookData.loadData.getUser_id());

        if (routebookData.loadData.getImage_path() != null)
            mUpdateValues.put("map_address", routebookData.loadData.getImage_path());

        if (routebookData.locData.data != null)
            mUpdateValues.put("points_diff", routebookData.locData.data);

        if (routebookData.loadData.getStart_city_name() != null)
            mUpdateValues.put("start_city_name", routebookData.loadData.getStart_city_name());

        if (routebookData.loadData.getEnd_city_name() != null)
            mUpdateValues.put("end_city_name", routebookData.loadData.getEnd_city_name());

        mUpdateValues.put("is_official", routebookData.loadData.getIs_official());

        mUpdateValues.put("difficulty", routebookData.loadData.getDifficulty());

        mUpdateValues.put("alt_climb", routebookData.loadData.getElevation_gain());
        mUpdateValues.put("avg_time", routebookData.loadData.getAvg_riding_time());

        if (routebookData.loadData.getDescription() != null)
            mUpdateValues.put("description", routebookData.loadData.getDescription());

        if (routebookData.loadData.getAvatar_path() != null)
            mUpdateValues.put("avatar_image_path", routebookData.loadData.getAvatar_path());

        if (routebookData.loadData.getAvatar_path() != null)
            mUpdateValues.put("create_user_name", routebookData.loadData.getUser_name());

        if (routebookData.loadData.getPopularity() > 0)
            mUpdateValues.put("popularity", routebookData.loadData.getPopularity());

        mUpdateValues.put("download_user_id", User.single.getId());

        String where = "routebook_id = ? " +
                "and ( download_user_id = ? " +
                "or download_user_id = 0 " +
                "or download_user_id is null)";
        String[] whereValue = {"" + routebookData.id, "" + User.single.getId()};
        // 更新
        int rows = db.update("route_book", mUpdateValues, where, whereValue);
        return rows;
    }

    /**
     * True when a copy of this server route book is visible to the signed-in user, meaning it is
     * theirs or has download_user_id 0 or NULL. This is the same scope getLocalRouteBook and
     * updateRoutebook(MainData) use.
     */
    public boolean hasThisRouteBookForCurrentUser(SQLiteDatabase db, int mId) {
        boolean flag = false;
        String selectSql = "select * from route_book where routebook_id = " + mId +
                " and ( download_user_id = " + User.single.getId() +
                " or download_user_id = 0 or download_user_id is null) ";
        Cursor cursor = db.rawQuery(selectSql, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                flag = true;
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }

        return flag;
    }

    /**
     * 删除路线
     */
    public int deleteRouteBook(SQLiteDatabase db, int mId) {
        // Deletes every local copy of the route book whatever its owner, and returns the count.
        int result = db.delete("route_book", "routebook_id=?", new String[]{String.valueOf(mId)});
        return result;
    }

    /**
     * Deletes only the signed-in user's copy. Copies with download_user_id 0 or NULL are left in
     * place.
     */
    public int deleteCurrentUserRouteBook(SQLiteDatabase db, int mId) {
        int result = db.delete("route_book",
                "routebook_id=? and download_user_id=?",
                new String[]{String.valueOf(mId), "" + User.single.getId()});
        return result;
    }

    /**
     * 插入路线
     */
    public boolean insertRouteBook(SQLiteDatabase db, MainData data) {
        // Inserts a route-book copy owned by the signed-in user. 28 columns face 28 placeholders
        // and a positional array, whose literal nulls fill startcity_id, endcity_id, remarkpoints,
        // route_id, map_image, randomkey and update_time. loadData's id goes into routebook_id. A
        // non-positive distance, id or user id becomes NULL. Errors are logged and return false.
        try {

            String path = latLngListToJsonString(data.locData.locList);

            Double distance = data.loadData.getDistance() > 0 ? data.loadData.getDistance() : null;
            String create_time = data.loadData.getCreate_time() != null ? data.loadData.getCreate_time() : null;
            String name = data.loadData.getName() != null ? data.loadData.getName() : null;
            String waypoints = data.loadData.getWaypoints() != null ? data.loadData.getWaypoints() : null;
            Integer route_id = data.loadData.getId() > 0 ? data.loadData.getId() : null;
            Integer user_id = data.loadData.getUser_id() > 0 ? data.loadData.getUser_id() : null;
            String map_address = data.loadData.getImage_path() != null ? data.loadData.getImage_path() : null;
            Integer plantype = data.loadData.getType();
            byte[] points_diff = data.locData.data != null ? data.locData.data : null;
            String start_city_name = data.loadData.getStart_city_name() != null ? data.loadData.getStart_city_name() : null;
            String end_city_name = data.loadData.getEnd_city_name() != null ? data.loadData.getEnd_city_name() : null;
            int is_official = data.loadData.getIs_official();
            int difficulty = data.loadData.getDifficulty();
            double alt_climb = data.loadData.getElevation_gain();
            double avg_time = data.loadData.getAvg_riding_time();
            String description = data.loadData.getDescription() != null ? data.loadData.getDescription() : null;
            String avatar_image_path = data.loadData.getAvatar_path() != null ? data.loadData.getAvatar_path() : null;
            String create_user_name = data.loadData.getAvatar_path() != null ? data.loadData.getUser_name() : null;
            int popularity = data.loadData.getPopularity();
            int download_user_id = User.single.getId();

            db.execSQL(
                    "insert into route_book(user_id, points, startcity_id, endcity_id, distance," +
                            "create_time, name, remarkpoints, waypoints, route_id,routebook_id, map_address, " +
                            "map_image,plantype, randomkey,update_time,points_diff, " +
                            "start_city_name, end_city_name, is_official, difficulty,alt_climb, avg_time, " +
                            "description, avatar_image_path, create_user_name" +
                            ",popularity,download_user_id)" +
                            "values(?,?,?,?,?,?,?,?,?,?" +
                            ",?,?,?,?,?,?,?,?,?,?" +
                            ",?,?,?,?,?,?,?,?)",
                    new Object[]{
                            user_id,
                            path,
                            null,
                            null,
                            distance,
                            create_time,
                            name,
                            null,
                            waypoints,
                            null,
                            route_id,
                            map_address,
                            null,
                            plantype,
                            null,
                            null,
                            points_diff,
                            start_city_name,
                            end_city_name,
                            is_official,
                            difficulty,
                            alt_climb,
                            avg_time,
                            description,
                            avatar_image_path,
                            create_user_name,
                            popularity,
                            download_user_id
                    });

        } catch (Exception e) {
            LogUtil.e(e);
            return false;
        }

        return true;
    }

    /**
     * 把经纬度转化为json字符串
     */
    public static String latLngListToJsonString(List<LocationPoint> latLngList) {
        // Turns points into a JSON array of 'lat,lng' strings: two points give
        // ["1.5,2.5","3.5,4.5"]. Null or empty input gives null, which updateRoutebook(MainData)
        // uses to leave points unchanged.
        JSONArray mLatLngJA = new JSONArray();
        if (latLngList != null && latLngList.size() > 0) {
            for (int i = 0; i < latLngList.size(); i++) {
                mLatLngJA.put(latLngList.get(i).getLatitude() + ","
                        + latLngList.get(i).getLongitude());
            }
            Log.i("CZJ", "latLngListToJsonString=" + mLatLngJA.toString());
            return mLatLngJA.toString();
        } else//没有点，返回null
        {
            return null;
        }

    }

    /**
     * 获取所有路线书
     */
    public JSONArray getAllRouteBook(SQLiteDatabase db) {
        // JSON list of route books whose user_id is the app user, newest create_time first. A
        // missing name uses the My_road__book text and a missing map path an empty string.
        // username and avatar_path come from the app user rather than from the row.
        JSONArray result = new JSONArray();
        String selectSql = "select * from route_book where user_id = " + RalnenexApplication.getAppUser().getId() + " order by create_time desc";
        Cursor mCursor = db.rawQuery(selectSql, null);
        try {
            if (mCursor != null && mCursor.getCount() > 0) {
                while (mCursor.moveToNext()) {
                    JSONObject resultJO = new JSONObject();
                    try {
                        resultJO.put("username", RalnenexApplication.getAppUser().getName());
                        if (!mCursor.isNull(mCursor.getColumnIndex("name"))) {
                            resultJO.put("name", mCursor.getString(mCursor.getColumnIndex("name")));
                        } else {
                            resultJO.put("name", RalnenexApplication.getAppContext().getResources().getString(R.string.My_road__book));
                        }
                        if (!mCursor.isNull(mCursor.getColumnIndex("map_address"))) {
                            resultJO.put("map_image_path", mCursor.getString(mCursor.getColumnIndex("map_address")));
                        } else {
                            resultJO.put("map_image_path", "");
                        }
                        if (!mCursor.isNull(mCursor.getColumnIndex("routebook_id"))) {
                            resultJO.put("id",
                                    mCursor.getInt(mCursor.getColumnIndex("routebook_id")));
                        }
                        if (!mCursor.isNull(mCursor.getColumnIndex("distance"))) {
                            resultJO.put("distance",
                                    mCursor.getDouble(mCursor
                                            .getColumnIndex("distance")));
                        }
                        if (!mCursor.isNull(mCursor.getColumnIndex("create_time"))) {
                            resultJO.put("create_date",
                                    mCursor.getString(mCursor
                                            .getColumnIndex("create_time")));
                        }
                        resultJO.put("avatar_path",
                                RalnenexApplication.getAppUser().getUseravatar());
                        if (!mCursor.isNull(mCursor.getColumnIndex("map_image"))) {
                            resultJO.put("map_image",
                                    mCursor.getBlob(mCursor
                                            .getColumnIndex("map_image")));
                        }
                        result.put(resultJO);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            cursorClose(mCursor);
        }
        return result;
    }

    /**
     * 插入路线
     */
    public boolean insertRouteBook(SQLiteDatabase db, JSONObject jsonObject) {
        // Inserts a route book from server JSON. The server's id goes into routebook_id,
        // map_image_path into map_address, and type into plantype, 0 when absent. A map_image that
        // is not a byte array throws ClassCastException, which is caught and gives false with no
        // row inserted.
        try {
            String points = jsonObject.has("points") ? jsonObject.getString("points") : null;
            Integer startcity_id = jsonObject.has("startcity_id") ? jsonObject.getInt("startcity_id") : null;
            Integer endcity_id = jsonObject.has("endcity_id") ? jsonObject.getInt("endcity_id") : null;
            Double distance = jsonObject.has("distance") ? jsonObject.getDouble("distance") : null;
            String create_time = jsonObject.has("create_time") ? jsonObject.getString("create_time") : null;
            String name = jsonObject.has("name") ? jsonObject.getString("name") : null;
            String remarkpoints = jsonObject.has("remarkpoints") ? jsonObject.getString("remarkpoints") : null;
            String waypoints = jsonObject.has("waypoints") ? jsonObject.getString("waypoints") : null;
            Integer route_id = jsonObject.has("route_id") ? jsonObject.getInt("route_id") : null;
            Integer routebook_id = jsonObject.has("id") ? jsonObject.getInt("id") : null;
            Integer user_id = jsonObject.has("user_id") ? jsonObject.getInt("user_id") : null;
            byte[] map_image = jsonObject.has("map_image") ? (byte[]) jsonObject.get("map_image") : null;

            db.execSQL(
                    "insert into route_book(user_id,points,startcity_id,endcity_id,distance,create_time,name,remarkpoints,waypoints,route_id,routebook_id,map_address,map_image,plantype,randomkey,update_time) " +
                            "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{
                            user_id,
                            points,
                            startcity_id,
                            endcity_id,
                            distance,
                            create_time,
                            name,
                            remarkpoints,
                            waypoints,
                            route_id,
                            routebook_id,
                            jsonObject.has("map_image_path") ? jsonObject.getString("map_image_path") : null,
                            map_image,
                            jsonObject.has("type") ? jsonObject.getInt("type") : 0,
                            jsonObject.has("randomkey") ? jsonObject.getString("randomkey") : null,
                            jsonObject.has("update_time") ? jsonObject.getString("update_time") : null,
                    });
        } catch (Exception e) {
            LogUtil.e(e);
            return false;
        }
        return true;
    }

    /**
     * 获取当前用户 骑行路线总距离
     */
    public double getTotalDistance(SQLiteDatabase db, int userid) {
        // Sum of the user's route distances. With no routes the sum is NULL and is read as 0.
        double result = 0;
        String selectSql = "select sum(distance) from route where user_id = " + userid;
        Cursor mCursor = db.rawQuery(selectSql, null);
        try {
            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                result = mCursor.getDouble(0);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            cursorClose(mCursor);
        }
        return result;
    }

    /**
     * Local ids of the user's routes with flag 0 and a negative server id. Returns null rather
     * than an empty list when none match. Rows with a NULL route_id are excluded, since NULL < 0
     * is not true.
     */
    public List<Integer> getRouteIndexsWhereUnUpLoadAndNoRouteId(
            SQLiteDatabase db, int userId) {
        List<Integer> mRouteIndexs = null;
        String sql = "select id from route where flag = 0 and route_id<0 and user_id = " + userId;
        Cursor mCursor = db.rawQuery(sql, null);
        try {
            if (mCursor != null && mCursor.getCount() > 0) {
                mRouteIndexs = new ArrayList<Integer>();
                while (mCursor.moveToNext()) {
                    mRouteIndexs.add(mCursor.getInt(mCursor.getColumnIndex("id")));
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            cursorClose(mCursor);
        }
        return mRouteIndexs;
    }

    /**
     * 存储从服务器获取的活动数据路线
     */
    public boolean insertRoutesFromServer(com.alibaba.fastjson.JSONArray routes) {
        // Inserts every server route inside one transaction. insertRouteFromServer catches its own
        // errors, so a bad route is skipped while the rest still commit, and result is true unless
        // the loop itself throws. A null array throws before the transaction begins and leaves the
        // method.
        boolean result = false;
        int len = routes.size();
        Log.i("RecordDBClient", "insertRoutesFromServer: 1");
        SQLiteDatabase db = getSQLiteDatabase();
        db.beginTransaction();
        try {
            Log.i("RecordDBClient", "insertRoutesFromServer: 2");
            for (int i = 0; i < len; i++) {
                insertRouteFromServer(routes.getJSONObject(i), db);
            }
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            Log.i("RecordDBClient", "insertRoutesFromServer: 3");
            Log.i("CZJ", e.toString());
            LogUtil.e(e);
        } finally {
            Log.i("RecordDBClient", "insertRoutesFromServer: 4");
            db.endTransaction();
        }
        Log.i("RecordDBClient", "insertRoutesFromServer: 5");
        return result;
    }

    /**
     * 存储从服务器获取的活动数据
     */
    private boolean insertRouteFromServer(com.alibaba.fastjson.JSONObject route, SQLiteDatabase db) {

        // Maps fastjson route keys to route columns. fastjson getters give null for missing keys,
        // which are stored as NULL. The server id goes into route_id, elevation_correct_flag into
        // rectify_altitude, and the uphill and downhill distances into uphill and downhill.
        // create_date must hold at least seven characters; otherwise substring throws and the
        // route is skipped with false.
        try {

            Integer collectInterval = route.getInteger("collectInterval");
            Double distance = route.getDouble("distance");
            Integer id = route.getInteger("id");
            String isStop = route.getString("isStop");
            Double latitude = route.getDouble("latitude");
            Double longitude = route.getDouble("longitude");
            Integer user_id = route.getInteger("user_id");
            Double sportTime = route.getDouble("sportTime");
            String createDate = route.getString("create_date");    //****2014-12-08 11:55:42
            String year = createDate.substring(0, 4);
            int month = Integer.parseInt(createDate.substring(5, 7));    //****12
            Double raw_avg_pace = route.getDouble("avg_pace");    //平均配速****
            Double avg_speed = route.getDouble("avg_speed");//平均速度****
            String device_detail = route.getString("device_detail");//设备****
            Integer equipment_id = route.getInteger("equipment_id");
            Double max_altitude = route.getDouble("max_altitude");//**** 最大海拔
            Double min_altitude = route.getDouble("min_altitude");//**** 最小海拔
            String name = route.getString("name");//活动名称
            Integer visible_type = route.getInteger("visibleType");//是否可见****0
            String raw_sport_type = route.getString("sport_type");//活动类型****bike
            Double raw_max_speed = route.getDouble("max_speed");//最大速度/配速
            String end_time = route.getString("stop_time");//骑行结束时间****
            Integer temperature = route.getInteger("temperature");//温度
            String elevation_correct_flag = route.getString("elevation_correct_flag");
            Double down_elevation = route.getDouble("down_elevation");//累计下降
            Double up_elevation = route.getDouble("up_elevation");//累计上升
            Double downhill_distance = route.getDouble("downhill_distance");//下坡距离
            Double uphill_distance = route.getDouble("uphill_distance");//上坡距离
            Double calorie = route.getDouble("calorie");//消耗热量
            String randomkey = route.getString("randomkey");//唯一标识
            Integer avghr = route.getInteger("avg_heartrate");
            Integer maxhr = route.getInteger("max_heartrate");
            Integer minhr = route.getInteger("min_heartrate");
            Integer avg_cadence = route.getInteger("avg_cadence");
            Integer max_cadence = route.getInteger("max_cadence");
            Integer source = route.getInteger("source");

            String flag = "-1";// 服务端的活动写入的flag值

            db.execSQL(
                    "insert into route(sportTime,collectInterval,distance,flag,route_id,isStop,latitude,longitude,user_id,record_time,year,month," +
                            "avg_speed,avg_pace,device,equipment_id,max_altitude,min_altitude,title,visibleType,sport_type,max_speed," +
                            "enddate,temperature,rectify_altitude,uphill,downhill,upelevation,downelevation,calorie,randomkey,avghr,maxhr,minhr,avgcadence,maxcadence,source) " +
                            "values(?,?,?,?,?,?,?,?,?,?," +
                            "?,?,?,?,?,?,?,?,?,?," +
                            "?,?,?,?,?,?,?,?,?,?," +
                            "?,?,?,?,?,?,?)",
                    new Object[]{
                            sportTime, collectInterval, distance, flag, id, isStop, latitude, longitude, user_id, createDate,
                            year, month, avg_speed, raw_avg_pace, device_detail, equipment_id, max_altitude, min_altitude, name,
                            visible_type, raw_sport_type, raw_max_speed, end_time, temperature, elevation_correct_flag, uphill_distance, downhill_distance,
                            up_elevation, down_elevation, calorie, randomkey, avghr, maxhr, minhr,
                            avg_cadence, max_cadence, source});
            return true;
        } catch (Exception e) {
            LogUtil.e(e);
            return false;
        }
    }

    //是否有未上传的轨迹点
    public boolean hasUnuploadRecord(Route route, SQLiteDatabase db) {
        // True when the route has any point whose flag is not 1. That includes held-back flag 2
        // points and points at -1 from an upload in progress. Rows with a NULL flag do not count.
        boolean result = false;
        String sqlStr = "select id from record where flag != 1 and route_index = " + route.getId() + " limit 1";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sqlStr, null);
            if (cursor != null && cursor.getCount() > 0) {
                result = true;
            } else {
                LogUtil.i("RecordDBClient_hasUnuploadRecord cursor == null || cursor.getCount() <= 0___route.id=" + route.getId());
            }
        } catch (Exception e) {
            LogUtil.e(e, "RecordDBClient_hasUnuploadRecord error");
        } finally {
            cursorClose(cursor);
        }
        return result;
    }

    //查询record表的轨迹点，返回差分后的轨迹byte[]
    public byte[] getUnUploadDiffRecordFilePathFromRecordTab(Route route, SQLiteDatabase db) {
        //从record表查询待上传的点
        List<LocationPoint> list = getRecords(route, db);
        // getRecords may already have set flag -1 on a window of points even when the list comes
        // back empty; those marks stay until markPrepareUploadRecordsToUnUpload or
        // markRecordsUploaded changes them.
        if (list == null || list.size() == 0) {
            return null;
        } else {
            // The encoder receives the nine keys listed and the gps_wgs84.xml layout. For a
            // stopped route, the lambda attaches stop_time_stamps to the header as [start, end]
            // pairs. Entries that are not two-element arrays are skipped, and malformed JSON keeps
            // the pairs read before the error.
            Diff diff = new Diff();
            diff.setUsedKeys("seconds", "record_time", "longitude", "latitude", "altitude", "speed", "accuracy", "direction", "distance");
            byte[] gps_wgs84 = diff.startEncode(RalnenexApplication.getContext(), list, "gps_wgs84.xml", head -> {
                // 判断是否需要设置暂停信息
                if ((route.getIsStop() != null) && (route.getIsStop().equals("1"))) {
                    String stamp = getPauseTimeStampsFromRoute(route.getId());
                    if (stamp != null) {
                        Attachments attachments = new Attachments();
                        List<List<Long>> timestamps = new ArrayList<>();
                        try {
                            JSONArray jsonTime = new JSONArray(stamp);
                            for (int i = 0; i < jsonTime.length(); i++) {
                                JSONArray jsonObject = jsonTime.getJSONArray(i);
                                if (jsonObject != null && jsonObject.length() == 2) {
                                    List<Long> timestamp = new ArrayList<>();
                                    long start = jsonObject.getLong(0);
                                    long end = jsonObject.getLong(1);

                                    timestamp.add(start);
                                    timestamp.add(end);
                                    timestamps.add(timestamp);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        attachments.setStop_segments(timestamps);
                        head.setAttachments(attachments);
                    }
                }
            });
            return gps_wgs84;
        }
    }

    /**
     * Encodes the rows returned by sql into the RecordDealer text format, each row written against
     * the previous one, then gzips the result. A missing column repeats the previous row's value,
     * starting from recordDealer.minRecordData. Rows without a usable time or earlier than
     * 1293811200 seconds are dropped, and times past Jni.getValidMaxTime() are replaced. An empty
     * result or any error returns null.
     */
    public byte[] getDiffRecord(Route route, SQLiteDatabase db, String sql) {
        StringBuffer builder = new StringBuffer();

        Cursor cursor = null;
        try {
            RecordDealer recordDealer = new RecordDealer(0);
            RecordData recordData = recordDealer.minRecordData;

            builder.append(recordDealer.getRecordHeadLengthStr());
            builder.append(recordDealer.getRecordHeadString());

            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    RecordData currentData = new RecordData();

                    //时间不存在的问题
                    if (!cursor.isNull(cursor.getColumnIndex("sporttime"))) {
                        currentData.seconds = cursor.getDouble(cursor.getColumnIndex("sporttime"));
                    } else {
                        currentData.seconds = recordData.seconds;
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
                        // timestamp is in milliseconds and is converted to seconds with a
                        // fraction: 1234567 becomes 1234.567.
                        currentData.record_time = cursor.getLong(cursor.getColumnIndex("timestamp")) / 1000d;
                    } else if (!cursor.isNull(cursor.getColumnIndex("record_time"))) {
                        String time = cursor.getString(cursor.getColumnIndex("record_time"));
                        currentData.record_time = (Utils.parseDate(time).getTime()) / 1000d;
                    }

                    if (null == currentData.record_time || currentData.record_time < 1293811200.00) { //2011-1-1:00:00:00
                        //过滤出错的轨迹点
                        log.error("时间戳出界 " + currentData.record_time);
                        continue;
                    } else if (currentData.record_time > Jni.getValidMaxTime() / 1000d) {
                        //超出有效时间：先取当前时间，有上一点时用上一点时间加运动时间来校准
                        currentData.record_time = System.currentTimeMillis() / 1000d;
                        if (recordData != null && recordData.record_time != null) {
                            // Example: a previous time of 1000.0 and 2.0 seconds give 1002.0.
                            currentData.record_time = recordData.record_time + currentData.seconds;
                            log.error("时间戳溢出,以上一点加上运动时间来校准 " + currentData.record_time);
                        }
                    }


                    if (!cursor.isNull(cursor.getColumnIndex("real_longitude"))) {
                        currentData.longitude = cursor.getDouble(cursor.getColumnIndex("real_longitude"));
                    } else {
                        currentData.longitude = recordData.longitude;
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("real_latitude"))) {
                        currentData.latitude = cursor.getDouble(cursor.getColumnIndex("real_latitude"));
                    } else {
                        currentData.latitude = recordData.latitude;
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("raw_altitude"))) {
                        currentData.altitude = cursor.getDouble(cursor.getColumnIndex("raw_altitude"));
                    } else {
                        currentData.altitude = recordData.altitude;
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("speed"))) {
                        currentData.speed = cursor.getDouble(cursor.getColumnIndex("speed"));
                    } else {
                        currentData.speed = recordData.speed;
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("accuracy"))) {
                        currentData.accuracy = cursor.getDouble(cursor.getColumnIndex("accuracy"));
                    } else {
                        currentData.accuracy = recordData.accuracy;
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("direction"))) {
                        currentData.direction = cursor.getDouble(cursor.getColumnIndex("direction"));
                    } else {
                        currentData.direction = recordData.direction;
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("distance"))) {
                        currentData.distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                    } else {
                        currentData.distance = recordData.distance;
                    }

                    // encode takes both the new row and the reference row. The reference then
                    // advances only here, so a dropped row never becomes the reference for the
                    // next one.
                    builder.append(recordDealer.encode(currentData, recordData));
                    recordData = currentData;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtil.e(e, "RecordDBClient_getRecordStringWithRouteId error");
            return null;
        } finally {
            cursorClose(cursor);
        }
        return GzipUtils.compress(RecordDealer.str2Bytes(builder.toString()));
    }

    /**
     * Marks and reads one upload window. Points of the route with flag 0 and ids from the smallest
     * unsent id up to that id + 50000, inclusive, are set to -1, and then every -1 point in that
     * range is read. That includes points left at -1 by an earlier, unsettled run. Rows rejected
     * below keep their -1 mark. Returns an empty list when nothing is unsent, and null when the
     * window query finds nothing or fails.
     */
    public List<LocationPoint> getRecords(Route route, SQLiteDatabase db) {
        //先得到所有待上传的点的最小ID
        Integer minId = getMinIdFromUnUploadPoint(route, db);
        // getMinIdFromUnUploadPoint gives null when nothing is found and -1 on error; both cases
        // return here before anything is marked.
        if (minId == null || minId < 0) {
            return new ArrayList<>();
        }
        //将某条轨迹从最小待上传点起的一段点打上待上传标记
        markRecordsToPrepareUpload(route, db, minId, minId + 50000);
        //从表中查询标记为待上传的点
        String sqlStr = "select * from record where flag = -1"
                + " and route_index = " + route.getId()
                + " and id >= " + minId
                + " and id <= " + (minId + 50000);


        List<LocationPoint> result = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(sqlStr, null);
            if (cursor != null && cursor.getCount() > 0) {
                LocationPoint lastPoint = null;
                while (cursor.moveToNext()) {
                    LocationPoint point = new LocationPoint();

                    // Without sporttime the previous point's seconds are reused. The very first
                    // row without it is skipped, since there is nothing to copy from.
                    if (!cursor.isNull(cursor.getColumnIndex("sporttime"))) {
                        double seconds = cursor.getDouble(cursor.getColumnIndex("sporttime"));
                        point.setDiff_seconds(seconds);
                    } else {
                        if (lastPoint == null) {
                            log.error("上传时没有seconds");
                            continue;
                        }
                        point.setDiff_seconds(lastPoint.getDiff_seconds());
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
                        double record_time = cursor.getLong(cursor.getColumnIndex("timestamp")) / 1000d;
                        point.setDiff_record_time(record_time);
                    } else if (!cursor.isNull(cursor.getColumnIndex("record_time"))) {
                        String time = cursor.getString(cursor.getColumnIndex("record_time"));
                        double record_time = (Utils.parseDate(time).getTime()) / 1000d;
                        point.setDiff_record_time(record_time);
                    }

                    // Points timed before 1293811200 seconds are dropped and never become
                    // lastPoint.
                    if (null == point.getDiff_record_time() || point.getDiff_record_time() < 1293811200.00) {
                        log.error("时间戳出界 " + point.getDiff_record_time());
                        continue;
                    } else if (point.getDiff_record_time() > Jni.getValidMaxTime() / 1000d) {
                        //超出有效时间：先取当前时间，有上一点时用上一点时间加运动时间来校准
                        point.setDiff_record_time(System.currentTimeMillis() / 1000d);
                        if (lastPoint != null && lastPoint.getDiff_record_time() != null) {
                            // Example: a previous time of 1000.0 and 2.0 seconds give 1002.0.
                            // Without a previous point the current time is kept.
                            point.setDiff_record_time(lastPoint.getDiff_record_time() + point.getDiff_seconds());
                            log.error("时间戳溢出,以上一点加上运动时间来校准 " + point.getDiff_record_time());
                        }
                    }


                    if (!cursor.isNull(cursor.getColumnIndex("real_longitude"))) {
                        point.setDiff_longitude(cursor.getDouble(cursor.getColumnIndex("real_longitude")));
                    } else {
                        if (lastPoint == null) {
                            log.error("上传时没有longitude");
                            continue;
                        }
                        point.setDiff_longitude(lastPoint.getDiff_longitude());
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("real_latitude"))) {
                        point.setDiff_latitude(cursor.getDouble(cursor.getColumnIndex("real_latitude")));
                    } else {
                        if (lastPoint == null) {
                            log.error("上传时没有latitude");
                            continue;
                        }
                        point.setDiff_latitude(lastPoint.getDiff_latitude());
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("raw_altitude"))) {
                        point.setDiff_altitude(cursor.getDouble(cursor.getColumnIndex("raw_altitude")));
                    } else {
                        // Altitude, speed, accuracy, direction and distance fall back to the
                        // previous point's value, or to 0 for the first point, instead of causing
                        // the row to be skipped.
                        point.setDiff_altitude((lastPoint != null) ? lastPoint.getDiff_altitude() : 0);//如有缺失，用上个点的altitude来填充
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("speed"))) {
                        double speed = cursor.getDouble(cursor.getColumnIndex("speed"));
                        point.setDiff_speed(speed);
                    } else {
                        point.setDiff_speed((lastPoint != null) ? lastPoint.getDiff_speed() : 0);
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("accuracy"))) {
                        point.setDiff_accuracy(cursor.getDouble(cursor.getColumnIndex("accuracy")));
                    } else {
                        point.setDiff_accuracy((lastPoint != null) ? lastPoint.getDiff_accuracy() : 0);
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("direction"))) {
                        point.setDiff_direction(cursor.getDouble(cursor.getColumnIndex("direction")));
                    } else {
                        point.setDiff_direction((lastPoint != null) ? lastPoint.getDiff_direction() : 0);
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("distance"))) {
                        point.setDiff_distance(cursor.getDouble(cursor.getColumnIndex("distance")));
                    } else {
                        point.setDiff_distance((lastPoint != null) ? lastPoint.getDiff_distance() : 0);
                    }

                    result.add(point);
                    lastPoint = point;
                }

            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtil.e(e, "RecordDBClient_getRecordStringWithRouteId error");
            return null;
        } finally {
            cursorClose(cursor);
        }

        return result;
    }


    /**
     * 获取差分（wgs84坐标系）之后的byte数组
     */
    public byte[] getGPS_WGS84DiffRecordBytesFromRecordTab(Route route, SQLiteDatabase db) {
        // Encodes all of the route's points except flag 2 through getDiffRecord, whatever their
        // upload flag. Unlike getRecords, it changes no marks.
        String sqlStr = "select * from record where flag != 2 and route_index = " + route.getId();
        return getDiffRecord(route, db, sqlStr);
    }


    /**
     * 将某条轨迹的已上传的轨迹点做标记
     */
    public void markRecordsUploaded(Route route, SQLiteDatabase db) {
        // Settles a window: every -1 point of the route becomes 1. Errors are logged and
        // swallowed, leaving those points at -1.
        String sqlStr = "update record set flag = 1 where flag = -1 and route_index = " + route.getId();
        Log.i("sync", "某条轨迹的已上传的轨迹点做标记 markRecordsUploaded:" + sqlStr);
        log.info("某条轨迹的已上传的轨迹点做标记 markRecordsUploaded:" + sqlStr);
        try {
            db.execSQL(sqlStr);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e, "RecordDBClient_markRecordsUploaded error:");
        }

    }

    /**
     * 将某条轨迹的待上传的轨迹点标记改为未上传
     */
    public void markPrepareUploadRecordsToUnUpload(Route route, SQLiteDatabase db) {
        // Returns a window's points from -1 to 0 so the next getRecords selects them again. Errors
        // are logged and swallowed.
        String sqlStr = "update record set flag = 0 where flag = -1 and route_index = " + route.getId();
        log.info("标记为未上传的点(markPrepareUploadRecordsToUnUpload):" + sqlStr);
        try {
            db.execSQL(sqlStr);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e, "RecordDBClient_markPrepareUploadRecordsToUnUpload error:");
        }
        log.info("---------------------------");
    }

    /**
     * 标记某条轨迹的部分点为待上传点
     */
    public void markRecordsToPrepareUpload(Route route, SQLiteDatabase db, int firstId, int lastId) {
        // Only flag 0 rows move to -1, so uploaded (1) and held-back (2) points inside the range
        // stay as they are. The range is inclusive at both ends.
        String sqlStr = "update record set flag = -1 where flag = 0 and route_index = " + route.getId() + " and id >= " + firstId + " and id <=" + lastId;
        log.info("标记为待上传的点(markRecordsToPrepareUpload):" + sqlStr);
        try {
            db.execSQL(sqlStr);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e, "RecordDBClient_markRecordsUploaded error:");
        }
    }


    /**
     * Smallest id among the route's points not at 1. Flag 2 and -1 rows also qualify, so either
     * can set where the window starts.
     */
    private Integer getMinIdFromUnUploadPoint(Route route, SQLiteDatabase db) {
        String sqlStr = "select min(id) 'minId' from record where route_index =  " + route.getId() + " and flag != 1";
        Integer result = null;//整形
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sqlStr, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                result = DbUtil.getInt(cursor, "minId");
            }
        } catch (Exception e) {
            LogUtil.e(e, "RecordDBClient_hasUnuploadRecord error");
            result = -1;
        } finally {
            cursorClose(cursor);
        }

        return result;
    }


    /**
     * 从Route表中取
     */
    public byte[] getDiffBytesFromRouteTab(Integer routeId, int type) {
        // Reads one compressed blob column of a route row, using the same type codes as
        // insertRecordBytesToRouteTab. A null, negative or Integer.MAX_VALUE id, an unknown type,
        // a missing row or an error all give null.
        if (routeId == null || routeId < 0 || routeId == Integer.MAX_VALUE) {
            return null;
        }
        SQLiteDatabase db = getSQLiteDatabase();
        String columnName = null;
        switch (type) {
            case 0:
                columnName = "records84_compressed";
                break;
            case 4:
                columnName = "records_compressed";
                break;
            case 5:
                columnName = "elevations_compressed";
                break;
            case 6:
                columnName = "blespeeds_compressed";
                break;
            case 7:
                columnName = "blecadences_compressed";
                break;
            case 8:
                columnName = "bleheartrates_compressed";
                break;
            default:
                break;
        }
        if (columnName == null || routeId < 0) {
            return null;
        }
        String sqlStr = "select " + columnName + " from route where id = " + routeId;

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sqlStr, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                return DbUtil.getBlob(cursor, columnName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursorClose(cursor);
        }
        return null;
    }


	/**
	 * 根据索引获取一个本地路线
	 */
	public Route loadLocalRouteData(SQLiteDatabase database, Route route) {
		// Fills the given Route in place from its own row and returns that same object. Fields
		// stay as they were when no row matches.
		String sql = "select * from route where id = " + route.getId();
		Cursor cursor = database.rawQuery(sql, null);
		try {
			getRoute(route, cursor);
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			this.cursorClose(cursor);
		}
		return route;
	}

	/**
	 * Runs any route query and folds its rows into one new Route through getRoute; with several
	 * rows the last one wins.
	 */
	public Route selectRoute(String sql, SQLiteDatabase database) {
		Route route = new Route();
		Cursor cursor = database.rawQuery(sql, null);
		try {
			getRoute(route, cursor);
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			this.cursorClose(cursor);
		}
		return route;
	}

	/**
	 * 将游标中各行的路线字段读入route
	 */
	private void getRoute(Route route, Cursor cursor) {
		// Copies every route column into route for each row. NULL numeric columns become 0 through
		// the cursor getters, except rectify_altitude, which is false for NULL, and pace, which is
		// set only when present. Visible and MyRoute are always set to true. stop_time_stamps is
		// only logged, not copied.
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				route.setName(cursor.getString(cursor.getColumnIndex("title")));
				route.setIsStop(cursor.getString(cursor.getColumnIndex("isStop")));
				route.setShareurl(cursor.getString(cursor.getColumnIndex("shareurl")));
				route.setId(cursor.getInt(cursor.getColumnIndex("id")));
				route.setIs_create(cursor.getString(cursor.getColumnIndex("is_create")));
				route.setRecord_time(cursor.getString(cursor.getColumnIndex("record_time")));
				route.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
				route.setEquipment_id(cursor.getInt(cursor.getColumnIndex("equipment_id")));
				route.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
				route.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
				route.setRoute_id(cursor.getInt(cursor.getColumnIndex("route_id")));
				route.setLive_content(cursor.getString(cursor.getColumnIndex("live_content")));
				route.setCollectInterval(cursor.getInt(cursor.getColumnIndex("collectInterval")));
				route.setVisibleType(cursor.getInt(cursor.getColumnIndex("visibleType")));
				route.setSendInterval(cursor.getInt(cursor.getColumnIndex("sendInterval")));
				route.setSina(cursor.getString(cursor.getColumnIndex("sina")));
				route.setTencent(cursor.getString(cursor.getColumnIndex("tencent")));
				route.setWeixin(cursor.getString(cursor.getColumnIndex("weixin")));
				route.setQzone(cursor.getString(cursor.getColumnIndex("qzone")));
				route.setFlag(cursor.getString(cursor.getColumnIndex("flag")));
				route.setOffline(cursor.getString(cursor.getColumnIndex("offline")));
				route.setEnd_date(cursor.getString(cursor.getColumnIndex("enddate")));
				route.setSportTime_h(cursor.getFloat(cursor.getColumnIndex("sportTime")));
				route.setTotalDistance_km(cursor.getFloat(cursor.getColumnIndex("distance")));
				route.setAvaSpeed(cursor.getFloat(cursor.getColumnIndex("avg_speed")));
				route.setMaxSpeed(cursor.getFloat(cursor.getColumnIndex("max_speed")));
				route.setMaxAltitude(cursor.getFloat(cursor.getColumnIndex("max_altitude")));
				route.setMinAltitude(cursor.getFloat(cursor.getColumnIndex("min_altitude")));
				boolean rectifyNull = cursor.isNull(cursor.getColumnIndex("rectify_altitude"));
				route.setRectify_altitude((rectifyNull ? 0
						: cursor.getInt(cursor.getColumnIndex("rectify_altitude"))) == 1);
				route.setTemperature(cursor.getInt(cursor.getColumnIndex("temperature")));
				route.setWeather(cursor.getString(cursor.getColumnIndex("weather")));
				route.setIs_china(cursor.getInt(cursor.getColumnIndex("is_china")));
				route.setSport_type(cursor.getString(cursor.getColumnIndex("sport_type")));
				route.setCity(cursor.getString(cursor.getColumnIndex("city")));
				route.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				route.setSystem_version(cursor.getString(cursor.getColumnIndex("system_version")));
				route.setSoft_version(cursor.getString(cursor.getColumnIndex("soft_version")));
				route.setEnd_Live_Content(cursor.getString(cursor.getColumnIndex("end_live_content")));
				route.setRoute_remark(cursor.getString(cursor.getColumnIndex("route_remark")));
				route.setUphill(cursor.getFloat(cursor.getColumnIndex("uphill")));
				route.setDownhill(cursor.getFloat(cursor.getColumnIndex("downhill")));
				route.setUpelevation(cursor.getFloat(cursor.getColumnIndex("upelevation")));
				route.setDownelevation(cursor.getFloat(cursor.getColumnIndex("downelevation")));
				route.setCalorie(cursor.getDouble(cursor.getColumnIndex("calorie")));
				route.setRandomkey(cursor.getString(cursor.getColumnIndex("randomkey")));
				route.setMaxHr(cursor.getInt(cursor.getColumnIndex("maxhr")));
				route.setMinHr(cursor.getInt(cursor.getColumnIndex("minhr")));
				route.setAvaHr(cursor.getInt(cursor.getColumnIndex("avghr")));
				route.setAvaCandence(cursor.getFloat(cursor.getColumnIndex("avgcadence")));
				route.setMaxCadence(cursor.getFloat(cursor.getColumnIndex("maxcadence")));
				route.setMapAddress(cursor.getString(cursor.getColumnIndex("mapdress")));
				route.setPositionsPerKm(cursor.getString(cursor.getColumnIndex("positions_perkm")));
				route.setVisible(true);
				route.setMyRoute(true);
				route.setIs_commute(cursor.getInt(cursor.getColumnIndex("is_commute")));
				if (!cursor.isNull(cursor.getColumnIndex("stop_time_stamps"))) {
					Log.i("RDB", "stop_time_stamps="
							+ cursor.getString(cursor.getColumnIndex("stop_time_stamps")));
				}
				String paceJson = DbUtil.getString(cursor, "pace");
				if (paceJson != null) {
					List<Float> paces = new ArrayList<Float>();
					try {
						JSONArray array = new JSONArray(paceJson);
						for (int i = 0; i < array.length(); i++) {
							paces.add(Float.valueOf((float) array.optDouble(i, 0.0)));
						}
					} catch (Exception e) {
						LogUtil.e(e);
					}
					route.setPaces(paces);
				}
			}
		}
	}

	/**
	 * Returns a coefficient K from the route's average speed, using one of two step tables chosen
	 * by isChinese. The first uses exclusive bounds: 12.9 gives 0.075 and 13 gives 0.082. The
	 * second checks exactly 4 first and then uses inclusive bounds: 4.0 gives 0.064, 4.5 gives
	 * 0.083 and 16 gives 0.247.
	 */
	private double getKvalue(Route route, boolean isChinese) {
		double avgSpeed = route.getAvaSpeed();
		double K = 0.055;
		if (isChinese) {
			if (avgSpeed < 10) {
				K = 0.055;
			} else if (avgSpeed < 13) {
				K = 0.075;
			} else if (avgSpeed < 15) {
				K = 0.082;
			} else if (avgSpeed < 20) {
				K = 0.117;
			} else if (avgSpeed < 25) {
				K = 0.159;
			} else if (avgSpeed < 30) {
				K = 0.183;
			} else if (avgSpeed < 35) {
				K = 0.215;
			} else if (avgSpeed < 40) {
				K = 0.244;
			} else {
				K = 0.289;
			}
		} else {
			if (avgSpeed < 4) {
				K = 0.055;
			} else if (avgSpeed == 4) {
				K = 0.064;
			} else if (avgSpeed <= 5) {
				K = 0.083;
			} else if (avgSpeed <= 6) {
				K = 0.102;
			} else if (avgSpeed <= 7) {
				K = 0.124;
			} else if (avgSpeed <= 8) {
				K = 0.135;
			} else if (avgSpeed <= 9) {
				K = 0.146;
			} else if (avgSpeed <= 10) {
				K = 0.157;
			} else if (avgSpeed <= 11) {
				K = 0.168;
			} else if (avgSpeed <= 12) {
				K = 0.179;
			} else if (avgSpeed <= 13) {
				K = 0.193;
			} else if (avgSpeed <= 14) {
				K = 0.207;
			} else if (avgSpeed <= 15) {
				K = 0.221;
			} else {
				K = 0.247;
			}
		}
		return K;
	}

	/**
	 * Returns the raw altitudes of the newest points of the route that Sport is currently
	 * recording. The argument route_index is used as the row limit, and the values come back
	 * oldest first. The query takes them newest first and the cursor is walked backwards: stored
	 * 5, 6, 7 are read as 7, 6, 5 and returned as 5, 6, 7.
	 */
	public List<Float> getUpToDateAltitudePoints(int route_index) {
		SQLiteDatabase database = getSQLiteDatabase();
		List<Float> data = new ArrayList<Float>();
		Cursor altitudeCur = database
				.rawQuery(
						"select raw_altitude from record where route_index = "
								+ Sport.getRouteIndex()
								+ " order by id desc limit 0," + route_index,
						null);
		if (altitudeCur != null) {
			try {
				if (altitudeCur.getCount() > 0) {
					// Positioning at getCount() puts the cursor after the last row, so the first
					// moveToPrevious lands on the last row.
					altitudeCur.moveToPosition(altitudeCur.getCount());
					while (altitudeCur.moveToPrevious()) {
						data.add(altitudeCur.getFloat(altitudeCur
								.getColumnIndex("raw_altitude")));
					}
				}
			} catch (Exception e) {
				LogUtil.e(e);
			} finally {
				this.cursorClose(altitudeCur);
			}
		}
		return data;
	}

	/**
	 * 更新服务器的路线数据(无位置数据)
	 */
	public synchronized int updateRouteFromServer(Route route) {
		// Synchronized on the helper. Routes not marked as the user's own, or without a positive
		// local id, are refused with -100; the rest go to updateRoutePartDataFromServer.
		if (!route.isMyRoute()) {
			return -100;
		}
		if (route.getId() == null || route.getId() <= 0) {
			return -100;
		}
		return updateRoutePartDataFromServer(route);
	}


	/**
	 * Stores downloaded compressed data: type 4 records and type 5 elevations go to their route
	 * columns. Other types return -100, and a negative route index returns 0.
	 */
	public synchronized int saveDiffDataToRoute(LoadData loadData) {
		if (loadData.routeIndex < 0) {
			return 0;
		}
		switch (loadData.dataType) {
		case 4:
			return insertRecordBytesToRouteTab(loadData.routeIndex,
					loadData.data, 4);
		case 5:
			return insertRecordBytesToRouteTab(loadData.routeIndex,
					loadData.data, 5);
		default:
			break;
		}
		return -100;
	}

	/**
	 * Builds the Route through getRoute from the stored columns only. The overload with the
	 * opposite argument order also queries the points for the count and for time.
	 */
	public Route selectRouteFromRouteIndex(SQLiteDatabase database,
			int route_index) {
		String sql = "select * from route where id = " + route_index;
		return selectRoute(sql, database);
	}

	/**
	 * Sets the route's flag to '1' when isSuccess and returns the number of rows changed.
	 */
	public int updateUploadStatus(SQLiteDatabase database, int p_indexID,
			boolean isSuccess) {
		ContentValues cv = new ContentValues();
		if (isSuccess) {
			cv.put("flag", "1");
		}
		return database.update("route", cv, "id = ?", new String[] { p_indexID
				+ "" });
	}

	/**
	 * Stores the server route id on the local route when isSuccess and returns the number of rows
	 * changed.
	 */
	public int updateUpRouteID(SQLiteDatabase database, int p_indexID,
			int p_routeID, boolean isSuccess) {
		ContentValues cv = new ContentValues();
		if (isSuccess) {
			cv.put("route_id", p_routeID);
		}
		return database.update("route", cv, "id = ?", new String[] { p_indexID
				+ "" });
	}

	/**
	 * Decodes the route's stored records84_compressed blob (type 0) into map points. Each decoded
	 * row is read against the previous one. Rows missing position or distance are skipped without
	 * becoming the reference. Distance is summed over every complete row, but a row at the same
	 * position as the previous one is not added as a point. On error, decoding stops and the
	 * points so far are returned.
	 */
	public List<LocationPoint> getRecordsFromRoute(int route_index) {
		List<LocationPoint> locations = new ArrayList<LocationPoint>();
		byte[] bytes = getDiffBytesFromRouteTab(route_index, 0);
		if (bytes == null || bytes.length <= 0) {
			return locations;
		}
		try {
			locations = new ArrayList<LocationPoint>();
			RecordDealer myRecord = new RecordDealer(bytes);

			int count = 1;
			boolean needFixGPS = false;
			RecordData oldData = myRecord.minRecordData;
			double sumDistance = 0.0f;
			while (myRecord.index < myRecord.bytes.length) {
				RecordData mRecord = myRecord.decode(oldData);
				if (mRecord.longitude != null && mRecord.latitude != null
						&& mRecord.distance != null) {
					sumDistance += mRecord.distance;
					if (mRecord.latitude.equals(oldData.latitude)
							&& mRecord.longitude.equals(oldData.longitude)) {
						oldData = mRecord;
						continue;
					}
					LocationPoint loc = new LocationPoint(mRecord.latitude,
							mRecord.longitude);
					// 只按第一个点判断是否在国内，决定是否需要纠偏
					if (count == 1) {
						// Whether to shift coordinates through FixGPS.transform is decided once,
						// from the first point added, and then applied to every later point.
						if (LocationPoint.isInChina(loc.getLatitude(),
								loc.getLongitude())) {
							needFixGPS = true;
						}
						count++;
					}
					if (needFixGPS) {
						double[] offset = FixGPS.transform(
								(float) loc.getLatitude(),
								(float) loc.getLongitude());
						loc.setLatitude(offset[0]);
						loc.setLongitude(offset[1]);
					}
					loc.setSumDistance(sumDistance);
					loc.setDistanceFromLastLoc(mRecord.distance.floatValue());
					if (mRecord.speed != null)
						loc.setSpeed(mRecord.speed.floatValue());
					if (mRecord.altitude != null) {
						loc.setAltitude(mRecord.altitude);
						loc.setRaw_altitude(mRecord.altitude);
					}
					if (mRecord.record_time != null)
						loc.setRecordTimeStamp(mRecord.record_time);
					locations.add(loc);
					oldData = mRecord;
				}
			}

		} catch (Exception e) {
			LogUtil.e(e, RecordDBClient.class.getName() + " error: ");
			e.printStackTrace();
		}
		return locations;
	}

	/**
	 * Null-tolerant close used by the query methods' finally blocks.
	 */
	private void cursorClose(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * 根据routeindex,取出Amap的经纬度集合
	 */
	public ArrayList<LatLng> selectAmapRecordsByRouteIndex(
			SQLiteDatabase database, Integer routeIndex, LatLngBounds.Builder builder) {
		// Returns a route's points, without flag 2, as AMap LatLng values and adds each to builder
		// for the map bounds. Below 6000 rows every row is kept. From 6000 rows on, step is
		// ceil(rows / 3000) and one row in step + 1 is kept: 9000 rows give step 3, so rows 3, 7,
		// 11 and so on, about 2250 points.
		int count = 0;
		int step = 0;
		ArrayList<LatLng> latlngs = new ArrayList<LatLng>();
		String sql = "select * from record where route_index = " + routeIndex
				+ " and " + "flag != 2";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					step = (int) Math.ceil(cursor.getCount() / 3000.0);

					if (cursor.getCount() < 1000 * 2 * 3) {
						step = 0;
					}

					while (cursor.moveToNext()) {
						if (count >= step) {
							count = 0;
						} else {
							count++;
						}
						if (count < step) {
							continue;
						}

						double longitude = cursor.getDouble(cursor
								.getColumnIndex("longitude"));
						double latitude = cursor.getDouble(cursor
								.getColumnIndex("latitude"));

						LatLng latlng = new LatLng(latitude, longitude);
						latlngs.add(latlng);
						builder.include(latlng);

					}

				}
			} catch (SQLException e) {
				LogUtil.e(e);
			} finally {
				this.cursorClose(cursor);
			}
		}
		this.cursorClose(cursor);
		return latlngs;
	}

	/**
	 * 根据routeindex,取出Gmap的经纬度集合
	 */
	public ArrayList<com.google.android.gms.maps.model.LatLng> selectGmapRecordsByRouteIndex(
			SQLiteDatabase database, Integer routeIndex,
			com.google.android.gms.maps.model.LatLngBounds.Builder builder) {
		// The same thinning and bounds building as selectAmapRecordsByRouteIndex, producing Google
		// Maps LatLng values.
		int count = 0;
		int step = 0;
		ArrayList<com.google.android.gms.maps.model.LatLng> latlngs = new ArrayList<com.google.android.gms.maps.model.LatLng>();
		String sql = "select * from record where route_index = " + routeIndex
				+ " and " + "flag != 2";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					step = (int) Math.ceil(cursor.getCount() / 3000.0);

					if (cursor.getCount() < 1000 * 2 * 3) {
						step = 0;
					}

					while (cursor.moveToNext()) {
						if (count >= step) {
							count = 0;
						} else {
							count++;
						}
						if (count < step) {
							continue;
						}

						double longitude = cursor.getDouble(cursor
								.getColumnIndex("longitude"));
						double latitude = cursor.getDouble(cursor
								.getColumnIndex("latitude"));

						com.google.android.gms.maps.model.LatLng latlng = new com.google.android.gms.maps.model.LatLng(
								latitude, longitude);
						latlngs.add(latlng);
						builder.include(latlng);
					}

				}
			} catch (SQLException e) {
				LogUtil.e(e);
			} finally {
				this.cursorClose(cursor);
			}
		}
		this.cursorClose(cursor);
		return latlngs;
	}

	/**
	 * 计算配速
	 */
	public double getMailPace(int mark, int routeIndex) {
		// Pace since the previous kilometre mark. Sums distance and sporttime of non-discarded
		// points after the first point marked mark - 1, then returns time * (1000 / 60) /
		// distance: 300 over 1000 gives 5.0. When no point has mark - 1, the subquery is NULL, id
		// > NULL matches nothing, and the zero distance leaves pace at 0.
		double pace = 0.0f;
		SQLiteDatabase sdb = this.getWritableDatabase();
		Cursor cursor = sdb
				.rawQuery(
						"select sum(distance) distance,sum(sporttime) sporttime from record where "
								+ "discard != 1 and route_index = "
								+ routeIndex
								+ " and id > (select id from record where "
								+ "mark = "
								+ (mark - 1)
								+ " and route_index = "
								+ routeIndex
								+ " order by id asc limit 0,1)", null);
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					double time = cursor.getDouble(cursor
							.getColumnIndex("sporttime"));
					double distance = cursor.getDouble(cursor
							.getColumnIndex("distance"));
					if (distance > 0) {
						pace = time * (1000.0f / 60.0f) / distance;
					}
				}
			} catch (SQLException e) {
				LogUtil.e(e);
			} finally {
				this.cursorClose(cursor);
			}
		}
		this.cursorClose(cursor);
		return pace;
	}

	/**
	 * 健康数据中心相关
	 * 
	 * @param user_id
	 *            用户id
	 * @param date
	 *            日期
	 */
	public Map<String, String> getQQHealthCenterData(String user_id,
			final String date) {
		// Sums one user's routes whose enddate starts with date. Distance is multiplied by 1000
		// and time by 3600, both returned as whole numbers; average speed is their ratio formatted
		// with S.formatStr1, and calories are truncated. start_date is in epoch seconds: the
		// latest record_time when it falls on date, else midnight of date. Errors return null.
		Cursor cursor = null;
		SQLiteDatabase mDb = this.getReadableDatabase();
		StringBuffer sb = new StringBuffer();
		sb.append("select sum(distance) distance,sum(sportTime) time,");
		sb.append("sum(calorie) calories,max(record_time) record_time ");
		sb.append("from route where user_id =" + user_id + " and enddate like '"
				+ date + "%'");
		Map<String, String> map = null;
		try {
			cursor = mDb.rawQuery(sb.toString(), null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				map = new HashMap<String, String>();
				double distance = cursor.getDouble(cursor
						.getColumnIndex("distance")) * 1000.0;
				double time = cursor.getDouble(cursor.getColumnIndex("time")) * 3600.0;
				double avg_speed = 0;
				// Example: distance 12.5 and time 0.5 give '12500' and '1800', and an average of
				// 12500 / 1800, about 6.94.
				if ((int) time != 0) {
					avg_speed = distance / time;
				}

				map.put("distance", (int) distance + "");
				map.put("time", (int) time + "");
				map.put("avg_speed",
						String.format(S.formatStr1, avg_speed));
				map.put("calories",
						(int) cursor.getDouble(cursor.getColumnIndex("calories")) + "");
				String startdate = cursor.getString(cursor
						.getColumnIndex("record_time"));
				String sportdate = null;

				if (startdate != null && !startdate.equals("")
						&& startdate.length() > 10) {
					sportdate = startdate.substring(0, 10).trim();
				}

				if (sportdate.equals(date)) {
					startdate = Utils.parseDate(startdate).getTime() / 1000
							+ "";
				} else {
					startdate = Utils.parseDate(date + " 00:00:00").getTime()
							/ 1000 + "";
				}
				map.put("start_date", startdate);
			}
		} catch (Exception e) {
			LogUtil.e(e);
			map = null;
		} finally {
			this.cursorClose(cursor);
		}
		return map;
	}

	/**
	 * 从记录中取出每公里标记点的经纬度
	 */
	public String calcPositionsPerKmFromRecords(Route route) {
		// JSON array of {dis, lat, lng} for every point with mark > 0, where dis is the mark
		// number; marks 1, 2 and 3 give three objects with dis 1.0, 2.0 and 3.0. Returns null when
		// there are no such points or the query fails before any row.
		String sql = "select mark,latitude,longitude from record where route_index="
				+ route.getId() + " and mark>0";
		JSONArray array = null;
		Cursor cursor = null;
		SQLiteDatabase database = getReadableDatabase();

		try {
			cursor = database.rawQuery(sql, null);
			if (cursor != null && cursor.getCount() > 0) {
				array = new JSONArray();
				while (cursor.moveToNext()) {
					JSONObject object = new JSONObject();
					object.put("dis",
							cursor.getDouble(cursor.getColumnIndex("mark")));
					object.put("lat",
							cursor.getDouble(cursor.getColumnIndex("latitude")));
					object.put(
							"lng",
							cursor.getDouble(cursor.getColumnIndex("longitude")));
					array.put(object);
				}
			}
		} catch (Exception e) {
			Log.i("RDB", "calcPositionsPerKmFromRecords error" + e.toString());
			LogUtil.e(e);
		} finally {
			this.cursorClose(cursor);
		}
		return array != null ? array.toString() : null;
	}

    /** ************路线部分******************/
    
    /**
     * 获取route表中的全部路线id
     * @param serialDeletedRouteId 用户id，为null时获取全部路线的id
     */
    public List<Integer> getAllRouteIds(Integer serialDeletedRouteId) {
    	
    	// A NULL route_id is read as 0, so routes never sent to the server appear as 0 in the
    	// list. == is SQLite's equality operator, the same as =.
    	String routeAllIdSql = null;
    	
    	if(serialDeletedRouteId == null) //不按用户过滤，获取全部路线
    		routeAllIdSql = "select route_id from route";
    	else
    		routeAllIdSql = "select route_id from route where user_id == " + serialDeletedRouteId;    	
        Cursor cursor = getSQLiteDatabase().rawQuery(routeAllIdSql, null);
        
        try {
        	List<Integer> ids = new ArrayList<Integer>(cursor.getCount());
        	while (cursor.moveToNext()) {
                 ids.add(cursor.getInt(0));
            }
            return ids;
        } finally {
            cursor.close();
        }
    }
    
    /**
     * 向骑行记录routeidToRoute中写入与路线routelineIdToRouteline关联的id
     * @param routeIndex routeidToRoute在本地数据库中的id
     * @param routelineId routelineIdToRouteline在服务器数据库中的id
     * @return 受影响的行数
     */
    public int insertRoutelineIdToRoute(int routeIndex, int routelineId){
        // Links a local route to a route line id and returns rows changed, or 0 on SQLException.
        int rowId;
        SQLiteDatabase db = getSQLiteDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("routeline_id", routelineId);
            String where = "id = ?";
            rowId =  db.update("route", values, where, new String[]{String.valueOf(routeIndex)});
        } catch (SQLException e){
        	Log.i("CZJ","error:"+e+"; error msg:"+e.getMessage());            
        	LogUtil.e(e);
            rowId = 0;
        }
        return rowId;
    }
    
    /**
     * 更新route里的flag状态
     * @param value flag值
     * @param user_id
     * @param record_time
     * @param endDate
     * @return 返回影响的行数
     */
    public int updateEF1RouteState(int value, String user_id, String record_time, String endDate) {
        // Finds the route by user, start time and end date, all compared as exact text, and sets
        // its flag. The integer value is stored as text under the column's affinity. Returns rows
        // changed, or 0 on SQLException.
        int rowId;
        SQLiteDatabase db = getSQLiteDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("flag", value);
            String where = "user_id = ? and record_time=? and enddate=?";
            rowId =  db.update("route", values, where, new String[]{user_id, record_time, endDate});
            Log.i("CZJ", "更新成功");
        } catch (SQLException e){
            Log.i("CZJ", "error:"+e+"; error msg:"+e.getMessage());
            LogUtil.e(e);
            rowId = 0;
        }
        return rowId;
    }
    
    /**
     * 修改数据库里的距离和平均速度
     * @param distance  总距离
     * @param speed 平均速度
     * @param rute_id 骑行id
     */
    public void updateRouteDistance(double distance,double speed,int rute_id) {
        // Matches by server route_id, so every local row carrying that id is updated.
        SQLiteDatabase db = getSQLiteDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("distance", distance);
            values.put("avg_speed",speed);
            String where = "route_id = ?" ;
            db.update("route", values, where, new String[]{String.valueOf(rute_id)});
            Log.i("CZJ","更新成功");
        } catch (SQLException e){
            Log.i("CZJ","error:"+e+"; error msg:"+e.getMessage());
            LogUtil.e(e);
        }
    }
    
    
    /**
     * Writes only the edited fields that are non-null, plus is_commute in every case. Returns rows
     * changed, or 0 on SQLException.
     */
    public int updateRouteFromUserEdit(Route route) {
        SQLiteDatabase db = getSQLiteDatabase();
        int rowId;
        try {

            ContentValues values = new ContentValues();
            
            if (route.getName() != null) {
                values.put("title", route.getName());
            }
            if (route.getVisibleType() != null) {
                values.put("visibleType", route.getVisibleType());
            }
            if (route.getSport_type() != null) {
                values.put("sport_type", route.getSport_type());
            }
            if (route.getEnd_Live_Content() != null) {
                values.put("end_live_content", route.getEnd_Live_Content());
            }
            if (route.getRoute_remark() != null) {
                values.put("route_remark", route.getRoute_remark());
            }
            if (route.getEquipment_id() != null) {
                values.put("equipment_id", route.getEquipment_id());
            }
            values.put("is_commute", route.getIs_commute());

            String where = "id = ?";

            rowId =  db.update("route", values, where, new String[]{route.getId().toString()});
        } catch (SQLException e){
            LogUtil.e(e);
            rowId = 0;
        }
        
        return rowId;
    }

    /**
     * Like updateRouteFromUserEdit without equipment_id. It also always writes the altitude and
     * elevation figures, and writes pace only for a non-empty list. Each pace value is passed
     * through RoundTool.value before it goes into the JSON array.
     */
    public int updateRoutePartDataFromServer(Route route) {
        SQLiteDatabase db = getSQLiteDatabase();
        int rowId;
        try {
            ContentValues values = new ContentValues();
            if (route.getName() != null) {
                values.put("title", route.getName());
            }
            if (route.getVisibleType() != null) {
                values.put("visibleType", route.getVisibleType());
            }
            if (route.getSport_type() != null) {
                values.put("sport_type", route.getSport_type());
            }
            if (route.getEnd_Live_Content() != null) {
                values.put("end_live_content", route.getEnd_Live_Content());
            }
            if (route.getRoute_remark() != null) {
                values.put("route_remark", route.getRoute_remark());
            }
            values.put("is_commute", route.getIs_commute());

            values.put("max_altitude", route.getMaxAltitude());
            values.put("min_altitude", route.getMinAltitude());
            values.put("uphill", route.getUphill());
            values.put("downhill", route.getDownhill());
            values.put("upelevation", route.getUpelevation());
            values.put("downelevation", route.getDownelevation());

            if (route.getPaces() != null && route.getPaces().size() > 0) {
                List<Float> list = route.getPaces();
                JSONArray jsonArray = new JSONArray();
                for(int i = 0 ; i< list.size() ; i++){
                    try {
                        jsonArray.put(i, RoundTool.value(list.get(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonArray.length() > 0) {
                    values.put("pace",jsonArray.toString());
                }
            }

            rowId = db.update("route", values, "id = ?", new String[]{route.getId().toString()});
        } catch (SQLException e) {
            LogUtil.e(e);
            rowId = 0;
        }
        return rowId;
    }

    /**
     * Loads only the editable fields of a route into route, overwriting each one only when its
     * column is not NULL. It is the read counterpart of updateRouteFromUserEdit.
     */
    public void getRouteEditableInfo(Route route) {
        SQLiteDatabase db = getSQLiteDatabase();
        String sql = "select * from route where id = " + route.getId();
        Cursor cursor = null;
        try {
            cursor =  db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (!cursor.isNull(cursor.getColumnIndex("title"))) {
                    route.setName(cursor.getString(cursor.getColumnIndex("title")));
                }

                if (!cursor.isNull(cursor.getColumnIndex("visibleType"))) {
                    route.setVisibleType(cursor.getInt(cursor.getColumnIndex("visibleType")));
                }

                if (!cursor.isNull(cursor.getColumnIndex("sport_type"))) {
                    route.setSport_type(cursor.getString(cursor.getColumnIndex("sport_type")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("end_live_content"))) {
                    route.setEnd_Live_Content(cursor.getString(cursor.getColumnIndex("end_live_content")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("route_remark"))) {
                    route.setRoute_remark(cursor.getString(cursor.getColumnIndex("route_remark")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("is_commute"))) {
                    route.setIs_commute(cursor.getInt(cursor.getColumnIndex("is_commute")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("equipment_id"))) {
                    route.setEquipment_id(cursor.getInt(cursor.getColumnIndex("equipment_id")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("randomkey"))) {
                    route.setRandomkey(cursor.getString(cursor.getColumnIndex("randomkey")));
                }

            }
        } catch (SQLException e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
    }
    
    /**
     * 查询上传失败的路线
     * 不包括正在骑行的
     * 按照降序排列
     *
     * @return ArrayList<Route> 返回符合条件的路线集合
     */
    public ArrayList<Route> queryHashStopUnuploadRoutes(int userid){
        // Lists the user's stopped routes with flag 0 or 3, newest start first, parsed by
        // RouteTable.parse2Route. The route Sport is recording is left out when Sport reports a
        // real index, one that is positive and not Integer.MAX_VALUE.
        int routeId = Sport.getRouteIndex();
        String sql = "SELECT * FROM route where user_id = "+userid+" and isStop = 1 and flag in (0,3) order by record_time desc ";
        if(routeId > 0 && routeId != Integer.MAX_VALUE){
            sql = "SELECT * FROM route where user_id = "+userid+" and isStop = 1 and flag in (0,3) and id<>"+routeId+" order by record_time desc ";
        }
        Cursor cursor = getSQLiteDatabase().rawQuery(sql, null);
        ArrayList routeList = new ArrayList(cursor.getCount());

        try {
            while (cursor.moveToNext()) {
                Route route = RouteTable.parse2Route(cursor);
                routeList.add(route);
            }
        }finally {
            cursor.close();
        }
        Log.e("RecordDBClient","未上传的轨迹:"+routeList.toString());
        return routeList;
    }


    /**
     * Sums route distance per equipment_id, leaving out NULL and 0, and writes each total into
     * every DbBike with that service id. Bikes without routes keep their current distance.
     */
    public void getDistanceByBikeGroup(List<DbBike> list) {
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = null;
        try {
            //执行查询
            String sql = "select equipment_id, sum(distance) as totol_distance from route where equipment_id is not null and equipment_id<>0 group by equipment_id";
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    //根据单车id匹配，将对应的运动距离添加到对应的单车中
                    int equipment_id = cursor.getInt(cursor.getColumnIndex("equipment_id"));
                    for(DbBike dbBike : list){
                        if(dbBike.getService_id() == equipment_id){
                            dbBike.setDistance(cursor.getDouble(cursor.getColumnIndex("totol_distance")));
                        }
                    }
                }
            }
        } catch (SQLException e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
    }

    /**
     * 获取用户某单车source=1的骑行记录中按record_time排序的第一条
     *
     * @param equipmentId 对应的单车id
     * @return 骑行记录，没有记录时各字段为默认值
     */
    public BikeRoutes.RoutesBean getNewestMileage(int equipmentId) {
        // The query sorts by record_time ascending, so moveToFirst gives the route with the
        // earliest record_time text. No match leaves a default RoutesBean.
        BikeRoutes.RoutesBean routesBean = new BikeRoutes.RoutesBean();
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = null;
        //执行查询
        String sql = "select * from route where equipment_id = " + equipmentId + " and user_id= " + User.single.getId() + " and source=1 order by record_time";
        try {
            cursor =  db.rawQuery(sql, null);
            Log.e("CZJ", "cursor:"+cursor.toString());
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (!cursor.isNull(cursor.getColumnIndex("id"))) {
                    routesBean.setRouteIndex(cursor.getInt(cursor.getColumnIndex("id")));   //本地id
                }

                if (!cursor.isNull(cursor.getColumnIndex("route_id"))) {
                    routesBean.setRoute_id(cursor.getInt(cursor.getColumnIndex("route_id")));
                }

                if (!cursor.isNull(cursor.getColumnIndex("title"))) {
                    routesBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                }

                if (!cursor.isNull(cursor.getColumnIndex("distance"))) {
                    routesBean.setDistance(cursor.getDouble(cursor.getColumnIndex("distance")));
                }

                if (!cursor.isNull(cursor.getColumnIndex("record_time"))) {
                    routesBean.setStartTime(cursor.getString(cursor.getColumnIndex("record_time")));
                }

                if (!cursor.isNull(cursor.getColumnIndex("enddate"))) {
                    routesBean.setEndTime(cursor.getString(cursor.getColumnIndex("enddate")));
                }
              if (!cursor.isNull(cursor.getColumnIndex("source"))) {
                routesBean.setSource(cursor.getInt(cursor.getColumnIndex("source")));
              }
              if (!cursor.isNull(cursor.getColumnIndex("flag"))) {
                routesBean.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
              }
            }
        } catch (SQLException e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
        return routesBean;
    }

    /**
     * 获取某个骑行装备的所有骑行
     *
     * @param routes 某个骑行装备
     */
    public void getOneBikeAllRoutes(BikeRoutes routes) {
        // Appends every route of this equipment and the signed-in user to routes' list and adds
        // each non-NULL distance to routes' running total, so calling it twice on the same object
        // counts the routes twice.
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = null;
        //执行查询
        String sql = "select * from route where equipment_id = " + routes.getId() + " and user_id= " + User.single.getId();
        try {
            cursor =  db.rawQuery(sql, null);
            Log.e("CZJ", "cursor:"+cursor.toString());
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    BikeRoutes.RoutesBean routesBean = new BikeRoutes.RoutesBean();
                    if (!cursor.isNull(cursor.getColumnIndex("id"))) {
                        routesBean.setRouteIndex(cursor.getInt(cursor.getColumnIndex("id")));   //本地id
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("route_id"))) {
                        routesBean.setRoute_id(cursor.getInt(cursor.getColumnIndex("route_id")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("title"))) {
                        routesBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("distance"))) {
                        routesBean.setDistance(cursor.getDouble(cursor.getColumnIndex("distance")));
                        routes.setTotalDistance(routes.getTotalDistance() + routesBean.getDistance());
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("record_time"))) {
                        routesBean.setStartTime(cursor.getString(cursor.getColumnIndex("record_time")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("enddate"))) {
                        routesBean.setEndTime(cursor.getString(cursor.getColumnIndex("enddate")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("source"))) {
                        routesBean.setSource(cursor.getInt(cursor.getColumnIndex("source")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("flag"))) {
                        routesBean.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
                    }
                    Log.e("CZJ", "本地数据--routeid:"+cursor.getInt(cursor.getColumnIndex("route_id")));
                    routes.getRouteList().add(routesBean);
                }
            }
        } catch (SQLException e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
    }

    /**
     * 将路线暂停的时间戳记录到route字段中
     */
    public long addPauseTimeStampsToRoute(int routeIndex, String timeArrays){
        // Stores the pause-interval text in stop_time_stamps.
        // getUnUploadDiffRecordFilePathFromRecordTab reads it back through
        // getPauseTimeStampsFromRoute as [start, end] pairs. Returns rows changed, or -1 on
        // SQLException.
        long rowId;
        SQLiteDatabase db = getSQLiteDatabase();
        try{
            Log.i("CZJ", "write timeArrays=" + timeArrays);
            ContentValues values = new ContentValues();
            values.put("stop_time_stamps", timeArrays);
            String where = "id = ?" ;
            rowId = db.update("route", values, where, new String[]{String.valueOf(routeIndex)});
        } catch (SQLException e){
            LogUtil.e(e);
            rowId = -1;
        }
        return rowId;
    }

    /**
     * 获取路线在route表stop_time_stamps字段中记录的暂停信息
     * @param routeIndex 路线在数据库中的id
     * @return 路线对应的暂停时间戳数据
     */
    public String getPauseTimeStampsFromRoute(int routeIndex){
        // null when the route row is missing or its stop_time_stamps column is NULL.
        String pauseTimeStamps = null;
        SQLiteDatabase db = getSQLiteDatabase();
        String sql = "select stop_time_stamps from route where id = " + routeIndex;
        Cursor cursor = null;
        try{
            cursor =  db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(cursor.getColumnIndex("stop_time_stamps"))) {
                        pauseTimeStamps = cursor.getString(cursor.getColumnIndex("stop_time_stamps"));
                    }
                }
            }
        } catch (SQLException e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
        return pauseTimeStamps;
    }

    /**
     * 从record表的pause_start标志生成暂停时间段，格式为[[开始秒,结束秒],...]
     * @param routeIndex 路线在数据库中的id
     * @return 暂停时间段的json字符串，路线id无效时返回null
     */
    public String getPauseTimeFromRecord(int routeIndex){
        // Walks the route's points and opens an interval at each point with pause_start 1; the
        // next point's time closes it. Times are timestamps divided by 1000. An invalid route
        // index gives null, and a route without points gives '[]'.
        JSONArray pauseArray = new JSONArray();
        Cursor cursor = null;
        if (routeIndex <= 0 || routeIndex == Integer.MAX_VALUE) {
            return null;
        }
        SQLiteDatabase db = getSQLiteDatabase();
        String sql = "select timestamp,pause_start from record where route_index = " + routeIndex;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    //上一个暂停段只有开始时间时，用当前点的时间作为结束时间
                    if (pauseArray.length() > 0) {
                        try {
                            JSONArray lastPause = pauseArray.getJSONArray(pauseArray.length() - 1);
                            if (lastPause.length() == 1) {
                                lastPause.put(cursor.getLong(cursor.getColumnIndex("timestamp")) / 1000L);
                                Log.i("CZJ", "complete pause time=" + lastPause.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("pause_start"))
                            && cursor.getInt(cursor.getColumnIndex("pause_start")) == 1) {
                        JSONArray newPause = new JSONArray();
                        newPause.put(cursor.getLong(cursor.getColumnIndex("timestamp")) / 1000L);
                        Log.i("CZJ", "put new pause time=" + newPause.toString());
                        pauseArray.put(newPause);
                    }
                }
                //最后一个暂停段没有结束时间时，以开始时间补全
                if (pauseArray.length() > 0) {
                    try {
                        JSONArray lastPause = pauseArray.getJSONArray(pauseArray.length() - 1);
                        if (lastPause.length() == 1) {
                            lastPause.put(lastPause.getLong(0));
                            Log.i("CZJ", "complete last pause time=" + lastPause.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (SQLException e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
        return pauseArray.toString();
    }

    /**
     * 查询当前轨迹上的最后一个gps点的id
     *
     * @param routeIndex 当前路线id
     */
    public int getLastRecordId(int routeIndex){

        // Returns the id of routeIndex's newest point, or -100. The guard checks Sport's current
        // route rather than the argument, so it returns -100 whenever no real route is being
        // recorded, whatever routeIndex is.
        int lastRecordId = -100;

        int currentRouteIndex = Sport.getRouteIndex();

        if (currentRouteIndex <= 0 || Sport.getRouteIndex() == Integer.MAX_VALUE) {
            return lastRecordId;
        }

        SQLiteDatabase db = getSQLiteDatabase();
        String sql = "select id from record where route_index = "+ routeIndex + " order by id desc limit 0,1";
        Cursor cursor = null;

        try {
            cursor =  db.rawQuery(sql, null);
            if(cursor != null && cursor.getCount() > 0) {

                while(cursor.moveToNext()) {

                    if(!cursor.isNull(cursor.getColumnIndex("id"))) {
                        lastRecordId = cursor.getInt(cursor.getColumnIndex("id"));
                    }
                }
            }
        }catch (SQLException e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
        return lastRecordId;
    }

    /**
     * 将最新暂停标志，标记到record表
     * @param lastRecordId 当前路线最后一条数据的id
     */
    public long addPauseFlagToRecord(int lastRecordId){
        // The same pause_start = 1 write as updatePauseRecordPauseFlag. Negative ids, such as the
        // -100 from getLastRecordId, are refused with -1.
        Log.i("CZJ", "add pause flag to record id=" + lastRecordId);
        if(lastRecordId<0){
            return -1;
        }
        long rowId;
        SQLiteDatabase db = getSQLiteDatabase();
        try{
            ContentValues values = new ContentValues();
            values.put("pause_start",1);
            String where = " id = ? "  ;
            rowId = db.update("record", values, where, new String[]{String.valueOf(lastRecordId)});
        } catch (SQLException e){
            LogUtil.e(e);
            rowId = -1;
        }
        return rowId;
    }

    /**
     * 删除已上传且超过10天的record数据
     */
    public void deleteExpiredRecords() {
        // 864000000 ms is 10 × 86,400,000, so uploaded points (flag 1) whose timestamp is more
        // than ten days old are removed. Unsent points and rows with a NULL timestamp stay.
        long expireTime = System.currentTimeMillis() - 864000000L;
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.delete("record", "flag = ? and timestamp < ? ",
                    new String[]{String.valueOf(1), String.valueOf(expireTime)});
        } catch (Exception e) {
            Log.e("测试", "错误", e);
            LogUtil.e(e);
        }
    }

    /**
     * Removes the recordOld copy that the version 64 upgrade leaves behind. When the table is
     * absent, nothing happens.
     */
    public void dropOldRecordTable() {
        getWritableDatabase().execSQL("DROP TABLE if exists recordOld");
    }

    /**
     * The older two-argument form: the point comes as the JSON the ride timers build (latitude,
     * longitude, altitude, speed, distance, radius, record_time, route_id, route_index).
     */
    public void insertRecord(JSONObject obj, SQLiteDatabase db) {
        // The JSON altitude fills both altitude and raw_altitude. The location time is set to now,
        // so the stored timestamp is the moment of insertion rather than the JSON's record_time. A
        // missing latitude or longitude gives NaN, which the formatting in insertRecord writes as
        // the text 'NaN'.
        LocationPoint point = new LocationPoint(obj.optDouble("latitude"), obj.optDouble("longitude"), obj.optDouble("altitude"));
        point.setRaw_altitude(obj.optDouble("altitude"));
        point.setGpsspeed(obj.optDouble("speed"));
        point.setDistanceFromLastLoc((float) obj.optDouble("distance"));
        point.setRadius((float) obj.optDouble("radius"));
        point.setRecordtime(obj.optString("record_time"));
        point.setLocTime(new Date());
        Route route = new Route();
        // optInt gives 0 for a missing key, so such a point is filed under local route 0 and
        // server route 0.
        route.setId(obj.optInt("route_index"));
        route.setRoute_id(obj.optInt("route_id"));
        insertRecord(route, point, db);
    }

    /** The older form of updateRoute: the server route id only, the share url kept. */
    public int updateRoute(Integer id, Integer routeId, SQLiteDatabase db) {
        // Passing a null share URL leaves shareurl unchanged while is_create is still set to '1'.
        return updateRoute(id, routeId, null, db);
    }

    /** The older name of getThisRouteResultPar. */
    public Route getRouteResultPar(SQLiteDatabase db, Integer routeIndex) {
        return getThisRouteResultPar(db, routeIndex);
    }

    /** The older name of selectAmapRecordsByRouteIndex, without bounds. */
    public ArrayList<LatLng> selectAllGaoDeRecordFromRouteIndex(SQLiteDatabase db, Integer routeIndex) {
        // A fresh, unused bounds builder is passed, so only the thinned list matters to callers.
        return selectAmapRecordsByRouteIndex(db, routeIndex, new LatLngBounds.Builder());
    }

    /** The route's isStop column, read through selectRouteFromRouteIndex. */
    public String getIsRouteStop(SQLiteDatabase db, Integer routeIndex) {
        // A missing route yields a default Route, so this returns that default's isStop instead of
        // failing.
        return selectRouteFromRouteIndex(routeIndex, db).getIsStop();
    }

    /**
     * The old ride screens' reads and writes (records waiting to be sent, server and "now" points,
     * weak-GPS points held back with flag 2, route totals), on the same tables.
     */
    private List<Record> readRecords(Cursor cursor) {
        // Maps every remaining row of cursor to a Record. radius is read only when the table has
        // that column, as serverrecord and nowrecordSql do and record does not, because
        // getColumnIndex returns -1 otherwise. A null cursor gives an empty list.
        List<Record> list = new ArrayList<Record>();
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            Record rec = new Record();
            rec.setId(DbUtil.getInt(cursor, "id"));
            rec.setRoute_id(DbUtil.getInt(cursor, "route_id"));
            rec.setRoute_index(DbUtil.getInt(cursor, "route_index"));
            rec.setIs_stop(DbUtil.getString(cursor, "is_stop"));
            rec.setEnd_live_content(DbUtil.getString(cursor, "end_live_content"));
            rec.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
            rec.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
            rec.setAltitude(cursor.getDouble(cursor.getColumnIndex("altitude")));
            rec.setRecord_time(DbUtil.getString(cursor, "record_time"));
            rec.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
            rec.setSpeed(cursor.getFloat(cursor.getColumnIndex("speed")));
            rec.setLoctype(DbUtil.getString(cursor, "loctype"));
            if (cursor.getColumnIndex("radius") >= 0) {
                rec.setRadius(cursor.getFloat(cursor.getColumnIndex("radius")));
            }
            list.add(rec);
        }
        return list;
    }

    /**
     * Runs sql with bound args and always closes the cursor. Errors give an empty list rather than
     * null.
     */
    private List<Record> queryRecords(SQLiteDatabase db, String sql, String... args) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            return readRecords(cursor);
        } catch (Exception e) {
            LogUtil.e(e);
            return new ArrayList<Record>();
        } finally {
            cursorClose(cursor);
        }
    }

    /**
     * Returns the first column of the first row as a double, or 0 when there is no row, the value
     * is NULL, or the query fails. The count(*) and sum callers below rely on that 0.
     */
    private double queryDouble(SQLiteDatabase db, String sql, String... args) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getDouble(0);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }
        return 0;
    }

    /** The records of the route with this local index, in recording order. */
    public List<Record> selectRecord(SQLiteDatabase db, Integer routeIndex) {
        // Flag 2 points waiting for a weak-GPS decision are left out; the order is by id.
        return queryRecords(db, "select * from record where route_index = ? and flag != 2 order by id", String.valueOf(routeIndex));
    }

    /** The route's records not yet sent to the server (flag 0). */
    public List<Record> selectRecordWaitForSend(SQLiteDatabase db, Integer routeId) {
        // Selected by server route_id, not by local route_index, so points stored before the
        // server id was copied in with updateRecord are not found.
        return queryRecords(db, "select * from record where route_id = ? and flag = 0 order by id", String.valueOf(routeId));
    }

    /** Marks the route's unsent records as sent (1) or leaves them waiting (0). */
    public int updateSendRecordsSuccess(SQLiteDatabase db, Integer routeId, int state) {
        // Only flag 0 rows are touched, so state 0 writes the same value back but still returns
        // how many rows were waiting.
        ContentValues cv = new ContentValues();
        cv.put("flag", String.valueOf(state));
        return db.update("record", cv, "route_id = ? and flag = 0", new String[]{String.valueOf(routeId)});
    }

    /**
     * Stores on the route whether all its records have been sent: "1" when none waits, "0"
     * otherwise, and returns it. The route is found by its local index when one is given (> 0),
     * else by its server id.
     */
    public String updateSendRouteSuccessState(SQLiteDatabase db, Integer routeId, Integer routeIndex) {
        // Example: with routeIndex null or 0 and routeId 120, it counts points where route_id =
        // 120 and flag = 0, then updates the route rows whose route_id is 120.
        boolean byIndex = routeIndex != null && routeIndex > 0;
        String column = byIndex ? "route_index" : "route_id";
        String key = String.valueOf(byIndex ? routeIndex : routeId);
        double waiting = queryDouble(db, "select count(*) from record where " + column + " = ? and flag = 0", key);
        String state = waiting > 0 ? "0" : "1";
        ContentValues cv = new ContentValues();
        cv.put("flag", state);
        db.update("route", cv, (byIndex ? "id" : "route_id") + " = ?", new String[]{key});
        return state;
    }

    /** The distance of the route with this local index, in metres. */
    public double getRouteDistance(SQLiteDatabase db, Integer routeIndex) {
        // Flag 2 and discarded points are excluded, and so are rows whose discard is NULL, since
        // NULL != 1 is not true.
        return queryDouble(db, "select sum(distance) from record where discard != 1 and flag != 2 and route_index = ?", String.valueOf(routeIndex));
    }

    /** The riding time of the route with this local index, in seconds. */
    public double getRouteTotalTimeFromRouteIndex(SQLiteDatabase db, int routeIndex) {
        // The same exclusions as getRouteDistance, applied to the summed sporttime.
        return queryDouble(db, "select sum(sporttime) from record where discard != 1 and flag != 2 and route_index = ?", String.valueOf(routeIndex));
    }

    /**
     * Stores the map address text in the mapdress column, which getRoute reads into mapAddress.
     */
    public int updateRouteGoogleMapDress(SQLiteDatabase db, Integer routeIndex, String mapdress) {
        ContentValues cv = new ContentValues();
        cv.put("mapdress", mapdress);
        return db.update("route", cv, "id = ?", new String[]{String.valueOf(routeIndex)});
    }

    /**
     * Each boolean becomes '1' or '0'. qzone is left unchanged.
     */
    public int updateRouteWeiboState(SQLiteDatabase db, boolean sina, boolean tencent, boolean weixin, Integer routeIndex) {
        ContentValues cv = new ContentValues();
        cv.put("sina", sina ? "1" : "0");
        cv.put("tencent", tencent ? "1" : "0");
        cv.put("weixin", weixin ? "1" : "0");
        return db.update("route", cv, "id = ?", new String[]{String.valueOf(routeIndex)});
    }

    /**
     * Removes points by server route id, so points of a route never sent to the server are not
     * touched.
     */
    public int deleteRecordFromRouteId(Integer routeId, SQLiteDatabase db) {
        return db.delete("record", "route_id = ?", new String[]{String.valueOf(routeId)});
    }

    /**
     * Removes every local route row with this server id.
     */
    public int deleteRouteFromRouteId(Integer routeId, SQLiteDatabase db) {
        return db.delete("route", "route_id = ?", new String[]{String.valueOf(routeId)});
    }

    /** True when a route was started and not stopped. */
    public boolean checkIfhasRouteUnfinished(SQLiteDatabase db) {
        // A NULL isStop counts as unfinished. The bound parameter is the text '1', matching the
        // text column.
        return queryDouble(db, "select count(*) from route where isStop is null or isStop != ?", "1") > 0;
    }

    /**
     * The server still has this route unfinished: when it is not stored here, it is added (as
     * created on the server, at the first point of the reply's recordList) so it can be ended
     * from the offline data screen.
     */
    public void checkIfRouteIsCreate(SQLiteDatabase db, Integer routeId, JSONObject json) {
        // The count is read through queryDouble, so a query error counts as 0 and the route is
        // inserted. The new row goes through insertRoute, which takes its defaults for every
        // absent key, flag '0' among them.
        if (routeId == null || routeId <= 0
                || queryDouble(db, "select count(*) from route where route_id = ?", String.valueOf(routeId)) > 0) {
            return;
        }
        try {
            JSONObject route = new JSONObject();
            route.put("route_id", routeId);
            route.put("isCreate", "1");
            JSONObject data = json == null ? null : json.optJSONObject("data");
            JSONArray records = data == null ? null : data.optJSONArray("recordList");
            if (records != null && records.length() > 0) {
                JSONObject first = records.getJSONObject(0);
                route.put("latitude", first.optDouble("latitude"));
                route.put("longitude", first.optDouble("longitude"));
                if (first.has("record_time")) {
                    route.put("record_time", first.getString("record_time"));
                }
            }
            insertRoute(route, db);
        } catch (JSONException e) {
            LogUtil.e(e);
        }
    }

    /**
     * Live posts made before the route was created on the server carry no local route index;
     * they are given the newest route's index and server id.
     */
    public int searchRouteLiveBeforeRouteSendSuccess(SQLiteDatabase db) {
        // searchCurrentRouteIndex gives -1 for an empty route table, and then nothing is changed.
        // The server id comes from getServiceRouteId, which gives -1 when the row cannot be read.
        Integer routeIndex = searchCurrentRouteIndex(db);
        if (routeIndex < 0) {
            return 0;
        }
        ContentValues cv = new ContentValues();
        cv.put("route_index", routeIndex);
        cv.put("route_id", getServiceRouteId(db, routeIndex));
        return db.update("live", cv, "route_index is null or route_index = ?", new String[]{String.valueOf(Integer.MAX_VALUE)});
    }

    /**
     * Shared insert for the two point tables with radius. Missing keys fall back to NULL for the
     * text columns, 0 for altitude, distance, radius and speed, 0 for the ids, and NaN for
     * latitude and longitude.
     */
    private void insertPointRow(String table, JSONObject obj, SQLiteDatabase db) {
        db.execSQL("insert into " + table + "(end_live_content,is_stop,route_id,latitude,longitude,record_time,altitude,distance,route_index,radius,loctype,speed) values(?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{obj.optString("end_live_content", null), obj.optString("is_stop", null), obj.optInt("route_id"),
                        obj.optDouble("latitude"), obj.optDouble("longitude"), obj.optString("record_time", null),
                        obj.optDouble("altitude", 0), obj.optDouble("distance", 0), obj.optInt("route_index"),
                        obj.optDouble("radius", 0), obj.optString("loctype", null), obj.optDouble("speed", 0)});
    }

    /** A point taken while no route is being recorded (route index Integer.MAX_VALUE). */
    public void insertServerRecord(JSONObject obj, SQLiteDatabase db) {
        insertPointRow("serverrecord", obj, db);
    }

    public List<Record> selectServerRecord(SQLiteDatabase db) {
        // All server points, oldest first, with radius included.
        return queryRecords(db, "select * from serverrecord order by id");
    }

    /** Deletes one server point by its row id. */
    public int deleteServerRoute(Integer id, SQLiteDatabase db) {
        // Deletes one row of serverrecord by its own id, whatever the route.
        return db.delete("serverrecord", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Empties serverrecord.
     */
    public void deleteAllServerRecord(SQLiteDatabase db) {
        db.delete("serverrecord", null, null);
    }

    /** The points of the ride now shown, kept for redrawing its line. */
    public void insertNowRecord(JSONObject obj, SQLiteDatabase db) {
        // Stored with the same layout as insertServerRecord, in nowrecordSql.
        insertPointRow("nowrecordSql", obj, db);
    }

    /**
     * Empties nowrecordSql so the next ride starts with no line to redraw.
     */
    public void deleteAllNowRecord(SQLiteDatabase db) {
        db.delete("nowrecordSql", null, null);
    }

    /**
     * Points of nowrecordSql in insertion order, as Google Maps LatLng values.
     */
    public ArrayList<com.google.android.gms.maps.model.LatLng> selectAllNowRecord(SQLiteDatabase db) {
        ArrayList<com.google.android.gms.maps.model.LatLng> list = new ArrayList<com.google.android.gms.maps.model.LatLng>();
        for (Record r : queryRecords(db, "select * from nowrecordSql order by id")) {
            list.add(new com.google.android.gms.maps.model.LatLng(r.getLatitude(), r.getLongitude()));
        }
        return list;
    }

    /**
     * The same points as AMap LatLng values.
     */
    public ArrayList<LatLng> selectGaoDeAllNowRecord(SQLiteDatabase db) {
        ArrayList<LatLng> list = new ArrayList<LatLng>();
        for (Record r : queryRecords(db, "select * from nowrecordSql order by id")) {
            list.add(new LatLng(r.getLatitude(), r.getLongitude()));
        }
        return list;
    }

    /** A point taken with a weak GPS signal: stored with flag 2 until dealWeakGpsRecord decides. */
    public void insertRecordWaitForCheckGPSWeak(JSONObject obj, SQLiteDatabase db) {
        // The flag is set afterwards on the row with the largest id in record, the row
        // insertRecord has just added.
        insertRecord(obj, db);
        db.execSQL("update record set flag = ? where id = (select max(id) from record)", new Object[]{"2"});
    }

    /**
     * A new point came while the signal was weak: when it moved at least minDistance the held
     * points are kept (flag 0), else they are dropped.
     */
    public void dealWeakGpsRecord(SQLiteDatabase db, float minDistance, float distance) {
        // distance and minDistance are compared directly, so they must share a unit; an equal
        // value counts as having moved far enough.
        if (distance >= minDistance) {
            ContentValues cv = new ContentValues();
            cv.put("flag", "0");
            db.update("record", cv, "flag = ?", new String[]{"2"});
        } else {
            deleteAllWaitforWeakRecord(db);
        }
    }

    /**
     * Deletes every flag 2 point across all routes, not just the current one.
     */
    public int deleteAllWaitforWeakRecord(SQLiteDatabase db) {
        return db.delete("record", "flag = ?", new String[]{"2"});
    }
}
