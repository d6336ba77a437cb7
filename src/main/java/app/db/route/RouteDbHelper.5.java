package app.db.route;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import cc.ralnenex.diff.Attachments;
import cc.ralnenex.diff.tool.Diff;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DateTextUtils;
import cc.ralnenex.utils.LogUtils;
import cc.ralnenex.utils.MathUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.LitePalApplication;

// Keeps route records and riding parameters in a SQLite database.
public class RouteDbHelper extends SQLiteOpenHelper {

    public boolean updateRouteOfflineStatus(Route route) {
        boolean result = true;
        // An id of 0 passes this check, unlike saveRoute, which needs an id above 0.
        if (route.getId() == null || route.getId() < 0) {
            return false;
        }
        SQLiteDatabase database = getWritableDb();
        ContentValues contentValues = new ContentValues();
        contentValues.put("offline", route.getOffline() != null ? route.getOffline() : "0");
        // A null troop_id is still put, so the column is set to NULL rather than kept.
        contentValues.put("troop_id",route.getTroop_id()!=null?route.getTroop_id():null);
        try {
            // The number of rows updated is ignored, so true is returned even when no row has this
            // id.
            database.update("route", contentValues, "id = ?", new String[]{String.valueOf(route.getId())});
        }catch (Exception e){
            LogUtils.logException(e);
            result = false;
        }
        return result;
    }

    public float getRidingParFloat(String name,SQLiteDatabase db, float defaultValue) {
        String select = "select * from ridingPar where name = ?";
        // String.valueOf turns a null name into the text "null", which is then looked up as a
        // name.
        Cursor cursor = db.rawQuery(select, new String[]{String.valueOf(name)});
        float value = defaultValue;
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // the last matching row wins
                while (cursor.moveToNext()) {
                    value = cursor.getFloat(cursor.getColumnIndex("value"));
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            closeCursor(cursor);
        }
        return value;
    }

    public int getRidingParInt(String name,SQLiteDatabase db, int defaultValue) {
        String select = "select * from ridingPar where name = ?";
        Cursor cursor = db.rawQuery(select, new String[]{String.valueOf(name)});
        int value = defaultValue;
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // the last matching row wins
                while (cursor.moveToNext()) {
                    value = cursor.getInt(cursor.getColumnIndex("value"));
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            closeCursor(cursor);
        }
        return value;
    }

    public String getRidingParString(String name,SQLiteDatabase db) {
        String select = "select * from ridingPar where name = ?";
        Cursor cursor = db.rawQuery(select, new String[]{String.valueOf(name)});
        String value = null;
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // the last matching row wins
                while (cursor.moveToNext()) {
                    value = cursor.getString(cursor.getColumnIndex("value"));
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            closeCursor(cursor);
        }
        return value;
    }

    public Map<String, Object> getRunMonthSummary(int year,int month,int userid) {
        Map<String, Object> summary = new HashMap<String, Object>();
        // An aggregate query always returns exactly one row, so the map is filled whenever the
        // query runs and stays empty only after an exception. Only routes with sport_type 1 are
        // counted.
        Cursor cursor = getWritableDb().rawQuery("SELECT count(id) count,sum(distance) distance, sum(sporttime) sportTime from route  where user_id = " + userid +
                " and month = "+month+" and year = "+year+" and sport_type= 1", null);
        try {
            if (cursor != null && cursor.getCount()>0) {
                cursor.moveToFirst();
                double totalDiststance = cursor.getDouble(cursor.getColumnIndex("distance"));
                double totalSportTime = cursor.getDouble(cursor.getColumnIndex("sportTime"));
                int totalCount = cursor.getInt(cursor.getColumnIndex("count"));
                summary.put("totalDistance", totalDiststance);
                summary.put("totalSporttime", totalSportTime);
                summary.put("totalCount", totalCount);
            }
        } catch (Exception e) {
            LogUtils.logExceptionWithTag(e," #RecordDBClient_getRunMonthSumData# ");
        } finally {
            closeCursor(cursor);
        }
        return summary;
    }

