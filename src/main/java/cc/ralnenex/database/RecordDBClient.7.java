package cc.ralnenex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.Jni;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.biz.HrBiz;
import cc.ralnenex.v3.biz.PowerBiz;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-route queries and end-of-route statistics over the record and route tables. Every method
 * takes or opens its own database handle and closes each cursor it opens.
 */
public class RecordDBClient extends SQLiteOpenHelper {
    private Logger log = Logger.getLogger(">ReD");
    private static RecordDBClient instance;

    public String getEndTime(SQLiteDatabase database, int routeIndex) {
        // Only the newest record of the route (highest id) decides the end time, whether or not it
        // is marked discarded.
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
                    // A stored numeric timestamp takes priority, and the record_time text is only
                    // a fallback for rows without one. If both are null, the current time is used
                    // below.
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
                // The cursor is closed in every path, including after a read error.
                cursorClose(cursor);
            }
        }
        if (recordTime == null) {
            recordTime = StringHelper.getChinaFormatTime(new Date());
            log.error("end_Date = new Date() " + recordTime);
        } else {
            Long endTime3M = timestamp;
            if (endTime3M == null) {
                endTime3M = Utils.parseDate(recordTime).getTime();
            }
            // An end time later than Jni.getValidMaxTime() is replaced with the current time, so a
            // clock that jumped ahead cannot push the route's end past that limit.
            if (endTime3M > Jni.getValidMaxTime()) {
                recordTime = StringHelper.getChinaFormatTime(new Date());
                log.error("end_Date2 = new Date() " + recordTime);
            }
        }
        return recordTime;
    }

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
                        // record_time is expected to start as "yyyy-MM", so characters 0-4 hold
                        // the year and 5-7 the month. If it is null, year is written as null and
                        // month as "0".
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
        // Nothing is written for a route with no records. A failed read still sets isgo, so the
        // route is finished anyway, possibly without year and month.
        if (isgo) {
            String endTime = getEndTime(database, routeIndex);
            route.setEnd_date(endTime);
            MyLogger.d("LocUtils", "本次本地轨迹结束，结束时间是:" + endTime);
            // Totals skip points with discard = 1, while start and end times above read every
            // record. The sums are in raw units: 5400 s becomes 1.5 h and 30000 m becomes 30 km.
            String queryTotalDistance = "select sum(sporttime) totalsporttime " + ",max(raw_altitude) maxaltitude " + ",min(raw_altitude) minaltitude ," + "sum(distance) totaldistance " + ",max(speed) maxspeed " + " from record where discard != 1 and route_index = " + routeIndex;
            Cursor cursor2 = database.rawQuery(queryTotalDistance, null);
            if (cursor2 != null) {
                try {
                    if (cursor2.getCount() > 0) {
                        cursor2.moveToFirst();
                        route.setSportTime_h(((float) cursor2.getDouble(cursor2.getColumnIndex("totalsporttime"))) / 3600.0f);
                        route.setTotalDistance_km(((float) cursor2.getFloat(cursor2.getColumnIndex("totaldistance"))) / 1000.0f);
                        route.setMaxAltitude((double) cursor2.getFloat(cursor2.getColumnIndex("maxaltitude")));
                        route.setMinAltitude((double) cursor2.getFloat(cursor2.getColumnIndex("minaltitude")));
                        route.setMaxSpeed((float) cursor2.getFloat(cursor2.getColumnIndex("maxspeed")));
                    }
                } catch (Exception e2) {
                    LogUtil.e(e2, "RecordDBClient_finishRoute2");
                } finally {
                    cursorClose(cursor2);
                }
            }
            boolean isok_heartrate = BleHeartrate.statistic(route, routeIndex);
            boolean isok_cadence = BleCadence.statistic(route, routeIndex);
            BleSpeed.statistic(route, routeIndex);
            double calorie = Utils.getCalorie(route, isok_heartrate);
            // A negative result from the heart-rate-based calculation falls back to the
            // calculation without heart rate.
            if (calorie < 0.0d) {
                calorie = Utils.getCalorie(route, false);
            }
            ContentValues newValues = new ContentValues();
            if (isok_heartrate) {
                newValues.put("maxhr", (Integer) route.getMaxHr());
                newValues.put("minhr", (Integer) route.getMinHr());
                newValues.put("avghr", (Integer) route.getAvaHr());
            }
            if (isok_cadence) {
                newValues.put("maxcadence", (Integer) route.getMaxCadence());
                newValues.put("avgcadence", (Integer) route.getAvaCandence());
            }
            newValues.put("calorie", Double.valueOf(calorie));
            newValues.put("randomkey", route.getRandomkey());
            newValues.put("enddate", endTime);
            if (route.getSportTime_h() > 0.0f) {
                newValues.put("sportTime", Float.valueOf(route.getSportTime_h()));
            }
            newValues.put("distance", Float.valueOf(route.getTotalDistance_km()));
            newValues.put("max_altitude", Double.valueOf(route.getMaxAltitude()));
            newValues.put("min_altitude", Double.valueOf(route.getMinAltitude()));
            newValues.put("max_speed", Float.valueOf(route.getMaxSpeed()));
            // The guards keep zero time or zero distance from dividing. For example, 30 km in 1.5
            // h gives avg_speed 20 km/h and avg_pace 1.5*60/30 = 3 minutes per km.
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
            // A value already on the route is kept. Otherwise one is computed from the records,
            // and the column is left untouched if that yields null.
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
            // The route row is keyed by id, and routeIndex is that id. The power and heart-rate
            // statistics run only after this update.
            database.update("route", newValues, "id = ?", new String[]{routeIndex.toString()});
            PowerBiz.updateRowerStatic(routeIndex);
            HrBiz.updateHrStatic(routeIndex);
        }
    }

    public void updateRouteLocation(SQLiteDatabase database, Route route, LocationPoint point) {
        try {
            ContentValues newValues = new ContentValues();
            newValues.put("latitude", Double.valueOf(point.getLatitude()));
            newValues.put("longitude", Double.valueOf(point.getLongitude()));
            Date date = point.getLocTime();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0,
            // hence the +1.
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
            // The title is "yyyy.MM.dd" with month and day padded to two digits (month 7, day 3
            // gives ".07.03"), followed by the label for sport type "0" or for any other type.
            StringBuilder append = new StringBuilder().append(value_y).append(".");
            if (value_m > 9) {
                title = append.append(Integer.valueOf(value_m)).append(".").toString();
            } else {
                title = append.append("0" + value_m).append(".").toString();
            }
            newValues.put("title", (title + (value_d > 9 ? Integer.valueOf(value_d) : "0" + value_d)) + (isrun ? RalnenexApplication.getAppContext().getResources().getString(R.string.SportData_1) : RalnenexApplication.getAppContext().getResources().getString(R.string.SportData_2)));
            database.update("route", newValues, "id = ?", new String[]{route.getId().toString()});
            // The in-memory route is changed only if nothing above threw. A failure is logged and
            // leaves both the row and the object as they were.
            route.setCreate_date(create_date);
            route.setLatitude(point.getLatitude());
            route.setLongitude(point.getLongitude());
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public JSONArray selectMonthRoutelist(SQLiteDatabase database, int userId, String month) {
        // month is matched against the first 7 characters of record_time, so it must use the same
        // "yyyy-MM" layout. Rows come newest first.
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
                            // distance and sportTime are the km and hour values written by
                            // finishRoute, so speed is in km/h. A route with no sport time reports
                            // speed 0.
                            if (realtime_d > 0.0d) {
                                speed = distance / realtime_d;
                            }
                            String title2 = cursor.getString(cursor.getColumnIndex("title"));
                            String flag = cursor.getString(cursor.getColumnIndex("flag"));
                            Integer route_id = cursor.getInt(cursor.getColumnIndex("route_id"));
                            String cur_sport_type = cursor.getString(cursor.getColumnIndex("sport_type"));
                            // A null isStop is reported as "0" and a null visibleType as 0.
                            String isStop2 = cursor.isNull(cursor.getColumnIndex("isStop")) ? "0" : cursor.getString(cursor.getColumnIndex("isStop"));
                            Integer visibleType = cursor.isNull(cursor.getColumnIndex("visibleType")) ? 0 : Integer.valueOf(cursor.getInt(cursor.getColumnIndex("visibleType")));
                            String end_date = cursor.getString(cursor.getColumnIndex("enddate"));
                            Integer route_index = Integer.valueOf(cursor.getInt(cursor.getColumnIndex("id")));
                            String stop_time = null;
                            if (!cursor.isNull(cursor.getColumnIndex("enddate"))) {
                                stop_time = cursor.getString(cursor.getColumnIndex("enddate"));
                            }
                            Integer source = Integer.valueOf(cursor.getInt(cursor.getColumnIndex("source")));
                            // Hours are split into whole hours and minutes: 1.75 gives sportTimeH
                            // 1 and sportTimeM 45.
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

    public int getDateMatchIndexFromRoute(String day, SQLiteDatabase database, int userId, String month) {
        int index = 0;
        // This uses the same filter and order as selectMonthRoutelist, so the returned position
        // indexes that list. Changing either query breaks the match.
        Cursor cursor = database.rawQuery("select * from route where substr(record_time,1,7) = ? and user_id = " + userId + " order by record_time desc", new String[]{String.valueOf(month)});
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    int position = 0;
                    while (cursor.moveToNext()) {
                        String create_date = cursor.getString(cursor.getColumnIndex("record_time"));
                        // day must be exactly two characters and is compared with characters 8-10
                        // of record_time. The first hit in newest-first order is the latest route
                        // of that day.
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
        // No match returns 0, which cannot be told apart from a match on the first row.
        return index;
    }

    public JSONObject StaticsAllRoutes(SQLiteDatabase database, int userId) {
        JSONObject jobj = new JSONObject();
        // An aggregate query with no grouping always returns one row, so a user with no routes
        // still gets routeCount 0.
        Cursor cursor = database.rawQuery("select count(id) routeCount,sum(distance) totalDistance ,sum(sportTime) sportTimes from route where user_id = " + userId, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    try {
                        double sportTime = cursor.getDouble(cursor.getColumnIndex("sportTimes"));
                        double distance = cursor.getDouble(cursor.getColumnIndex("totalDistance"));
                        int count = cursor.getInt(cursor.getColumnIndex("routeCount"));
                        // Total hours are split into whole hours and minutes the same way as in
                        // the month list.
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

    public JSONObject staticMonthRoutes(int currentYear, int currentMonth, int userID) {
        JSONObject jobj2 = new JSONObject();
        // This filters on the numeric year and month columns, not on the record_time prefix used
        // by selectMonthRoutelist. totalSporttime stays in hours and is not split.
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
}
