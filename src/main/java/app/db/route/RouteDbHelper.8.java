package app.db.route;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import cc.ralnenex.entity.Route;
import cc.ralnenex.utils.LogUtils;
import cc.ralnenex.v3.activity.sport.sporting.Sport;

import app.prefs.SpUtils;

import org.apache.log4j.Logger;

/**
 * Keeps the local database schema current. The tables include route, record, live, ridingPar,
 * route_book, the sensor tables and relation_user.
 */
public class RouteDbHelper extends SQLiteOpenHelper {
    private Logger logger = Logger.getLogger(">ReD");

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every step is guarded by oldVersion alone, so a device on any old version runs every
        // later step in order. A step may rely on tables and columns that earlier steps created.
        // This guard is the same as oldVersion < 3.
        if (oldVersion <= 2) {
            db.execSQL("drop table if exists live");
            db
                    .execSQL("create table if not exists live (id integer primary key autoincrement,live_content varchar(500),route_id integer,latitude double,longitude double,"
                            + "record_time varchar(30),altitude double,route_index integer,user_id integer,image_path varchar(200))");
            db.execSQL("alter table route add collectInterval scope integer;");
        }
        // Steps further down alter serverrecord, so this create must run before them.
        if (oldVersion < 4) {
            db.execSQL("alter table route add visibleType scope integer;");
            db.execSQL("alter table route add sendInterval scope integer;");
            db.execSQL("create table if not exists serverrecord (id integer primary key autoincrement,end_live_content varchar(500),is_stop char(1),"
                    + "route_id integer,latitude double,longitude double,record_time varchar(30),altitude double,distance double,route_index integer,radius double,loctype varchar(10))");
        }
        // For devices below version 5, the record table altered here is dropped and rebuilt by the
        // next step. The rebuilt table already has speed.
        if (oldVersion < 5) {
            db.execSQL("alter table record add speed scope double;");
            db.execSQL("alter table serverrecord add speed scope double;");
        }
        // Dropping record discards every stored point on devices upgrading from below version 6.
        if (oldVersion < 6) {
            db.execSQL("drop table if exists record");
            db.execSQL("create table if not exists record (id integer primary key autoincrement,end_live_content varchar(500),is_stop char(1),"
                    + "route_id integer,latitude double,longitude double,record_time varchar(30),altitude double,distance double,route_index integer,speed double)");
        }
        if (oldVersion < 7) {
            db.execSQL("alter table record add routetitle varchar(500);");
        }
        if (oldVersion < 8) {
            db.execSQL("create table if not exists nowrecordSql (id integer primary key autoincrement,end_live_content varchar(500),is_stop char(1),"
                    + "route_id integer,latitude double,longitude double,record_time varchar(30),altitude double,distance double,route_index integer,radius double,loctype varchar(10),speed double)");
        }
        if (oldVersion < 9) {
            db.execSQL("alter table record add flag char(1);");
        }
        if (oldVersion < 10) {
            db.execSQL("alter table route add isStop char(1) ;");
            db.execSQL("alter table route add flag char(1) ;");
        }
        if (oldVersion < 11) {
            db.execSQL("alter table route add mapdress text ;");
        }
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
        // ridingPar has no unique constraint on name. Each default row is written once only
        // because its step runs once per version bump.
        if (oldVersion < 13) {
            db.execSQL("create table if not exists ridingPar (id integer primary key autoincrement,name varchar(500),value varchar(50),type varchar(50))");
            // A caught SQLException keeps the rest of the upgrade going. Once one insert fails,
            // the remaining inserts in this block are skipped.
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "followRoute_id", "-1", "int"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "isOnRiding", "0", "bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "routeid", "-1", "int"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "isfollowRoutebook", "0", "bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "routeIndex", "-1", "int"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "outlineswitch", "1", "bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "dynamicrunmore", "1", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 14) {
            try {
                // A null serial is replaced, so the bound value for this row is never null.
                String serinumber = SpUtils.getString("serial");
                if (serinumber == null)
                    serinumber = "";
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "hasNetWork", "1", "bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"serial", serinumber, "string"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "isneedfixloc", "0", "int"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "isOnPause", "0", "bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "onlylocbygps", "0", "bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "isAutoStop", "1", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 15) {
            db.execSQL("create table if not exists route_book (id integer primary key autoincrement,user_id integer,points TEXT,startcity_id integer,endcity_id integer,"
                    + "flag char(1),distance double,create_time varchar(30),name varchar(500),remarkpoints TEXT,waypoints TEXT,route_id integer,routebook_id integer)");
        }
        if (oldVersion < 16) {
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "isNetLocFirst", "1", "bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "isNetLocAlways", "0", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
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
        if (oldVersion < 20) {
            db.execSQL("alter table route add enddate String ;");
            db.execSQL("alter table route add distance double ;");
            db.execSQL("alter table route add sportTime double ;");
            db.execSQL("alter table route add sport_type char(1) ;");
        }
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
        if (oldVersion < 23) {
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "GaoDeMap", "1", "bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "RunSmallMap", "1", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 24) {
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "sporttype", "0", "int"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 25) {
            db.execSQL("alter table record add accuracy double ;");
            db.execSQL("alter table record add direction double ;");
            db.execSQL("alter table record add mark int ;");
            db.execSQL("alter table record add real_distance double ;");
            db.execSQL("alter table record add real_latitude double ;");
            db.execSQL("alter table record add real_longitude double ;");
        }
        if (oldVersion < 26) {
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "gpsAltitude", "1", "int"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 28) {
            db.execSQL("alter table record add raw_altitude double ;");
        }
        if (oldVersion < 29) {
            db.execSQL("alter table route add rectify_altitude integer ;");
        }
        if (oldVersion < 30) {
            db.execSQL("alter table route_book add map_address text ;");
            db.execSQL("alter table route_book add map_image blob ;");
        }
        if (oldVersion < 31) {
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
        if (oldVersion < 32) {
            db.execSQL("alter table live add qzone char(1) ;");
            db.execSQL("alter table route add qzone char(1) ;");
        }
        if (oldVersion < 33) {
            db.execSQL("alter table record add raw_speed double ;");
            db.execSQL("alter table record add raw_gpsspeed double ;");
            db.execSQL("alter table record add raw_sporttime double ;");
        }
        if (oldVersion < 34) {
            // 心率等蓝牙数据
            db.execSQL("create table if not exists sensor_hr (id integer primary key autoincrement,record_time varchar(30),route_index int,raw_data blob,distance double,hr integer)");

            // 自行车蓝牙码表.自行车
            db.execSQL("create table if not exists sensor_csc (id integer primary key autoincrement,record_time varchar(30),route_index int,raw_data blob,wheel_recordtime integer,crank_recordtime integer,wheel_count long,crank_count integer,distance double,cadence doulbe,speed double)");
            // Both sensor address rows start with a null value.
            try {
                // 心率等蓝牙地址
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "sensor_hr_address", null, "string"});
                // 自行车蓝牙码表.自行车
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "sensor_csc_address", null, "string"});

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 35) {
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "isAutoFront", "0", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 36) {
            db.execSQL("create table if not exists sensor_temppressure(id integer primary key autoincrement,"
                    + "record_time varchar(30),route_index int,temperature int,pressure double,altitude double,distance double)");
        }

