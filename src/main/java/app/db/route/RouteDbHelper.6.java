package app.db.route;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import cc.ralnenex.db.entity.RelationShip;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.OutLineLive;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtils;
import cc.ralnenex.utils.MathUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.module.routeline.detail.MainData;

import app.config.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;

public class RouteDbHelper extends SQLiteOpenHelper {
    private Logger logger = Logger.getLogger(">ReD");

    public org.json.JSONObject buildRouteSummary(SQLiteDatabase db, int user_id) {
        org.json.JSONObject result = new org.json.JSONObject();

        String sql = "select count(id) routeCount,sum(distance) totalDistance ,sum(sportTime) sportTimes from route where user_id = " + user_id;
        Cursor cursor = db.rawQuery(sql, null);
        try {
            // An aggregate query always returns exactly one row, so a user with no routes still
            // gets every key filled in, with a count of 0.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                double totalSportTimes = cursor.getDouble(cursor.getColumnIndex("sportTimes"));
                double totalDistance = cursor.getDouble(cursor.getColumnIndex("totalDistance"));
                int routeCount = cursor.getInt(cursor.getColumnIndex("routeCount"));

                // split the summed sport time into whole hours and remaining minutes
                int totalSportTimeH = (int) totalSportTimes;
                // Truncates instead of rounding: 2.75 hours gives 2 h 45 min, and 2.999 hours
                // gives 2 h 59 min.
                int totalSportTimeM = (int) ((totalSportTimes - totalSportTimeH) * 60);

                try {
                    result.put("totalDistance", totalDistance);
                    result.put("totalSportTimeH", totalSportTimeH);
                    result.put("totalSportTimeM", totalSportTimeM);
                    result.put("routeCount", routeCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        } finally {
            closeCursor(cursor);
        }

        return result;
    }

    public List<Float> getRecentAltitudes(int number) {
        SQLiteDatabase db = this.getWritableDb();
        List<Float> listAltitude = new ArrayList<>();
        // Takes the newest `number` records of the route that Sport is currently recording, newest
        // first.
        String sql = "select raw_altitude from record where route_index = " + Sport.getRouteIndex() + " order by id desc limit 0," + number;
        Cursor cursor = db.rawQuery(sql, null);
        if (null != cursor) {
            try {
                if (cursor.getCount() > 0) {
                    // Walking backwards over the descending result yields the altitudes in
                    // ascending id order.
                    cursor.moveToLast();
                    while (cursor.moveToPrevious()) {
                        float altitude = cursor.getFloat(cursor.getColumnIndex("raw_altitude"));
                        listAltitude.add(altitude);
                    }
                }
            } catch (Exception e) {
                LogUtils.logError(e);
            } finally {
                closeCursor(cursor);
            }
        }

        return listAltitude;
    }

    public int saveRouteBook(SQLiteDatabase db, MainData detailData) {

        // Only non-null or positive fields are written, so an update never clears a value already
        // stored with null or 0. The fields put without a check are always overwritten.
        ContentValues contentValues = new ContentValues();
        String points = toLatLngJson(detailData.locData.locList);
        if (points != null) {
            contentValues.put("points", points);
        }
        if (detailData.loadData.getDistance() > 0) {
            contentValues.put("distance", detailData.loadData.getDistance());
        }
        if (detailData.loadData.getCreate_time() != null) {
            contentValues.put("create_time", detailData.loadData.getCreate_time());
        }
        if (detailData.loadData.getName() != null) {
            contentValues.put("name", detailData.loadData.getName());
        }
        if (detailData.loadData.getWaypoints() != null) {
            contentValues.put("waypoints", detailData.loadData.getWaypoints());
        }
        if (detailData.loadData.getId() > 0) {
            contentValues.put("route_id", detailData.loadData.getId());
        }
        if (detailData.id > 0) {
            contentValues.put("routebook_id", detailData.id);
        } else {
            if (detailData.loadData.getId() > 0) {
                contentValues.put("routebook_id", detailData.loadData.getId());
            }
        }
        if (detailData.loadData.getUser_id() > 0) {
            contentValues.put("user_id", detailData.loadData.getUser_id());
        }
        if (detailData.loadData.getImage_path() != null) {
            contentValues.put("map_address", detailData.loadData.getImage_path());
        }
        if (detailData.locData.data != null) {
            contentValues.put("points_diff", detailData.locData.data);
        }
        if (detailData.loadData.getStart_city_name() != null) {
            contentValues.put("start_city_name", detailData.loadData.getStart_city_name());
        }
        if (detailData.loadData.getEnd_city_name() != null) {
            contentValues.put("end_city_name", detailData.loadData.getEnd_city_name());
        }
        contentValues.put("is_official", detailData.loadData.getIs_official());
        contentValues.put("difficulty", detailData.loadData.getDifficulty());
        contentValues.put("alt_climb", detailData.loadData.getElevation_gain());
        contentValues.put("avg_time", detailData.loadData.getAvg_riding_time());
        if (detailData.loadData.getDescription() != null) {
            contentValues.put("description", detailData.loadData.getDescription());
        }
        if (detailData.loadData.getAvatar_path() != null) {
            contentValues.put("avatar_image_path", detailData.loadData.getAvatar_path());
        }
        if (detailData.loadData.getUser_name() != null) {
            contentValues.put("create_user_name", detailData.loadData.getUser_name());
        }
        if (detailData.loadData.getPopularity() > 0) {
            contentValues.put("popularity", detailData.loadData.getPopularity());
        }
        // Claims the row for the current user. The where clause below also matches rows with no
        // owner (0 or null), so those rows get taken over here.
        contentValues.put("download_user_id", User.single.getId());
        // This is an update, not an insert. If no matching route_book row exists, it returns 0 and
        // nothing is saved.
        return db.update("route_book", contentValues, "routebook_id = ? and ( download_user_id = ? or download_user_id = 0 or download_user_id is null)", new String[]{detailData.id + "", User.single.getId() + ""});
    }

    public boolean isRouteBookSaved(SQLiteDatabase db, int routeBookId) {
        // Uses the same ownership filter as saveRouteBook: the current user, 0 or null all count
        // as owned.
        String routeBookId_s = "select * from route_book where routebook_id = " + routeBookId + " and ( download_user_id = " + User.single.getId() + " or download_user_id = 0 or download_user_id is null) ";

        Cursor cursor = db.rawQuery(routeBookId_s, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        } finally {
            closeCursor(cursor);
        }
        return false;
    }

    public int setRouteFlag(SQLiteDatabase db, int routeId, boolean isSynced) {
        ContentValues cv = new ContentValues();
        if (isSynced) {
            cv.put("flag", "1");
        }
        // Returns the number of route rows changed. It is 0 when the id does not exist.
        String where = "id = ?";
        String[] whereValue = {routeId + ""};
        int r = db.update("route", cv, where, whereValue);
        return r;
    }

    public boolean hasUnuploadedRecord(Route route, SQLiteDatabase db) {
        Cursor cursor = null;
        // Records belong to a route through route_index, which holds route.getId(), not route_id.
        // In SQL, a null flag never satisfies `flag != 1`. Rows written by insertRecord carry flag
        // "0", so they do match. `limit 1` is enough to answer whether any such row exists.
        String sql = "select id from record where flag != 1 and route_index = "
                + route.getId() + " limit 1";
        boolean has = false;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                has = true;
            } else {
                LogUtils.logInfo("RecordDBClient_hasUnuploadRecord cursor == null || cursor.getCount() <= 0___route.id="
                        + route.getId());
            }
        } catch (Exception e) {
            LogUtils.logError(e, "RecordDBClient_hasUnuploadRecord error");
        } finally {
            closeCursor(cursor);
        }
        return has;
    }