    public int updateRouteBook(SQLiteDatabase db,int routeBook_id , JSONObject routeJson){

        ContentValues values = new ContentValues();
        if(routeJson.containsKey("points")){
            values.put("points", routeJson.getString("points"));
        }
        if(routeJson.containsKey("startcity_id")){
            // A key that is present with a null value is written as 0 by fastjson's getIntValue.
            values.put("startcity_id", routeJson.getIntValue("startcity_id"));
        }
        if(routeJson.containsKey("endcity_id")){
            values.put("endcity_id", routeJson.getIntValue("endcity_id"));
        }
        if(routeJson.containsKey("distance")){
            values.put("distance", routeJson.getDoubleValue("distance"));
        }
        if(routeJson.containsKey("create_time")){
            values.put("create_time",routeJson.getString("create_time"));
        }
        if(routeJson.containsKey("name")){
            values.put("name", routeJson.getString("name"));
        }
        if(routeJson.containsKey("remarkpoints")){
            values.put("remarkpoints", routeJson.getString("remarkpoints"));
        }
        if(routeJson.containsKey("waypoints")){
            values.put("waypoints", routeJson.getString("waypoints"));
        }
        if(routeJson.containsKey("route_id")){
            values.put("route_id", routeJson.getIntValue("route_id"));
        }
        if(routeJson.containsKey("routebook_id")){
            values.put("routebook_id", routeJson.getIntValue("routebook_id"));
        }
        if(routeJson.containsKey("user_id")){
            values.put("user_id", routeJson.getIntValue("user_id"));
        }
        if(routeJson.containsKey("map_image")){
            try {
                // A value that is not a byte array fails the cast, and the image column is then
                // left out without logging.
                values.put("map_image", (byte[]) routeJson.get("map_image"));
            }catch(Exception ex){
            }
        }
        if(routeJson.containsKey("map_image_path")){
            // The JSON key map_image_path is stored in the map_address column.
            values.put("map_address", routeJson.getString("map_image_path"));
        }
        if(routeJson.containsKey("randomkey")){
            values.put("randomkey", routeJson.getString("randomkey"));
        }
        if(routeJson.containsKey("update_time")){
            values.put("update_time", routeJson.getString("update_time"));
        }

        // Only keys present in routeJson are written, so other columns keep their stored values.
        // If no key matches, the values are empty and SQLiteDatabase.update throws
        // IllegalArgumentException rather than returning 0.
        return db.update("route_book", values, "id = ?", new String[]{routeBook_id + ""});

    }

    /**
     * This only updates an existing row and never inserts. It returns -100 when the route is not
     * the user's own or its id is null or not above 0. Otherwise it returns the number of rows
     * updated.
     */
    public synchronized int saveRoute(Route route) {
        int result = -100;
        boolean isMy = route.isMyRoute();
        if (!isMy)
            return result;
        if (route.getId() != null && route.getId() > 0) {

            result = updateRouteDetail(route);
        }

        return result;
    }