        if (oldVersion < 37) {
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "SealLevelPressure", "1013", "float"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "wheelPerimeter", "2133", "int"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 38) {
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "visibletype", "0", "int"});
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
        if (oldVersion < 42) {
            db.execSQL("alter table live add photo blob ;");
        }
        if (oldVersion < 43) {
            db.execSQL("alter table route_book add update_time varchar(30) ;");
        }
        if (oldVersion < 44) {
            db.execSQL("alter table route add pace text ;");
        }
        if (oldVersion < 45) {
            db.execSQL("alter table record add discard char(1);");
        }
        if (oldVersion < 46) {
            db.execSQL("alter table record add altitude_subtract double;");
        }
        if (oldVersion < 47) {

            db.execSQL("alter table route add records_compressed blob;");
            db.execSQL("alter table route add blespeeds_compressed blob;");
            db.execSQL("alter table route add blecadences_compressed blob;");
            db.execSQL("alter table route add bleheartrates_compressed blob;");
            db.execSQL("alter table route add elevations_compressed blob;");
        }

        if (oldVersion < 48) {
            db.execSQL("alter table live add city varchar(100) ;");
        }

        if (oldVersion < 49) {
            db.execSQL("alter table route add positions_perkm text;");
            db.execSQL("alter table route add troop_id integer;");
        }
        if (oldVersion < 50) {
            db.execSQL("alter table route add records84_compressed blob;");
        }

        if (oldVersion < 51) {
            db.execSQL("alter table route add description text;");
        }

        // The composite key (user_id, type) lets the same user appear once per type. A second row
        // with the same pair is rejected.
        if (oldVersion < 52) {
            // relation_user
            db.execSQL("create table if not exists relation_user(name varchar(500),current_user_id int,"
                    + "user_id int,avator_path varchar(500),type int,pinyin_code varchar(500),sort_char varchar(10),sex int,primary key (user_id,type))");
        }


        if (oldVersion < 53) {
            db.execSQL("alter table record add timestamp long;");
        }

        if (oldVersion < 54) {
            db.execSQL("alter table relation_user add role int;");
        }

        if (oldVersion < 55) {
            db.execSQL("alter table relation_user add is_friend int;");
        }

        if (oldVersion < 56) {
            // 添加电量
            db.execSQL("alter table route add battery_latest int;");
            db.execSQL("alter table route add battery_usage int;");
        }

        if (oldVersion < 57) {
            db.execSQL("alter table route add valid_distance double;");
        }

        if (oldVersion < 58) {
            // 路书主表字段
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

        if (oldVersion < 60) {
            db.execSQL("alter table route_book add download_user_id integer;");
        }


        if (oldVersion < 61) {
            db.execSQL("alter table route add routeline_id int;");
        }
        if (oldVersion < 62) {
            db.execSQL("alter table route add stop_time_stamps text;");
        }
        if (oldVersion < 63) {
            db.execSQL("alter table record add pause_start int;");
        }

        // The rebuild runs in three stages: rename the old table, create the new one, then copy
        // the rows worth keeping. recordOld is left in place afterwards and is removed only by
        // dropRecordOldTable.
        if (oldVersion < 64) {
            // 重建 record 表，只保留未上传、最近十天内或当前运动中的点
            Log.i("RecordDBClient", "onUpgrade: ---1 ");
            db.execSQL("ALTER TABLE record RENAME TO recordOld;");
            Log.i("RecordDBClient", "onUpgrade: ---2 ");
            // This column list must contain every record column added by the earlier steps. Any
            // column missing here is lost for all rows copied in. Columns added to record after
            // version 64 need their own alter step further down.
            db.execSQL("create table if not exists record (id integer primary key autoincrement,end_live_content varchar(500),is_stop char(1),route_id integer,latitude double,longitude double,record_time varchar(30),altitude double,distance double,route_index integer,speed double,routetitle varchar(500),loctype varchar(10),sporttime double,accuracy double,direction double,mark int,real_distance double,real_latitude double,real_longitude double,timestamp long,raw_altitude double,altitude_subtract double,raw_speed double,raw_gpsspeed double,raw_sporttime double,discard char(1),pause_start int,flag char(1),FOREIGN KEY (route_index) REFERENCES route(id))");

            Log.i("RecordDBClient", "onUpgrade: ---3 ");
            // 864000000 ms = 10 × 24 × 3600 × 1000, which is ten days. Rows with a timestamp newer
            // than this cutoff are kept.
            long ts = System.currentTimeMillis() - 864000000L;
            String sql = "";
            // When a sport is in progress, that sport's route_index rows are also kept, however
            // old or uploaded they are.
            if (Sport.isOnSport()) {
                int nowRouteIndex = Sport.getRouteIndex();
                // Integer.MAX_VALUE from getRouteIndex is treated as no current route, so only the
                // flag and timestamp filters apply.
                if (nowRouteIndex != Integer.MAX_VALUE) {
                    // The cutoff and route index are numbers concatenated into the SQL, so no
                    // quoting is involved. The id values are copied across, so record ids stay the
                    // same after the rebuild.
                    sql = "INSERT INTO record (id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time,altitude,distance,route_index,speed,routetitle,loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude,raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start) "
                            + "SELECT id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time,altitude,distance,route_index,speed,routetitle,loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude,raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start FROM recordOld where flag = 0 or timestamp > " + ts + " or route_index = " + nowRouteIndex;
                    db.execSQL(sql);
                } else {
                    sql = "INSERT INTO record (id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time,altitude,distance,route_index,speed,routetitle,loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude,raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start) "
                            + "SELECT id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time,altitude,distance,route_index,speed,routetitle,loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude,raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start FROM recordOld where flag = 0 or timestamp > " + ts;
                    db.execSQL(sql);
                }

            } else {
                sql = "INSERT INTO record (id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time,altitude,distance,route_index,speed,routetitle,loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude,raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start) "
                        + "SELECT id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time,altitude,distance,route_index,speed,routetitle,loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude,raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start FROM recordOld where flag = 0 or timestamp > " + ts;
                db.execSQL(sql);
            }
            // Every branch above assigns sql, so this log always shows the statement that ran.
            Log.i("RecordDBClient", "onUpgrade: ---4 "  + ts + " \n" + sql);
        }

        if (oldVersion < 65) {
            db.execSQL("alter table route add is_commute int;");
            db.execSQL("alter table route add route_remark varchar(500);");
        }

        if (oldVersion < 66) {
            db.execSQL("alter table live add address varchar(500) ;");
        }
        // This log line runs on every upgrade, whatever the old version.
        Log.i("DbUpgrade" , "更新字段2");
        if (oldVersion < 67) {
            db.execSQL("alter table route add randomkey varchar(100) ;");
        }

    }

    /**
     * Removes the copy left by the version 64 rebuild. "if exists" makes repeated calls harmless.
     * getWritableDatabase may first run onCreate or onUpgrade if the schema is not yet current.
     */
    public void dropRecordOldTable() {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "DROP TABLE if exists " + "recordOld";
        db.execSQL(sql);
    }


    /**
     * Only rows of this route with flag -1 are reset to 0. Rows with any other flag, and rows of
     * other routes, are untouched. The statement runs on the caller's db, so it takes part in any
     * transaction the caller holds.
     */
    public void markPrepareUploadRecordsToUnUpload(Route route, SQLiteDatabase db) {
        // 全部标记为未上传
        String sql = "update record set flag = 0 where flag = -1 and route_index = " + route.getId();
        logger.info("标记为未上传的点(markPrepareUploadRecordsToUnUpload):" + sql);
        // Failures are logged and swallowed, so the caller cannot tell whether any rows were
        // reset.
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logException(e, "RecordDBClient_markPrepareUploadRecordsToUnUpload error:");
        }
        logger.info("---------------------------");
    }

}
