package app.db.route;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.utils.LogUtils;
import cc.ralnenex.utils.CommonUtils;
import cc.ralnenex.v3.biz.HrBiz;
import cc.ralnenex.v3.biz.PowerBiz;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RouteDbHelper extends SQLiteOpenHelper {
    private Logger logger = Logger.getLogger(">ReD");

    public void finishRoute(SQLiteDatabase db, Integer routeId, String endContent) {
        Route r = getRouteById(db, routeId);
        // Only the earliest record is read; its time supplies the year and month stored on the
        // route.
        Cursor c = db.rawQuery("select record_time from record where  route_index = " + routeId + " order by id asc limit 0,1", null);
        // The route is finished only if it has at least one record; a missing or unparsable time still counts
        boolean hastime = false;
        String year = null;
        int month = 0;
        try {
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                String record_time = c.getString(c.getColumnIndex("record_time"));
                if (record_time != null) {
                    // Assumes a time shaped like yyyy-MM-…: characters 0 to 3 give the year and 5
                    // to 6 the month.
                    year = record_time.substring(0, 4);
                    month = Integer.parseInt(record_time.substring(5, 7));
                    r.setYear(Integer.parseInt(year));
                    r.setMonth(month);
                }
                hastime = true;
            }
        } catch (Exception e) {
            LogUtils.logError(e, "RecordDBClient_finishRoute1");
            hastime = true;
        } finally {
            closeCursor(c);
        }
        if (!hastime) {
            // A route with no records at all is left untouched, and the Ble, power and heart-rate
            // statistics below are not run either.
            return;
        }
        String endtime = getLastRecordTime(db, routeId);
        r.setEnd_date(endtime);
        // Records flagged discard = 1 are left out of every total and extreme.
        Cursor c2 = db.rawQuery("select sum(sporttime) totalsporttime ,max(raw_altitude) maxaltitude ,min(raw_altitude) minaltitude ,sum(distance) totaldistance ,max(speed) maxspeed  from record where discard != 1 and route_index = " + routeId, null);
        try {
            if (c2 != null && c2.getCount() > 0) {
                c2.moveToFirst();
                double sportTime_s = c2.getDouble(c2.getColumnIndex("totalsporttime"));
                // sporttime is summed in seconds and stored in hours, for example 5400 s gives 1.5
                // h.
                r.setSportTime_h((float) sportTime_s / 3600.0f);
                float distance = c2.getFloat(c2.getColumnIndex("totaldistance"));
                // Distance is summed in metres and stored in km, for example 30000 m gives 30 km.
                r.setTotalDistance_km(distance / 1000.0f);
                r.setMaxAltitude(c2.getFloat(c2.getColumnIndex("maxaltitude")));
                r.setMinAltitude(c2.getFloat(c2.getColumnIndex("minaltitude")));
                r.setMaxSpeed(c2.getFloat(c2.getColumnIndex("maxspeed")));
            }
        } catch (Exception e2) {
            LogUtils.logError(e2, "RecordDBClient_finishRoute2");
        } finally {
            closeCursor(c2);
        }
        boolean hasHr = BleHeartrate.statistic(r, routeId);
        boolean hasCad = BleCadence.statistic(r, routeId);
        BleSpeed.statistic(r, routeId);
        double calories = CommonUtils.calculateCalorie(r, hasHr);
        // A negative result with heart rate falls back to the calculation without heart rate.
        if (calories < 0.0d) {
            calories = CommonUtils.calculateCalorie(r, false);
        }
        ContentValues cv = new ContentValues();
        // Heart-rate and cadence columns are written only when data exists, so the route keeps its
        // earlier values otherwise.
        if (hasHr) {
            cv.put("maxhr", r.getMaxHr());
            cv.put("minhr", r.getMinHr());
            cv.put("avghr", r.getAvaHr());
        }
        if (hasCad) {
            cv.put("maxcadence", r.getMaxCadence());
            cv.put("avgcadence", r.getAvaCandence());
        }
        cv.put("calorie", Double.valueOf(calories));
        String randomkey = r.getRandomkey();
        cv.put("randomkey", randomkey);
        cv.put("enddate", endtime);
        // A zero sport time does not overwrite the stored sportTime.
        if (r.getSportTime_h() > 0.0f) {
            cv.put("sportTime", Float.valueOf(r.getSportTime_h()));
        }
        cv.put("distance", Float.valueOf(r.getTotalDistance_km()));
        cv.put("max_altitude", Double.valueOf(r.getMaxAltitude()));
        cv.put("min_altitude", Double.valueOf(r.getMinAltitude()));
        cv.put("max_speed", Float.valueOf(r.getMaxSpeed()));
        if (r.getSportTime_h() > 0.0f) {
            // km per hour, guarded against a zero divisor: 30 km in 1.5 h gives 20.
            r.setAvaSpeed(r.getTotalDistance_km() / r.getSportTime_h());
            cv.put("avg_speed", Float.valueOf(r.getAvaSpeed()));
        }
        if (r.getTotalDistance_km() > 0.0f) {
            // Minutes per km, guarded against a zero divisor: 1.5 h × 60 over 30 km gives 3.0.
            r.setAvamSpeed((r.getSportTime_h() * 60.0f) / r.getTotalDistance_km());
            cv.put("avg_pace", Float.valueOf(r.getAvamSpeed()));
        }
        // year stays null and month "0" when the first record has no time.
        cv.put("year", year);
        cv.put("month", "" + month);
        if (endContent != null) {
            cv.put("end_live_content", endContent);
        }
        // When the route has no per-km positions, they are built from its records, and the column
        // is skipped if that yields null.
        if (r.getPositionsPerKm() == null) {
            Log.i("CZJ", "finish route route.getPositionsPerKm()==null");
            String positionPerKm = getRecordPositionsJson(r);
            if (positionPerKm != null) {
                cv.put("positions_perkm", positionPerKm);
                Log.i("CZJ", "positionPerKm=" + positionPerKm);
            }
        } else {
            cv.put("positions_perkm", r.getPositionsPerKm());
            Log.i("CZJ", "positionPerKm=" + r.getPositionsPerKm());
        }
        db.update("route", cv, "id = ?", new String[]{routeId.toString()});
        PowerBiz.updateRowerStatic(routeId);
        HrBiz.updateHrStatic(routeId);
    }

    /**
     * Moves records from flag 0 to -1 within the inclusive id range of this route. Records already
     * at -1 or 1 are not touched. Errors are logged and swallowed, so the caller cannot tell
     * whether the update ran.
     */
    public void markRecordsToPrepareUpload(Route route, SQLiteDatabase db, int firstRecordId, int lastRecordId) {
        String s = "update record set flag = -1 where flag = 0 and route_index = " + route.getId() + " and id >= " + firstRecordId
                + " and id <=" + lastRecordId;
        logger.info("标记为待上传的点(markRecordsToPrepareUpload):" + s);
        try {
            db.execSQL(s);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e, "RecordDBClient_markRecordsUploaded error:");
        }
    }

    public List<cc.ralnenex.db.entity.RelationShip> getFollowRelations() {
        Cursor cursor = null;
        List<cc.ralnenex.db.entity.RelationShip> relations = new ArrayList<>();
        SQLiteDatabase db = getWritableDb();
        try {
            // Needs User.single with a non-null id. Rows come newest first by rowid.
            cursor = db.rawQuery("select * from relation_user where type = 1 and current_user_id = ? order by rowid desc", new String[]{String.valueOf(User.single.getId().intValue())});
            if (cursor != null && cursor.getCount() > 0) {
                Log.i("CZJ", "follow cursor count=" + cursor.getCount());
                while (cursor.moveToNext()) {
                    cc.ralnenex.db.entity.RelationShip tempRelation = new cc.ralnenex.db.entity.RelationShip();
                    // A NULL column leaves the field at its default instead of failing the read.
                    if (!cursor.isNull(cursor.getColumnIndex("user_id"))) {
                        tempRelation.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("name"))) {
                        tempRelation.setName(cursor.getString(cursor.getColumnIndex("name")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("avator_path"))) {
                        tempRelation.setAvator_path(cursor.getString(cursor.getColumnIndex("avator_path")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("type"))) {
                        tempRelation.setType(cursor.getInt(cursor.getColumnIndex("type")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("pinyin_code"))) {
                        tempRelation.setPinyin_code(cursor.getString(cursor.getColumnIndex("pinyin_code")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("sort_char"))) {
                        tempRelation.setSort_char(cursor.getString(cursor.getColumnIndex("sort_char")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("sex"))) {
                        tempRelation.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("is_friend"))) {
                        tempRelation.setIs_friend(cursor.getInt(cursor.getColumnIndex("is_friend")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("role"))) {
                        tempRelation.setRole(cursor.getInt(cursor.getColumnIndex("role")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("current_user_id"))) {
                        tempRelation.setCurrent_user_id(cursor.getInt(cursor.getColumnIndex("current_user_id")));
                    }
                    relations.add(tempRelation);
                }
                return relations;
            }
            // An empty result gives null, not an empty list, and so does an error.
            return null;
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Every record of the route at flag -1 becomes 1, not only the last marked range. Marking more
     * records before this runs therefore sweeps them in too.
     */
    public void markRecordsUploaded(Route route, SQLiteDatabase db) {
        String s = "update record set flag = 1 where flag = -1 and route_index = " + route.getId();
        Log.i("sync", "某条轨迹的已上传的轨迹点做标记 markRecordsUploaded:" + s);
        logger.info("某条轨迹的已上传的轨迹点做标记 markRecordsUploaded:" + s);
        try {
            db.execSQL(s);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e, "RecordDBClient_markRecordsUploaded error:");
        }
    }

    /**
     * Same read as getFollowRelations but for type 3, without is_friend, and inside a transaction.
     */
    public List<cc.ralnenex.db.entity.RelationShip> getFriendRelations() {
        Cursor cursor = null;
        List<cc.ralnenex.db.entity.RelationShip> relations = new ArrayList<>();
        SQLiteDatabase db = getWritableDb();
        db.beginTransaction();
        try {
            cursor = db.rawQuery("select * from relation_user where type = 3 and current_user_id = ? order by rowid desc", new String[]{String.valueOf(User.single.getId().intValue())});
            Log.i("CZJ", "current_user_id=" + User.single.getId());
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    cc.ralnenex.db.entity.RelationShip tempRelation = new cc.ralnenex.db.entity.RelationShip();
                    if (!cursor.isNull(cursor.getColumnIndex("user_id"))) {
                        tempRelation.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("name"))) {
                        tempRelation.setName(cursor.getString(cursor.getColumnIndex("name")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("avator_path"))) {
                        tempRelation.setAvator_path(cursor.getString(cursor.getColumnIndex("avator_path")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("type"))) {
                        tempRelation.setType(cursor.getInt(cursor.getColumnIndex("type")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("pinyin_code"))) {
                        tempRelation.setPinyin_code(cursor.getString(cursor.getColumnIndex("pinyin_code")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("sort_char"))) {
                        tempRelation.setSort_char(cursor.getString(cursor.getColumnIndex("sort_char")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("sex"))) {
                        tempRelation.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("role"))) {
                        tempRelation.setRole(cursor.getInt(cursor.getColumnIndex("role")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("current_user_id"))) {
                        tempRelation.setCurrent_user_id(cursor.getInt(cursor.getColumnIndex("current_user_id")));
                    }
                    relations.add(tempRelation);
                }
                // The transaction is marked successful only when rows were found. On an empty
                // result or an error it is ended without that mark, and the method returns null.
                db.setTransactionSuccessful();
                return relations;
            }
            return null;
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        } finally {
            // The transaction is ended before the cursor is closed.
            db.endTransaction();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
