package cc.ralnenex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.route.RouteDbHelper;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.FailedPoint;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.RouteInfo;
import cc.ralnenex.entity.RoutePoint;
import cc.ralnenex.entity.SportSegment;
import cc.ralnenex.entity.gson.Live;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.utils.DbUtil;
import cc.ralnenex.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The old screens' access to the ride database ("faildPoint"), over app.db.route.RouteDbHelper.
 * Written from the old Application's calls, which reload the points of a ride cut off mid-way.
 */
public class FailedPointStore {

    private final RouteDbHelper helper;
    private final RecordDBClient client;

    private FailedPointStore(RouteDbHelper helper, RecordDBClient client) {
        this.helper = helper;
        this.client = client;
    }

    public static FailedPointStore getInstance(Context context, String dbName) {
        return new FailedPointStore(RouteDbHelper.getInstance(context, dbName), RecordDBClient.getHelper(context, dbName));
    }

    /** The other names the old screens open the store by. */
    public static FailedPointStore open(Context context, String dbName) {
        return getInstance(context, dbName);
    }

    public static FailedPointStore create(Context context, String dbName) {
        return getInstance(context, dbName);
    }

    public static FailedPointStore init(Context context, String dbName) {
        return getInstance(context, dbName);
    }

    /**
     * The database as it stands now, with the latest points written.
     */
    public SQLiteDatabase queryLatest() {
        return helper.getWritableDb();
    }

    /**
     * The recorded points of the route with this index, in order; empty when it has none.
     */
    public List<GpsPoint> queryPoints(SQLiteDatabase db, Integer routeIndex) {
        List<GpsPoint> points = new ArrayList<GpsPoint>();
        for (LocationPoint point : helper.loadSimplePoints(db, routeIndex)) {
            points.add(new GpsPoint(point.getLatitude(), point.getLongitude()));
        }
        return points;
    }

    public SQLiteDatabase getDatabase() {
        return client.getSQLiteDatabase();
    }

    public SQLiteDatabase getDb() {
        return getDatabase();
    }

    /** The database the route rows are read from (the old screens pass it back in). */
    public SQLiteDatabase getRouteTableId() {
        return getDatabase();
    }

    public SQLiteDatabase getStoreKey() {
        return getDatabase();
    }

    public SQLiteDatabase getKeys() {
        return getDatabase();
    }

    /** The field put() stores: a route book's random key. */
    public String getKey() {
        return "randomkey";
    }

    // ---- routes ----

    private RouteInfo readRouteInfo(Cursor cursor, RouteInfo route) {
        Integer index = DbUtil.getInt(cursor, "id");
        route.setId(index);
        route.setIndex(index);
        route.setRouteIndex(index);
        route.setLocalId(index);
        Integer routeId = DbUtil.getInt(cursor, "route_id");
        route.setRouteId(routeId);
        route.setServerId(routeId);
        route.setUserId(DbUtil.getInt(cursor, "user_id"));
        route.setEquipmentId(DbUtil.getInt(cursor, "equipment_id"));
        route.setVisibleType(DbUtil.getInt(cursor, "visibleType"));
        route.setTemperature(DbUtil.getInt(cursor, "temperature"));
        route.setTitle(DbUtil.getString(cursor, "title"));
        route.setName(DbUtil.getString(cursor, "title"));
        route.setCreateDate(DbUtil.getString(cursor, "record_time"));
        route.setFlag(DbUtil.getString(cursor, "flag"));
        route.setSyncFlag(DbUtil.getString(cursor, "flag"));
        route.setWeather(DbUtil.getString(cursor, "weather"));
        route.setShareUrl(DbUtil.getString(cursor, "shareurl"));
        route.setLiveContent(DbUtil.getString(cursor, "live_content"));
        route.setSportType(DbUtil.getString(cursor, "sport_type"));
        route.setMapImageUrl(DbUtil.getString(cursor, "mapdress"));
        route.setDistance((float) DbUtil.getDouble(cursor, "distance"));
        route.setTotalDistance(DbUtil.getDouble(cursor, "distance"));
        route.setSportTime((float) DbUtil.getDouble(cursor, "sportTime"));
        route.setAvgSpeed((float) DbUtil.getDouble(cursor, "avg_speed"));
        route.setMaxSpeed((float) DbUtil.getDouble(cursor, "max_speed"));
        route.setAvgPace((float) DbUtil.getDouble(cursor, "avg_pace"));
        route.setMaxAltitude(DbUtil.getDouble(cursor, "max_altitude"));
        route.setMinAltitude(DbUtil.getDouble(cursor, "min_altitude"));
        route.setCalorie(DbUtil.getDouble(cursor, "calorie"));
        route.setUphill(DbUtil.getDouble(cursor, "uphill"));
        route.setDownhill(DbUtil.getDouble(cursor, "downhill"));
        route.setUpElevation(DbUtil.getDouble(cursor, "upelevation"));
        route.setDownElevation(DbUtil.getDouble(cursor, "downelevation"));
        return route;
    }

