package cc.ralnenex.database;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.v3.activity.sport.sporting.Sport;

/**
 * 数据库助手类
 */
public class RecordDBClient extends SQLiteOpenHelper {

    /**
     * Every step is its own if, not else-if, so upgrading from any old version runs all later
     * steps in ascending order. Later steps rely on earlier ones. Record is recreated at 6 before
     * columns are added to it at 7, 9 and 12, and route_book is created at 15 before it is altered
     * from 30 on. SQLiteOpenHelper runs this inside one transaction and stores newVersion only if
     * the method returns normally. An uncaught SQL error therefore rolls back every step, and the
     * whole upgrade runs again on the next open.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.e("RecordDBClient", "oldVersion:"+oldVersion);

        // oldVersion <= 2 covers the same versions as < 3. Dropping live discards all of its rows
        // before the table is recreated.
        if (oldVersion <= 2) {

            db.execSQL("drop table if exists live");

            String createSql = "create table if not exists live"
                    + " (id integer primary key autoincrement,"
                    + "live_content varchar(500),"
                    + "route_id integer," + "latitude double,"
                    + "longitude double," + "record_time varchar(30),"
                    + "altitude double," + "route_index integer,"
                    + "user_id integer," + "image_path varchar(200))";
            db.execSQL(createSql);

            db.execSQL("alter table route add collectInterval scope integer;");
        }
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
        if (oldVersion < 5) {
            db.execSQL("alter table record add speed scope double;");
            db.execSQL("alter table serverrecord add speed scope double;");
        }
        if (oldVersion < 6) {
            // Dropping record discards its rows, together with the speed column added for version
            // 5. The new definition already has speed, and later steps add only the columns
            // missing from it.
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
        if (oldVersion < 13) {
            // ridingPar holds settings as name and value text pairs with a type tag. Numbers and
            // flags are bound as strings such as "-1", "0" and "1". The table has no unique key on
            // name, so running an insert again for an existing name adds a second row.
            String createSql = "create table if not exists ridingPar (id integer primary key autoincrement,"
                    + "name varchar(500),"
                    + "value varchar(50),"
                    + "type varchar(50)" + ")";
            db.execSQL(createSql);
            // A failing insert is only logged. The remaining inserts of this block are skipped,
            // but the upgrade goes on with the next version.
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
        if (oldVersion < 14) {

            try {
                String serial = SPUtils.getString("serial");
                // A missing preference is stored as an empty string rather than NULL.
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
            db.execSQL("alter table route add sport_type char(1) ;");// 运动类型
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
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"gpsAltitude", "1", "int"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // There are no steps for versions 27 and 59, so an upgrade from 27 starts here and one
        // from 59 starts at the step for 60.
        if (oldVersion < 28) {// 手机原始高度
            db.execSQL("alter table record add raw_altitude double ;");

        }

        if (oldVersion < 29) {// 校正高度
            db.execSQL("alter table route add rectify_altitude integer ;");
        }
        if (oldVersion < 30) {// 记录地图路径
            db.execSQL("alter table route_book add map_address text ;");
            db.execSQL("alter table route_book add map_image blob ;");
        }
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
                // Binding null stores SQL NULL as the value of these two rows.
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"sensor_hr_address", null, "string"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{"sensor_csc_address", null, "string"});
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
        if (oldVersion < 35) {
            try {
                db.execSQL(
                        "insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"isAutoFront", "0", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 36) {
            String createSql = "create table if not exists sensor_temppressure" +
                    "(id integer primary key autoincrement,"
                    + "record_time varchar(30)," + "route_index int," +
                    "temperature int," + "pressure double," + "altitude double," + "distance double" + ")";

            db.execSQL(createSql);
        }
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
        if (oldVersion < 42) { //轨迹照片
            db.execSQL("alter table live add photo blob ;");

        }
        if (oldVersion < 43) {
            db.execSQL("alter table route_book add update_time varchar(30) ;");

        }
        if (oldVersion < 44) {
            db.execSQL("alter table route add pace text ;");

        }
        if (oldVersion < 45) {// 运动数据
            db.execSQL("alter table record add discard char(1);");
        }
        if (oldVersion < 46) {// 海拔平滑后的高度
            db.execSQL("alter table record add altitude_subtract double;");
        }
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
            // relation_user has the composite primary key (user_id, type), so the same user may
            // appear once for each type.
            db.execSQL(createRelationSql);
        }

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

        if (oldVersion < 56) {
            db.execSQL("alter table route add battery_latest int;");
            db.execSQL("alter table route add battery_usage int;");
        }

        if (oldVersion < 57) {
            db.execSQL("alter table route add valid_distance double;");
        }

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

        // From here on, record is rebuilt, and only part of its rows is carried over.
        if (oldVersion < 64) {
            Log.i("RecordDBClient", "onUpgrade: ---1 ");
            String oldTableName = "recordOld";
            // Renaming first frees the name record for the rebuilt table, while the rows wait in
            // recordOld to be copied selectively.
            db.execSQL("ALTER TABLE record RENAME TO " + oldTableName + ";");
            Log.i("RecordDBClient", "onUpgrade: ---2 ");
            // This definition gathers every column added to record by the steps for 7 through 63,
            // and the INSERT ... SELECT column lists below must match it. SQLite checks the
            // foreign key on route_index only while foreign key enforcement is turned on for the
            // connection.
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
            // 1000 * 60 * 60 * 24 * 10 = 864,000,000 ms, which is ten days. The product is
            // computed in int and fits. The same product for 30 days, 2,592,000,000, would exceed
            // Integer.MAX_VALUE and wrap negative before being widened to long.
            long before30 = System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 10);// 十天前
            // Only rows with flag 0 or a timestamp within the last ten days are copied; every
            // other row stays only in recordOld. During a running sport, the rows of the current
            // route index are also kept, whatever their flag or age.
            if (Sport.isOnSport()) {
               int new_route_index = Sport.getRouteIndex();
               // A route index of Integer.MAX_VALUE is treated as no current route, so only the
               // flag and age filter applies.
               if (new_route_index == Integer.MAX_VALUE) {
                 // The id column is copied along, so existing ids keep their values in the new
                 // table.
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
        if(oldVersion <65){
            db.execSQL("alter table route add is_commute int;");
            db.execSQL("alter table route add route_remark varchar(500);");
        }
        if(oldVersion <66){
            db.execSQL("alter table live add address varchar(500) ;");
        }
        Log.i("ygb", "更新字段2");

        // 版本31已可能添加过该列
        if (oldVersion < 67 && !isColumnExists(db, "route", "randomkey")) {
            db.execSQL("alter table route add randomkey varchar(100) ;");
        }
        if(oldVersion <68){
            db.execSQL("alter table route add time_zone int ;");
        }


        Log.e("Record", "检查表中某列是否存在:" + isColumnExists(db, "route", "sorece"));
        // This step has no version guard, so it runs at the end of every upgrade. It adds source
        // only when the stored table definition lacks it. Without the check, a second upgrade
        // would fail on a duplicate column.
        if (!isColumnExists(db, "route", "source")) {
           Log.e("Record", "oldVersion1111:" + oldVersion);
           db.execSQL("alter table route add source int;");
        }

    }

    //判断表中某列是否存在。
    private boolean isColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        boolean result = false;
        try {
            // The column name is matched as a substring of the CREATE text that SQLite keeps in
            // sqlite_master, and ALTER TABLE ADD COLUMN also updates that text. LIKE ignores case
            // for ASCII letters, and a name contained inside a longer column name matches as well.
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
                    new String[]{tableName, "%" + columnName + "%"});
            if (null != cursor && cursor.moveToFirst()) {
                result = true;
            }
        } catch (Exception e) {
            Log.e("RecordDBClient", "checkColumnExists2..." + e.getMessage());
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }


}