    /**
     * Null fields leave their columns unchanged, while is_commute is always overwritten. A null id
     * throws NullPointerException, which the SQLException handler does not catch.
     */
    public int updateRouteBase(Route route) {
        int result = 0;
        SQLiteDatabase db = getWritableDb();
        try {
            ContentValues contentValues = new ContentValues();
            if(route.getName()!=null)
                contentValues.put("title", route.getName());
            if(route.getVisibleType()!=null)
                contentValues.put("visibleType", route.getVisibleType());
            if(route.getSport_type()!=null)
                contentValues.put("sport_type", route.getSport_type());
            if(route.getEnd_Live_Content()!=null)
                contentValues.put("end_live_content", route.getEnd_Live_Content());
            if(route.getRoute_remark()!=null)
                contentValues.put("route_remark", route.getRoute_remark());
            if(route.getEquipment_id()!=null)
                contentValues.put("equipment_id", route.getEquipment_id());
            contentValues.put("is_commute", route.getIs_commute());
            result = db.update("route", contentValues, "id = ?", new String[]{route.getId().toString()});
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
        return result;
    }

    public int updateRouteDetail(Route route) {
        int result = 0;
        SQLiteDatabase db = getWritableDb();
        try {
            ContentValues contentValues = new ContentValues();
            if(route.getName()!=null)
                contentValues.put("title", route.getName());
            if(route.getVisibleType()!=null)
                contentValues.put("visibleType", route.getVisibleType());
            if(route.getSport_type()!=null)
                contentValues.put("sport_type", route.getSport_type());
            if(route.getEnd_Live_Content()!=null)
                contentValues.put("end_live_content", route.getEnd_Live_Content());
            if(route.getRoute_remark()!=null)
                contentValues.put("route_remark", route.getRoute_remark());

            contentValues.put("is_commute", route.getIs_commute());

            // Altitude and climb values are written unconditionally, unlike the text fields above.
            contentValues.put("max_altitude", route.getMaxAltitude());
            contentValues.put("min_altitude", route.getMinAltitude());
            contentValues.put("uphill", route.getUphill());
            contentValues.put("downhill", route.getDownhill());
            contentValues.put("upelevation", route.getUpelevation());
            contentValues.put("downelevation", route.getDownelevation());
            List<Float> paces = route.getPaces();
            // An empty or null pace list leaves the stored pace column unchanged.
            if (paces != null && paces.size() > 0) {
                JSONArray array_paces = new JSONArray();
                for (int i = 0; i < paces.size(); i++) {
                    try {
                        array_paces.put(i, MathUtil.roundValue(paces.get(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (array_paces.length() > 0) {
                    contentValues.put("pace", array_paces.toString());
                }
            }


            result = db.update("route", contentValues, "id = ?", new String[]{route.getId().toString()});
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
        return result;
    }

    // Loads the route and recomputes its totals from the non-discarded records.
    public Route loadRouteWithStats(SQLiteDatabase db,Integer route_id) {
        new Route();
        // If this returns null, the first setter throws inside the try, the exception is logged
        // and null is returned.
        Route route = loadRouteDetail(route_id, db);

        // `discard != 1` is also false when discard is NULL, so records with no discard value are
        // left out of the totals along with discarded ones.
        Cursor cursor = db.rawQuery("select sum(sporttime) totalsporttime,max(raw_altitude) maxaltitude," +
                "sum(distance) totaldistance,max(speed) maxspeed from record where discard != 1 and route_index = " +
                route_id, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The summed sporttime is divided by 3600 and the summed distance by 1000. For
                // example, 5400 and 30000 give 1.5 and 30, so the average is 30 / 1.5 = 20.
                route.setSportTime_h((float) cursor.getDouble(cursor.getColumnIndex("totalsporttime")) / 3600);
                route.setMaxAltitude(cursor.getDouble(cursor.getColumnIndex("maxaltitude")));
                route.setTotalDistance_km(cursor.getFloat(cursor.getColumnIndex("totaldistance")) / 1000);
                route.setMaxSpeed(cursor.getFloat(cursor.getColumnIndex("maxspeed")));
                // A zero time would divide by zero, so the average is forced to 0 instead.
                if (route.getSportTime_h() > 0) {
                    route.setAvaSpeed(route.getTotalDistance_km() / route.getSportTime_h());
                } else {
                    route.setAvaSpeed(0);
                }
                // Maximum speed is never left below the average computed here.
                if(route.getAvaSpeed()>route.getMaxSpeed()){
                    route.setMaxSpeed(route.getAvaSpeed());
                }
                route.setLastLp(loadLastPoint(db,route_id));
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
        } finally {
            closeCursor(cursor);
        }

        return route;
    }

    public double getTotalDistance(SQLiteDatabase db,int uid) {
        double distances = 0;
        // This sums every route of the user regardless of sport type. The distance column holds
        // what updateRouteStats wrote from getTotalDistance_km.
        Cursor cursor = db.rawQuery("select sum(distance) from route where user_id = "+uid, null);
        try {
            if (cursor != null && cursor.getCount()>0) {
                cursor.moveToFirst();
                distances = cursor.getDouble(0);
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
        } finally {
            closeCursor(cursor);
        }
        return distances;
    }

    public SQLiteDatabase getWritableDb() {
        return this.getWritableDatabase();
    }

    public int updateRouteStats(Route route, SQLiteDatabase db) {
        int result = 0;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("max_altitude", route.getMaxAltitude());
            contentValues.put("min_altitude", route.getMinAltitude());
            contentValues.put("avg_speed", route.getAvaSpeed());
            contentValues.put("max_speed", route.getMaxSpeed());
            contentValues.put("avg_pace", route.getAvamSpeed());
            contentValues.put("distance", route.getTotalDistance_km());
            contentValues.put("sportTime", route.getSportTime_h());
            contentValues.put("uphill", route.getUphill());
            contentValues.put("downhill", route.getDownhill());
            contentValues.put("upelevation", route.getUpelevation());
            contentValues.put("downelevation", route.getDownelevation());
            contentValues.put("calorie", route.getCalorie());
            contentValues.put("randomkey", route.getRandomkey());
            contentValues.put("avghr", route.getAvaHr());
            contentValues.put("positions_perkm", route.getPositionsPerKm());
            contentValues.put("battery_latest", route.getBattery_latest());
            contentValues.put("battery_usage", route.getBattery_usage());
            if(route.getStop_time_stamps()!=null)
                contentValues.put("stop_time_stamps", route.getStop_time_stamps());


            // This replaces a null pace list on the caller's Route with an empty one, so the
            // column gets "[]" and the object is changed as a side effect.
            if (route.getPaces() == null) {
                route.setPaces(new ArrayList<Float>());
            }

            JSONArray array_paces = new JSONArray();

            for (int i = 0; i < route.getPaces().size(); i++) {
                array_paces.put(route.getPaces().get(i));
            }
            contentValues.put("pace", array_paces.toString());

            // The id is joined as a string, so a null id becomes "null". It matches no row and 0
            // is returned instead of an exception being thrown.
            result = db.update("route", contentValues, "id = ?", new String[]{"" + route.getId()});
        } catch (Exception e) {
            LogUtils.logException(e);

        }
        return result;
    }

    public void updateVisibleType(SQLiteDatabase db, Integer route_id, Integer visibleType) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("visibleType", visibleType);
        // No exception handling here, and a null route_id throws NullPointerException.
        db.update("route", contentValues, "id = ?", new String[]{route_id.toString()});
    }

    // Encodes the route's points; stop segments are attached when the route has stops.
    public byte[] encodeRoutePoints(Route route, SQLiteDatabase db) {
        List<LocationPoint> points = getRecordPoints(route, db);
        if (points != null && points.size() != 0) {
            Diff<LocationPoint> diff = new Diff<>();
            diff.setUsedKeys("seconds", "record_time", "longitude", "latitude", "altitude", "speed", "accuracy",
                    "direction", "distance");
            return diff.startEncode(LitePalApplication.getContext(), points, "gps_wgs84.xml", head -> {
                if (route.getIsStop() != null && route.getIsStop().equals("1")) {
                    String stopTimeStamps = getStopTimeStamps(route.getId());
                    if (stopTimeStamps != null) {
                        Attachments attachments = new Attachments();
                        List<List<Long>> stopSegments = new ArrayList<>();
                        try {
                            // Stored stop timestamps are a JSON array of two-number pairs, and
                            // entries of any other length are skipped. On a parse error the pairs
                            // read so far are kept.
                            JSONArray array = new JSONArray(stopTimeStamps);
                            for (int i = 0; i < array.length(); i++) {
                                JSONArray pair = array.getJSONArray(i);
                                if (pair != null && pair.length() == 2) {
                                    List<Long> segment = new ArrayList<>();
                                    segment.add(pair.getLong(0));
                                    segment.add(pair.getLong(1));
                                    stopSegments.add(segment);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The attachment is set even when no pair was read, giving an empty
                        // segment list.
                        attachments.setStop_segments(stopSegments);
                        head.setAttachments(attachments);
                    }
                }
            });
        }
        return null;
    }

    public void updateRouteByPoint(SQLiteDatabase db,Route route, LocationPoint point) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("latitude", point.getLatitude());
                contentValues.put("longitude", point.getLongitude());
                Date date ;
                date = point.getLocTime();
                // Year, month and day come from the device's default time zone. Calendar.MONTH is
                // 0-based, so the month is shifted by one to 1..12, which is the range
                // getRunMonthSummary filters on.
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                int year = c.get(Calendar.YEAR);

                int month = c.get(Calendar.MONTH)+1;
                int day = c.get(Calendar.DATE);
                String gmtTime = DateTextUtils.formatGmtDate(date);
                contentValues.put("record_time", gmtTime);
                contentValues.put("year", year);
                contentValues.put("month", month);

                // The title suffix depends on whether sport_type is exactly "0". Single-digit
                // months and days are padded with a leading zero.
                boolean isTypeZero = "0".equals(route.getSport_type());
                //更新时间和标题
                String titile = year + "." + (month > 9 ? month : "0" + month) + "." + (day > 9 ? day : "0" + day)+ (isTypeZero ? RalnenexApplication.getAppContext().getResources().getString(R.string.SportData_1) : RalnenexApplication.getAppContext().getResources().getString(R.string.SportData_2));
                contentValues.put("title", titile);

                db.update("route", contentValues, "id = ?", new String[]{route.getId().toString()});
                // The in-memory route is updated after the database update even when no row
                // matched. It is left unchanged if anything above threw, for example on a null
                // getLocTime.
                route.setCreate_date(gmtTime);
                route.setLatitude(point.getLatitude());
                route.setLongitude(point.getLongitude());
            } catch (Exception e) {
                LogUtils.logException(e);

            }
    }

    public void fillRouteFields(Route route) {
        SQLiteDatabase db = getWritableDb();
        String select = "select * from route where id = " + route.getId();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(select, null);
            // With no row for this id, the route is left untouched.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Only non-NULL columns overwrite fields, so values already on the route survive
                // NULL columns.
                if(!cursor.isNull(cursor.getColumnIndex("title")))
                    route.setName(cursor.getString(cursor.getColumnIndex("title")));
                if(!cursor.isNull(cursor.getColumnIndex("visibleType")))
                    route.setVisibleType(cursor.getInt(cursor.getColumnIndex("visibleType")));
                if(!cursor.isNull(cursor.getColumnIndex("sport_type")))
                    route.setSport_type(cursor.getString(cursor.getColumnIndex("sport_type")));
                if(!cursor.isNull(cursor.getColumnIndex("end_live_content")))
                     route.setEnd_Live_Content(cursor.getString(cursor.getColumnIndex("end_live_content")));
                if(!cursor.isNull(cursor.getColumnIndex("route_remark")))
                    route.setRoute_remark(cursor.getString(cursor.getColumnIndex("route_remark")));
                if(!cursor.isNull(cursor.getColumnIndex("is_commute")))
                     route.setIs_commute(cursor.getInt(cursor.getColumnIndex("is_commute")));
                if(!cursor.isNull(cursor.getColumnIndex("equipment_id")))
                     route.setEquipment_id(cursor.getInt(cursor.getColumnIndex("equipment_id")));
                if(!cursor.isNull(cursor.getColumnIndex("randomkey")))
                    route.setRandomkey(cursor.getString(cursor.getColumnIndex("randomkey")));

            }
        } catch (SQLException e) {
            LogUtils.logException(e);
        } finally {
            closeCursor(cursor);
        }
    }

    public int updateRouteFlag(SQLiteDatabase db,Integer route_id,String flag){
        ContentValues contentValues = new ContentValues();
        contentValues.put("flag", flag);
        return db.update("route", contentValues, "id = ?", new String[]{route_id.toString()});
    }


}
