package app.db.route;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.utils.LogUtils;
import cc.ralnenex.v3.module.routeline.detail.MainData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.prefs.SpUtils;

/**
 * Holds the local ride data: routes, their record points, live posts, route books, sensor samples,
 * contacts and the riding parameters. Foreign keys are switched on in onOpen, so the record rows
 * of a route must be deleted before the route row itself.
 */
public class RouteDbHelper extends SQLiteOpenHelper {

    ////////////////////////////以下为路线部分///////////////////////////////////
    public boolean insertRouteJson(org.json.JSONObject jsonObject, SQLiteDatabase sqLiteDatabase) {
        try {
            // Absent keys default to "0" for offline and sport_type and to 1 for is_china. Every
            // other absent key is stored as NULL.
            String offline = jsonObject.has("offline") ? jsonObject.getString("offline") : "0";
            String is_create = jsonObject.has("isCreate") ? jsonObject.getString("isCreate") : null;
            String live_content = jsonObject.has("liveContent") ? jsonObject.getString("liveContent") : null;
            Integer route_id = jsonObject.has("route_id") ? jsonObject.getInt("route_id") : null;
            Double latitude = jsonObject.has("latitude") ? jsonObject.getDouble("latitude") : null;
            Double longitude = jsonObject.has("longitude") ? jsonObject.getDouble("longitude") : null;
            String record_time = jsonObject.has("record_time") ? jsonObject.getString("record_time") : null;
            Integer user_id = jsonObject.has("user_id") ? jsonObject.getInt("user_id") : null;
            Integer equipment_id = jsonObject.has("equipment_id") ? jsonObject.getInt("equipment_id") : null;
            Integer collectInterval = jsonObject.has("collectInterval") ? jsonObject.getInt("collectInterval") : null;
            Integer visibleType = jsonObject.has("visibleType") ? jsonObject.getInt("visibleType") : null;
            Integer sendInterval = jsonObject.has("sendInterval") ? jsonObject.getInt("sendInterval") : null;
            Integer year = jsonObject.has("year") ? jsonObject.getInt("year") : null;
            Integer month = jsonObject.has("month") ? jsonObject.getInt("month") : null;
            String weather = jsonObject.has("weather") ? jsonObject.getString("weather") : null;
            String temperature = jsonObject.has("temperature") ? jsonObject.getString("temperature") : null;
            int is_china = jsonObject.has("is_china") ? jsonObject.getInt("is_china") : 1;
            String sport_type = jsonObject.has("sport_type") ? jsonObject.getString("sport_type") : "0";
            String city = jsonObject.has("city") ? jsonObject.getString("city") : null;
            String device = jsonObject.has("device") ? jsonObject.getString("device") : null;
            String system_version = jsonObject.has("system_version") ? jsonObject.getString("system_version") : null;
            String soft_version = jsonObject.has("soft_version") ? jsonObject.getString("soft_version") : null;
            String title = jsonObject.has("title") ? jsonObject.getString("title") : null;
            Integer troop_id = jsonObject.has("troop_id") ? jsonObject.getInt("troop_id") : null;
            // The column list and the value array are paired by position, 25 on each side, so a
            // column added to one must be added to the other at the same place. flag is always
            // written as "0", which the route table marks as not yet uploaded.
            sqLiteDatabase.execSQL("insert into route(offline,is_create,live_content,route_id,latitude,longitude,record_time,user_id,equipment_id," +
                            "collectInterval,visibleType,sendInterval,year,month,flag,weather,temperature,is_china,sport_type,city,device," +
                            "system_version,soft_version,title,troop_id)" +
                            " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{offline, is_create, live_content, route_id, latitude, longitude, record_time, user_id, equipment_id,
                            collectInterval, visibleType, sendInterval, year, month, "0", weather, temperature, is_china, sport_type,
                            city, device, system_version, soft_version, title, troop_id
                    });
        } catch (Exception e) {
            // Any failure is logged and reported through the return value. Nothing is rethrown, so
            // a caller inside a transaction must check the result itself.
            LogUtils.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Deletes a route book only for the user who is signed in now, which matches the
     * download_user_id that insertRouteBook writes. Returns the number of rows deleted, 0 when
     * none match.
     */
    public int deleteRouteBookForUser(SQLiteDatabase db,int id) {
        int res = db.delete("route_book", "routebook_id=? and download_user_id=?", new String[]{String.valueOf(id),User.single.getId()+""});
        return res;
    }

    /**
     * Stores a downloaded route book and tags it with the current user as download_user_id.
     * Returns false if any step throws, including a missing locData or loadData.
     */
    public boolean insertRouteBook(SQLiteDatabase sqLiteDatabase, MainData data) {
        try {
            String points = toLatLngJson(data.locData.locList);
            // A distance, id or user_id of zero or below is stored as NULL rather than as that
            // number.
            Double distance = (data.loadData.getDistance() > 0) ? data.loadData.getDistance() : null;
            String create_time = data.loadData.getCreate_time() != null ? data.loadData.getCreate_time() : null;
            String name = data.loadData.getName() != null ? data.loadData.getName() : null;
            String waypoint = data.loadData.getWaypoints() != null ? data.loadData.getWaypoints() : null;
            Integer routebook_id = (data.loadData.getId() > 0) ? data.loadData.getId() : null;
            Integer user_id = (data.loadData.getUser_id() > 0) ? data.loadData.getUser_id() : null;
            String map_address = data.loadData.getImage_path() != null ? data.loadData.getImage_path() : null;
            Integer plantype = data.loadData.getType();
            byte[] points_diff = data.locData.data != null ? data.locData.data : null;
            String start_city_name = data.loadData.getStart_city_name() != null ? data.loadData.getStart_city_name() : null;
            String end_city_name = data.loadData.getEnd_city_name() != null ? data.loadData.getEnd_city_name() : null;
            // Unlike distance and the ids, these values are stored as they come, zero included.
            int is_official = data.loadData.getIs_official();
            int difficulty = data.loadData.getDifficulty();
            double elevation_gain = data.loadData.getElevation_gain();
            double avg_riding_time = data.loadData.getAvg_riding_time();
            String description = data.loadData.getDescription() != null ? data.loadData.getDescription() : null;
            String avatar_path = data.loadData.getAvatar_path() != null ? data.loadData.getAvatar_path() : null;
            String user_name = data.loadData.getUser_name() != null ? data.loadData.getUser_name() : null;
            int popularity = data.loadData.getPopularity();
            int user = User.single.getId();
            // 28 columns and 28 placeholders, paired by position. startcity_id, endcity_id,
            // remarkpoints, route_id, map_image, randomkey and update_time are always NULL here.
            // elevation_gain goes to alt_climb and avg_riding_time to avg_time.
            sqLiteDatabase.execSQL("insert into route_book(user_id, points, startcity_id, endcity_id, distance," +
                            "create_time, name, remarkpoints, waypoints, route_id," +
                            "routebook_id, map_address, map_image,plantype, randomkey," +
                            "update_time,points_diff, start_city_name, end_city_name, is_official, difficulty," +
                            "alt_climb, avg_time, description, avatar_image_path, create_user_name," +
                            "popularity,download_user_id)" +
                            "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                            "?,?,?,?,?,?,?,?)",
                    new Object[]{user_id, points, null, null, distance,
                            create_time, name, null, waypoint, null,
                            routebook_id, map_address, null, plantype, null,
                            null, points_diff, start_city_name, end_city_name, is_official, difficulty,
                            elevation_gain, avg_riding_time, description, avatar_path, user_name,
                            popularity,user
                    });
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        }
        return true;
    }