    public long saveStopTimeStamps(int route_id, final String timeArrays) {
        long insert = -1;
        SQLiteDatabase db = this.getWritableDb();
        try {
            Log.i("CZJ", "write timeArrays=" + timeArrays);
            ContentValues cv = new ContentValues();
            cv.put("stop_time_stamps", timeArrays);
            // The result is the count of updated rows, not a row id. It stays -1 only when the
            // update throws SQLException.
            insert = db.update("route", cv, "id = ?", new String[]{String.valueOf(route_id)});
        } catch (SQLException e) {
            LogUtils.logError(e);
        }
        return insert;
    }

    public void saveRelations(List<RelationShip> relationShips) {
        if (relationShips == null || relationShips.size() <= 0) {
            return;
        }

        SQLiteDatabase db = this.getWritableDb();
        db.beginTransaction();
        try {
            // The list is walked backwards. When two entries collide on a unique key, `replace`
            // keeps the one written last, so the earlier entry in the list wins.
            for (int i = relationShips.size() - 1; i >= 0; i--) {
                RelationShip relationShip = relationShips.get(i);

                String insert_sql = "replace into relation_user (name,current_user_id,user_id,avator_path,type,pinyin_code,sort_char,sex,is_friend,role) values (?,?,?,?,?,?,?,?,?,?)";
                Object[] values = new Object[]{relationShip.getName(), relationShip.getCurrent_user_id(), relationShip.getUser_id(), relationShip.getAvator_path(), relationShip.getType(), relationShip.getPinyin_code(), relationShip.getSort_char(), relationShip.getSex(), relationShip.getIs_friend(), relationShip.getRole()};
                db.execSQL(insert_sql, values);
            }
            // If any row fails, this line is skipped and endTransaction rolls back the whole
            // batch. The exception is logged but not rethrown.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i("CZJ", e.toString());
            LogUtils.logError(e);
        } finally {
            db.endTransaction();
        }
    }

