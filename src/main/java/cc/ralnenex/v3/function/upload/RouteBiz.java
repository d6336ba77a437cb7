/*
 * Reads a user's routes that are waiting for upload from a local SQLite database and turns each
 * row into a Route. The query keeps only rows with flag 0 or 3 and orders them by record_time,
 * newest first. Each column is copied onto the Route. Nullable columns either get a default or are
 * left unset, and a missing device string is built from the running build. The static dbClient is
 * created when the class loads, while selectAllRouteForUpload works on whatever database the
 * caller passes in. The cursor is closed in a finally block by cursorClose.
 */
package cc.ralnenex.v3.function.upload;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.Route;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 本地数据库操作类
 *
 */
public class RouteBiz {
	/**
	 * Created during class initialisation, so the application context must already be available
	 * the first time RouteBiz is touched.
	 */
	public static RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(),
            "faildPoint");


	/**
	 * Returns an empty list when no row matches. If any row throws while being mapped, the error
	 * is logged and only the routes built before it are returned.
	 */
	public static List<Route> selectAllRouteForUpload(SQLiteDatabase db,
			int userId) {
		List<Route> routeList = new ArrayList<Route>();
		Route route = null;

		Cursor c = null;
		String sql = "select * from route"
				+ " where user_id = " + userId
				+ " and flag in (0,3)  order by record_time desc ";
		c = db.rawQuery(sql, null);
		try {
			// An empty or null cursor skips mapping and returns the empty list.
			if (c != null && c.getCount() > 0) {
				while (c.moveToNext()) {
					route = new Route();
					route.setId(c.getInt(c.getColumnIndex("id")));
					// A NULL isStop becomes the string "0".
					route.setIsStop(c.isNull(c.getColumnIndex("isStop"))?"0":c.getString(c.getColumnIndex("isStop")));
					route.setIs_china(c.getInt(c.getColumnIndex("is_china")));
					route.setEnd_date(c.getString(c.getColumnIndex("enddate")));
					route.setTemperature(c.getInt(c.getColumnIndex("temperature")));
					route.setCity(c.getString(c.getColumnIndex("city")));
					route.setWeather(c.getString(c.getColumnIndex("weather")));
					route.setName(c.getString(c.getColumnIndex("title")));
					route.setTotalDistance_km(c.getFloat(c.getColumnIndex("distance")));
					route.setSportTime_h(c.getFloat(c.getColumnIndex("sportTime")));
					route.setAvaSpeed(c.getFloat(c.getColumnIndex("avg_speed")));
					route.setAvamSpeed(c.getFloat(c.getColumnIndex("avg_pace")));
					route.setMaxSpeed(c.getFloat(c.getColumnIndex("max_speed")));
					route.setMaxAltitude(c.getFloat(c
							.getColumnIndex("max_altitude")));
					route.setMinAltitude(c.getFloat(c
							.getColumnIndex("min_altitude")));
					route.setCalorie(c.getDouble(c.getColumnIndex("calorie")));
					route.setAvaHr(c.getInt(c.getColumnIndex("avghr")));
					route.setMaxHr(c.getInt(c.getColumnIndex("maxhr")));
					route.setMinHr(c.getInt(c.getColumnIndex("minhr")));
					route.setAvaCandence(c.getFloat(c.getColumnIndex("avgcadence")));
					route.setMaxCadence(c.getFloat(c.getColumnIndex("maxcadence")));
					route.setEquipment_id(c.getInt(c.getColumnIndex("equipment_id")));
					route.setOffline(c.getString(c.getColumnIndex("offline")));
					route.setUphill(c.getFloat(c.getColumnIndex("uphill")));
					route.setDownhill(c.getFloat(c.getColumnIndex("downhill")));
					route.setUpelevation(c.getFloat(c.getColumnIndex("upelevation")));
					route.setDownelevation(c.getFloat(c.getColumnIndex("downelevation")));
					// A NULL visibleType becomes 0.
					route.setVisibleType(c.isNull(c.getColumnIndex("visibleType"))?0:c.getInt(c.getColumnIndex("visibleType")));
					route.setEnd_Live_Content(c.getString(c.getColumnIndex("end_live_content")));
					route.setRoute_remark(c.getString(c.getColumnIndex("route_remark")));
					route.setIs_commute(c.getInt(c.getColumnIndex("is_commute")));
					route.setPositionsPerKm(c.getString(c.getColumnIndex("positions_perkm")));
					route.setTimeZone(c.getInt(c.getColumnIndex("time_zone")));

					// NULL battery values leave the Route's own default untouched.
					if(!c.isNull(c.getColumnIndex("battery_latest"))){
						route.setBattery_latest(c.getInt(c.getColumnIndex("battery_latest")));
					}

					if(!c.isNull(c.getColumnIndex("battery_usage"))){
						route.setBattery_usage(c.getInt(c.getColumnIndex("battery_usage")));
					}

					// pace holds a JSON array as text. If parsing fails, jsonArray stays null and
					// the loop is skipped. Entries that are not numbers become 0, so "[5.2,\"x\"]"
					// gives [5.2, 0.0]. An empty list is never set.
					if(!c.isNull(c.getColumnIndex("pace"))) {
						String strPace = c.getString(c.getColumnIndex("pace"));
						List<Float> paceList = new ArrayList<Float>();
						JSONArray jsonArray = null;
						if(strPace != null) {
							try {
								jsonArray = new JSONArray(strPace);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							for(int i = 0 ; jsonArray != null && i < jsonArray.length() ; i++) {
								paceList.add((float) jsonArray.optDouble(i, 0));
							}
							if(paceList.size() > 0) {
								route.setPaces(paceList);
							}
						}
					}
					if(!c.isNull(c.getColumnIndex("troop_id"))){
						route.setTroop_id(c.getInt(c.getColumnIndex("troop_id")));
					}
					route.setCreate_date(c.getString(c.getColumnIndex("record_time")));
					route.setLatitude(c.getDouble(c.getColumnIndex("latitude")));
					route.setLongitude(c.getDouble(c.getColumnIndex("longitude")));
					route.setRoute_id(c.getInt(c.getColumnIndex("route_id")));
					route.setLive_content(c.getString(c.getColumnIndex("live_content")));
					route.setUser_id(c.getInt(c.getColumnIndex("user_id")));
					route.setYear(c.getInt(c.getColumnIndex("year")));
					route.setMonth(c.getInt(c.getColumnIndex("month")));
					route.setFlag(c.getString(c.getColumnIndex("flag")));
					route.setSport_type(c.getString(c.getColumnIndex("sport_type")));
					// Only a stored 1 means true. NULL is read as 0 and so gives false.
					route.setRectify_altitude((c.isNull(c.getColumnIndex("rectify_altitude"))?0:c.getInt(c.getColumnIndex("rectify_altitude"))) == 1);
					route.setDevice(c.getString(c.getColumnIndex("device")));
					// When no device was stored, a string is built such as "android/13/v42/B M"
					// for release 13, version code 42, brand B and model M.
					if(route.getDevice() == null){
						PackageInfo pi=null;
						int versionCode;
						try {
							pi=RalnenexApplication.getAppContext().getPackageManager().
									getPackageInfo(RalnenexApplication.getAppContext().getPackageName(), 0);
							versionCode=pi.versionCode;
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
							// A version code of 0 is used when the app's own package info cannot
							// be found.
							versionCode = 0;
						}
						route.setDevice("android/" + Build.VERSION.RELEASE +  "/" + "v" + versionCode + "/" + Build.BRAND + " " + Build.MODEL);
					}
					if(!c.isNull(c.getColumnIndex("routeline_id"))){
						route.setRouteline_id(c.getInt(c.getColumnIndex("routeline_id")));
						Log.i("CZJ","upload route read route routeline_id="+route.getRouteline_id());
					}
					if(!c.isNull(c.getColumnIndex("stop_time_stamps"))){
						route.setStop_time_stamps(c.getString(c.getColumnIndex("stop_time_stamps")));
						Log.i("CZJ","upload route read route stop_time_stamps="+route.getStop_time_stamps());
					}
					routeList.add(route);
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			// Runs on both success and exception, so the cursor is released even when mapping
			// stops early.
			cursorClose(c);
		}

		Log.e("TAG","轨迹未上传"+routeList.toString());
		return routeList;
	}

	//**************游标关闭*****************//
	private static void cursorClose(Cursor c) {
		// A null cursor is ignored, so this is safe to call when rawQuery returned nothing.
		if (c != null) {
			c.close();
		}
	}
}
