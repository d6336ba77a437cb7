/*
 * Builds a local route row for the sport recorder and announces it. One shared instance holds the
 * current city, route and weather, and the three create methods read them when they fill a
 * JSONObject with user, title, device, team and location fields. Each create method writes that
 * object through RecordDBClient, reads the current route index into the global S.routeIndex, sends
 * a broadcast with action android.intent.action.gps and autostop false, then saves the index under
 * routeIndex in SportSPUtils. setCity and setWeather only affect rows built after they are called,
 * because both values are read at build time.
 */
package cc.ralnenex.v3.function.sport;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Build;
import android.util.Log;

import cc.ralnenex.cache.SPUserUtils;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.Weather;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.biz.BikeBiz;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached only through getInstance, since the constructor is private; every caller therefore
 * shares the same city, route and weather fields.
 */
public class SportData {

    /**
     * Copied into the row's city key only when non-null; otherwise that key is left out of the
     * object.
     */
    private String city;
    /**
     * Stored and returned by setRoute and getRoute; none of the create methods below read it.
     */
    private Route route;
    /**
     * Supplies the weather and temperature keys, each added only when its own getter returns
     * non-null.
     */
    private Weather weather;

    private SportData() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 获取SportData的实例
     */
    private static class SportDataInstance {
        /**
         * Initialization-on-demand holder: the JVM builds this instance the first time getInstance
         * touches the holder class, and only once.
         */
        private final static SportData single = new SportData();
    }

    public static SportData getInstance() {
        return SportDataInstance.single;
    }

