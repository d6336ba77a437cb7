package cc.ralnenex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.OutLineLive;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.Route;
import cc.ralnenex.utils.DbUtil;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.RoundTool;
import java.util.Locale;
import org.json.JSONObject;

/**
 * 骑行记录和位置记录存储数据库。
 */
public class RecordDBClient extends SQLiteOpenHelper {

    /**
     * 插入路线记录
     *
     * @param routeObj json类型，包含路线所有信息
     */
    public boolean insertRouteError(JSONObject routeObj, SQLiteDatabase db) {
        // Absent keys bind as SQL NULL, except for these defaults: offline "0", is_china 1,
        // sport_type "0", source 1. A key that is present but not numeric makes getInt/getDouble
        // throw, and the row is skipped.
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
            // time_zone is the only key read without a has() check. If it is missing, getInt
            // throws, nothing is inserted and the method returns false.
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
            // The bind array must follow the column list one to one (33 columns, 33 values). flag
            // is always written as "3" and isStop as "1", so deleteSyncData can remove these rows
            // once they match route_id.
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
        // Never returns null. With no match or on error, an empty Route comes back and the
        // exception is swallowed. If several rows share route_id, the last row read wins.
        Route result = new Route();
        // A null id becomes the text "null" through String.valueOf.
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
                    // avg_speed feeds both the average and the maximum speed.
                    result.setAvaSpeed(DbUtil.getInt(cursor, "avg_speed"));
                    result.setMaxSpeed(DbUtil.getInt(cursor, "avg_speed"));
                    // The equipment name is taken from the route_remark column.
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
        // Failures return false without logging. sport_type and flag default to "0".
        try {
            Integer userId = cyclingrecordObj.has("user_id") ? cyclingrecordObj.getInt("user_id") : null;
            Integer equipmentId = cyclingrecordObj.has("equipment_id") ? cyclingrecordObj.getInt("equipment_id") : null;
            String title = cyclingrecordObj.has("title") ? cyclingrecordObj.getString("title") : null;
            String record_time = cyclingrecordObj.has("record_time") ? cyclingrecordObj.getString("record_time") : null;
            String enddate = cyclingrecordObj.has("enddate") ? cyclingrecordObj.getString("enddate") : null;
            Double sportTime = cyclingrecordObj.has("sportTime") ? cyclingrecordObj.getDouble("sportTime") : null;
            // The JSON key avg_pace goes to the avg_pace column despite the variable name.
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
        // Returns the number of rows updated. 0 covers both "no such id" and an error such as a
        // null id.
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
            cv.put("randomkey",r.getRandomkey());

            cv.put("is_commute", r.getIs_commute());
            // A null remark leaves the existing end_live_content and route_remark as they are. A
            // non-null one overwrites both.
            if (routeRemark != null)
                cv.put("end_live_content", routeRemark);

            if (routeRemark != null)
                cv.put("route_remark", routeRemark);

            Integer visibleType = r.getVisibleType();
            // A null visibleType is stored as 0.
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
        // Null and negative ids are rejected, but 0 passes.
        if (r.getId() == null || r.getId() < 0) {
            return false;
        }
        SQLiteDatabase db = getSQLiteDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("offline", r.getOffline() != null ? r.getOffline() : "0");
            // A null troop_id clears the column.
            cv.put("troop_id", r.getTroop_id() != null ? r.getTroop_id() : null);
            db.update("route", cv, "id = ?", new String[]{String.valueOf(r.getId())});
            // Returns true even when no row has this id.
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
        // There is no catch here, so a null id throws to the caller.
        ContentValues cv = new ContentValues();
        cv.put("isStop", "1");
        return db.update("route", cv, "id = ?", new String[]{r.getId().toString()});
    }

    public int updatePauseRecordPauseFlag(int recordId) {
        ContentValues cv = new ContentValues();
        // pause_start is set to 1 on the record row with this local id.
        cv.put("pause_start", 1);
        SQLiteDatabase db = getSQLiteDatabase();
        return db.update("record", cv, "id = ?", new String[]{String.valueOf(recordId)});
    }

    public Record getCurrentLastRecord() {
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = null;
        Record lastRecord = null;
        int recordId = 0;
        long timeStamp = 0;
        try {
            // Only the newest record by id is read.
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
        // Returns null when the table is empty, the query fails, or either id or timestamp is null
        // or not positive.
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
        try {
            String isStop = currentPosition.getIsStop();
            Integer routeId = route.getRoute_id();
            // Locale.CHINA keeps '.' as the decimal separator whatever the device locale is. For
            // example, 31.2304 is stored as "31.230400".
            String latitude = String.format(Locale.CHINA, "%.6f", currentPosition.getLatitude());
            Double real_latitude = RoundTool.round(currentPosition.getReal_latitude(), 6);
            Double real_longitude = RoundTool.round(currentPosition.getReal_longitude(), 6);

            // A null location time throws here. The exception is logged and neither the record row
            // nor the route update happens.
            long timestamp = currentPosition.getLocTime().getTime();
            String longitude = String.format(Locale.CHINA, "%.6f", currentPosition.getLongitude());
            String aLtitude = String.format(Locale.CHINA, S.formatStr, currentPosition.getRaw_altitude());
            String recordTime = currentPosition.getRecordtime();
            String distance = String.format(Locale.CHINA, S.formatStr2, currentPosition.getDistanceFromLastLoc());
            Integer routeIndex = route.getId();
            String speed = String.format(Locale.CHINA, S.formatStr1, currentPosition.getGpsspeed());

            String sporttime = String.format(Locale.CHINA, "%.4f", currentPosition.getSportTimeInterval());
            String accuracy = String.format(Locale.CHINA, "%.1f", currentPosition.getRadius());
            // Direction is rounded half-up to whole degrees, e.g. 45.6 becomes "46".
            String direction = String.format(Locale.CHINA, "%.0f", currentPosition.getDirection());
            String real_distance_str = String.format(Locale.CHINA, S.formatStr2, currentPosition.getReal_distance());
            Integer mark = currentPosition.getMark();
            String raw_speed_str = String.format(Locale.CHINA, S.formatStr1, currentPosition.getRaw_speed());
            String raw_gpsspeed_str = String.format(Locale.CHINA, S.formatStr1, currentPosition.getRaw_gpsspeed());
            String raw_sporttime_str = String.format(Locale.CHINA, S.formatStr, currentPosition.getRaw_sporttime());
            String isDiscard = currentPosition.isDiscard() ? "1" : "0";
            double altitude_subtract = currentPosition.getAltitude_subtract();
            // The point's section number is stored in the pause_start column.
            int pause_start = currentPosition.getSection();


            // 24 columns and 24 values, in matching order. flag is always "0" for new points.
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
                // This runs only for a point whose isStop is "1" and a route with a local id. It
                // is not in a transaction with the insert above, so the point can be saved while
                // this update fails.
                ContentValues cv = new ContentValues();
                cv.put("isStop", "1");
                db.update("route", cv, "id = ?", new String[]{routeIndex.toString()});
            }
        } catch (Exception e) {
            LogUtil.e(e, "RecordDBClient_insertRecord:");
        }
    }

    public int insertRecordBytesToRouteTab(int routeId, byte[] finalCoorPointsBts, int type) {
        Log.i("TRACE", "start insertRecordBytesToRouteTab");
        // -100 means null bytes or an exception. Any other value is the number of route rows
        // updated, so 0 means no row has that id.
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
            // An unknown type leaves cv empty. SQLiteDatabase.update then throws
            // IllegalArgumentException, which is caught and yields -100.
            result = db.update("route", cv, "id = ?", new String[]{String.valueOf(routeId)});
            LogUtil.i("RecordDBClient_insertRecordBytesToRouteTab save " + type + " result: " + result);
            // Marking the transaction successful commits it in endTransaction. The early return in
            // catch still runs finally, so a failed update is rolled back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.e(e);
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
        Log.i("TRACE", "saveDiffRecordBytesToRoute");
        // -100 means the route has no positive local id or there were no bytes to store.
        int num = -100;
        //1 获取轨迹
        if (route.getId() != null && route.getId() > 0) {
            // The diff bytes go in with type 0, so they land in records84_compressed.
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

            // Passing live_content as the null column lets an insert with only null values still
            // succeed. SQLiteDatabase.insert returns -1 on an SQL error.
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
        LogUtil.i("cc.ralnenex.database.RecordDBClient_deleteRoute");
        // A null routeIndex throws before any delete.
        return db.delete("route", "id = ?", new String[]{routeIndex.toString()});
    }

    /**
     * 删除Record
     */
    public int deleteRecord(Integer routeIndex, SQLiteDatabase db) {
        LogUtil.i("cc.ralnenex.database.RecordDBClient_deleteRecord");
        // Points are keyed by route_index, the local route id, not by the server route_id.
        return db.delete("record", "route_index = ?", new String[]{routeIndex.toString()});
    }

    /**
     * 同步轨迹后,删除已同步的数据
     */
    public int deleteSyncData(Integer... routeId) {
        // The ids are ints, so the IN list holds only digits, minus signs and commas. A null
        // element throws here, outside the try.
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < routeId.length; i++) {
            id.append(routeId[i].intValue());
            if (i != routeId.length - 1) {
                id.append(",");
            }
        }
        int i = 0;
        // Only synced, stopped rows go: flag 0 rows (the insertCyclingrecord default) survive.
        // With no ids the list is "in ()", which SQLite treats as false, so nothing is deleted.
        String where = "route_id in (" + id.toString() + ") and flag != 0 and isStop = 1";
        SQLiteDatabase db = getSQLiteDatabase();
        try {
            i = db.delete("route", where, null);
            // The exception object only carries the log message and is never thrown.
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
        // A null id throws before any delete.
        return db.delete("live", "id = ?", new String[]{id.toString()});
    }

    /**
     * 更新发布之后route状态
     */
    public int updateRoute(Integer id, Integer routeId, String shareUrl, SQLiteDatabase db) {
        // After publishing, the server route_id and is_create "1" are written. A null shareUrl
        // keeps the stored shareurl.
        ContentValues cv = new ContentValues();
        cv.put("route_id", routeId);
        if (shareUrl != null) {
            cv.put("shareurl", shareUrl);
        }
        cv.put("is_create", "1");
        return db.update("route", cv, "id = ?", new String[]{id.toString()});
    }
}
