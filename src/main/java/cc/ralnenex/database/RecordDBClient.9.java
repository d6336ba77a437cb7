package cc.ralnenex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.RouteBook;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mapmodule.GeoPoint;
import cc.ralnenex.utils.DateUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.model.UserRouteBook;
import cc.ralnenex.v3.module.routeline.detail.MainData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SQLite helper for recorded routes, their track points, route books and the ridingPar name/value
 * table. Every query method catches its own errors and returns its empty or default result instead
 * of throwing, and closes its cursor in finally.
 */
public class RecordDBClient extends SQLiteOpenHelper {

    /**
     * Returns the highest route id, or -1 when the route table is empty or the read fails.
     */
    public Integer searchCurrentRouteIndex(SQLiteDatabase db) {
        Integer iResult = -1;
        String sql = "select id from route order by id desc limit 0,1";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        iResult = cursor.getInt(0);
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return iResult;
    }

    /**
     * Opens or returns the writable database on every call.
     */
    public SQLiteDatabase getSQLiteDatabase() {
        return getWritableDatabase();
    }

    public ArrayList<LocationPoint> selectAllLPRecordFromRouteIndex(SQLiteDatabase db, Integer index) {
        ArrayList<LocationPoint> results = new ArrayList<LocationPoint>();
        String sql = "select longitude,latitude,distance,speed,raw_altitude,altitude,mark,pause_start,record_time,timestamp,discard from record where route_index = " + index + " and flag != 2";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    int size = cursor.getCount();
                    if (size > 0) {
                        // Large tracks are thinned out by keeping only every n-th record id
                        if (size > 7000) {
                            cursorClose(cursor);
                            // The filter is on the record id, not the row position, so the number
                            // kept depends on how the route's ids are spread. For example, 12000
                            // rows gives "id%2=0", keeping about 6000. From 7001 to 9999 rows the
                            // modulus is 1, so every row still passes. The first cursor is closed
                            // before being replaced, so only the second is left for the finally
                            // block.
                            cursor = db.rawQuery(sql + " and id%" + (size / 5000) + "=0", null);
                        }
                        while (cursor.moveToNext()) {
                            double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                            double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                            float distance = cursor.getFloat(cursor.getColumnIndex("distance"));
                            float speed = cursor.getFloat(cursor.getColumnIndex("speed"));
                            double rawAlt = cursor
                                    .getDouble(cursor.getColumnIndex("raw_altitude"));
                            double alt = cursor.getDouble(cursor
                                    .getColumnIndex("altitude"));
                            int mark = cursor.getInt(cursor.getColumnIndex("mark"));
                            long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                            // A timestamp of 0 means it was not stored, so the time is taken from
                            // the record_time text instead. If that column is also null, the point
                            // keeps 0.
                            if (timestamp == 0) {
                                String time = cursor.getString(cursor.getColumnIndex("record_time"));
                                if (time != null) {
                                    Date date = Utils.parseDate(time);
                                    timestamp = date.getTime();
                                }
                            }

                            int pause_start = cursor.getInt(cursor.getColumnIndex("pause_start"));
                            // A NULL discard column counts as not discarded; only a stored 1 marks
                            // the point.
                            boolean discardNull = cursor.isNull(cursor.getColumnIndex("discard"));
                            boolean discard = !discardNull && cursor.getInt(cursor.getColumnIndex("discard")) == 1;
                            LocationPoint point = new LocationPoint(latitude,
                                    longitude);
                            point.setDistanceFromLastLoc(distance);
                            point.setSpeed(speed);
                            point.setRaw_altitude(rawAlt);
                            point.setAltitude(alt);
                            point.setMark(mark);
                            point.setSection(pause_start);
                            // Stored in milliseconds, but the point takes seconds: 1500000000000
                            // ms becomes 1500000000.0.
                            point.setRecordTimeStamp((double) timestamp / 1000.0d);
                            point.setDiscard(discard);
                            results.add(point);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return results;
    }

    public ArrayList<GeoPoint> selectAllRecordFromRouteIndex(SQLiteDatabase db, Integer index) {
        ArrayList<GeoPoint> results = new ArrayList<GeoPoint>();
        String sql = "select longitude,latitude from record where route_index = " + index + " and flag != 2";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    int size = cursor.getCount();
                    if (size > 0) {
                        // Large tracks are thinned out by keeping only every n-th record id
                        if (size > 7000) {
                            cursorClose(cursor);
                            // Same thinning as in selectAllLPRecordFromRouteIndex: the modulus is
                            // size/5000, so 12000 rows gives "id%2=0" and fewer than 10000 rows
                            // gives modulus 1.
                            cursor = db.rawQuery(sql + " and id%" + (size / 5000) + "=0", null);
                        }
                        while (cursor.moveToNext()) {
                            double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                            double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                            GeoPoint point = new GeoPoint(latitude, longitude);
                            results.add(point);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return results;
    }

    public int getServiceRouteId(SQLiteDatabase db, Integer index) {
        int id = -1;
        String sql = "select route_id from route where id = " + index;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    // With no matching row, moveToFirst fails and getInt throws. The exception is
                    // caught, so -1 is returned.
                    cursor.moveToFirst();
                    id = cursor.getInt(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return id;
    }

    public ArrayList<LocationPoint> selectAllRecord(SQLiteDatabase db, Integer index) {
        ArrayList<LocationPoint> results = new ArrayList<LocationPoint>();
        String sql = "select longitude,latitude,pause_start,discard from record where route_index = " + index + " and flag != 2";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    int size = cursor.getCount();
                    if (size > 0) {
                        // Large tracks are thinned out by keeping only every n-th record id
                        if (size > 7000) {
                            cursorClose(cursor);
                            // Same thinning rule as the other record queries; the first cursor is
                            // closed here and the finally block closes this one.
                            cursor = db.rawQuery(sql + " and id%" + (size / 5000) + "=0", null);
                        }
                        while (cursor.moveToNext()) {
                            double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                            double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                            // A NULL pause_start becomes section 0 rather than relying on what
                            // getInt returns for NULL.
                            boolean pause_start_null = cursor.isNull(cursor.getColumnIndex("pause_start"));
                            int pause_start = 0;
                            if (!pause_start_null) {
                                pause_start = cursor.getInt(cursor.getColumnIndex("pause_start"));
                            }
                            boolean discard = !cursor.isNull(cursor.getColumnIndex("discard")) && cursor.getInt(cursor.getColumnIndex("discard")) == 1;
                            LocationPoint point = new LocationPoint(latitude, longitude);
                            point.setDiscard(discard);
                            point.setSection(pause_start);
                            results.add(point);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return results;
    }

    /**
     * Only updates an existing row. It returns the number of rows changed, which is 0 when the
     * name is not present or the update fails.
     */
    public int updateRunningPar(String name, String value, SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            values.put("value", value);
            int r = db.update("ridingPar", values, "name = ?", new String[]{name});
            return r;
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return 0;
    }

    public int getRunningParInt(String name, SQLiteDatabase db, int defaultValue) {
        int retValue = defaultValue;
        String sql = "select * from ridingPar where name = ?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(name)});
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        // If the name occurs in several rows, the last row read wins. With no row,
                        // the default is returned.
                        while (cursor.moveToNext()) {
                            retValue = cursor.getInt(cursor.getColumnIndex("value"));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return retValue;
    }

    public float getRunningParFloat(String name, SQLiteDatabase db, float defaultValue) {
        float retValue = defaultValue;
        String sql = "select * from ridingPar where name = ?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(name)});
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        // Same rule as getRunningParInt: the last matching row wins, and the
                        // default is used when there is none.
                        while (cursor.moveToNext()) {
                            retValue = cursor.getFloat(cursor.getColumnIndex("value"));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return retValue;
    }

    public String getRunningParString(String name, SQLiteDatabase db) {
        String retValue = null;
        String sql = "select * from ridingPar where name = ?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(name)});
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        // Returns null when the name is absent, as well as when the stored value
                        // is NULL.
                        while (cursor.moveToNext()) {
                            retValue = cursor.getString(cursor.getColumnIndex("value"));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return retValue;
    }

    public RouteBook getRouteBookFromId(SQLiteDatabase db, String id) {
        RouteBook routeBook = null;
        // id is placed in the SQL text as given, so it must be a bare numeric routebook_id. The
        // result is null when no row matches, and the last row wins when several do.
        String sql = "select * from route_book where routebook_id = " + id;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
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
                            // A NULL update_time leaves the RouteBook's own value unchanged
                            // instead of setting it to null.
                            if (!cursor.isNull(cursor.getColumnIndex("update_time")))
                                routeBook.setUpdate_time(cursor.getString(cursor.getColumnIndex("update_time")));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return routeBook;
    }

    // 获取本地上的线路数据
    public void getLocalRouteBook(SQLiteDatabase db, MainData mainData) {
        // Accepts a copy downloaded by the current user, or one with no owner (0 or NULL).
        // User.single must be set before calling.
        String sql = "select * from route_book where routebook_id = "
                + mainData.id + " and ( download_user_id = "
                + User.single.getId() + " or download_user_id = 0 or download_user_id is null)";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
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
                            mainData.loadData.setElevation_gain((int) cursor.getDouble(cursor.getColumnIndex("alt_climb")));
                            mainData.loadData.setAvg_riding_time(cursor.getDouble(cursor.getColumnIndex("avg_time")));
                            mainData.loadData.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                            mainData.loadData.setImage_path(cursor.getString(cursor.getColumnIndex("avatar_image_path")));
                            mainData.loadData.setPopularity(cursor.getInt(cursor.getColumnIndex("popularity")));
                            mainData.loadData.setUser_name(cursor.getString(cursor.getColumnIndex("create_user_name")));
                            mainData.loadData.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                            // hasSave is only ever set to true here, never cleared. It needs the
                            // points blob, a name and a positive distance.
                            if (mainData.locData.data != null && mainData.loadData.getName() != null && mainData.loadData.getDistance() > 0) {
                                mainData.hasSave = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
    }

    // 获取本地用户上下载的线路数据
    public List<UserRouteBook> getLocalRouteBookList(SQLiteDatabase db, int userId) {
        List<UserRouteBook> list = new ArrayList<>();
        // Official route books are listed first; the order among the rest is not specified.
        String sql = "select * from route_book where download_user_id = " + userId + " order by is_official desc";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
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
                            book.setDifficulty("" + cursor.getInt(cursor.getColumnIndex("difficulty")));
                            double distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                            book.setDistance(distance);
                            book.setImage_path(cursor.getString(cursor.getColumnIndex("map_address")));
                            book.setIs_official(cursor.getInt(cursor.getColumnIndex("is_official")));
                            String name = cursor.getString(cursor.getColumnIndex("name"));
                            book.setName(name);
                            book.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                            book.setPopularity(cursor.getInt(cursor.getColumnIndex("popularity")));
                            byte[] points = cursor.getBlob(cursor.getColumnIndex("points_diff"));
                            // A book is marked downloaded under the same test as hasSave in
                            // getLocalRouteBook: points blob present, name present and distance
                            // above 0.
                            if (points != null && name != null && distance > 0) {
                                book.setDownload(true);
                            }
                            list.add(book);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } finally {
            cursorClose(cursor);
        }
        return list;
    }

    // 获取本地用户的骑行数据
    public JSONArray getLocalRouteList(SQLiteDatabase db, Date beginDate, Date endDate) {
        JSONArray json = new JSONArray();
        JSONObject jsonObject = null;
        List<Route> list = new ArrayList<>();
        // The end date gets " 23:59:59" appended so that routes recorded on the last day fall
        // inside BETWEEN. Only routes of the current user with isStop = 1 are counted.
        String sql = "select * from route where user_id = " + User.single.getId() + " and isStop = 1 " + " and record_time BETWEEN '" + DateUtils.dateToChinaDateStr(beginDate) + "' AND '" + DateUtils.dateToChinaDateStr(endDate) + " 23:59:59'";
        // This call is outside the try, so a failing query throws to the caller instead of
        // producing an empty array.
        Cursor cursor = db.rawQuery(sql, null);
        try {
            // The +1 counts both end days: a range from the 1st to the 7th gives 7 entries.
            int days = DateUtils.daysBetween(beginDate, endDate) + 1;
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Route route = new Route();
                    route.setCreate_date(cursor.getString(cursor.getColumnIndex("record_time")));
                    route.setSport_type(cursor.getString(cursor.getColumnIndex("sport_type")));
                    route.setTotalDistance_km(cursor.getFloat(cursor.getColumnIndex("distance")));
                    list.add(route);
                }
            }
            // One entry is written for every day in the range, even when nothing was recorded, so
            // the array length always equals days when no error occurs.
            for (int i = 0; i < days; i++) {
                jsonObject = new JSONObject();
                String currentDate = DateUtils.localNextday(beginDate, i);
                float rideDistance = 0;
                float runDistance = 0;
                for (Route route : list) {
                    if (route.getCreate_date() != null) {
                        String date = DateUtils.dateToLocalDateStr("yyyyMMdd", StringHelper.getLocalFormatDate(route.getCreate_date()));
                        if (date.equals(currentDate)) {
                            // Only sport_type "0" counts as a ride; every other value is added to
                            // run. Distances are stored in km and reported in metres: 2.5 km
                            // becomes 2500.
                            if (route.getSport_type().equals("0")) {
                                rideDistance += route.getTotalDistance_km() * 1000;
                            } else {
                                runDistance += route.getTotalDistance_km() * 1000;
                            }
                        }
                    }
                }
                jsonObject.put("date", currentDate);
                jsonObject.put("ride", rideDistance);
                jsonObject.put("run", runDistance);
                json.put(jsonObject);
            }
        } catch (Exception e) {
            LogUtil.e(e);
            // Any failure discards the days already built, so the caller gets either the full
            // series or an empty array.
            json = new JSONArray();
        } finally {
            cursorClose(cursor);
        }
        return json;
    }

    public int updateRoutebookRandomkey(SQLiteDatabase db, int localId, String key) {
        ContentValues cv = new ContentValues();
        cv.put("randomkey", key);
        // Matches the local row id, not routebook_id. It returns the number of rows updated, which
        // is 0 when no row has that id.
        int updateRow = db.update("route_book", cv, "id = ?", new String[]{localId + ""});
        return updateRow;
    }
}
