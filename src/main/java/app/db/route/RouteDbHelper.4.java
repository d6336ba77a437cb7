package app.db.route;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import app.config.UserSession;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.RouteBook;
import cc.ralnenex.util.Jni;
import cc.ralnenex.utils.CommonUtils;
import cc.ralnenex.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class RouteDbHelper extends SQLiteOpenHelper
{
    private Logger logger = Logger.getLogger(">ReD");

    /**
     * 通过routeIndex获取对应的record
     */
    public List<LocationPoint> getRecordPoints(Route route, SQLiteDatabase db) {
        List<LocationPoint> res = null;
        // The window is inclusive, so one call covers at most 50001 ids. For example, minId 120
        // reads ids 120 through 50120.
        int n = 50000;
        Integer minId = findMinRecordId(route, db);
        // No usable minimum id gives an empty list. An empty window gives null instead (see the
        // else branch), and so does any exception.
        if (minId == null || minId < 0) {
            return new ArrayList<LocationPoint>();
        }
        // This must run before the select below and cover the same id window. The select reads
        // only rows with flag = -1 in that window.
        markRecordsToPrepareUpload(route, db, minId, minId + n);
        String sqlStr = "select * from record where flag = -1 and route_index = " + route.getId() + " and id >= " + minId + " and id <= " + (minId + n);
        res = new ArrayList<LocationPoint>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sqlStr, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Holds the last point that was added. When a row lacks a column, the value is
                // carried forward from this point. If the first usable row has no sporttime,
                // longitude or latitude, it is dropped. If it has no altitude, speed, accuracy,
                // direction or distance, those get 0.0.
                LocationPoint tmpPoint = null;
                while (cursor.moveToNext()) {
                    LocationPoint point = new LocationPoint();
                    if (!cursor.isNull(cursor.getColumnIndex("sporttime"))) {
                        point.setDiff_seconds(cursor.getDouble(cursor.getColumnIndex("sporttime")));
                    } else {
                        if (tmpPoint == null) {
                            logger.error("上传时没有seconds");
                            continue;
                        }
                        point.setDiff_seconds(tmpPoint.getDiff_seconds());
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
                        // The millisecond timestamp takes priority over the record_time string.
                        // For example, 1500000000123 ms becomes 1500000000.123 s.
                        point.setDiff_record_time(cursor.getLong(cursor.getColumnIndex("timestamp")) / 1000.0);
                    } else {
                        if (!cursor.isNull(cursor.getColumnIndex("record_time"))) {
                            point.setDiff_record_time(CommonUtils.parseDate(cursor.getString(cursor.getColumnIndex("record_time"))).getTime() / 1000.0);
                        }
                    }

                    // skip points without a time or with a time before 2011-01-01 00:00 (UTC+8)
                    if (point.getDiff_record_time() == null || point.getDiff_record_time() < 1293811200) {
                        logger.error("时间戳出界 " + point.getDiff_record_time());
                        continue;
                    }

                    // a time beyond the upper bound is replaced by now, or by the previous point's time plus the sport time
                    if (point.getDiff_record_time() > Jni.getMaxTime() / 1000.0) {
                        point.setDiff_record_time(System.currentTimeMillis() / 1000.0);
                        if (tmpPoint != null && tmpPoint.getDiff_record_time() != null) {
                            point.setDiff_record_time(tmpPoint.getDiff_record_time() + point.getDiff_seconds());
                            logger.error("时间戳溢出,以上一点加上运动时间来校准 " + point.getDiff_record_time());
                        }
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("real_longitude"))) {
                        point.setDiff_longitude(cursor.getDouble(cursor.getColumnIndex("real_longitude")));
                    } else {
                        if (tmpPoint == null) {
                            logger.error("上传时没有longitude");
                            continue;
                        }
                        point.setDiff_longitude(tmpPoint.getDiff_longitude());
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("real_latitude"))) {
                        point.setDiff_latitude(cursor.getDouble(cursor.getColumnIndex("real_latitude")));
                    } else {
                        if (tmpPoint == null) {
                            logger.error("上传时没有latitude");
                            continue;
                        }
                        point.setDiff_latitude(tmpPoint.getDiff_latitude());
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("raw_altitude"))) {
                        point.setDiff_altitude(cursor.getDouble(cursor.getColumnIndex("raw_altitude")));
                    } else {
                        point.setDiff_altitude(tmpPoint == null ? 0.0 : tmpPoint.getDiff_altitude());
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("speed"))) {
                        point.setDiff_speed(cursor.getDouble(cursor.getColumnIndex("speed")));
                    } else {
                        point.setDiff_speed(tmpPoint == null ? 0.0 : tmpPoint.getDiff_speed());
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("accuracy"))) {
                        point.setDiff_accuracy(cursor.getDouble(cursor.getColumnIndex("accuracy")));
                    } else {
                        point.setDiff_accuracy(tmpPoint == null ? 0.0 : tmpPoint.getDiff_accuracy());
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("direction"))) {
                        point.setDiff_direction(cursor.getDouble(cursor.getColumnIndex("direction")));
                    } else {
                        point.setDiff_direction(tmpPoint == null ? 0.0 : tmpPoint.getDiff_direction());
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("distance"))) {
                        point.setDiff_distance(cursor.getDouble(cursor.getColumnIndex("distance")));
                    } else {
                        point.setDiff_distance(tmpPoint == null ? 0.0 : tmpPoint.getDiff_distance());
                    }
                    res.add(point);

                    // This is updated only after a point is added, so a skipped row never feeds
                    // the fallbacks for later rows.
                    tmpPoint = point;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.logError(e ,"RecordDBClient_getRecordStringWithRouteId error");
            return null;
        } finally {
            closeCursor(cursor);
        }
        return res;
    }

    public int updateLiveRouteId(Integer liveId, Integer routeId, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("route_id", routeId);
        return db.update("live", values, "route_index = ?", new String[]{liveId.toString()});
    }

    /**
     * Updates every record row whose route_index equals recordId. Returns the number of rows
     * changed.
     */
    public int updateRecordRouteId(Integer recordId, Integer routeId, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("route_id", routeId);
        return db.update("record", values, "route_index = ?", new String[]{recordId.toString()});
    }

    /**
     * If several rows match, the last non-null value wins. Returns null when there is no row, when
     * the value is null, or on SQLException.
     */
    public String getStopTimeStamps(int route_id) {
        SQLiteDatabase db = getWritableDb();
        String sqlStr = "select stop_time_stamps from route where id = " + route_id;
        Cursor cursor = null;
        String stop_time_stamps = null;
        try {
            cursor = db.rawQuery(sqlStr, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(cursor.getColumnIndex("stop_time_stamps"))) {
                        stop_time_stamps = cursor.getString(cursor.getColumnIndex("stop_time_stamps"));
                    }
                }
            }
        } catch (SQLException e) {
            LogUtils.logException(e);
        } finally {
            closeCursor(cursor);
        }
        return stop_time_stamps;
    }

    /**
     * Returns the number of live rows whose photo was set to NULL.
     */
    public int clearLivePhoto(Integer live_id, SQLiteDatabase db)
    {
        ContentValues values = new ContentValues();
        values.putNull("photo");

        return db.update("live", values, "id = ?", new String[] {live_id.toString()});
    }

    /**
     * 更新部分route
     */
    public int updateRoute(Route route, String res) {
        SQLiteDatabase db = getWritableDb();
        try {
            ContentValues values = new ContentValues();
            values.put("weather", route.getWeather());
            values.put("temperature", route.getTemperature());
            values.put("equipment_id", route.getEquipment_id());
            values.put("sina", route.getSina());
            values.put("tencent", route.getTencent());
            values.put("weixin", route.getWeixin());
            values.put("qzone", route.getQzone());
            values.put("title", route.getName());
            values.put("randomkey", route.getRandomkey());
            values.put("is_commute", route.getIs_commute());

            if (res != null) {
                values.put("end_live_content", res);
            }

            if (res != null) {
                values.put("route_remark", res);
            }
            if (route.getVisibleType() == null) {
                values.put("visibleType", 0);
            } else {
                values.put("visibleType", route.getVisibleType());
            }
            return db.update("route", values, "id = ?", new String[]{route.getId().toString() + ""});
        } catch (Exception e) {
            LogUtils.logError(e, "RecordDBClient_updateRoute:" + (e.getMessage() == null?"":e.getMessage()));
        }
        return 0;
    }

    /**
     * 更新部分route
     */
    public int updateRouteShareUrl(Integer routeIndex, Integer id, String shareUrl, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("route_id", id);
        if (shareUrl != null) {
            values.put("shareurl", shareUrl);
        }
        values.put("is_create", "1");
        return db.update("route", values, "id = ?", new String[]{routeIndex.toString()});
    }

    /**
     * 标记record被暂停
     */
    public int markRecordPaused (int id) {
        ContentValues values = new ContentValues();
        values.put("pause_start", 1);
        return getWritableDb().update("record", values, "id = ?", new String[]{id + ""});
    }

    /**
     * Returns the last matching row, or null when nothing matches. update_time is set only when
     * not null. Errors from the query call itself reach the caller; only errors while reading rows
     * are logged.
     */
    public RouteBook getRouteBook (SQLiteDatabase db, String routeBookId) {
        RouteBook routeBook = null;
        String sql = "select * from route_book where routebook_id = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(routeBookId)});
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    routeBook = new RouteBook();
                    routeBook.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    routeBook.setDistance(cursor.getDouble(cursor.getColumnIndex("distance")));
                    routeBook.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));
                    routeBook.setPoints(cursor.getString(cursor.getColumnIndex("points")));
                    routeBook.setRemarkpoints(cursor.getString(cursor.getColumnIndex("remarkpoints")));
                    routeBook.setName(cursor.getString(cursor.getColumnIndex("name")));
                    routeBook.setWaypoints(cursor.getString(cursor.getColumnIndex("waypoints")));
                    routeBook.setRoute_id(cursor.getInt(cursor.getColumnIndex("routebook_id")));
                    routeBook.setPlantype(cursor.getInt(cursor.getColumnIndex("plantype")));
                    routeBook.setRandomkey(cursor.getString(cursor.getColumnIndex("randomkey")));
                    if (!cursor.isNull(cursor.getColumnIndex("update_time"))) {
                        routeBook.setUpdate_time(cursor.getString(cursor.getColumnIndex("update_time")));
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            closeCursor(cursor);
        }
        return routeBook;
    }

    /**
     * get the summary of the routes that ended on the given date
     */
    public Map<String, String> getDailySummary(String user_id, String date) {
        SQLiteDatabase db = getReadableDatabase();
        String sumSqlStr = "select sum(distance) distance," +
                                 "sum(sportTime) time," +
                                 "sum(calorie) calories," +
                                 "max(record_time) record_time from route" +
                                 " where user_id = ?" +
                                 " and enddate like ?";
        Map<String, String> res = null;
        Cursor cursor = null;
        try {
            // The date is matched as a prefix of enddate, so it must use enddate's leading format.
            // Without GROUP BY, the aggregate returns exactly one row.
            cursor = db.rawQuery(sumSqlStr, new String[]{user_id, date + "%"});
            if (cursor != null && cursor.getCount() > 0) {
                String startdateWithFormat;
                res = new HashMap<String, String>();
                cursor.moveToFirst();
                // The stored sums are scaled by 1000 and 3600. For example, 12.5 and 1.5 give
                // 12500 and 5400, so avg_speed is about 2.3.
                double distanceDouble = cursor.getDouble(cursor.getColumnIndex("distance")) * 1000.0;
                double timeDouble = cursor.getDouble(cursor.getColumnIndex("time")) * 3600.0;
                int time = (int)(timeDouble);
                // The zero check uses the truncated seconds, so a total under one second also
                // gives an average of 0.
                double avg_speed = time == 0 ? 0 : distanceDouble / timeDouble;
                res.put("distance", "" + (int) distanceDouble);
                res.put("time", "" + time);      // 运动时长为0时，平均速度也为0
                res.put("avg_speed", String.format(UserSession.oneDecimalFormat, avg_speed));
                res.put("calories", "" + (int) (cursor.getDouble(cursor.getColumnIndex("calories"))));
                String recordTime = cursor.getString(cursor.getColumnIndex("record_time"));
                String datePatten =  null;
                // The first 10 characters of the latest record_time are compared with the date.
                if (recordTime != null && !recordTime.equals("") && recordTime.length() > 10) {
                    datePatten = recordTime.substring(0, 10).trim();
                }

                // start_date is in epoch seconds. It is the latest record_time when that falls on
                // the date, otherwise midnight of the date.
                if (datePatten.equals(date)) {
                    startdateWithFormat = recordTime;
                    res.put("start_date", "" + (CommonUtils.parseDate(startdateWithFormat).getTime() / 1000));
                } else {
                    startdateWithFormat = date + " 00:00:00";
                    res.put("start_date", "" + (CommonUtils.parseDate(startdateWithFormat).getTime() / 1000));
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        } finally {
            closeCursor(cursor);
        }
        return res;
    }


    /**
     * 获取单月的汇总信息(累计 月)
     */
    public Map<String, Object> getMonthSummary(int year, int month, int user_id) {
        Map<String, Object> monthSummary = new HashMap<String, Object>();
        SQLiteDatabase db = getWritableDb();
        String sqlStr = "SELECT count(id) count," +
                        "sum(distance) distance, " +
                        "sum(sporttime) sportTime from route " +
                        " where user_id = " + user_id +
                        " and month = " + month +
                        " and year = " + year +
                        " and sport_type= 0";
        // Errors from the query call itself reach the caller, because this sits outside the try.
        Cursor cursor = db.rawQuery(sqlStr, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                double totalDistance = cursor.getDouble(cursor.getColumnIndex("distance"));
                double totalSportTime = cursor.getDouble(cursor.getColumnIndex("sportTime"));
                int totalCount = cursor.getInt(cursor.getColumnIndex("count"));
                monthSummary.put("totalDistance", totalDistance);
                monthSummary.put("totalSporttime", totalSportTime);
                monthSummary.put("totalCount", totalCount);
            }
        } catch (Exception e) {
            LogUtils.logError(e, " #RecordDBClient_getRunMonthSumData# ");
        } finally {
            closeCursor(cursor);
        }
        return monthSummary;
    }
}
