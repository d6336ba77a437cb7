package app.db.route;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.utils.DateTextUtils;
import cc.ralnenex.utils.LogUtils;
import cc.ralnenex.v3.module.routeline.detail.MainData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every query here closes its cursor in finally and catches its own exceptions, returning whatever
 * had been built, which may be empty or null.
 */
public class RouteDbHelper extends SQLiteOpenHelper{
    private Logger logger = Logger.getLogger(">ReD");

    /** Samples route points so that consecutive picked points are at least ignoreDistance apart. */
    public List<Record> selectRoutePoints(SQLiteDatabase db, Integer routeIndex, double ignoreDistance) {
        List<Record> points = new ArrayList<>();

        final String RECORD_DISTANCE = "distance";

        // Rows with a distance of zero or less are never read, so they neither add to the running
        // sum nor get picked.
        Cursor cursor = db.rawQuery("select * from record where route_index = ? and " + RECORD_DISTANCE + " > 0",
                new String[]{routeIndex.toString()});
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // A value of -1 means nothing has been picked yet, so the first row returned is
                // always kept and its own distance is not counted toward the next gap.
                double _distance = -1;
                while (cursor.moveToNext()) {
                    double distance = cursor.getFloat(cursor.getColumnIndex(RECORD_DISTANCE));
                    boolean choosed = false;
                    if (_distance >= 0) {
                        _distance += distance;
                        // The sum includes the current row before the test, and the test is
                        // strictly greater. With ignoreDistance 10 and distances 4, 5, 3, 6, 8,
                        // rows one and four are picked: the running sums are 5, 8, 14 (picked,
                        // reset to 0), then 8.
                        if (_distance > ignoreDistance) {
                            choosed = true;
                            _distance = 0;
                        }
                    } else {
                        choosed = true;
                        _distance = 0;
                    }
                    if(choosed) {
                        Record point = new Record();
                        point.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                        point.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                        points.add(point);
                    }
                }
            }
        } catch (Exception e) {
            // A failure part-way through returns the points picked so far instead of throwing.
            LogUtils.logException(e);
        } finally {
            closeCursor(cursor);
        }
        return points;
    }

    /**获取最后一个点*/
    public LocationPoint selectLastPoint(SQLiteDatabase db, Integer routeIndex) {
        // The highest id is taken as the last point. The method returns null when the route has no
        // rows or reading fails.
        String sql = "select * from record where route_index = " + routeIndex + " order by id desc limit 0, 1";
        Cursor cursor = db.rawQuery(sql,null);
        LocationPoint fence = null;
        try {
            if (cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                double altitude = cursor.getDouble(cursor.getColumnIndex("altitude"));
                float speed = cursor.getFloat(cursor.getColumnIndex("speed"));

                double real_latitude = cursor.getDouble(cursor.getColumnIndex("real_latitude"));
                double real_longitude = cursor.getDouble(cursor.getColumnIndex("real_longitude"));

                Date recordTime = null;
                if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
                    long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                    // Timestamps at or below this threshold are ignored and the time falls back to
                    // record_time. Larger values are passed to Date as milliseconds.
                    if (timestamp > (1293811200)) {
                        recordTime = new Date(timestamp);
                    }
                    logger.info("最后一点的时间戳> = " + timestamp);
                }

                // record_time is only consulted when the timestamp was null or below the
                // threshold, and it is parsed as a GMT date string.
                if (recordTime == null && !cursor.isNull(cursor.getColumnIndex("record_time"))) {
                    String recordTimeStr = cursor.getString(cursor.getColumnIndex("record_time"));
                    recordTime = DateTextUtils.parseGmtDate(recordTimeStr);
                    logger.info("最后一点的时间戳>> = " + recordTimeStr);
                }

                // The point always carries a time. When neither column gives one, the current time
                // is used.
                if (recordTime == null) {//防止记录点时间空
                    recordTime = new Date();
                }


                double raw_altitude = cursor.getDouble(cursor.getColumnIndex("raw_altitude"));

                //构建点，GPS 点
                fence = new LocationPoint(latitude, longitude, altitude, speed, 0, LocationPoint.LocType.gps, recordTime);

                fence.setReal_latitude(real_latitude);
                fence.setReal_longitude(real_longitude);

                fence.setRaw_altitude(raw_altitude);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }finally {
            closeCursor(cursor);
        }
        return  fence;
    }
    
    /**获取历史轨迹*/
    public JSONArray selectMonthRoutesJson(SQLiteDatabase db, int userId, String month) {
        JSONArray array = new JSONArray();
        // The month argument must equal the first seven characters of record_time exactly, because
        // no date parsing is done.
        String sql = "select id, is_create, record_time, user_id, equipment_id, latitude, longitude, live_content, route_id, collectInterval, visibleType, sendInterval, isStop, flag, sina, tencent, weixin, qzone, offline, temperature, weather, year, month, enddate, distance, valid_distance, sportTime, sport_type, mapdress, title, avg_pace, avg_speed, max_speed, max_altitude, end_live_content, is_china, city, device, system_version, soft_version, map_image, map_image_uploaded, rectify_altitude, uphill, downhill, upelevation, downelevation, calorie,randomkey, avghr, maxhr, minhr, avgcadence, maxcadence, shareurl, positions_perkm, troop_id, description, battery_latest, battery_usage, routeline_id, is_commute, route_remark, stop_time_stamps from route where substr(record_time,1,7 ) = ? and user_id = " + userId + " order by record_time desc";

        Cursor cursor = db.rawQuery(sql, new String[]{month});
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    try {
                        JSONObject jbolist = new JSONObject();

                        String createDate = cursor.getString(cursor.getColumnIndex("record_time"));
                        double distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                        double sportTime = cursor.getDouble(cursor.getColumnIndex("sportTime"));
                        double speed = 0;
                        // A zero or negative sportTime leaves the speed at 0 instead of dividing
                        // by it.
                        if (sportTime > 0) {
                            speed = distance / sportTime;
                        }
                        String title = cursor.getString(cursor.getColumnIndex("title"));
                        String flag = cursor.getString(cursor.getColumnIndex("flag"));
                        int routeId = cursor.getInt(cursor.getColumnIndex("route_id"));
                        String sportType = cursor.getString(cursor.getColumnIndex("sport_type"));
                        int visible_type = 0;
                        String isStop = "0";
                        if (cursor.isNull(cursor.getColumnIndex("isStop"))) {
                            isStop = "0";
                        } else {
                            isStop = cursor.getString(cursor.getColumnIndex("isStop"));
                        }
                        if (cursor.isNull(cursor.getColumnIndex("visibleType"))) {
                            visible_type = 0;
                        } else {
                            visible_type = cursor.getInt(cursor.getColumnIndex("visibleType"));
                        }
                        String rundate = cursor.getString(cursor.getColumnIndex("enddate"));
                        int lindex = cursor.getInt(cursor.getColumnIndex("id"));
                        String stop_time = null;
                        if (!cursor.isNull(cursor.getColumnIndex("enddate"))) {
                            stop_time = cursor.getString(cursor.getColumnIndex("enddate"));
                        }
                        // sportTime is split into whole hours and leftover minutes. For example,
                        // 1.75 gives 1 h 45 min, and with a distance of 30 the avg_speed above is
                        // about 17.14.
                        int sportHour = (int) sportTime;
                        int sportMinute = (int) ((sportTime - sportHour) * 60);

                        jbolist.put("sportTimeH", sportHour);
                        jbolist.put("sportTimeM", sportMinute);
                        jbolist.put("name", title);
                        jbolist.put("distance", distance);
                        jbolist.put("avg_speed", speed);
                        jbolist.put("distance", distance);
                        jbolist.put("title", title);
                        jbolist.put("sport_type", sportType);
                        jbolist.put("isStop", isStop);
                        jbolist.put("visibleType", visible_type);
                        jbolist.put("flag", flag);
                        jbolist.put("route_id", routeId);
                        jbolist.put("rundate", rundate);
                        jbolist.put("route_index", lindex);
                        jbolist.put("create_date", createDate);
                        // The stop_time key is left out entirely when enddate is null, so readers
                        // must treat it as optional.
                        if (stop_time != null) {
                            jbolist.put("stop_time", stop_time);
                        }
                        array.put(jbolist);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }finally {
            closeCursor(cursor);
        }
        return  array;
    }

    /**
     * Nothing is returned. Results are written into mainData, and on no match or an error the
     * fields keep their earlier values.
     */
    public void loadRouteBookData(SQLiteDatabase db, MainData mainData){
        // This matches book rows downloaded by the current user, plus rows with no owner (0 or
        // null).
        String sql = "select * from route_book where routebook_id = " + mainData.id + " and ( download_user_id = " + User.single.getId() + " or download_user_id = 0 or download_user_id is null)";
        Cursor cursor = db.rawQuery(sql,null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // If several rows match, each one overwrites the fields, so the last row returned
                // wins.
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
                    // The climb is truncated toward zero, so 12.9 becomes 12.
                    mainData.loadData.setElevation_gain((int)cursor.getDouble(cursor.getColumnIndex("alt_climb")));
                    mainData.loadData.setAvg_riding_time(cursor.getDouble(cursor.getColumnIndex("avg_time")));
                    mainData.loadData.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    mainData.loadData.setImage_path(cursor.getString(cursor.getColumnIndex("avatar_image_path")));
                    mainData.loadData.setPopularity(cursor.getInt(cursor.getColumnIndex("popularity")));
                    mainData.loadData.setUser_name(cursor.getString(cursor.getColumnIndex("create_user_name")));
                    mainData.loadData.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));

                    // hasSave is only ever set to true here and never cleared. It needs the point
                    // blob, a name and a positive distance.
                    if(mainData.locData.data != null && mainData.loadData.getName() != null && mainData.loadData.getDistance() > 0 ){
                        mainData.hasSave = true;
                    }
                }
            }
        }catch (Exception e) {
            LogUtils.logException(e);
        }finally {
            closeCursor(cursor);
        }
    }

    /**获取路单点表*/
    public Record selectLastRecord(SQLiteDatabase db, Integer routeindex) {
        String sql = "select * from record where route_index = ?  order by id desc limit 0, 1";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(routeindex) });
        Record record = null;
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // The query uses limit 1, so this loop runs at most once.
                while (cursor.moveToNext()) {
                    Record current = new Record();
                    current.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    current.setIs_stop(cursor.getString(cursor.getColumnIndex("is_stop")));
                    current.setRecord_time(cursor.getString(
                            cursor.getColumnIndex("record_time")));
                    current.setLatitude(cursor.getDouble(
                            cursor.getColumnIndex("latitude")));
                    current.setLongitude(cursor.getDouble(
                            cursor.getColumnIndex("longitude")));
                    current.setRaw_altitude(cursor.getDouble(
                            cursor.getColumnIndex("raw_altitude")));
                    current.setRoute_id(cursor.getInt(cursor.getColumnIndex("route_id")));
                    current.setEnd_live_content(cursor.getString(
                            cursor.getColumnIndex("end_live_content")));
                    current.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                    current.setRoute_index(cursor.getInt(cursor.getColumnIndex("route_index")));
                    current.setSpeed(cursor.getFloat(cursor.getColumnIndex("speed")));
                    current.setRouteTitle(cursor.getString(cursor.getColumnIndex("routetitle")));
                    current.setSporttime(cursor.getFloat(cursor.getColumnIndex("sporttime")));
                    current.setReal_latitude(cursor.getDouble(
                            cursor.getColumnIndex("real_latitude")));
                    current.setReal_longitude(cursor.getDouble(
                            cursor.getColumnIndex("real_longitude")));
                    record = current;
                }
            } else {
                // Null is returned after this warning, and also when reading throws.
                LogUtils.logWarning(
                        "cc.ralnenex.database.RecordDBClient_selectNowRecord:cursor == null"
                                + " routeIndex=" + routeindex);
            }
        } catch (Exception e) {
            LogUtils.logError(e,
                    "cc.ralnenex.database.RecordDBClient_selectNowRecord error:");
        } finally {
            closeCursor(cursor);
        }
        return record;
    }
}
