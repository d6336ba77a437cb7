package cc.ralnenex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.OutLineLive;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.Route;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.StringHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads ride data from the route, record and live tables. Every query method closes its cursor in
 * finally, logs failures and returns an empty or partial result instead of throwing.
 */
public class RecordDBClient extends SQLiteOpenHelper {

    private Logger log = Logger.getLogger(">ReD");

    /**
     * 得到所有公里数,所有骑行时间，所有骑行次数
     */
    public Map<String, Object> getAllSumData(int userId) {
        SQLiteDatabase db = this.getSQLiteDatabase();
        Map<String, Object> map = new HashMap<String, Object>();
        Cursor cursor = db.rawQuery(
                "select count(id) routeCount,sum(distance) totalDistance ,sum(sportTime) sportTimes from route where user_id = " + userId,
                null);
        try {
            // With no matching routes, count is 0 and both sums are NULL.
            if (cursor != null && cursor.getCount() > 0) {
                // An aggregate query without GROUP BY always yields exactly one row, so this loop
                // runs once. The break is what ends it, because moveToFirst stays true on every
                // pass.
                while (cursor.moveToFirst()) {
                    double sporttime = cursor.getDouble(cursor.getColumnIndex("sportTimes"));
                    double distance = cursor.getDouble(cursor.getColumnIndex("totalDistance"));
                    int count = cursor.getInt(cursor.getColumnIndex("routeCount"));
                    // sportTime is summed as fractional hours: 2.75 gives 2 whole hours here and
                    // (2.75 - 2) * 60 = 45 minutes below.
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
        Calendar cal = Calendar.getInstance();
        // The month boundary follows GMT+8, not the device zone, so near midnight on the last day
        // the month can differ from the local one.
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, while the route table's month column is compared as 1 to
        // 12.
        int month = (cal.get(Calendar.MONTH) + 1);
        Map<String, Object> map = new HashMap<String, Object>();
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT count(id) count,sum(distance) distance, sum(sporttime) sportTime from route  where user_id = " + userId + " and month = " + month + " and year = " + year,
                null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // Single aggregate row; the break below is required to leave the loop.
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
        Map<String, Object> map = new HashMap<String, Object>();
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT count(id) count,sum(distance) distance, sum(sporttime) sportTime from route  where user_id = " + userId + " and month = " + month + " and year = " + year + " and sport_type= 0",
                null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // Runs once; see the break.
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
        Map<String, Object> map = new HashMap<String, Object>();
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT count(id) count,sum(distance) distance, sum(sporttime) sportTime from route  where user_id = " + userId + " and month = " + month + " and year = " + year + " and sport_type= 1",
                null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // Runs once; see the break.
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
        Map<String, Object> map = new HashMap<String, Object>();
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT count(id) count,sum(distance) distance, sum(sporttime) sportTime from route  where user_id = " + userId +
                        " and month = " + month + " and year = " + year + " and sport_type= 1 and equipment_id=" + equipmentId,
                null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // Runs once; see the break.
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
        JSONArray jsonArr = new JSONArray();
        Cursor cursor = db.rawQuery(
                "SELECT count(id) count,sum(distance) distance,sportTime ,year,month  FROM route " +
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
                        // Guards against division by zero: a month with no sport time reports an
                        // average speed of 0.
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
                        // Zero-pads the month: year 2023 and month 3 give "2023-03".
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
                    // route_index may be NULL; checking first keeps it null instead of turning it
                    // into 0.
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
        // The user's current location is the fallback when the route has no points yet. In that
        // case the altitude stays 0.
        LocationPoint mLp = S.getUserLocationPoint();
        double lat = 0, lng = 0, altitude = 0;
        if (mLp != null) {
            lat = S.getUserLocationPoint().getLatitude();
        }
        if (S.getUserLocationPoint() != null) {
            lng = S.getUserLocationPoint().getLongitude();
        }
        // Newest point by id, at most one row. Altitude is taken from raw_altitude here.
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
        LocationPoint loclp2 = null;
        double lat = 0, lng = 0, altitude = 0;
        // Same newest-point query, but nothing is returned when the route has no points, so
        // callers must handle null.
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
                // This reads the altitude column; raw_altitude is read separately below and stored
                // on the point.
                altitude = cursor.getDouble(cursor.getColumnIndex("altitude"));
                float speed = cursor.getFloat(cursor.getColumnIndex("speed"));
                double real_lat = cursor.getDouble(cursor.getColumnIndex("real_latitude"));
                double real_lng = cursor.getDouble(cursor.getColumnIndex("real_longitude"));
                Date lastPointCreateDate = null;
                // The point time is picked in order: the timestamp column if it is above the
                // threshold, then record_time parsed by StringHelper, then the current time. The
                // result is never null.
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
                // Bearing is always 0 and the type is always gps for a point rebuilt from the
                // database.
                LocationPoint lp2 = new LocationPoint(lat, lng, altitude, (float) speed, 0f, LocationPoint.LocType.gps, lastPointCreateDate);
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
        Route route = new Route();
        // The route's stored fields come from here; the totals below overwrite its time, distance,
        // altitude and speed.
        route = selectRouteFromRouteIndex(routeIndex, db);
        Cursor cursor = db.rawQuery(
                "select sum(sporttime) totalsporttime,max(raw_altitude) maxaltitude,sum(distance) totaldistance,max(speed) maxspeed from record "
                        + "where discard != 1 and route_index = " + routeIndex, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Converts the record rows' seconds to hours and metres to kilometres. For
                // example, 5400 s and 27000 m give 1.5 h, 27 km and an average of 18 km/h.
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
                // Keeps the reported maximum speed from ever falling below the average speed.
                if (route.getAvaSpeed() > route.getMaxSpeed()) {
                    route.setMaxSpeed(route.getAvaSpeed());
                }
                // Attaches the last point, which may come from the user's location fallback.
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
        Record rec = null;
        // LIMIT 1 means the loop runs at most once. rec stays null when the route has no points.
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
        List<Record> list = new ArrayList<Record>();
        Cursor cursor = db.rawQuery(
                "select * from " + "record" + " where route_index = ? and distance > 0", new String[]{routeIndex.toString()});
        boolean flag = false;
        // -1 is the "no point seen yet" sentinel. The first point's own distance is not added to
        // the sum.
        double sum = -1;
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    double mpd = cursor.getFloat(cursor
                            .getColumnIndex("distance"));// 得到这个距离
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
        ContentValues values = new ContentValues();
        values.put("visibleType", visibleType);
        db.update("route", values, "id = ?",
                new String[]{id.toString()});

    }

}
