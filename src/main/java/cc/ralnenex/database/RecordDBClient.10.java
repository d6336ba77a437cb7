package cc.ralnenex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.module.routeline.detail.MainData;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes the route and route_book tables. Most methods take a database from the caller,
 * and only insertRoutesFromServer opens its own through getSQLiteDatabase.
 */
public class RecordDBClient extends SQLiteOpenHelper {

    /**
     * Only keys present in the JSON are written, and every other column keeps its value. The key
     * "map_image_path" is stored in the map_address column. If no key is present, the values are
     * empty, and SQLiteDatabase.update throws on empty values.
     */
    public int updateRoutebook(SQLiteDatabase db, int routebookId, JSONObject routeJson) {

        ContentValues mUpdateValues = new ContentValues();

        if (routeJson.has("points"))
            mUpdateValues.put("points", routeJson.optString("points"));
        if (routeJson.has("startcity_id"))
            mUpdateValues.put("startcity_id", routeJson.optInt("startcity_id"));
        if (routeJson.has("endcity_id"))
            mUpdateValues.put("endcity_id", routeJson.optInt("endcity_id"));
        if (routeJson.has("distance"))
            mUpdateValues.put("distance", routeJson.optDouble("distance"));
        if (routeJson.has("create_time")) {
            mUpdateValues.put("create_time", routeJson.optString("create_time"));
        }
        if (routeJson.has("name"))
            mUpdateValues.put("name", routeJson.optString("name"));
        if (routeJson.has("remarkpoints"))
            mUpdateValues.put("remarkpoints", routeJson.optString("remarkpoints"));
        if (routeJson.has("waypoints"))
            mUpdateValues.put("waypoints", routeJson.optString("waypoints"));
        if (routeJson.has("route_id"))
            mUpdateValues.put("route_id", routeJson.optInt("route_id"));
        if (routeJson.has("routebook_id"))
            mUpdateValues.put("routebook_id", routeJson.optInt("routebook_id"));
        if (routeJson.has("user_id"))
            mUpdateValues.put("user_id", routeJson.optInt("user_id"));
        if (routeJson.has("map_image")) {
            try {
                // A value that is not a byte array throws on the cast. The exception is swallowed,
                // so map_image keeps its old value while the other fields still update.
                byte[] map_image = (byte[]) routeJson.get("map_image");
                mUpdateValues.put("map_image", map_image);
            } catch (Exception e) {
            }
        }
        if (routeJson.has("map_image_path"))
            mUpdateValues.put("map_address", routeJson.optString("map_image_path"));
        if (routeJson.has("randomkey"))
            mUpdateValues.put("randomkey", routeJson.optString("randomkey"));
        if (routeJson.has("update_time"))
            mUpdateValues.put("update_time", routeJson.optString("update_time"));

        String where = "id = ?";
        // The match is on the table's row id, not on routebook_id.
        String[] whereValue = {Integer.valueOf(routebookId).toString()};
        // 更新
        int rows = db.update("route_book", mUpdateValues, where, whereValue);
        return rows;
    }

    /**
     * A key present with a null value still counts. getString writes NULL, and getIntValue and
     * getDoubleValue write 0.
     */
    public int updateRoutebook(SQLiteDatabase db, int routebookId, com.alibaba.fastjson.JSONObject routeJson) {

        ContentValues mUpdateValues = new ContentValues();

        if (routeJson.containsKey("points"))
            mUpdateValues.put("points", routeJson.getString("points"));
        if (routeJson.containsKey("startcity_id"))
            mUpdateValues.put("startcity_id", routeJson.getIntValue("startcity_id"));
        if (routeJson.containsKey("endcity_id"))
            mUpdateValues.put("endcity_id", routeJson.getIntValue("endcity_id"));
        if (routeJson.containsKey("distance"))
            mUpdateValues.put("distance", routeJson.getDoubleValue("distance"));
        if (routeJson.containsKey("create_time")) {
            mUpdateValues.put("create_time", routeJson.getString("create_time"));
        }
        if (routeJson.containsKey("name"))
            mUpdateValues.put("name", routeJson.getString("name"));
        if (routeJson.containsKey("remarkpoints"))
            mUpdateValues.put("remarkpoints", routeJson.getString("remarkpoints"));
        if (routeJson.containsKey("waypoints"))
            mUpdateValues.put("waypoints", routeJson.getString("waypoints"));
        if (routeJson.containsKey("route_id"))
            mUpdateValues.put("route_id", routeJson.getIntValue("route_id"));
        if (routeJson.containsKey("routebook_id"))
            mUpdateValues.put("routebook_id", routeJson.getIntValue("routebook_id"));
        if (routeJson.containsKey("user_id"))
            mUpdateValues.put("user_id", routeJson.getIntValue("user_id"));
        if (routeJson.containsKey("map_image")) {
            try {
                byte[] map_image = (byte[]) routeJson.get("map_image");
                mUpdateValues.put("map_image", map_image);
            } catch (Exception e) {
            }
        }
        if (routeJson.containsKey("map_image_path"))
            mUpdateValues.put("map_address", routeJson.getString("map_image_path"));
        if (routeJson.containsKey("randomkey"))
            mUpdateValues.put("randomkey", routeJson.getString("randomkey"));
        if (routeJson.containsKey("update_time"))
            mUpdateValues.put("update_time", routeJson.getString("update_time"));

        String where = "id = ?";
        String[] whereValue = {Integer.valueOf(routebookId).toString()};
        // 更新
        int rows = db.update("route_book", mUpdateValues, where, whereValue);
        return rows;
    }