    //删除flag为1且十天前的记录点
    public void deleteExpiredRecords() {
        // 10 * 24 * 3600 * 1000 = 864,000,000 ms, or ten days. The trailing L makes the last step
        // long arithmetic. The record timestamp column must hold epoch milliseconds for this
        // cut-off to mean ten days.
        long tenDaysAgo = System.currentTimeMillis() - 10 * 24 * 3600 * 1000L;
        SQLiteDatabase db = getWritableDatabase();
        try {
            // The arguments are bound as text. The timestamp column has numeric affinity, so
            // SQLite converts the cut-off to a number before comparing. Rows whose flag is not 1
            // are kept however old they are.
            db.delete("record", "flag = ? and timestamp < ? ",
                    new String[]{String.valueOf(1), String.valueOf(tenDaysAgo)});
        } catch (Exception e) {
            Log.e("测试","错误",e);
            LogUtils.logException(e);
        }
    }

    //根据id删除live记录
    public int deleteLive(Integer id, SQLiteDatabase sqLiteDatabase) {
        // id must not be null, or toString throws before the delete runs. Returns the number of
        // rows removed.
        return sqLiteDatabase.delete("live", "id = ?", new String[]{id.toString()});
    }

    /**
     * Links a local route to an official route line. Returns the number of updated rows: 0 when no
     * route has localId, and also 0 when an SQLException is caught. Other exceptions propagate.
     */
    public int updateRouteLineId(int localId, int routelineId) {
        SQLiteDatabase db = getWritableDb();
        try {
            ContentValues values = new ContentValues();
            values.put("routeline_id", routelineId);
            return db.update("route", values, "id = ?", new String[]{String.valueOf(localId)});
        } catch (SQLException e) {
            Log.i("CZJ", "error:" + e + "; error msg:" + e.getMessage());
            LogUtils.logException(e);
        }
        return 0;
    }

