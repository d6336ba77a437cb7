package cc.ralnenex.database;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import cc.ralnenex.cache.SPUtils;

import org.apache.log4j.Logger;

/**
 * Opens the single app database holding ride routes, their track points and the ridingPar
 * key/value settings table.
 */
public class RecordDBClient extends SQLiteOpenHelper {
    private static RecordDBClient instance;

    private static final String TAG = "RecordDBClient";

    /**
     * SQLiteOpenHelper compares this with the version stored in the database file when it opens
     * it, so changing it changes which open callbacks run on existing installs.
     */
    public final static int DB_VERSION = 71;

    /**
     * Only the first call's context and databaseName are used; later calls return that same
     * instance even if they pass a different name.
     */
    public static synchronized RecordDBClient getHelper(Context context, String databaseName) {

        if (instance == null) {
            instance = new RecordDBClient(context, databaseName);
        }

        return instance;
    }

    private Logger log = Logger.getLogger(">ReD");

    private RecordDBClient(Context context, String databaseName) {
        super(context, databaseName, null, DB_VERSION);
    }

    /**
     * SQLite leaves foreign key enforcement off on each new connection, so it is switched on at
     * every open rather than once in onCreate.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Enforcement applies only to writable connections.
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * Runs only for a database file with no stored version. The "if not exists" clauses let the
     * statements run again without failing on tables that already exist.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists route (id integer primary key autoincrement,is_create char(1),record_time varchar(30),user_id integer,equipment_id integer,latitude double,longitude double,live_content varchar(500),route_id integer,collectInterval integer,visibleType integer,sendInterval integer,isStop char(1),flag char(1),sina char(1),tencent char(1),weixin char(1),qzone char(1),offline char(1),temperature integer,weather varchar(50),year integer,month integer,enddate String,distance double,valid_distance double,sportTime double,sport_type char(0),mapdress text,title varchar(100),avg_pace double,avg_speed double,max_speed double,max_altitude double,min_altitude double,end_live_content varchar(500),is_china integer,city varchar(50),device varchar(20),system_version varchar(20),soft_version varchar(20),map_image blob,map_image_uploaded integer,rectify_altitude integer,uphill double,downhill double,upelevation double,downelevation double,calorie double,randomkey varchar(100),avghr double,maxhr double,minhr double,avgcadence double,maxcadence double,shareurl text,pace text,positions_perkm text,troop_id integer,records_compressed blob,blespeeds_compressed blob,elevations_compressed blob,blecadences_compressed blob,bleheartrates_compressed blob,records84_compressed blob,description text,battery_latest int,battery_usage int,routeline_id int,is_commute int,route_remark varchar(500),stop_time_stamps text,source int,time_zone int)");
        // With foreign keys on, a record row's route_index must match an existing route.id. Insert
        // the route first, and delete a route's records before the route itself.
        db.execSQL("create table if not exists record (id integer primary key autoincrement,end_live_content varchar(500),is_stop char(1),route_id integer,latitude double,longitude double,record_time varchar(30),altitude double,distance double,route_index integer,speed double,routetitle varchar(500),loctype varchar(10),sporttime double,accuracy double,direction double,mark int,real_distance double,real_latitude double,real_longitude double,timestamp long,raw_altitude double,altitude_subtract double,raw_speed double,raw_gpsspeed double,raw_sporttime double,discard char(1),pause_start int,flag char(1),FOREIGN KEY (route_index) REFERENCES route(id))");
        db.execSQL("create table if not exists live (id integer primary key autoincrement,live_content varchar(500),route_id integer,latitude double,longitude double,record_time varchar(30),altitude double,route_index integer,user_id integer,sina char(1),tencent char(1),weixin char(1),qzone char(1),photo blob,city varchar(100),address varchar(500),vedio_address varchar(500),image_path varchar(200))");
        db.execSQL("create table if not exists serverrecord (id integer primary key autoincrement,end_live_content varchar(500),is_stop char(1),route_id integer,latitude double,longitude double,record_time varchar(30),altitude double,distance double,route_index integer,radius double,loctype varchar(10),speed double)");
        db.execSQL("create table if not exists nowrecordSql (id integer primary key autoincrement,end_live_content varchar(500),is_stop char(1),route_id integer,latitude double,longitude double,record_time varchar(30),altitude double,distance double,route_index integer,radius double,loctype varchar(10),speed double)");
        db.execSQL("create table if not exists ridingPar (id integer primary key autoincrement,name varchar(500),value varchar(50),type varchar(50))");

        // default riding parameters
        try {
            // Every value is stored as text, for example -1 becomes "-1". The type column tells
            // readers how to parse it, and "bool" entries are "0" or "1".
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"followRoute_id", -1 + "", "int"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isOnRiding", 0 + "", "bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"routeid", -1 + "", "int"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isfollowRoutebook", 0 + "", "bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"routeIndex", -1 + "", "int"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"outlineswitch", 1 + "", "bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"dynamicrunmore", 1 + "", "bool"});

            // A missing stored serial becomes an empty string, so this row always gets a string
            // value rather than NULL.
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
            // The sensor addresses start as SQL NULL, meaning no sensor has been paired yet.
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"sensor_hr_address", null, "string"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"sensor_csc_address", null, "string"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"isAutoFront", 0 + "", "bool"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"SealLevelPressure", 1013 + "", "float"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"wheelPerimeter", 2133 + "", "int"});
            db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"visibletype", 0 + "", "int"});

        } catch (SQLException e) {
            // If one insert fails, the rows after it are skipped, but the rows before it stay. The
            // exception is swallowed, so onCreate still goes on to create the remaining tables.
            e.printStackTrace();
        }

        // These tables are created outside the try block, so a failure in the default settings
        // above does not stop them from being created.
        db.execSQL("create table if not exists route_book (id integer primary key autoincrement,user_id integer,points text,startcity_id integer,endcity_id integer,flag char(1),distance double,create_time varchar(30),name varchar(500),remarkpoints text,waypoints text,route_id integer,routebook_id integer,plantype integer,map_address text,map_image blob,randomkey varchar(100),update_time varchar(30),points_diff blob,start_city_name varchar(50),end_city_name varchar(50),is_official integer,difficulty double,alt_climb double,avg_time double,description text,avatar_image_path text,create_user_name varchar(100),popularity integer,download_user_id integer)");
        db.execSQL("create table if not exists sensor_hr (id integer primary key autoincrement,record_time varchar(30),route_index int,raw_data blob,distance double,hr integer)");
        db.execSQL("create table if not exists sensor_csc (id integer primary key autoincrement,record_time varchar(30),route_index int,raw_data blob,wheel_recordtime integer,crank_recordtime integer,wheel_count long,crank_count integer,distance double,cadence doulbe,speed double)");
        db.execSQL("create table if not exists sensor_temppressure(id integer primary key autoincrement,record_time varchar(30),route_index int,temperature int,pressure double,altitude double,distance double)");
        // The composite key lets the same user appear once per type; a second row with the same
        // (user_id, type) pair is rejected.
        db.execSQL("create table if not exists relation_user(name varchar(500),current_user_id int,user_id int,avator_path varchar(500),type int,pinyin_code varchar(500),sort_char varchar(10),sex int,is_friend int,role int,primary key (user_id,type))");

    }
}