    /**
     * Fields with null or non-positive values are not written, so the stored values stay.
     */
    public int updateRoutebook(SQLiteDatabase db, MainData routebookData) {

        ContentValues mUpdateValues = new ContentValues();

        // A null or empty point list gives null here, so stored points are kept.
        String path = latLngListToJsonString(routebookData.locData.locList);
        if (path != null)
            mUpdateValues.put("points", path);

        if (routebookData.loadData.getDistance() > 0) {
            mUpdateValues.put("distance", routebookData.loadData.getDistance());
        }

        if (routebookData.loadData.getCreate_time() != null) {
            mUpdateValues.put("create_time", routebookData.loadData.getCreate_time());
        }

        if (routebookData.loadData.getName() != null)
            mUpdateValues.put("name", routebookData.loadData.getName());

        if (routebookData.loadData.getWaypoints() != null)
            mUpdateValues.put("waypoints", routebookData.loadData.getWaypoints());

        if (routebookData.loadData.getId() > 0)
            mUpdateValues.put("route_id", routebookData.loadData.getId());
        if (routebookData.id > 0)
            mUpdateValues.put("routebook_id", routebookData.id);
        else if (routebookData.loadData.getId() > 0)
            mUpdateValues.put("routebook_id", routebookData.loadData.getId());
        if (routebookData.loadData.getUser_id() > 0)
            mUpdateValues.put("user_id", routebookData.loadData.getUser_id());

        if (routebookData.loadData.getImage_path() != null)
            mUpdateValues.put("map_address", routebookData.loadData.getImage_path());

        if (routebookData.locData.data != null)
            mUpdateValues.put("points_diff", routebookData.locData.data);

        if (routebookData.loadData.getStart_city_name() != null)
            mUpdateValues.put("start_city_name", routebookData.loadData.getStart_city_name());

        if (routebookData.loadData.getEnd_city_name() != null)
            mUpdateValues.put("end_city_name", routebookData.loadData.getEnd_city_name());

        mUpdateValues.put("is_official", routebookData.loadData.getIs_official());

        mUpdateValues.put("difficulty", routebookData.loadData.getDifficulty());

        mUpdateValues.put("alt_climb", routebookData.loadData.getElevation_gain());
        mUpdateValues.put("avg_time", routebookData.loadData.getAvg_riding_time());

        if (routebookData.loadData.getDescription() != null)
            mUpdateValues.put("description", routebookData.loadData.getDescription());

        if (routebookData.loadData.getAvatar_path() != null)
            mUpdateValues.put("avatar_image_path", routebookData.loadData.getAvatar_path());

        if (routebookData.loadData.getAvatar_path() != null)
            mUpdateValues.put("create_user_name", routebookData.loadData.getUser_name());

        if (routebookData.loadData.getPopularity() > 0)
            mUpdateValues.put("popularity", routebookData.loadData.getPopularity());

        mUpdateValues.put("download_user_id", User.single.getId());

        // Ownership rule: a row belongs to the current user when download_user_id matches, and it
        // is unclaimed when download_user_id is 0 or NULL. This update writes the current user's
        // id, so it also claims unclaimed rows. hasThisRouteBookForCurrentUser uses the same
        // condition, and the two must stay in step.
        String where = "routebook_id = ? " +
                "and ( download_user_id = ? " +
                "or download_user_id = 0 " +
                "or download_user_id is null)";
        // The match is on routebook_id, not on the table's own id, and uses routebookData.id.
        String[] whereValue = {"" + routebookData.id, "" + User.single.getId()};
        // 更新
        int rows = db.update("route_book", mUpdateValues, where, whereValue);
        return rows;
    }