    /**
     * Logs the user id, the resulting route index and any unexpected exception from the create
     * methods.
     */
    private Logger log = Logger.getLogger("SpD");

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    /**
     * Starts a new, empty route with distance 0, route_id -1 and record_time set to now, and
     * writes it with insertRoute. Returns true only after the broadcast and index save have run.
     * Any exception, including a failing insert, is logged and gives false; a failure after the
     * insert leaves the inserted row in place.
     */
    public boolean CreateNativeRoute() {
        int sport_type;
        RecordDBClient mRouteDBHelper = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        JSONObject object = new JSONObject();
        try {
            int isCreate = 0;
            object.put("user_id", RalnenexApplication.getAppUser().getId());
            log.info("CreUseId" + RalnenexApplication.getAppUser().getId());
            object.put("distance", 0);
            // Year and month are cut out of this string by position, so the year must fill indexes
            // 0–3 and the month 5–6. Otherwise substring or parseInt throws and the method returns
            // false.
            String now = StringHelper.getChinaFormatTime(new Date());
            String year = now.substring(0, 4);
            int month = Integer.parseInt(now.substring(5, 7));
            object.put("record_time", now);
            object.put("year", year);
            object.put("month", month);
            // The title uses Calendar.MONTH, which is zero-based, so 1 is added; the {0,number,00}
            // pattern pads to two digits, turning month index 2 into 03.
            Calendar c = Calendar.getInstance();
            int riding_type = 0;
            // Only sporttype 0 sets riding_type to 1; that local value picks the title suffix and
            // decides whether a bike is bound below.
            sport_type = SportSPUtils.getInt("sporttype", 0);
            if (sport_type == 0) {
                riding_type = 1;//骑行
            }
            // Title shape is year.MM.dd followed by SportData_1 when sporttype is 0, or by
            // SportData_2 for any other type.
            object.put("title", c.get(Calendar.YEAR) + "."
                    + MessageFormat.format("{0,number,00}", c.get(Calendar.MONTH) + 1) + "." + MessageFormat.format("{0,number,00}", c.get(Calendar.DAY_OF_MONTH)) +
                    (riding_type != 0 ? ResUtils.getString(R.string.SportData_1) : ResUtils.getString(R.string.SportData_2)));

            object.put("route_id", -1);// 默认为-1
            object.put("collectInterval", 5);
            object.put("sendInterval", "300");
            object.put("liveContent", RalnenexApplication.getAppContext().getResources().getString(R.string.S_1));
            object.put("riding_type", 0);
            object.put("visibleType", SportSPUtils.getInt("visibletype", 0));
            // The selected bike's service id is attached only when positive; with no bike, or an
            // id of 0 or less, the equipment_id key is absent.
            if (riding_type != 0) {//骑乘 绑定车辆
                DbBike bike = BikeBiz.getSelBike();
                if (bike != null && bike.getService_id() > 0) {
                    object.put("equipment_id", bike.getService_id());
                }
            }
            // isCreate is always written as the string 0, and offline as the string 1 or 0 taken
            // from the outlineswitch flag.
            object.put("isCreate", isCreate + "");
            object.put("offline", SportSPUtils.getBooleanDefalse("outlineswitch") ? "1" : "0");
            // The -1 default and any other negative team id become null, and putting null in
            // org.json removes the key, so troop_id is then absent from the row.
            Integer troop_id = SPUserUtils.getInt("myteam_troopId", -1);
            object.put("troop_id", troop_id < 0 ? null : troop_id);
            if (weather != null) {
                if (weather.getWeather() != null)
                    object.put("weather", weather.getWeather());
                if (weather.getTemperature() != null)
                    object.put("temperature", weather.getTemperature());
            }
            if (city != null) {
                object.put("city", city);
            }
            // is_china inverts the isneedfixloc setting: 0 gives 1, and any other stored value
            // gives 0.
            if (SportSPUtils.getInt("isneedfixloc", 0) == 0) {
                object.put("is_china", 1);
            } else {
                object.put("is_china", 0);
            }
            object.put("sport_type", SportSPUtils.getInt("sporttype", 0));
            int versionCode = 0;
            // If the package lookup fails, versionCode stays 0, so device contains v0 and
            // soft_version is the string 0.
            try {
                versionCode = RalnenexApplication.getAppContext().getPackageManager().getPackageInfo(RalnenexApplication.getAppContext().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Device string shape is android/<release>/v<versionCode>/<brand> <model>.
            object.put("device", "android/" + android.os.Build.VERSION.RELEASE + "/" + "v" + versionCode + "/" + android.os.Build.BRAND + " " + android.os.Build.MODEL);
            object.put("system_version", Build.VERSION.RELEASE);
            object.put("soft_version", versionCode + "");
            MyLogger.d("LocUtils", "创建本地轨迹：" + object.toString());
            // The insert must run before searchCurrentRouteIndex so that the index query runs
            // against the table that now holds this row.
            mRouteDBHelper.insertRoute(object, mRouteDBHelper.getSQLiteDatabase());
            // S.routeIndex is global state read elsewhere; it is overwritten here and then
            // persisted under routeIndex a few lines below.
            S.routeIndex = mRouteDBHelper.searchCurrentRouteIndex(mRouteDBHelper.getSQLiteDatabase());
            log.info("index=" + S.routeIndex);
            Intent intent = new Intent();
            // The broadcast goes out after S.routeIndex is set, so receivers handling it see the
            // new index.
            intent.setAction("android.intent.action.gps");
            intent.putExtra("autostop", false);
            RalnenexApplication.getAppContext().sendBroadcast(intent);
            SportSPUtils.saveInt("routeIndex", S.routeIndex);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            log.error("###" + e.toString());
        }
        return false;
    }

    /**
     * Recreates a finished route from order. It writes the same user, title, device, team and
     * location fields as CreateNativeRoute, plus time fields and stats copied from order, flag 0
     * and time_zone, and inserts through insertRouteError. Unlike CreateNativeRoute, no bike
     * lookup is done; equipment_id comes only from order.
     */
    public boolean CreateNativeRouteSynError(JSONObject order) {
        int sport_type;
        RecordDBClient mRouteDBHelper = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", RalnenexApplication.getAppUser().getId());
            log.info("CreUseId" + RalnenexApplication.getAppUser().getId());
            int isCreate = 0;
            String now = StringHelper.getChinaFormatTime(new Date());
            Log.i("CZJ", "CreateNativeRoute_nowTimeStr=" + now);
            String year = now.substring(0, 4);
            int month = Integer.parseInt(now.substring(5, 7));
            // Fields from here to soft_version match CreateNativeRoute; record_time, distance,
            // route_id and equipment_id come from order further down instead of from the current
            // state.
            object.put("year", year);
            object.put("month", month);
            Calendar c = Calendar.getInstance();
            int riding_type = 0;
            sport_type = SportSPUtils.getInt("sporttype", 0);
            if (sport_type == 0) {
                riding_type = 1;//骑行
            }
            object.put("title", c.get(Calendar.YEAR) + "."
                    + MessageFormat.format("{0,number,00}", c.get(Calendar.MONTH) + 1) + "." + MessageFormat.format("{0,number,00}", c.get(Calendar.DAY_OF_MONTH)) +
                    (riding_type != 0 ? ResUtils.getString(R.string.SportData_1) : ResUtils.getString(R.string.SportData_2)) + "");
            object.put("collectInterval", 5);
            object.put("sendInterval", "300");
            object.put("liveContent", RalnenexApplication.getAppContext().getResources().getString(R.string.S_1));
            object.put("riding_type", 0);
            object.put("visibleType", SportSPUtils.getInt("visibletype", 0));
            object.put("isCreate", isCreate + "");
            object.put("offline", SportSPUtils.getBooleanDefalse("outlineswitch") ? "1" : "0");
            Integer troop_id = SPUserUtils.getInt("myteam_troopId", -1);
            object.put("troop_id", troop_id < 0 ? null : troop_id);
            if (weather != null) {
                if (weather.getWeather() != null)
                    object.put("weather", weather.getWeather());
                if (weather.getTemperature() != null)
                    object.put("temperature", weather.getTemperature());
            }
            if (city != null) {
                object.put("city", city);
            }
            if (SportSPUtils.getInt("isneedfixloc", 0) == 0) {
                object.put("is_china", 1);
            } else {
                object.put("is_china", 0);
            }
            object.put("sport_type", SportSPUtils.getInt("sporttype", 0));
            int versionCode = 0;
            try {
                versionCode = RalnenexApplication.getAppContext().getPackageManager().getPackageInfo(RalnenexApplication.getAppContext().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            object.put("device", "android/" + android.os.Build.VERSION.RELEASE + "/" + "v" + versionCode + "/" + android.os.Build.BRAND + " " + android.os.Build.MODEL);
            object.put("system_version", Build.VERSION.RELEASE);
            object.put("soft_version", versionCode + "");
            String record_time = null, enddate = null, sportTime = null;
            Double avg_speed = null;
            String distance = null, route_remark = null;
            Integer equipment_id = null;

            // Any of these keys missing from order stays null, and putting null later drops the
            // key instead of storing null. route_id is built from record_time and enddate through
            // setRouteTime, so if either is missing it throws NullPointerException and the method
            // returns false before inserting.
            if (order.has("record_time")) {
                record_time = order.getString("record_time");
            }
            if (order.has("enddate")) {
                enddate = order.getString("enddate");
            }
            if (order.has("sportTime")) {
                sportTime = order.getString("sportTime");
            }
            if (order.has("avg_speed")) {
                avg_speed = order.getDouble("avg_speed");
            }
            if (order.has("distance")) {
                distance = order.getString("distance");
            }
            if (order.has("equipment_id")) {
                equipment_id = order.getInt("equipment_id");
            }
            if (order.has("route_remark")) {
                route_remark = order.getString("route_remark");
            }
            // 设置id
            object.put("route_id", SportData.setRouteTime(record_time, enddate));
            object.put("equipment_id", equipment_id);
            object.put("record_time", record_time);
            object.put("enddate", enddate);
            object.put("sportTime", sportTime);
            object.put("avg_speed", avg_speed);
            object.put("distance", distance);
            object.put("route_remark", route_remark);
            object.put("flag", 0);
            // time_zone is read with getInt, so a missing or non-integer value throws
            // JSONException; nothing is inserted and the method returns false.
            object.put("time_zone", order.getInt("time_zone"));
            // The row carries the order's start and end times rather than the current time, and
            // goes through insertRouteError instead of insertRoute.
            mRouteDBHelper.insertRouteError(object, mRouteDBHelper.getSQLiteDatabase());
            S.routeIndex = mRouteDBHelper.searchCurrentRouteIndex(mRouteDBHelper.getSQLiteDatabase());
            log.info("index=" + S.routeIndex);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.gps");
            intent.putExtra("autostop", false);
            RalnenexApplication.getAppContext().sendBroadcast(intent);
            SportSPUtils.saveInt("routeIndex", S.routeIndex);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            log.error("###" + e.toString());
        }
        return false;
    }

    /**
     * Looks for an existing row matching order's user_id, record_time and enddate. If one matches,
     * it updates that row's distance and avg_speed, sets flag 3 and returns true. Only when no row
     * matches does it insert, following CreateNativeRouteSynError but writing no time_zone. The
     * match uses order's user_id, while an inserted row takes the app user's id.
     */
    public boolean CreateNativeRouteSynErrorForEF1(JSONObject order) {
        int sport_type;
        RecordDBClient mRouteDBHelper = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        //首先查询本地是否有该轨迹，如果有，则更新，如果没有则添加
        Cursor cursor = null;
        JSONObject object = new JSONObject();
        try {
            // A count(*) query returns a single row, so the getCount check guards mainly against a
            // null cursor; the match itself is decided by the count value.
            cursor = mRouteDBHelper.getSQLiteDatabase().rawQuery("select count(*) from route where user_id = ? and record_time=? and enddate=?", new String[]{String.valueOf(order.getInt("user_id")), order.getString("record_time"), order.getString("enddate")});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int count = cursor.getInt(0);
                MyLogger.d("SyncTool", "查询到一条记录，需要更新，不插入:" + count);
                // On a match the method returns true at once. If update throws SQLException, it is
                // logged, finally closes the cursor, and execution falls through to the insert
                // path further down.
                if (count > 0) {
                    try {
                        ContentValues values = new ContentValues();
                        values.put("distance", order.getDouble("distance"));
                        values.put("avg_speed", order.getDouble("avg_speed"));
                        values.put("flag", 3);
                        // The update uses the same three columns as the count query; distance and
                        // avg_speed are read with getDouble, so a non-numeric value escapes to the
                        // outer JSONException catch and returns false.
                        mRouteDBHelper.getSQLiteDatabase().update("route", values, "user_id = ? and record_time = ? and enddate=?", new String[]{String.valueOf(order.getInt("user_id")), order.getString("record_time"), order.getString("enddate")});
                        Log.i("CZJ", "更新成功");
                        return true;
                    } catch (SQLException e) {
                        Log.i("CZJ", "error:" + e + "; error msg:" + e.getMessage());
                        LogUtil.e(e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {//数据库多了一位，假定多的一位永远是0
                    // The first cursor is closed before the variable is reassigned, because only
                    // the cursor the variable currently holds is closed later.
                    cursor.close();
                    // Second lookup appends .0 to enddate, so a row whose stored enddate ends in
                    // .0 still matches an order enddate without it.
                    cursor = mRouteDBHelper.getSQLiteDatabase().rawQuery("select count(*) from route where user_id = ? and record_time=? and enddate=?", new String[]{String.valueOf(order.getInt("user_id")), order.getString("record_time"), order.getString("enddate") + ".0"});
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int count2 = cursor.getInt(0);
                        if (count2 > 0) {
                            //开始更新
                            try {
                                ContentValues values = new ContentValues();
                                values.put("distance", order.getDouble("distance"));
                                values.put("avg_speed", order.getDouble("avg_speed"));
                                values.put("flag", 3);
                                mRouteDBHelper.getSQLiteDatabase().update("route", values, "user_id = ? and record_time = ? and enddate=?", new String[]{String.valueOf(order.getInt("user_id")), order.getString("record_time"), order.getString("enddate") + ".0"});
                                Log.i("CZJ", "更新成功");
                                return true;
                            } catch (SQLException e) {
                                Log.i("CZJ", "error:" + e + "; error msg:" + e.getMessage());
                                LogUtil.e(e);
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                    }
                }
            }
            // Reached when neither lookup matched or an update failed; closes whichever cursor is
            // still open before the insert object is built.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            int isCreate = 0;
            object.put("user_id", RalnenexApplication.getAppUser().getId());
            log.info("CreUseId" + RalnenexApplication.getAppUser().getId());
            String now = StringHelper.getChinaFormatTime(new Date());
            Log.i("CZJ", "CreateNativeRoute_nowTimeStr=" + now);
            String year = now.substring(0, 4);
            int month = Integer.parseInt(now.substring(5, 7));
            object.put("year", year);
            object.put("month", month);
            Calendar c = Calendar.getInstance();
            int riding_type = 0;
            sport_type = SportSPUtils.getInt("sporttype", 0);
            if (sport_type == 0) {
                riding_type = 1;//骑行
            }
            object.put("title", c.get(Calendar.YEAR) + "."
                    + MessageFormat.format("{0,number,00}", c.get(Calendar.MONTH) + 1) + "." + MessageFormat.format("{0,number,00}", c.get(Calendar.DAY_OF_MONTH)) +
                    (riding_type != 0 ? ResUtils.getString(R.string.SportData_1) : ResUtils.getString(R.string.SportData_2)) + "");
            object.put("collectInterval", 5);
            object.put("sendInterval", "300");
            object.put("liveContent", RalnenexApplication.getAppContext().getResources().getString(R.string.S_1));
            object.put("riding_type", 0);
            object.put("visibleType", SportSPUtils.getInt("visibletype", 0));
            object.put("isCreate", isCreate + "");
            object.put("offline", SportSPUtils.getBooleanDefalse("outlineswitch") ? "1" : "0");
            Integer troop_id = SPUserUtils.getInt("myteam_troopId", -1);
            object.put("troop_id", troop_id < 0 ? null : troop_id);
            if (weather != null) {
                if (weather.getWeather() != null)
                    object.put("weather", weather.getWeather());
                if (weather.getTemperature() != null)
                    object.put("temperature", weather.getTemperature());
            }
            if (city != null) {
                object.put("city", city);
            }
            if (SportSPUtils.getInt("isneedfixloc", 0) == 0) {
                object.put("is_china", 1);
            } else {
                object.put("is_china", 0);
            }
            object.put("sport_type", SportSPUtils.getInt("sporttype", 0));
            int versionCode = 0;
            try {
                versionCode = RalnenexApplication.getAppContext().getPackageManager().getPackageInfo(RalnenexApplication.getAppContext().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            object.put("device", "android/" + android.os.Build.VERSION.RELEASE + "/" + "v" + versionCode + "/" + android.os.Build.BRAND + " " + android.os.Build.MODEL);
            object.put("system_version", Build.VERSION.RELEASE);
            object.put("soft_version", versionCode + "");
            String record_time = null, enddate = null, sportTime = null;
            Double avg_speed = null;
            String distance = null, route_remark = null;
            Integer equipment_id = null;

            if (order.has("record_time")) {
                record_time = order.getString("record_time");
            }
            if (order.has("enddate")) {
                enddate = order.getString("enddate");
            }
            if (order.has("sportTime")) {
                sportTime = order.getString("sportTime");
            }
            if (order.has("avg_speed")) {
                avg_speed = order.getDouble("avg_speed");
            }
            if (order.has("distance")) {
                distance = order.getString("distance");
            }
            if (order.has("equipment_id")) {
                equipment_id = order.getInt("equipment_id");
            }
            if (order.has("route_remark")) {
                route_remark = order.getString("route_remark");
            }
            // 设置id
            object.put("route_id", SportData.setRouteTime(record_time, enddate));
            object.put("equipment_id", equipment_id);
            object.put("record_time", record_time);
            object.put("enddate", enddate);
            object.put("sportTime", sportTime);
            object.put("avg_speed", avg_speed);
            object.put("distance", distance);
            object.put("route_remark", route_remark);
            object.put("flag", 0);
            // Same insert, index lookup, broadcast and save sequence as the other create methods;
            // this path writes no time_zone key.
            mRouteDBHelper.insertRouteError(object, mRouteDBHelper.getSQLiteDatabase());
            S.routeIndex = mRouteDBHelper.searchCurrentRouteIndex(mRouteDBHelper.getSQLiteDatabase());
            log.info("index=" + S.routeIndex);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.gps");
            intent.putExtra("autostop", false);
            RalnenexApplication.getAppContext().sendBroadcast(intent);
            SportSPUtils.saveInt("routeIndex", S.routeIndex);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            log.error("###" + e.toString());
        }
        return false;
    }

    /**
     * 根据客户给的字符串，转换时轨迹id
     */
    public static String setRouteTime(String recordTime, String enddate) {
        // Removes spaces, hyphens and colons from both strings and joins them, recordTime first;
        // two values shaped yyyy-MM-dd HH:mm:ss give 14 digits each, a 28-character id. Other
        // characters such as a dot are kept, and a null argument throws NullPointerException.
        StringBuffer sb = new StringBuffer();

        sb.append(recordTime.replaceAll(" ", "").replaceAll("-", "").replaceAll(":", ""));
        sb.append(enddate.replaceAll(" ", "").replaceAll("-", "").replaceAll(":", ""));

        return sb.toString();
    }

    public Weather getWeather() {
        return weather;
    }

    /**
     * Read only when a create method builds its object, so a weather set afterwards affects later
     * rows only.
     */
    public void setWeather(Weather weather) {
        this.weather = weather;
    }
}
