package app.db.route;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.utils.DateHelper;
import cc.ralnenex.utils.DateTextUtils;
import cc.ralnenex.utils.LogUtils;
import cc.ralnenex.v3.model.BikeRoutes;
import cc.ralnenex.v3.model.UserRouteBook;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read and update queries for the route, record and route_book tables. Each method closes its own
 * cursor and logs failures instead of throwing, except where noted below.
 */
public class RouteDbHelper extends SQLiteOpenHelper {

    /**
     * Rows with a higher is_official value come first. A failure part way through returns the
     * books read so far.
     */
    public List<UserRouteBook> queryRouteBooks(SQLiteDatabase db, int user_id) {
        List<UserRouteBook> bookList = new ArrayList<>();
        String sql = "select * from route_book where download_user_id = " + user_id + " order by is_official desc";
        Cursor cursor = db.rawQuery(sql, null);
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
                        // Difficulty is stored as an integer but kept as text on the book.
                        book.setDifficulty(cursor.getInt(cursor.getColumnIndex("difficulty")) + "");
                        double distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                        book.setDistance(distance);
                        book.setImage_path(cursor.getString(cursor.getColumnIndex("map_address")));
                        book.setIs_official(cursor.getInt(cursor.getColumnIndex("is_official")));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        book.setName(name);
                        book.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                        book.setPopularity(cursor.getInt(cursor.getColumnIndex("popularity")));
                        byte[] points = cursor.getBlob(cursor.getColumnIndex("points_diff"));
                        // A book counts as downloaded only when it has point data, a name and a
                        // positive distance.
                        if (points != null && name != null && distance > 0) {
                            book.setDownload(true);
                        }
                        bookList.add(book);
                    }
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            } finally {
                closeCursor(cursor);
            }
        }
        return bookList;
    }

    /**
     * Always returns a non-null Route, even if the query fails.
     */
    public Route queryRoute(String sql, SQLiteDatabase db) {
        Route route = new Route();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            fillRouteFromCursor(route, cursor);
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            closeCursor(cursor);
        }

        return route;
    }

    public JSONArray getDailySportSummary(SQLiteDatabase db, Date start, Date end) {
        JSONArray array = new JSONArray();

        List<Route> values = new ArrayList<>();
        String sql = "select * from route where user_id = " + User.single.getId()
                + " and isStop = 1 "
                + " and record_time BETWEEN '" + DateHelper.formatDay(start) + "' AND '" + DateHelper.formatDay(end) + " 23:59:59'";
        Cursor cursor = db.rawQuery(sql, null);
        try {
            // Both ends are inclusive. When start and end are the same day, count is 1 and one
            // entry is produced.
            int count = DateHelper.daysBetweenDates(start, end) + 1;
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        Route route = new Route();
                        route.setCreate_date(cursor.getString(cursor.getColumnIndex("record_time")));
                        route.setSport_type(cursor.getString(cursor.getColumnIndex("sport_type")));
                        float diff = cursor.getFloat(cursor.getColumnIndex("distance"));
                        route.setTotalDistance_km(diff);
                        values.add(route);
                    }
                }
            }
            // Every day in the range gets an entry, with ride and run at 0 when nothing was
            // recorded.
            for (int i = 0; i < count; i++) {
                JSONObject object = new JSONObject();
                float cycling = 0;
                float run = 0;
                String date = DateHelper.formatDayOffset(start, i);
                for (Route item : values) {
                    if (item.getCreate_date() != null) {
                        // Compared as "yyyyMMdd" text, so formatDayOffset must produce the same
                        // form for the match to succeed.
                        String compareDate = DateHelper.formatWithZone("yyyyMMdd",
                                DateTextUtils.parseLocalDate(item.getCreate_date()));
                        if (compareDate.equals(date)) {
                            // Only "0" counts as a ride; any other sport type adds to run. A null
                            // sport type throws, and the catch below returns an empty array.
                            if (item.getSport_type().equals("0")) {
                                // Converts the kilometre total to metres: 2.5 becomes 2500.
                                cycling += (item.getTotalDistance_km() * 1000);
                            } else {
                                run += (item.getTotalDistance_km() * 1000);
                            }
                        }
                    }
                }
                object.put("date", date);
                object.put("ride", cycling);
                object.put("run", run);
                array.put(object);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            // Any failure discards the days already built, so callers get either the full range or
            // nothing.
            array = new JSONArray();
        } finally {
            closeCursor(cursor);
        }
        return array;
    }

    public Route loadRouteDetail(int route_id, SQLiteDatabase db) {
        Route route = new Route();
        String sql = "select * from route where id = " + String.valueOf(route_id);
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    // A matching id yields at most one row here. If more rows came back, later
                    // rows would overwrite the earlier ones.
                    while (cursor.moveToNext()) {
                        route.setShareurl(cursor.getString(cursor.getColumnIndex("shareurl")));
                        route.setCreate_date(cursor.getString(cursor.getColumnIndex("record_time")));
                        route.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                        route.setRandomkey(cursor.getString(cursor.getColumnIndex("randomkey")));
                        route.setIsStop(cursor.getString(cursor.getColumnIndex("isStop")));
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
                        float distance = cursor.getFloat(cursor.getColumnIndex("distance"));
                        route.setTotalDistance_km(distance);
                        route.setAvaSpeed(cursor.getFloat(cursor.getColumnIndex("avg_speed")));
                        route.setMaxSpeed(cursor.getFloat(cursor.getColumnIndex("max_speed")));
                        route.setMaxAltitude(cursor.getFloat(cursor.getColumnIndex("max_altitude")));
                        route.setMinAltitude(cursor.getFloat(cursor.getColumnIndex("min_altitude")));
                        route.setAvamSpeed(cursor.getFloat(cursor.getColumnIndex("avg_pace")));

                        // Keeps the maximum speed at least as high as the average.
                        if (route.getMaxSpeed() < route.getAvaSpeed()) {
                            route.setMaxSpeed(route.getAvaSpeed());
                        }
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
                        route.setName(cursor.getString(cursor.getColumnIndex("title")));
                        // Nullable columns are only copied when present, so the Route keeps its
                        // own defaults for missing values.
                        if (!cursor.isNull(cursor.getColumnIndex("avgcadence"))) {
                            route.setAvaCandence(cursor.getFloat(cursor.getColumnIndex("avgcadence")));
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("maxcadence"))) {
                            route.setMaxCadence(cursor.getFloat(cursor.getColumnIndex("maxcadence")));
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("avghr"))) {
                            route.setAvaHr(cursor.getInt(cursor.getColumnIndex("avghr")));
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("maxhr"))) {
                            route.setMaxHr(cursor.getInt(cursor.getColumnIndex("maxhr")));
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("minhr"))) {
                            route.setMinHr(cursor.getInt(cursor.getColumnIndex("minhr")));
                        }
                        // Only a stored 1 turns altitude rectification on; NULL or any other value
                        // leaves it false.
                        if (!cursor.isNull(cursor.getColumnIndex("rectify_altitude"))) {
                            int rectify_altitude = cursor.getInt(cursor.getColumnIndex("rectify_altitude"));
                            if (rectify_altitude == 1) {
                                route.setRectify_altitude(true);
                            } else {
                                route.setRectify_altitude(false);
                            }
                        } else {
                            route.setRectify_altitude(false);
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("upelevation"))) {
                            route.setUpelevation(cursor.getFloat(cursor.getColumnIndex("upelevation")));
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("downelevation"))) {
                            route.setDownelevation(cursor.getFloat(cursor.getColumnIndex("downelevation")));
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("uphill"))) {
                            route.setUphill(cursor.getFloat(cursor.getColumnIndex("uphill")));
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("downhill"))) {
                            route.setDownhill(cursor.getFloat(cursor.getColumnIndex("downhill")));
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("calorie"))) {
                            route.setCalorie(cursor.getFloat(cursor.getColumnIndex("calorie")));
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("troop_id"))) {
                            route.setTroop_id(cursor.getInt(cursor.getColumnIndex("troop_id")));
                        }
                        // Pace is stored as a JSON array text. Malformed text or an empty array
                        // leaves paces unset, and non-numeric entries become 0.
                        if (!cursor.isNull(cursor.getColumnIndex("pace"))) {
                            String paceStr = cursor.getString(cursor.getColumnIndex("pace"));
                            List<Float> paceList = new ArrayList<>();
                            if (paceStr != null) {

                                JSONArray paceJson = null;
                                try {
                                    paceJson = new JSONArray(paceStr);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                for (int i = 0; paceJson != null && i < paceJson.length(); i++) {
                                    paceList.add((float) paceJson.optDouble(i, 0));
                                }
                                if (paceList.size() > 0) {
                                    route.setPaces(paceList);
                                }
                            }
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("positions_perkm"))) {
                            route.setPositionsPerKm(cursor.getString(cursor.getColumnIndex("positions_perkm")));
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("battery_latest"))) {
                            route.setBattery_latest(cursor.getInt(cursor.getColumnIndex("battery_latest")));
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("battery_usage"))) {
                            route.setBattery_usage(cursor.getInt(cursor.getColumnIndex("battery_usage")));
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            } finally {
                closeCursor(cursor);
            }
        }
        // This runs even when no route row matched. The aggregate still yields one row, so
        // pointCount is set, to 0 when there are no records.
        cursor = db.rawQuery("select sum(sporttime) ,count(id) from record where route_index = " + route_id, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // A zero stored sport time falls back to the summed record sporttime divided
                    // by 3600; 5400 gives 1.5.
                    if (route.getSportTime_h() == 0) {
                        route.setSportTime_h((float) (cursor.getDouble(0) / 3600));
                    }
                    if (route.getSportTime_h() == 0) {
                        // If the stored time is still zero, estimate it from the record count at 5
                        // per record over 3600; 720 records give 1.0.
                        route.setSportTime_h(cursor.getInt(1) * 5 / 3600f);
                    }
                    // Counts every record row for the route; the discard flag is not applied here.
                    route.setPointCount(cursor.getInt(1));
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            } finally {
                closeCursor(cursor);
            }
        }
        return route;
    }

    /**
     * 指定里程标志点之后记录的平均配速
     *
     * @param mark       标志点的顺序
     * @param route_id   路线id
     */
    public double getRecordAverageSpeed(int mark, int route_id) {
        // Uses its own writable database, not one passed in by the caller. Only SQLException is
        // caught.
        double speed = 0;
        // 获取里程点之后的距离和运动时间
        SQLiteDatabase db = getWritableDatabase();
        // Only records after the first (lowest id) record whose mark is mark - 1 are summed, and
        // discarded rows are skipped. If no such record exists, the sums come back NULL and read
        // as 0, so the result is 0.
        Cursor cursor = db.rawQuery("select sum(distance) distance,sum(sporttime) sporttime from record where discard != 1 and route_index = " + route_id
                + " and id > (select id from record where mark = " + (mark - 1) + " and route_index = " + route_id + " order by id asc limit 0,1)", null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    double time = cursor.getDouble(cursor.getColumnIndex("sporttime"));
                    double distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                    if (distance > 0) {
                        // Worked numbers: time 600 and distance 1000 give about 10.0. The distance
                        // check above keeps this from dividing by zero.
                        speed = time * 16.66666603088379 / distance;
                    }
                }
            } catch (SQLException e) {
                LogUtils.logException(e);
            } finally {
                closeCursor(cursor);
            }
        }
        return speed;
    }

    public Route getRouteById(SQLiteDatabase db, int routeId) {
        return queryRoute("select * from route where id = " + routeId, db);
    }


    public double[] getRouteBounds(Integer route_id, SQLiteDatabase db) {
        double[] bounds = new double[]{0, 0, 0, 0};


        // Bounds are ordered min latitude, max latitude, min longitude, max longitude. A route
        // with no records gives NULL aggregates, which read as 0, so all four stay 0.
        String sql = "select min(latitude) ,max(latitude), min(longitude),max(longitude) from record where route_index = " + route_id;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    bounds[0] = cursor.getDouble(0);
                    bounds[1] = cursor.getDouble(1);
                    bounds[2] = cursor.getDouble(2);
                    bounds[3] = cursor.getDouble(3);
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            } finally {
                closeCursor(cursor);
            }
        }
        return bounds;
    }

    public JSONArray getMonthlySummary(SQLiteDatabase db, int user_id) {
        JSONArray array = new JSONArray();
        // Rows are grouped by the first seven characters of record_time and listed newest year and
        // month first.
        Cursor cursor = db.rawQuery("SELECT count(id) count,sum(distance) distance,sportTime ,year,month  FROM route  where user_id = " + user_id
                + " group by substr(record_time,1,7) order by year desc ,month desc", null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {

                        JSONObject object = new JSONObject();
                        try {
                            double distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                            double hours = cursor.getDouble(cursor.getColumnIndex("sportTime"));
                            double avg_speed = 0;
                            // The average stays 0 when the time is zero, so it is never divided by
                            // zero.
                            if (hours > 0) {
                                avg_speed = distance / hours;
                            }
                            int count = cursor.getInt(cursor.getColumnIndex("count"));
                            int year = cursor.getInt(cursor.getColumnIndex("year"));
                            int month = cursor.getInt(cursor.getColumnIndex("month"));

                            object.put("distance", distance);
                            object.put("avg_speed", avg_speed);
                            object.put("distance", distance);
                            object.put("count", count);
                            // Pads single-digit months, so 3 becomes "03" and 11 stays "11".
                            object.put("title", year + "-" + (month > 9 ? month : ("0" + month)));
                            array.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            } finally {
                closeCursor(cursor);
            }
        }
        return array;
    }

    public JSONObject getMonthlyTotals(int year, int month, int user_id) {
        JSONObject object = new JSONObject();
        // The aggregate always returns one row. With no matching routes the sums read as 0 and the
        // count as 0.
        String sql = "SELECT count(id) count,sum(distance) distance, sum(sporttime) sportTime from route  where user_id = " + user_id + " and month = " + month + " and year = " + year;
        Cursor cursor = getWritableDb().rawQuery(sql, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    double distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                    double sportTime = cursor.getDouble(cursor.getColumnIndex("sportTime"));
                    int count = cursor.getInt(cursor.getColumnIndex("count"));
                    try {
                        object.put("totalDistance", distance);
                        object.put("totalSporttime", sportTime);
                        object.put("totalCount", count);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            } finally {
                closeCursor(cursor);
            }
        }
        return object;
    }

    /**
     * Appends to the existing route list and adds to the existing total distance. Calling it twice
     * on the same object counts every route twice.
     */
    public void fillBikeRoutes(BikeRoutes bikeRoutes) {
        // Only sport type 0 rows for this equipment are included, newest first.
        String sql = "select * from route where equipment_id = " + bikeRoutes.getId() + " and sport_type= 0 " + " order by record_time desc";
        SQLiteDatabase db = getWritableDb();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        BikeRoutes.RoutesBean route = new BikeRoutes.RoutesBean();
                        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
                            route.setRouteIndex(cursor.getInt(cursor.getColumnIndex("id")));
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("route_id"))) {
                            route.setRoute_id(cursor.getInt(cursor.getColumnIndex("route_id")));
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("title"))) {
                            route.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                        }
                        // The total grows only for rows with a non-null distance.
                        if (!cursor.isNull(cursor.getColumnIndex("distance"))) {
                            route.setDistance(cursor.getDouble(cursor.getColumnIndex("distance")));
                            bikeRoutes.setTotalDistance(bikeRoutes.getTotalDistance() + route.getDistance());
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("record_time"))) {
                            route.setStartTime(cursor.getString(cursor.getColumnIndex("record_time")));
                        }
                        if (!cursor.isNull(cursor.getColumnIndex("enddate"))) {
                            route.setEndTime(cursor.getString(cursor.getColumnIndex("enddate")));
                        }

                        bikeRoutes.getRouteList().add(route);
                    }
                }
            }
        } catch (SQLException e) {
            LogUtils.logException(e);
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * @param route 需要标记为已结束的路线
     */
    public int markRouteStopped(Route route, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("isStop", "1");
        return db.update("route", values, "id = ?", new String[]{route.getId().toString()});
    }

}