    /**
     * Removes all record points of one local route, since route_index holds route.id. Run this
     * before deleteRoute for the same id, because the foreign key blocks deleting a route that
     * still has records.
     */
    public int deleteRecordsByRouteIndex(Integer id, SQLiteDatabase sqLiteDatabase) {
        LogUtils.logEvent("cc.ralnenex.database.RecordDBClient_deleteRecord");
        return sqLiteDatabase.delete("record", "route_index = ?", new String[]{id.toString()});
    }

    //同步服务器轨迹
    public boolean insertRoutesFromServer(JSONArray jsonArray) {
        // A null array throws here, before the transaction starts. An empty array commits nothing
        // and returns true.
        int length = jsonArray.size();
        Log.i("RecordDBClient", "insertRoutesFromServer: 1");
        SQLiteDatabase sqLiteDatabase = getWritableDb();
        sqLiteDatabase.beginTransaction();
        boolean isSuc = false;
        try {
            Log.i("RecordDBClient", "insertRoutesFromServer: 2");
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                insertRouteFromJson(jsonObject, sqLiteDatabase);
            }
            sqLiteDatabase.setTransactionSuccessful();
            isSuc = true;
        } catch (Exception e) {
            Log.i("RecordDBClient", "insertRoutesFromServer: 3");
            Log.i("CZJ", e.toString());
            LogUtils.logException(e);
        } finally {
            Log.i("RecordDBClient", "insertRoutesFromServer: 4");
            // endTransaction runs in finally so the transaction is always closed, on success and
            // on failure.
            sqLiteDatabase.endTransaction();
        }
        Log.i("RecordDBClient", "insertRoutesFromServer: 5");
        return isSuc;
    }

    //根据route的id删除指定轨迹
    public int deleteRoute(Integer id, SQLiteDatabase sqLiteDatabase) {
        LogUtils.logEvent("cc.ralnenex.database.RecordDBClient_deleteRoute");
        return sqLiteDatabase.delete("route", "id = ?", new String[]{id.toString()});
    }

    /**
     * Deletes the route book for every user, unlike deleteRouteBookForUser, which only deletes the
     * current user's copy.
     */
    public int deleteRouteBook(SQLiteDatabase sb,int id) {
        return sb.delete("route_book", "routebook_id=?", new String[]{String.valueOf(id)});
    }

    //删除已上传的轨迹
    public int deleteSyncedRoutes(Integer... routeIds) {
        // The ids are built into the SQL text and are always integers, so only digits and commas
        // end up in it. Example: (12, 34) gives "route_id in (12,34)". A null element throws at
        // intValue. No ids gives "in ()", which SQLite treats as matching nothing.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < routeIds.length; i++) {
            ids.append(routeIds[i].intValue());
            if (i != routeIds.length - 1)
                ids.append(",");
        }
        //0为未上传
        String whereClause = "route_id in (" + ids.toString() + ") and flag != 0 and isStop = 1";
        SQLiteDatabase sqLiteDatabase = getWritableDb();
        int deleteNum = 0;
        try {
            // Records still pointing at a matched route make this delete fail under the foreign
            // key. The catch then leaves deleteNum at 0.
            deleteNum = sqLiteDatabase.delete("route", whereClause, null);
            // The exception object only carries the where clause and the count to the logger.
            // Nothing is thrown.
            LogUtils.logException(new NullPointerException("同步轨迹,删除已同步的轨迹 " + whereClause + "，结果：" + deleteNum));
        } catch (Exception e){
            Log.e("TAG","数据库报错"+e);
        }
        return deleteNum;
    }

    /**
     * 加载指定路线的数据
     */
    public Route loadRoute(SQLiteDatabase sqLiteDatabase, Route route) {
        // Fills the given route object in place and returns that same object. If filling fails,
        // the object comes back unfilled or partly filled, and the failure is only logged.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from route where id = " + route.getId(), null);
        try {
            fillRouteFromCursor(route, cursor);
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            // The cursor is closed even when filling throws. If rawQuery itself throws, there is
            // no cursor and the exception reaches the caller.
            closeCursor(cursor);
        }
        return route;
    }

    /**
     * Runs only when the database file is first created. "if not exists" keeps a repeated run from
     * failing on tables that already exist.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL("create table if not exists route (" +                                             //这部分是路线信息
                        "id integer primary key autoincrement," +//轨迹自动递增id
                        "is_create char(1)," +
                        "record_time varchar(30)," +
                        "user_id integer," +
                        "equipment_id integer," +
                        "latitude double," +
                        "longitude double," +
                        "live_content varchar(500)," +//轨迹解析后,结束的实时
                        "route_id integer," +//服务器返回线路id
                        "collectInterval integer," +//采集点间隔
                        "visibleType integer," +//可见类型
                        "sendInterval integer," +//发布间隔
                        "isStop char(1)," +//是否停止
                        "flag char(1)," +//是否已上传
                        "sina char(1)," +//是否分享新浪微博
                        "tencent char(1)," +
                        "weixin char(1)," +//是否分享微信朋友圈
                        "qzone char(1)," +//是否分享qq空间
                        "offline char(1)," +//是否离线运行
                        "temperature integer," + //温度
                        "weather varchar(50)," +
                        "year integer," +
                        "month integer," +
                        "enddate String," +
                        "distance double," +
                        "valid_distance double," +
                        "sportTime double," +
                        "sport_type char(1)," +
                        "mapdress text," +
                        "title varchar(100)," +//标题
                        "avg_pace double," +//平均配速
                        "avg_speed double," +//平均速度
                        "max_speed double," +//最大速度
                        "max_altitude double,"+//最大海拔
                        "min_altitude double,"+//最低海拔
                        "end_live_content varchar(500)," +
                        "is_china integer," + //是否在国内
                        "city varchar(50)," + //城市
                        "device varchar(20)," +//设备
                        "system_version varchar(20)," +//系统版本
                        "soft_version varchar(20)," +//软件版本
                        "map_image blob," +//本地地图图片
                        "map_image_uploaded integer," +//地图图片是否已上传
                        "rectify_altitude integer," + //是否校正海拔
                        "uphill double,"+      //上坡总里程
                        "downhill double,"+    //下坡总里程
                        "upelevation double,"+  //爬升的总海拔
                        "downelevation double," + //下降的总海拔
                        "calorie double,"+ //千卡耗
                        "randomkey varchar(100)," +//上传的key
                        "avghr double," +
                        "maxhr double," +
                        "minhr double," +
                        "avgcadence double," +
                        "maxcadence double," +
                        "shareurl text," +//分享的url
                        "pace text," +     //配速
                        "positions_perkm text," +//公里时间点
                        "troop_id integer," +
                        "records_compressed blob," +//gps.rec
                        "blespeeds_compressed blob," +//ble.speed.rec ： java.lang.Float[]
                        "elevations_compressed blob," +//ble.elevation.rec : java.lang.Float[]
                        "blecadences_compressed blob," +//ble.cadence.rec : java.lang.Integer[]
                        "bleheartrates_compressed blob," +//ble.bloodoxygen.rec : java.lang.Integer[]
                        "records84_compressed blob," +//gcj02.rec : double.distance, double.latitude, double.longitude, float.altutude, float.speed, short.altutudeDate, short.speedDate, byte.locType
                        "description text," + //描述
                        "battery_latest int," + //轨迹结束的电量
                        "battery_usage int," + //电池消耗
                        "routeline_id int," + //官方路线id
                        "is_commute int," + //是否通勤
                        "route_remark varchar(500)," + //轨迹备注
                        "stop_time_stamps text)"
        ); //停止的时间戳
        sqLiteDatabase.execSQL("create table if not exists record (" +                                  //这部分是轨迹记录点信息
                        "id integer primary key autoincrement," +
                        "end_live_content varchar(500)," +     //实时地图
                        "is_stop char(1)," +              //是否是停点    char(1)
                        "route_id integer," +              //线路
                        "latitude double," +
                        "longitude double," +
                        "record_time varchar(30)," +          //这里看是否需要带个时间
                        "altitude double," +                  //存放的最后的修正海拔
                        "distance double," +                     //存放修正好的轨迹距离
                        "route_index integer," +               //对应route表的id
                        "speed double," +                     //速度
                        "routetitle varchar(500)," +                   //标题
                        "loctype varchar(10)," +                //定位类型
                        "sporttime double," +                   //单位秒
                        "accuracy double," +                    //精度
                        "direction double," +
                        "mark int," +
                        "real_distance double," +//实时距离
                        "real_latitude double," +
                        "real_longitude double," +
                        "timestamp long," +
                        "raw_altitude double," + //原始海拔
                        "altitude_subtract double," + //原始海拔跟修正海拔的差值
                        "raw_speed double," + //原始速度
                        "raw_gpsspeed double," + //代表获取到的gps速度,
                        "raw_sporttime double," + //代表运动时间,
                        "discard char(1)," + //发布时是否选中
                        "pause_start int," + //code:1--暂停 2--继续
                        "flag char(1)," +
                        "FOREIGN KEY (route_index) REFERENCES route(id))"
        );
        sqLiteDatabase.execSQL("create table if not exists live (" +
                        "id integer primary key autoincrement," +
                        "live_content varchar(500)," +
                        "route_id integer," +
                        "latitude double," +
                        "longitude double," +
                        "record_time varchar(30)," +
                        "altitude double," +
                        "route_index integer," +
                        "user_id integer," +
                        "sina char(1)," +
                        "tencent char(1)," +
                        "weixin char(1)," +
                        "qzone char(1)," +
                        "photo blob," +//图片
                        "city varchar(100)," +//城市
                        "address varchar(500)," +//详细地址
                        "vedio_address varchar(500)," +//视频地址
                        "image_path varchar(200)" +
                        ")"
        );
        sqLiteDatabase.execSQL("create table if not exists serverrecord (" +  //service中的record数据
                        "id integer primary key autoincrement," +
                        "end_live_content varchar(500)," +
                        "is_stop char(1)," +              //是否是停点    char(1)
                        "route_id integer," +              //线路
                        "latitude double," +
                        "longitude double," +
                        "record_time varchar(30),"+          //这里看是否需要带个时间
                        "altitude double,"+                  //存放的最后的修正海拔
                        "distance double,"+                     //存放修正好的轨迹距离
                        "route_index integer," +               //服务器返回的线路id
                        "radius double," +                    //精度
                        "loctype varchar(10)," +//定位类型
                        "speed double)"       //单位是米，分，对点步
        );
        sqLiteDatabase.execSQL("create table if not exists nowrecordSql (" +  //实时同步到后台的数据
                        "id integer primary key autoincrement," +
                        "end_live_content varchar(500)," +
                        "is_stop char(1)," +              //是否是停点    char(1)
                        "route_id integer," +              //线路
                        "latitude double," +
                        "longitude double," +
                        "record_time varchar(30)," +          //这里看是否需要带个时间
                        "altitude double," +                  //存放的最后的修正海拔
                        "distance double," +                     //存放修正好的轨迹距离
                        "route_index integer," +               //服务器返回的线路id
                        "radius double," +                    //精度
                        "loctype varchar(10)," +//定位类型
                        "speed double)"       //单位是米，分，对点步
        );
        // Key/value store for riding settings. value is always text, and type names how callers
        // should read it: int, bool, float or string.
        sqLiteDatabase.execSQL("create table if not exists ridingPar (" +  //骑行参数
                        "id integer primary key autoincrement," +
                        "name varchar(500)," +
                        "value varchar(50)," +
                        "type varchar(50)" +
                        ")"
        );
        // The seed rows are inserted in order. One failed insert skips all later seeds, but the
        // tables below are still created because the catch closes before them.
        try {
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"followRoute_id", "-1", "int"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"isOnRiding", "0", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"routeid", "-1", "int"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"isfollowRoutebook", "0", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"routeIndex", "-1", "int"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"outlineswitch", "1", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"dynamicrunmore", "1", "bool"});
            // A missing serial in the preferences is stored as an empty string rather than NULL.
            String serial = SpUtils.getString("serial");
            serial = serial == null ? "" : serial;
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"hasNetWork", "1", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"serial", serial, "string"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"isneedfixloc", "0", "int"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"isOnPause", "0", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"onlylocbygps", "0", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"isAutoStop", "1", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"isNetLocFirst", "1", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"isNetLocAlways", "0", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"GaoDeMap", "1", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"RunSmallMap", "1", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"sporttype", "0", "int"});

            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"gpsAltitude", "1", "int"});

            // Sensor addresses start as NULL until a sensor is paired.
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"sensor_hr_address", null, "string"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"sensor_csc_address", null, "string"});

            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"isAutoFront", "0", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"SealLevelPressure", "1013", "float"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"wheelPerimeter", "2133", "int"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"visibletype", "0", "int"});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        sqLiteDatabase.execSQL("create table if not exists route_book (" +
                        "id integer primary key autoincrement," +                   //路书
                        "user_id integer," +
                        "points text," +
                        "startcity_id integer," +
                        "endcity_id integer," +
                        "flag char(1)," +
                        "distance double," +
                        "create_time varchar(30)," +
                        "name varchar(500)," +
                        "remarkpoints text," +
                        "waypoints text," +
                        "route_id integer," +
                        "routebook_id integer," +
                        "plantype integer," +
                        "map_address text," +
                        "map_image blob," +
                        "randomkey varchar(100)," +
                        "update_time varchar(30)," +
                        "points_diff blob," +
                        "start_city_name varchar(50)," +
                        "end_city_name varchar(50)," +
                        "is_official integer," +
                        "difficulty double," +
                        "alt_climb double," +
                        "avg_time double," +
                        "description text," +
                        "avatar_image_path text," +
                        "create_user_name varchar(100)," +
                        "popularity integer," +
                        "download_user_id integer" +
                        ")"
        );

        sqLiteDatabase.execSQL("create table if not exists sensor_hr (" +      //收藏没有，双数据库的单独传输类
                        "id integer primary key autoincrement," +
                        "record_time varchar(30)," +//这里看是否需要带个时间
                        "route_index int," + //服务器返回的线路id
                        "raw_data blob," + //原始数据
                        "distance double," +  //存放修正好的轨迹距离
                        "hr integer" +
                        ")"
        );
        sqLiteDatabase.execSQL("create table if not exists sensor_csc (" +      //收藏没有，双数据库的单独传输类
                        "id integer primary key autoincrement," +
                        "record_time varchar(30)," +//这里看是否需要带个时间
                        "route_index int," + //服务器返回的线路id
                        "raw_data blob," + //原始数据 流水账
                        "wheel_recordtime integer," + //最后一次车轮速度数据的时间戳,单位:毫秒
                        "crank_recordtime integer," + //最后一次踏频数据的时间戳,单位:毫秒
                        "wheel_count long," + //车轮转动次数
                        "crank_count integer," + //踏次数
                        "distance double," +  //存放修正好的轨迹距离
                        "cadence doulbe," + //踏频
                        "speed double" + //速度
                        ")"
        );
        sqLiteDatabase.execSQL("create table if not exists sensor_temppressure(" +
                        "id integer primary key autoincrement," +
                        "record_time varchar(30)," +//这里看是否需要带个时间
                        "route_index int," + //服务器返回的线路id
                        "temperature int," + //温度
                        "pressure double," + //气压
                        "altitude double," + //气压+温度计算出的海拔数据
                        "distance double" +
                        ")"
        );
        // The key (user_id, type) allows the same user once per type. Inserting that pair again
        // fails with a constraint error.
        sqLiteDatabase.execSQL("create table if not exists relation_user(" +
                        "name varchar(500)," +
                        "current_user_id int," +
                        "user_id int," +
                        "avator_path varchar(500)," +
                        "type int," +
                        "pinyin_code varchar(500)," +
                        "sort_char varchar(10)," +
                        "sex int," +
                        "is_friend int," +
                        "role int," +
                        "primary key (user_id,type)" +
                        ")"
        );
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

}