    public boolean hasThisRouteBookForCurrentUser(SQLiteDatabase db, int mId) {
        boolean flag = false;
        // The ids are ints, so building the SQL by concatenation needs no quoting. The query only
        // tests whether a row exists.
        String selectSql = "select * from route_book where routebook_id = " + mId +
                " and ( download_user_id = " + User.single.getId() +
                " or download_user_id = 0 or download_user_id is null) ";
        Cursor cursor = db.rawQuery(selectSql, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                flag = true;
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            cursorClose(cursor);
        }

        return flag;
    }

    /**
     * 删除路线
     */
    public int deleteRouteBook(SQLiteDatabase db, int mId) {
        // This deletes the row for every user that has this routebook_id.
        int result = db.delete("route_book", "routebook_id=?", new String[]{String.valueOf(mId)});
        return result;
    }

    /**
     * Only the current user's own row is removed. Unclaimed rows with download_user_id 0 or NULL
     * stay, even though hasThisRouteBookForCurrentUser counts them.
     */
    public int deleteCurrentUserRouteBook(SQLiteDatabase db, int mId) {
        int result = db.delete("route_book",
                "routebook_id=? and download_user_id=?",
                new String[]{String.valueOf(mId), "" + User.single.getId()});
        return result;
    }

    /**
     * 插入路线
     */
    public boolean insertRouteBook(SQLiteDatabase db, MainData data) {
        try {

            String path = latLngListToJsonString(data.locData.locList);

            // A zero or negative distance is stored as NULL rather than 0. The same applies to
            // route_id and user_id below.
            Double distance = data.loadData.getDistance() > 0 ? data.loadData.getDistance() : null;
            String create_time = data.loadData.getCreate_time() != null ? data.loadData.getCreate_time() : null;
            String name = data.loadData.getName() != null ? data.loadData.getName() : null;
            String waypoints = data.loadData.getWaypoints() != null ? data.loadData.getWaypoints() : null;
            Integer route_id = data.loadData.getId() > 0 ? data.loadData.getId() : null;
            Integer user_id = data.loadData.getUser_id() > 0 ? data.loadData.getUser_id() : null;
            String map_address = data.loadData.getImage_path() != null ? data.loadData.getImage_path() : null;
            Integer plantype = data.loadData.getType();
            byte[] points_diff = data.locData.data != null ? data.locData.data : null;
            String start_city_name = data.loadData.getStart_city_name() != null ? data.loadData.getStart_city_name() : null;
            String end_city_name = data.loadData.getEnd_city_name() != null ? data.loadData.getEnd_city_name() : null;
            // These four values are always written, even when they are 0.
            int is_official = data.loadData.getIs_official();
            int difficulty = data.loadData.getDifficulty();
            double alt_climb = data.loadData.getElevation_gain();
            double avg_time = data.loadData.getAvg_riding_time();
            String description = data.loadData.getDescription() != null ? data.loadData.getDescription() : null;
            String avatar_image_path = data.loadData.getAvatar_path() != null ? data.loadData.getAvatar_path() : null;
            String create_user_name = data.loadData.getAvatar_path() != null ? data.loadData.getUser_name() : null;
            int popularity = data.loadData.getPopularity();
            int download_user_id = User.single.getId();

            // The 28 columns and the 28 array entries are matched by position. Columns written
            // with null are left empty on insert from this source. Keep the column list, the
            // placeholders and the array aligned when adding fields.
            db.execSQL(
                    "insert into route_book(user_id, points, startcity_id, endcity_id, distance," +
                            "create_time, name, remarkpoints, waypoints, route_id,routebook_id, map_address, " +
                            "map_image,plantype, randomkey,update_time,points_diff, " +
                            "start_city_name, end_city_name, is_official, difficulty,alt_climb, avg_time, " +
                            "description, avatar_image_path, create_user_name" +
                            ",popularity,download_user_id)" +
                            "values(?,?,?,?,?,?,?,?,?,?" +
                            ",?,?,?,?,?,?,?,?,?,?" +
                            ",?,?,?,?,?,?,?,?)",
                    new Object[]{
                            user_id,
                            path,
                            null,
                            null,
                            distance,
                            create_time,
                            name,
                            null,
                            waypoints,
                            null,
                            route_id,
                            map_address,
                            null,
                            plantype,
                            null,
                            null,
                            points_diff,
                            start_city_name,
                            end_city_name,
                            is_official,
                            difficulty,
                            alt_climb,
                            avg_time,
                            description,
                            avatar_image_path,
                            create_user_name,
                            popularity,
                            download_user_id
                    });

        } catch (Exception e) {
            LogUtil.e(e);
            return false;
        }

        return true;
    }