    private RouteInfo queryRouteInfo(SQLiteDatabase db, RouteInfo into, String where, String arg) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from route where " + where + " order by id desc limit 1", new String[]{arg});
            if (cursor != null && cursor.moveToFirst()) {
                return readRouteInfo(cursor, into == null ? new RouteInfo() : into);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** The route with this local index, or null. */
    public RouteInfo queryRoute(SQLiteDatabase db, int routeIndex) {
        return queryRouteInfo(db, null, "id = ?", String.valueOf(routeIndex));
    }

    public RouteInfo findRouteInfo(SQLiteDatabase db, int routeIndex) {
        return queryRoute(db, routeIndex);
    }

    public RouteInfo getRouteInfo(SQLiteDatabase db, int routeIndex) {
        return queryRoute(db, routeIndex);
    }

    /** Copies the stored fields of the route with this local index into route. */
    public void fillRouteInfo(RouteInfo route, int routeIndex) {
        queryRouteInfo(getDatabase(), route, "id = ?", String.valueOf(routeIndex));
    }

    /** The route being recorded under this server id (the newest), or a new one holding the id. */
    public RouteInfo loadRoute(int routeId, SQLiteDatabase db) {
        RouteInfo route = queryRouteInfo(db, null, "route_id = ?", String.valueOf(routeId));
        if (route == null) {
            route = new RouteInfo();
            route.setRouteId(routeId);
        }
        return route;
    }

    private ContentValues routeValues(RouteInfo route) {
        ContentValues cv = new ContentValues();
        cv.put("route_id", route.getRouteId());
        cv.put("user_id", route.getUserId());
        cv.put("equipment_id", route.getEquipmentId());
        cv.put("visibleType", route.getVisibleType());
        cv.put("title", route.getName() != null ? route.getName() : route.getTitle());
        cv.put("sport_type", route.getSportType());
        cv.put("flag", route.getFlag());
        cv.put("distance", route.getDistance());
        cv.put("sportTime", route.getSportTime());
        cv.put("avg_speed", route.getAvgSpeed());
        cv.put("max_speed", route.getMaxSpeed());
        cv.put("avg_pace", route.getAvgPace());
        cv.put("max_altitude", route.getMaxAltitude());
        cv.put("min_altitude", route.getMinAltitude());
        cv.put("calorie", route.getCalorie());
        cv.put("uphill", route.getUphill());
        cv.put("downhill", route.getDownhill());
        cv.put("upelevation", route.getUpElevation());
        cv.put("downelevation", route.getDownElevation());
        if (route.getCreateDate() != null) {
            cv.put("record_time", route.getCreateDate());
        }
        if (route.getShareUrl() != null) {
            cv.put("shareurl", route.getShareUrl());
        }
        return cv;
    }

    private static Integer localIndex(RouteInfo route) {
        if (route.getIndex() != null) {
            return route.getIndex();
        }
        if (route.getRouteIndex() != null) {
            return route.getRouteIndex();
        }
        return route.getLocalId();
    }

    /** Writes the route's fields to its row; returns the rows changed. */
    public int updateRouteInfo(SQLiteDatabase db, RouteInfo route) {
        Integer index = localIndex(route);
        if (index == null) {
            return 0;
        }
        return db.update("route", routeValues(route), "id = ?", new String[]{String.valueOf(index)});
    }

    public int updateRouteInfo(RouteInfo route) {
        return updateRouteInfo(getDatabase(), route);
    }

    public int updateRoute(RouteInfo route) {
        return updateRouteInfo(route);
    }

    /** Updates the route's row, or adds one when it has none yet (and gives the route its index). */
    public void saveRoute(RouteInfo route, SQLiteDatabase db) {
        if (updateRouteInfo(db, route) > 0) {
            return;
        }
        long id = db.insert("route", null, routeValues(route));
        if (id > 0) {
            route.setId((int) id);
            route.setIndex((int) id);
            route.setRouteIndex((int) id);
            route.setLocalId((int) id);
        }
    }

    public void saveRoute(RouteInfo route) {
        saveRoute(route, getDatabase());
    }

    public void saveStartPoint(SQLiteDatabase db, RouteInfo route, GpsPoint point) {
        Integer index = localIndex(route);
        if (index == null) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("latitude", point.getLatitude());
        cv.put("longitude", point.getLongitude());
        db.update("route", cv, "id = ?", new String[]{String.valueOf(index)});
    }

    /** The closing point: stored as a stop record, and the route is marked stopped. */
    public void updateRouteEnd(RouteInfo route, GpsPoint point, SQLiteDatabase db) {
        LocationPoint end = toLocationPoint(point);
        end.setIsStop("1");
        client.insertRecord(toRoute(route), end, db);
        ContentValues cv = new ContentValues();
        cv.put("isStop", "1");
        cv.put("enddate", end.getRecordtime());
        db.update("route", cv, "id = ?", new String[]{String.valueOf(localIndex(route))});
    }

    public int saveRouteContent(SQLiteDatabase db, int routeIndex, String content) {
        ContentValues cv = new ContentValues();
        cv.put("end_live_content", content);
        return db.update("route", cv, "id = ?", new String[]{String.valueOf(routeIndex)});
    }

    public void updateVisibleType(SQLiteDatabase db, int routeIndex, int visibleType) {
        client.updateRouteVisibleFlag(db, routeIndex, visibleType);
    }

    public int updateRouteFlag(SQLiteDatabase db, Integer routeIndex, String flag) {
        ContentValues cv = new ContentValues();
        cv.put("flag", flag);
        return db.update("route", cv, "id = ?", new String[]{String.valueOf(routeIndex)});
    }

    public int deletePoints(int routeIndex, SQLiteDatabase db) {
        return client.deleteRecord(routeIndex, db);
    }

    public int deleteRoutePoints(int routeIndex, SQLiteDatabase db) {
        return deletePoints(routeIndex, db);
    }

    public int deleteRouteInfo(int routeIndex, SQLiteDatabase db) {
        return client.deleteRoute(routeIndex, db);
    }

    public boolean hasUnfinishedRoute(SQLiteDatabase db) {
        return client.checkIfhasRouteUnfinished(db);
    }

    /** Drops the ride points kept for redrawing and the points taken outside a ride. */
    public void clearTrackCache(SQLiteDatabase db) {
        client.deleteAllNowRecord(db);
        client.deleteAllServerRecord(db);
    }

    public String getEndDate(int routeIndex) {
        return client.getEndTime(getDatabase(), routeIndex);
    }

    /** The newest route's local index, -1 when there is none. */
    public int getLastRouteId() {
        return client.searchCurrentRouteIndex(getDatabase());
    }

    public double getTotalDistance(SQLiteDatabase db, int userId) {
        return client.getTotalDistance(db, userId);
    }

    /** The month's totals (totalDistance, totalSporttime) with the number of rides (totalCount). */
    public JSONObject getMonthStats(int year, int month, Integer userId) {
        JSONObject stats = client.staticMonthRoutes(year, month, userId);
        if (stats == null) {
            stats = new JSONObject();
        }
        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery("select count(id) from route where user_id = ? and year = ? and month = ?",
                    new String[]{String.valueOf(userId), String.valueOf(year), String.valueOf(month)});
            if (cursor != null && cursor.moveToFirst()) {
                stats.put("totalCount", cursor.getInt(0));
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return stats;
    }

    /** What loadLocalData fills in. */
    public interface LocalCounts {
        void setTotalDistance(double totalDistance);

        void setUnUnloadRouteCount(int unUnloadRouteCount);

        void setOffLineLiveCount(int offLineLiveCount);
    }

    /** The count of offline posts and of routes not yet uploaded, with their distance (km). */
    public void loadLocalData(SQLiteDatabase db, LocalCounts data, int userId) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select count(id), sum(distance) from route where user_id = ? and (flag is null or flag != ?)",
                    new String[]{String.valueOf(userId), "1"});
            if (cursor != null && cursor.moveToFirst()) {
                data.setUnUnloadRouteCount(cursor.getInt(0));
                data.setTotalDistance(cursor.getDouble(1) / 1000.0);
            }
            cursor.close();
            cursor = db.rawQuery("select count(id) from live where user_id = ?", new String[]{String.valueOf(userId)});
            if (cursor != null && cursor.moveToFirst()) {
                data.setOffLineLiveCount(cursor.getInt(0));
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The user's rides of one day (date "yyyy-MM-dd"): count, distance (m), time (s) and calories,
     * as the health reports send them.
     */
    public Map<String, String> getSportsOfDay(String userId, String date) {
        Map<String, String> map = new HashMap<String, String>();
        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery("select count(id), sum(distance), sum(sportTime), sum(calorie) from route where user_id = ? and substr(record_time,1,10) = ?",
                    new String[]{userId, date});
            if (cursor != null && cursor.moveToFirst()) {
                map.put("count", String.valueOf(cursor.getInt(0)));
                map.put("distance", String.valueOf(cursor.getDouble(1)));
                map.put("time", String.valueOf((long) (cursor.getDouble(2) * 3600)));
                map.put("calories", String.valueOf(cursor.getDouble(3)));
                map.put("date", date);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    public Map<String, String> get(String userId, String date) {
        return getSportsOfDay(userId, date);
    }

    public Map<String, String> getHealthData(String userId, String date) {
        return getSportsOfDay(userId, date);
    }

    public Map<String, String> getPointMap(String userId, String date) {
        return getSportsOfDay(userId, date);
    }

    /** The day the route was ridden (its record time), for the health reports. */
    public String getRouteData(int routeIndex) {
        RouteInfo route = queryRoute(getDatabase(), routeIndex);
        return route == null ? null : route.getCreateDate();
    }

    // ---- points ----

    private static GpsPoint toGpsPoint(LocationPoint lp) {
        GpsPoint point = new GpsPoint(lp.getLatitude(), lp.getLongitude());
        point.setAltitude(lp.getAltitude());
        point.setSpeed((float) lp.getGpsspeed());
        point.setDistance(lp.getDistanceFromLastLoc());
        point.setStepDistance(lp.getDistanceFromLastLoc());
        point.setDate(lp.getLocTime());
        return point;
    }

    private static RoutePoint toRoutePoint(LocationPoint lp) {
        RoutePoint point = new RoutePoint();
        point.setLatitude(lp.getLatitude());
        point.setLongitude(lp.getLongitude());
        point.setAltitude(lp.getAltitude());
        point.setSpeed(lp.getGpsspeed());
        point.setDistance(lp.getDistanceFromLastLoc());
        if (lp.getLocTime() != null) {
            point.setTime(lp.getLocTime().getTime());
        }
        return point;
    }

    private static LocationPoint toLocationPoint(GpsPoint point) {
        LocationPoint lp = new LocationPoint(point.getLatitude(), point.getLongitude(), point.getAltitude());
        lp.setRaw_altitude(point.getAltitude());
        lp.setGpsspeed(point.getSpeed());
        lp.setDistanceFromLastLoc((float) point.getDistance());
        lp.setSportTimeInterval(point.getDuration());
        lp.setSection(point.getSegmentCount());
        Date date = point.getDate() != null ? point.getDate() : new Date();
        lp.setLocTime(date);
        lp.setRecordtime(point.getTimeText() != null ? point.getTimeText()
                : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(date));
        return lp;
    }

    private static Route toRoute(RouteInfo info) {
        return info.toRoute();
    }

    /** Stores a recorded point of the route (into the record table). */
    public void savePoint(RouteInfo route, GpsPoint point, SQLiteDatabase db) {
        client.insertRecord(toRoute(route), toLocationPoint(point), db);
    }

    public List<GpsPoint> queryRecordPoints(SQLiteDatabase db, Integer routeIndex) {
        List<GpsPoint> points = new ArrayList<GpsPoint>();
        for (LocationPoint lp : client.selectAllLPRecordFromRouteIndex(db, routeIndex)) {
            points.add(toGpsPoint(lp));
        }
        return points;
    }

    public List<GpsPoint> queryRoutePoints(int routeIndex) {
        return queryRecordPoints(getDatabase(), routeIndex);
    }

    public List<GpsPoint> loadPoints(SQLiteDatabase db, Integer routeIndex) {
        return queryRecordPoints(db, routeIndex);
    }

    /** The signed-in rider's id, 0 for a guest. */
    public int getCurrentUserId() {
        User user = User.single;
        return user == null || user.getId() == null ? 0 : user.getId();
    }

    /** The points of one of the rider's rides, by its local index. */
    public List<RoutePoint> getRouteRecords(int userId, Integer routeIndex) {
        return getRecords(routeIndex, 0);
    }

    /** The posts (photos, videos) made during a ride, by its local index. */
    public List<Live> getLives(String userName, int routeIndex, int userId) {
        return client.searchRouteLiveFromRouteIndex(routeIndex, getDatabase());
    }

    public List<RoutePoint> getRecords(int routeIndex, int from) {
        List<RoutePoint> points = new ArrayList<RoutePoint>();
        List<LocationPoint> all = client.selectAllLPRecordFromRouteIndex(getDatabase(), routeIndex);
        for (int i = Math.max(from, 0); i < all.size(); i++) {
            points.add(toRoutePoint(all.get(i)));
        }
        return points;
    }

    /** The last recorded point of the route with this local index, or null. */
    public RoutePoint getRoutePoint(SQLiteDatabase db, int routeIndex) {
        LocationPoint lp = client.getLastLanLngFromRouteIndexOrNull(db, routeIndex);
        return lp == null ? null : toRoutePoint(lp);
    }

    public RoutePoint findFailedPoint(SQLiteDatabase db, int routeIndex) {
        return getRoutePoint(db, routeIndex);
    }

    public RoutePoint getPoint(SQLiteDatabase db, int routeIndex) {
        return getRoutePoint(db, routeIndex);
    }

    public RoutePoint loadRoute(SQLiteDatabase db, int routeIndex) {
        return getRoutePoint(db, routeIndex);
    }

    /** The last point of the route with this index; when the index is unset, of the newest route. */
    public RoutePoint findRoutePoint(int lastRouteIndex, int routeIndex) {
        int index = routeIndex > 0 && routeIndex != Integer.MAX_VALUE ? routeIndex : lastRouteIndex;
        return getRoutePoint(getDatabase(), index);
    }

    /** The distance (m) covered in one section of the route (sections are numbered from 1). */
    public double getSegmentValue(int section, Integer routeIndex) {
        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery("select sum(distance) from record where route_index = ? and pause_start = ?",
                    new String[]{String.valueOf(routeIndex), String.valueOf(section)});
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getDouble(0);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /** The temperature and pressure readings of the route, in order. */
    public List<SportSegment> getSegments(int routeIndex) {
        List<SportSegment> list = new ArrayList<SportSegment>();
        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery("select temperature,pressure,altitude,distance from sensor_temppressure where route_index = ? order by id",
                    new String[]{String.valueOf(routeIndex)});
            while (cursor != null && cursor.moveToNext()) {
                SportSegment segment = new SportSegment();
                segment.setTemperature(cursor.getInt(0));
                segment.setPressure(cursor.getDouble(1));
                segment.setAltitude(cursor.getDouble(2));
                segment.setDistance(cursor.getDouble(3));
                list.add(segment);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    // ---- compressed point data kept on the route row (type 0, 4 to 8 as RecordDBClient) ----

    public byte[] queryRecordBytes(Integer routeIndex, int type) {
        return client.getDiffBytesFromRouteTab(routeIndex, type);
    }

    public int saveRouteData(int routeIndex, byte[] data, int type) {
        return client.insertRecordBytesToRouteTab(routeIndex, data, type);
    }

    public int saveData(Integer routeIndex, byte[] data, int type) {
        return saveRouteData(routeIndex, data, type);
    }

    /** A sensor's compressed readings of a ride (7 cadence, 8 heart rate). */
    public int saveSensorData(int routeIndex, byte[] data, int type) {
        return saveRouteData(routeIndex, data, type);
    }

    public int saveRecordBytes(byte[] data, RouteInfo route, int type, boolean fromJson) {
        Integer index = localIndex(route);
        if (index == null) {
            return 0;
        }
        return saveRouteData(index, data, type);
    }

    // ---- route books ----

    /** The user's route books kept here. */
    public JSONArray loadPoints(SQLiteDatabase db) {
        return client.getAllRouteBook(db);
    }

    /** Stores a route book's field; the only field kept this way is its random key. */
    public int put(String key, int routeBookId, String value) {
        return client.updateRoutebookRandomkey(getDatabase(), routeBookId, value);
    }

    // ---- offline posts (the live table) ----

    public int nextId() {
        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery("select max(id) from live", null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0) + 1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 1;
    }

    /** Keeps a post that could not be sent, with its photo or video bytes, under this id. */
    public long save(FailedPoint point, byte[] data, int id) {
        ContentValues cv = new ContentValues();
        cv.put("id", id);
        cv.put("live_content", point.getContent());
        cv.put("latitude", point.getLatitude());
        cv.put("longitude", point.getLongitude());
        cv.put("altitude", point.getAltitude());
        cv.put("record_time", point.getTime());
        cv.put("route_id", point.getRouteId());
        if (point.getRecordId() > 0) {
            cv.put("route_index", point.getRecordId());
        }
        cv.put("user_id", point.getUserId());
        cv.put("city", point.getCity());
        cv.put("vedio_address", point.getVideoPath());
        cv.put("photo", data);
        return getDatabase().insert("live", "live_content", cv);
    }

    public List<FailedPoint> queryAll(SQLiteDatabase db) {
        List<FailedPoint> list = new ArrayList<FailedPoint>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from live order by id desc", null);
            while (cursor != null && cursor.moveToNext()) {
                FailedPoint point = new FailedPoint();
                point.setContent(DbUtil.getString(cursor, "live_content"));
                point.setTime(DbUtil.getString(cursor, "record_time"));
                point.setLatitude(DbUtil.getDouble(cursor, "latitude"));
                point.setLongitude(DbUtil.getDouble(cursor, "longitude"));
                point.setAltitude(DbUtil.getDouble(cursor, "altitude"));
                point.setRouteId(DbUtil.getInt(cursor, "route_id"));
                point.setRecordId(DbUtil.getInt(cursor, "route_index"));
                point.setUserId(DbUtil.getInt(cursor, "user_id"));
                point.setCity(DbUtil.getString(cursor, "city"));
                point.setVideoPath(DbUtil.getString(cursor, "vedio_address"));
                list.add(point);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public List<Integer> queryFailedIds(SQLiteDatabase db, Integer userId) {
        List<Integer> ids = new ArrayList<Integer>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select id from live where user_id = ? order by id desc", new String[]{String.valueOf(userId)});
            while (cursor != null && cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }

    /** The posts made during the route with this local index, as JSON rows (username added). */
    public List<JSONObject> getLiveList(String username, int routeIndex, SQLiteDatabase db) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Live live : queryLives(username, routeIndex, db)) {
            JSONObject row = new JSONObject();
            try {
                row.put("id", live.getId());
                row.put("username", username);
                row.put("content", live.getContent());
                row.put("post_time", live.getPost_time());
                row.put("latitude", live.getLatitude());
                row.put("longitude", live.getLongitude());
                row.put("localdata", true);
            } catch (JSONException e) {
                LogUtil.e(e);
            }
            list.add(row);
        }
        return list;
    }

    public List<Live> queryLives(String username, int routeIndex, SQLiteDatabase db) {
        List<Live> list = new ArrayList<Live>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from live where route_index = ? order by id", new String[]{String.valueOf(routeIndex)});
            while (cursor != null && cursor.moveToNext()) {
                Live live = new Live();
                live.setId(DbUtil.getInt(cursor, "id"));
                live.setUsername(username);
                live.setContent(DbUtil.getString(cursor, "live_content"));
                live.setPost_time(DbUtil.getString(cursor, "record_time"));
                live.setLatitude(DbUtil.getDouble(cursor, "latitude"));
                live.setLongitude(DbUtil.getDouble(cursor, "longitude"));
                live.setRoute_id(DbUtil.getInt(cursor, "route_id"));
                live.setUser_id(DbUtil.getInt(cursor, "user_id"));
                live.setPhoto(DbUtil.getBlob(cursor, "photo"));
                live.setLocaldata(true);
                list.add(live);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