    public String getRecordPositionsJson(Route route) {
        String dbDistancePositions = null;
        JSONArray positions = null;

        // Only records with mark > 0 are returned. Each one is emitted as {dis: mark, lat, lng}.
        String sql = "select mark,latitude,longitude from record where route_index=" + route.getId() + " and mark>0";
        SQLiteDatabase readableDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = readableDb.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                positions = new JSONArray();
                while (cursor.moveToNext()) {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    double distance = cursor.getDouble(cursor.getColumnIndex("mark"));
                    double lat = cursor.getDouble(cursor.getColumnIndex("latitude"));
                    double lng = cursor.getDouble(cursor.getColumnIndex("longitude"));
                    jsonObject.put("dis", distance);
                    jsonObject.put("lat", lat);
                    jsonObject.put("lng", lng);
                    positions.put(jsonObject);
                }
            }
        } catch (Exception e) {
            Log.i("CZJ", "calcPositionsPerKmFromRecords error" + e.toString());
            LogUtils.logError(e);
        } finally {
            closeCursor(cursor);
        }
        if (positions != null) {
            dbDistancePositions = positions.toString();
        }
        // Null rather than "[]" when the route has no marked records.
        return dbDistancePositions;
    }

    public long insertLive(OutLineLive live, byte[] photo, SQLiteDatabase db) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("live_content", live.getLive_content());
            cv.put("latitude", live.getLatitude());
            cv.put("longitude", live.getLongitude());
            cv.put("altitude", live.getAltitude());
            cv.put("record_time", live.getLive_time());
            cv.put("route_index", live.getRoute_index());
            cv.put("route_id", live.getRoute_id());
            cv.put("user_id", live.getUser_id());
            cv.put("vedio_address", live.getVedio_address());
            cv.put("sina", live.getSina());
            cv.put("tencent", live.getTencent());
            cv.put("weixin", live.getWeixin());
            cv.put("qzone", live.getQzone());
            cv.put("photo", photo);
            cv.put("city", live.getCity());
            cv.put("address", live.getAddress());
            // "live_content" is the null-column hack, so a row is still inserted when every other
            // value is null. This returns -1 on failure, the same value insert itself reports.
            return db.insert("live", "live_content", cv);
        } catch (Exception e) {
            LogUtils.logError(e);
            return -1;
        }
    }

    public void completeUnfinishedRoutes(SQLiteDatabase db) {
        List<Integer> incompleRoute = new ArrayList<>();
        // A route counts as unfinished when it has stopped but is still missing its year or month.
        Cursor cursor = db.rawQuery("select * from route where isStop = 1 and (( year is null ) or ( month is null)) order by id desc", null);
        try {
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor
                            .getColumnIndex("id"));
                    incompleRoute.add(id);
                }
            }

            // All ids are read first, and only then is each route finished with the localized
            // end-of-riding state.
            for (int i = 0; i < incompleRoute.size(); i++) {
                String endSyncState = RalnenexApplication
                        .getAppContext().getResources().getString(R.string.End_riding);
                finishRoute(db, incompleRoute.get(i), endSyncState);
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        } finally {
            closeCursor(cursor);
        }
    }

    public void insertRecord(Route route, LocationPoint locationPoint, SQLiteDatabase db) {
        try {
            String is_stop = locationPoint.getIsStop();
            Integer routeRecordId = route.getRoute_id();

            // Locale.CHINA makes "%.6f" always use a '.' decimal point, whatever the device
            // locale. For example, 31.2304167 is stored as "31.230417".
            String latitude = String.format(Locale.CHINA, "%.6f", locationPoint.getLatitude());

            Double realLatitude = MathUtil.round(locationPoint.getReal_latitude(), 6);
            Double realLongitude = MathUtil.round(locationPoint.getReal_longitude(), 6);

            Long timestamp = locationPoint.getLocTime().getTime();
            String longitude = String.format(Locale.CHINA, "%.6f", locationPoint.getLongitude());
            String altitude = String.format(Locale.CHINA, UserSession.intFormat, locationPoint.getRaw_altitude());

            String record_time = locationPoint.getRecordtime();
            String distance = String.format(Locale.CHINA, UserSession.twoDecimalFormat, locationPoint.getDistanceFromLastLoc());
            Integer route_id = route.getId();

            String gpspeed = String.format(Locale.CHINA, UserSession.oneDecimalFormat, locationPoint.getGpsspeed());
            String sportTimeInterval = String.format(Locale.CHINA, "%.4f", locationPoint.getSportTimeInterval());

            String tempRadius = String.format(Locale.CHINA, "%.1f", locationPoint.getRadius());
            String direction = String.format(Locale.CHINA, "%.0f", locationPoint.getDirection());
            String realDistance = String.format(Locale.CHINA, UserSession.twoDecimalFormat, locationPoint.getReal_distance());
            Integer mark = locationPoint.getMark();
            String raw_speed = String.format(Locale.CHINA, UserSession.oneDecimalFormat, locationPoint.getRaw_speed());
            String raw_gpsspeed = String.format(Locale.CHINA, UserSession.oneDecimalFormat, locationPoint.getRaw_gpsspeed());
            String raw_sporttime = String.format(Locale.CHINA, UserSession.intFormat, locationPoint.getRaw_sporttime());
            String discard = locationPoint.isDiscard() ? "1" : "0";
            double altitudeSubtracted = locationPoint.getAltitude_subtract();
            int pause_start = locationPoint.getSection();

            // There are 24 columns here, and they must stay in the same order as the 24 entries in
            // bindArgs below. route_id receives route.getRoute_id() and route_index receives
            // route.getId().
            String sql = "insert into record(is_stop,route_id,latitude,longitude,raw_altitude,record_time,timestamp,distance,route_index,speed,flag,sporttime,accuracy,direction,mark,real_distance,raw_speed,raw_gpsspeed,raw_sporttime,real_latitude,real_longitude,discard,altitude_subtract,pause_start) " +
                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // flag "0" marks the record as not yet uploaded. This is what hasUnuploadedRecord
            // looks for.
            Object[] bindArgs = new Object[]{is_stop, routeRecordId, latitude, longitude, altitude, record_time, timestamp, distance, route_id, gpspeed, "0", sportTimeInterval, tempRadius, direction, mark, realDistance, raw_speed, raw_gpsspeed, raw_sporttime, realLatitude, realLongitude, discard, altitudeSubtracted, pause_start};
            db.execSQL(sql, bindArgs);

            // A stop point marks the parent route with isStop = 1, which is what
            // completeUnfinishedRoutes selects on. Any failure above is only logged, so callers
            // cannot tell whether the record was saved.
            if (route.getId() != null && locationPoint.getIsStop() != null && locationPoint.getIsStop().equals("1")) {
                ContentValues cv = new ContentValues();
                cv.put("isStop", "1");
                db.update("route", cv, "id = ?", new String[]{route_id.toString()});
            }
        } catch (Exception e) {
            LogUtils.logError(e, "RecordDBClient_insertRecord:");
        }
    }

    public int saveCompressedBytes(int routeId, byte[] bytes, int RECORD_NULL) {
        Log.i("CZJ", "start insertRecordBytesToRouteTab");
        // -100 means "not saved". It keeps failure distinct from 0, which means no route row
        // matched.
        int updateNumber = -100;
        // Null bytes return before a transaction is opened.
        if (bytes == null) {
            return updateNumber;
        }
        SQLiteDatabase db = this.getWritableDb();
        db.beginTransaction();

        try {
            ContentValues cv = new ContentValues();
            // The code picks the column: 0 records84, 4 records, 5 elevations, 6 BLE speeds, 7 BLE
            // cadences, 8 BLE heart rates. Any other code leaves the values empty. Android rejects
            // an update with no values, so that path ends in the catch and returns -100.
            switch (RECORD_NULL) {
                case 0:
                    cv.put("records84_compressed", bytes);
                    break;
                case 4:
                    cv.put("records_compressed", bytes);
                    break;
                case 5:
                    cv.put("elevations_compressed", bytes);
                    break;
                case 6:
                    cv.put("blespeeds_compressed", bytes);
                    break;
                case 7:
                    cv.put("blecadences_compressed", bytes);
                    break;
                case 8:
                    cv.put("bleheartrates_compressed", bytes);
                    break;
                default:
                    break;
            }


            updateNumber = db.update("route", cv, "id = ?", new String[]{String.valueOf(routeId)});
            LogUtils.logInfo("RecordDBClient_insertRecordBytesToRouteTab save " + RECORD_NULL + " result: " + updateNumber);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.logError(e);
            updateNumber = -100;
        } finally {
            db.endTransaction();
        }
        return updateNumber;
    }

    public void deleteRelations(List<RelationShip> relationShips) {
        if (relationShips != null && relationShips.size() > 0) {
            Log.i("CZJ", "delete relation size=" + relationShips.size());
            SQLiteDatabase db = this.getWritableDb();
            db.beginTransaction();
            try {
                for (int i = 0; i < relationShips.size(); i++) {
                    RelationShip relationShip = relationShips.get(i);

                    // Entries without a positive user_id are skipped. Each delete is keyed on
                    // user_id, type and current_user_id together.
                    if (relationShip.getUser_id() > 0) {
                        db.delete("relation_user", "user_id=? and type=? and current_user_id=?", new String[]{String.valueOf(relationShip.getUser_id()), relationShip.getType() + "", String.valueOf(relationShip.getCurrent_user_id())});
                    }
                }

                // All deletes commit together. If one throws, every delete in the batch is rolled
                // back.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.i("CZJ", e.toString());
                LogUtils.logError(e);
            } finally {
                db.endTransaction();
            }
        }
    }

}