    /**
     * 把经纬度转化为json字符串
     */
    public static String latLngListToJsonString(List<LocationPoint> latLngList) {
        JSONArray mLatLngJA = new JSONArray();
        if (latLngList != null && latLngList.size() > 0) {
            for (int i = 0; i < latLngList.size(); i++) {
                mLatLngJA.put(latLngList.get(i).getLatitude() + ","
                        + latLngList.get(i).getLongitude());
            }
            Log.i("CZJ", "latLngListToJsonString=" + mLatLngJA.toString());
            return mLatLngJA.toString();
        } else//没有点，返回null
        {
            return null;
        }

    }

    /**
     * 获取所有路线书
     */
    public JSONArray getAllRouteBook(SQLiteDatabase db) {
        JSONArray result = new JSONArray();
        // Rows are chosen by user_id, the creator, not by download_user_id. The newest create_time
        // comes first.
        String selectSql = "select * from route_book where user_id = " + RalnenexApplication.getAppUser().getId() + " order by create_time desc";
        Cursor mCursor = db.rawQuery(selectSql, null);
        try {
            if (mCursor != null && mCursor.getCount() > 0) {
                while (mCursor.moveToNext()) {
                    JSONObject resultJO = new JSONObject();
                    try {
                        // Every entry gets the signed-in user's name and avatar, whatever the row
                        // holds.
                        resultJO.put("username", RalnenexApplication.getAppUser().getName());
                        // A NULL name falls back to a localized default, and a NULL map address
                        // becomes "". A NULL id, distance, time or image leaves its key out of the
                        // entry.
                        if (!mCursor.isNull(mCursor.getColumnIndex("name"))) {
                            resultJO.put("name", mCursor.getString(mCursor.getColumnIndex("name")));
                        } else {
                            resultJO.put("name", RalnenexApplication.getAppContext().getResources().getString(R.string.My_road__book));
                        }
                        if (!mCursor.isNull(mCursor.getColumnIndex("map_address"))) {
                            resultJO.put("map_image_path", mCursor.getString(mCursor.getColumnIndex("map_address")));
                        } else {
                            resultJO.put("map_image_path", "");
                        }
                        if (!mCursor.isNull(mCursor.getColumnIndex("routebook_id"))) {
                            // The output key "id" carries routebook_id, not the table's row id.
                            resultJO.put("id",
                                    mCursor.getInt(mCursor.getColumnIndex("routebook_id")));
                        }
                        if (!mCursor.isNull(mCursor.getColumnIndex("distance"))) {
                            resultJO.put("distance",
                                    mCursor.getDouble(mCursor
                                            .getColumnIndex("distance")));
                        }
                        if (!mCursor.isNull(mCursor.getColumnIndex("create_time"))) {
                            resultJO.put("create_date",
                                    mCursor.getString(mCursor
                                            .getColumnIndex("create_time")));
                        }
                        resultJO.put("avatar_path",
                                RalnenexApplication.getAppUser().getUseravatar());
                        if (!mCursor.isNull(mCursor.getColumnIndex("map_image"))) {
                            resultJO.put("map_image",
                                    mCursor.getBlob(mCursor
                                            .getColumnIndex("map_image")));
                        }
                        result.put(resultJO);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            cursorClose(mCursor);
        }
        return result;
    }

    /**
     * 插入路线
     */
    public boolean insertRouteBook(SQLiteDatabase db, JSONObject jsonObject) {
        try {
            String points = jsonObject.has("points") ? jsonObject.getString("points") : null;
            Integer startcity_id = jsonObject.has("startcity_id") ? jsonObject.getInt("startcity_id") : null;
            Integer endcity_id = jsonObject.has("endcity_id") ? jsonObject.getInt("endcity_id") : null;
            Double distance = jsonObject.has("distance") ? jsonObject.getDouble("distance") : null;
            String create_time = jsonObject.has("create_time") ? jsonObject.getString("create_time") : null;
            String name = jsonObject.has("name") ? jsonObject.getString("name") : null;
            String remarkpoints = jsonObject.has("remarkpoints") ? jsonObject.getString("remarkpoints") : null;
            String waypoints = jsonObject.has("waypoints") ? jsonObject.getString("waypoints") : null;
            Integer route_id = jsonObject.has("route_id") ? jsonObject.getInt("route_id") : null;
            // The JSON key "id" fills routebook_id here. The update methods read the key
            // "routebook_id" instead.
            Integer routebook_id = jsonObject.has("id") ? jsonObject.getInt("id") : null;
            Integer user_id = jsonObject.has("user_id") ? jsonObject.getInt("user_id") : null;
            // The cast only succeeds if a byte array was put into the object directly. Any other
            // value throws, and the whole insert is skipped.
            byte[] map_image = jsonObject.has("map_image") ? (byte[]) jsonObject.get("map_image") : null;

            db.execSQL(
                    "insert into route_book(user_id,points,startcity_id,endcity_id,distance,create_time,name,remarkpoints,waypoints,route_id,routebook_id,map_address,map_image,plantype,randomkey,update_time) " +
                            "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{
                            user_id,
                            points,
                            startcity_id,
                            endcity_id,
                            distance,
                            create_time,
                            name,
                            remarkpoints,
                            waypoints,
                            route_id,
                            routebook_id,
                            jsonObject.has("map_image_path") ? jsonObject.getString("map_image_path") : null,
                            map_image,
                            jsonObject.has("type") ? jsonObject.getInt("type") : 0,
                            jsonObject.has("randomkey") ? jsonObject.getString("randomkey") : null,
                            jsonObject.has("update_time") ? jsonObject.getString("update_time") : null,
                    });
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return true;
    }

    /**
     * 获取当前用户 骑行路线总距离
     */
    public double getTotalDistance(SQLiteDatabase db, int userid) {
        double result = 0;
        // This reads the route table, not route_book. An aggregate always returns one row, even
        // when no route matches.
        String selectSql = "select sum(distance) from route where user_id = " + userid;
        Cursor mCursor = db.rawQuery(selectSql, null);
        try {
            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                result = mCursor.getDouble(0);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            cursorClose(mCursor);
        }
        return result;
    }

    /**
     * Returns null, not an empty list, when no row matches, so callers must check for null. A
     * negative route_id marks a route the server has not numbered yet.
     */
    public List<Integer> getRouteIndexsWhereUnUpLoadAndNoRouteId(
            SQLiteDatabase db, int userId) {
        List<Integer> mRouteIndexs = null;
        String sql = "select id from route where flag = 0 and route_id<0 and user_id = " + userId;
        Cursor mCursor = db.rawQuery(sql, null);
        try {
            if (mCursor != null && mCursor.getCount() > 0) {
                mRouteIndexs = new ArrayList<Integer>();
                while (mCursor.moveToNext()) {
                    mRouteIndexs.add(mCursor.getInt(mCursor.getColumnIndex("id")));
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            cursorClose(mCursor);
        }
        return mRouteIndexs;
    }

    /**
     * 存储从服务器获取的活动数据路线
     */
    public boolean insertRoutesFromServer(com.alibaba.fastjson.JSONArray routes) {
        boolean result = false;
        int len = routes.size();
        Log.i("RecordDBClient", "insertRoutesFromServer: 1");
        SQLiteDatabase db = getSQLiteDatabase();
        // All rows share one transaction. If reading an element throws, endTransaction in the
        // finally block rolls back every row, because setTransactionSuccessful was not reached.
        db.beginTransaction();
        try {
            Log.i("RecordDBClient", "insertRoutesFromServer: 2");
            for (int i = 0; i < len; i++) {
                // insertRouteFromServer catches its own exceptions and returns false. A row that
                // fails is logged and left out, and the remaining rows still commit.
                insertRouteFromServer(routes.getJSONObject(i), db);
            }
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            Log.i("RecordDBClient", "insertRoutesFromServer: 3");
            Log.i("CZJ", e.toString());
            LogUtil.e(e);
        } finally {
            Log.i("RecordDBClient", "insertRoutesFromServer: 4");
            db.endTransaction();
        }
        Log.i("RecordDBClient", "insertRoutesFromServer: 5");
        return result;
    }

    /**
     * 存储从服务器获取的活动数据
     */
    private boolean insertRouteFromServer(com.alibaba.fastjson.JSONObject route, SQLiteDatabase db) {

        try {

            // Boxed getters leave a missing key as null, so the column is stored as NULL rather
            // than 0.
            Integer collectInterval = route.getInteger("collectInterval");
            Double distance = route.getDouble("distance");
            Integer id = route.getInteger("id");
            String isStop = route.getString("isStop");
            Double latitude = route.getDouble("latitude");
            Double longitude = route.getDouble("longitude");
            Integer user_id = route.getInteger("user_id");
            Double sportTime = route.getDouble("sportTime");
            String createDate = route.getString("create_date");    //****2014-12-08 11:55:42
            // For "2014-12-08 11:55:42", year is "2014" and month is 12. A null date, or one
            // shorter than 7 characters, throws here, and the row is skipped.
            String year = createDate.substring(0, 4);
            int month = Integer.parseInt(createDate.substring(5, 7));    //****12
            Double raw_avg_pace = route.getDouble("avg_pace");    //平均配速****
            Double avg_speed = route.getDouble("avg_speed");//平均速度****
            String device_detail = route.getString("device_detail");//设备****
            Integer equipment_id = route.getInteger("equipment_id");
            Double max_altitude = route.getDouble("max_altitude");//**** 最大海拔
            Double min_altitude = route.getDouble("min_altitude");//**** 最小海拔
            String name = route.getString("name");//活动名称
            Integer visible_type = route.getInteger("visibleType");//是否可见****0
            String raw_sport_type = route.getString("sport_type");//活动类型****bike
            Double raw_max_speed = route.getDouble("max_speed");//最大速度/配速
            String end_time = route.getString("stop_time");//骑行结束时间****
            Integer temperature = route.getInteger("temperature");//温度
            String elevation_correct_flag = route.getString("elevation_correct_flag");
            Double down_elevation = route.getDouble("down_elevation");//累计下降
            Double up_elevation = route.getDouble("up_elevation");//累计上升
            Double downhill_distance = route.getDouble("downhill_distance");//下坡距离
            Double uphill_distance = route.getDouble("uphill_distance");//上坡距离
            Double calorie = route.getDouble("calorie");//消耗热量
            String randomkey = route.getString("randomkey");//唯一标识
            Integer avghr = route.getInteger("avg_heartrate");
            Integer maxhr = route.getInteger("max_heartrate");
            Integer minhr = route.getInteger("min_heartrate");
            Integer avg_cadence = route.getInteger("avg_cadence");
            Integer max_cadence = route.getInteger("max_cadence");
            Integer source = route.getInteger("source");

            // Rows written from server data carry flag -1, so the query for un-uploaded routes
            // (flag = 0) never returns them.
            String flag = "-1";// 服务端的活动写入的flag值

            // Columns and values are matched by position, 37 of each. The server "id" goes into
            // route_id, and uphill_distance fills the uphill column. A new column needs a
            // placeholder and a value at the same position.
            db.execSQL(
                    "insert into route(sportTime,collectInterval,distance,flag,route_id,isStop,latitude,longitude,user_id,record_time,year,month," +
                            "avg_speed,avg_pace,device,equipment_id,max_altitude,min_altitude,title,visibleType,sport_type,max_speed," +
                            "enddate,temperature,rectify_altitude,uphill,downhill,upelevation,downelevation,calorie,randomkey,avghr,maxhr,minhr,avgcadence,maxcadence,source) " +
                            "values(?,?,?,?,?,?,?,?,?,?," +
                            "?,?,?,?,?,?,?,?,?,?," +
                            "?,?,?,?,?,?,?,?,?,?," +
                            "?,?,?,?,?,?,?)",
                    new Object[]{
                            sportTime, collectInterval, distance, flag, id, isStop, latitude, longitude, user_id, createDate,
                            year, month, avg_speed, raw_avg_pace, device_detail, equipment_id, max_altitude, min_altitude, name,
                            visible_type, raw_sport_type, raw_max_speed, end_time, temperature, elevation_correct_flag, uphill_distance, downhill_distance,
                            up_elevation, down_elevation, calorie, randomkey, avghr, maxhr, minhr,
                            avg_cadence, max_cadence, source});
            return true;
        } catch (Exception e) {
            LogUtil.e(e);
            return false;
        }
    }

}
