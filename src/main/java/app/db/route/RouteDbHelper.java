/*
 * Stores and reads the app's local ride data in SQLite through one shared helper: route rows with
 * their summary statistics, per-fix record rows linked to a route by route_index, live posts,
 * route books, riding parameters, sensor tables and relation_user contacts. Record rows move
 * through an upload flag: insertRecord writes 0, getRecordPoints marks a window of them -1 before
 * they are encoded, and markRecordsUploaded or markPrepareUploadRecordsToUnUpload later turns -1
 * into 1 or back into 0. deleteExpiredRecords then prunes old rows at 1. finishRoute closes a ride
 * by aggregating its records into the route row, and onCreate and onUpgrade build or migrate the
 * schema. Connections come from RecordDBClient's helper for the same file, and most methods catch
 * and log their own errors instead of throwing.
 */
package app.db.route;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.utils.CommonUtils;
import cc.ralnenex.utils.CursorUtils;
import cc.ralnenex.utils.LogUtils;

import com.alibaba.fastjson.JSONObject;
import app.config.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.utils.DateTextUtils;
import cc.ralnenex.v3.module.routeline.detail.MainData;
import java.util.Date;
import org.json.JSONException;
import android.content.ContentValues;
import android.database.SQLException;
import cc.ralnenex.utils.DateHelper;
import cc.ralnenex.v3.model.BikeRoutes;
import cc.ralnenex.v3.model.UserRouteBook;
import cc.ralnenex.entity.RouteBook;
import cc.ralnenex.util.Jni;
import java.util.HashMap;
import java.util.Map;
import cc.ralnenex.diff.Attachments;
import cc.ralnenex.diff.tool.Diff;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.MathUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import java.util.Calendar;
import org.litepal.LitePalApplication;
import cc.ralnenex.db.entity.RelationShip;
import cc.ralnenex.entity.OutLineLive;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import java.util.Locale;
import app.prefs.SpUtils;
import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.v3.biz.HrBiz;
import cc.ralnenex.v3.biz.PowerBiz;
import app.prefs.LogPrefs;
import cc.ralnenex.v3.function.db.RouteTable;
import cc.ralnenex.v3.function.sport.Callback;
import cc.ralnenex.v3.model.LoadData;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.entity.gson.Live;
import cc.ralnenex.utils.GzipUtils;
import cc.ralnenex.v3.function.record.RecordData;
import cc.ralnenex.v3.function.record.RecordDealer;

/**
 * Every query here closes its cursor in finally and catches its own exceptions, returning whatever
 * had been built, which may be empty or null.
 *
 * Read and update queries for the route, record and route_book tables. Each method closes its own
 * cursor and logs failures instead of throwing, except where noted below.
 *
 * Keeps route records and riding parameters in a SQLite database.
 *
 * Holds the local ride data: routes, their record points, live posts, route books, sensor samples,
 * contacts and the riding parameters. Foreign keys are switched on in onOpen, so the record rows
 * of a route must be deleted before the route row itself.
 *
 * Keeps the local database schema current. The tables include route, record, live, ridingPar,
 * route_book, the sensor tables and relation_user.
 */
public class RouteDbHelper extends SQLiteOpenHelper {
	/**
	 * Version handed to SQLiteOpenHelper. The oldVersion checks in onUpgrade are written against
	 * this numbering, and their last block is the one below 67.
	 */
	private static final int SCHEMA_VERSION = 67;

	/**
	 * Single shared instance, built lazily by getInstance. Once it is set, later calls return it
	 * whatever context or database name they pass.
	 */
	private static RouteDbHelper instance;

    /**
     * log4j logger for flag changes and timestamp repairs on the upload path. Other methods log
     * through Android Log or LogUtils.
     */
    private Logger logger = org.apache.log4j.Logger.getLogger(">ReD");

	/**
	 * Kept so that the overridden database getters can ask RecordDBClient for its helper on the
	 * same database name.
	 */
	private final Context context;

	/**
	 * Private, so instances come only from getInstance. The name and SCHEMA_VERSION go to
	 * SQLiteOpenHelper, and getDatabaseName later returns that name for the RecordDBClient lookup.
	 */
	private RouteDbHelper(Context context, String dbName) {
		super(context, dbName, null, SCHEMA_VERSION);
		this.context = context;
	}

	/**
	 * The file ("faildPoint") is RecordDBClient's too, at its newer DB_VERSION; opening it here at
	 * SCHEMA_VERSION would fail as a downgrade, so both helpers share RecordDBClient's connection.
	 */
	@Override
	public SQLiteDatabase getWritableDatabase() {
		// Every getWritableDb call in this class ends up here, so all writes share
		// RecordDBClient's connection rather than one opened by this helper.
		return RecordDBClient.getHelper(context, getDatabaseName()).getWritableDatabase();
	}

	@Override
	public SQLiteDatabase getReadableDatabase() {
		// Reads such as getDailySummary and getRecordPositionsJson go through this override and
		// reach the same RecordDBClient helper as the writes.
		return RecordDBClient.getHelper(context, getDatabaseName()).getReadableDatabase();
	}

	/**
	 * Synchronized so that concurrent first callers build only one helper. The context and dbName
	 * of the very first call stay in force for the life of the process.
	 */
	public synchronized static RouteDbHelper getInstance(Context context, String dbName) {
		if (instance == null) {
			instance = new RouteDbHelper(context, dbName);
		}
		return instance;
	}

	/** 最小id，出错时返回-1 */
	private Integer findMinRecordId(Route route, SQLiteDatabase db) {
		// Only rows not yet marked 1 are considered, so the result is where getRecordPoints starts
		// its 50000-id window. With no such row, min(id) still yields one row holding NULL.
		// getRecordPoints treats a null result and the -1 error value alike and returns an empty
		// list.
		String sql = "select min(id) 'minId' from record where route_index =  " + route.getId() + " and flag != 1";
		Cursor cursor = null;
		Integer minId = null;
		try {
			cursor = db.rawQuery(sql, null);
			// The aggregate always produces one row, so the checks here only guard against a null
			// or failed cursor.
			if(cursor != null && cursor.getCount()>0 && cursor.moveToNext()){
				minId = CursorUtils.getIntOrNull(cursor, "minId");
			}
		} catch (Exception e) {
			LogUtils.logException(e, "RecordDBClient_hasUnuploadRecord error");
			minId = -1;
		} finally {
			closeCursor(cursor);
		}
		return minId;
	}


	/**
	 * 填充轨迹详情
	 * @param route
	 * @param cursor
	 */
	private void fillRouteFromCursor(Route route, Cursor cursor) {
		// Every row is copied into the same Route, so if the cursor held several rows the last one
		// would win. getRouteById and loadRoute pass cursors keyed by id, which hold at most one
		// row.
		if(cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				route.setName(cursor.getString(cursor.getColumnIndex("title")));
				route.setIsStop((cursor.getString(cursor.getColumnIndex("isStop"))));
				route.setShareurl(cursor.getString(cursor.getColumnIndex("shareurl")));
				route.setId(cursor.getInt(cursor.getColumnIndex("id")));
				route.setIs_create(cursor.getString(cursor.getColumnIndex("is_create")));
				route.setRecord_time(cursor.getString(cursor.getColumnIndex("record_time")));//创建时间
				route.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));//用户ID
				route.setEquipment_id(cursor.getInt(cursor.getColumnIndex("equipment_id")));//设备id
				route.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));//纬度
				route.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));//经度
				route.setRoute_id(cursor.getInt(cursor.getColumnIndex("route_id")));//线路ID
				route.setLive_content(cursor.getString(cursor.getColumnIndex("live_content")));//实况信息
				route.setCollectInterval(cursor.getInt(cursor.getColumnIndex("collectInterval")));//采集速率
				route.setVisibleType(cursor.getInt(cursor.getColumnIndex("visibleType")));//显示类型
				route.setSendInterval(cursor.getInt(cursor.getColumnIndex("sendInterval")));//发布速率
				route.setSina(cursor.getString(cursor.getColumnIndex("sina")));//分享到新浪微博开关
				route.setTencent(cursor.getString(cursor.getColumnIndex("tencent")));//分享到腾讯微博开关
				route.setWeixin(cursor.getString(cursor.getColumnIndex("weixin")));//分享到微信开关
				route.setQzone(cursor.getString(cursor.getColumnIndex("qzone")));//分享到QQ空间开关
				route.setFlag(cursor.getString(cursor.getColumnIndex("flag")));//上传标志
				route.setOffline(cursor.getString(cursor.getColumnIndex("offline")));//离线标志
				route.setEnd_date(cursor.getString(cursor.getColumnIndex("enddate")));//轨迹结束时间
				route.setSportTime_h(cursor.getFloat(cursor.getColumnIndex("sportTime")));//运动时间
				route.setTotalDistance_km(cursor.getFloat(cursor.getColumnIndex("distance")));//运动总距离
				route.setAvaSpeed(cursor.getFloat(cursor.getColumnIndex("avg_speed")));//平均速度
				route.setMaxSpeed(cursor.getFloat(cursor.getColumnIndex("max_speed")));//最大速度
				route.setMaxAltitude(cursor.getFloat(cursor.getColumnIndex("max_altitude")));//运动最大海拔
				route.setMinAltitude(cursor.getFloat(cursor.getColumnIndex("min_altitude")));//运动最低海拔
				// A NULL rectify_altitude counts as 0, so only a stored 1 turns the flag on.
				int isRectify = cursor.isNull(cursor.getColumnIndex("rectify_altitude")) ? 0 : cursor.getInt(cursor.getColumnIndex("rectify_altitude"));
				route.setRectify_altitude(isRectify == 1);
				route.setTemperature(cursor.getInt(cursor.getColumnIndex("temperature")));//气温
				route.setWeather(cursor.getString(cursor.getColumnIndex("weather")));//天气
				route.setIs_china(cursor.getInt(cursor.getColumnIndex("is_china")));//是否是国内定位
				route.setSport_type(cursor.getString(cursor.getColumnIndex("sport_type")));//运动类型
				route.setCity(cursor.getString(cursor.getColumnIndex("city")));
				route.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				route.setSystem_version(cursor.getString(cursor.getColumnIndex("system_version")));
				route.setSoft_version(cursor.getString(cursor.getColumnIndex("soft_version")));
				route.setEnd_Live_Content(cursor.getString(cursor.getColumnIndex("end_live_content")));
				route.setRoute_remark(cursor.getString(cursor.getColumnIndex("route_remark")));
				route.setUphill(cursor.getFloat(cursor.getColumnIndex("uphill")));//上行距离
				route.setDownhill(cursor.getFloat(cursor.getColumnIndex("downhill")));//下行距离
				route.setUpelevation(cursor.getFloat(cursor.getColumnIndex("upelevation")));//累计上升
				route.setDownelevation(cursor.getFloat(cursor.getColumnIndex("downelevation")));//累计下降
				route.setCalorie(cursor.getDouble(cursor.getColumnIndex("calorie")));//卡路里
				route.setRandomkey(cursor.getString(cursor.getColumnIndex("randomkey")));//轨迹随机数
				route.setMaxHr(cursor.getInt(cursor.getColumnIndex("maxhr")));
				route.setMinHr(cursor.getInt(cursor.getColumnIndex("minhr")));
				route.setAvaHr(cursor.getInt(cursor.getColumnIndex("avghr")));
				route.setAvaCandence(cursor.getFloat(cursor.getColumnIndex("avgcadence")));
				route.setMaxCadence(cursor.getFloat(cursor.getColumnIndex("maxcadence")));
				route.setMapAddress(cursor.getString(cursor.getColumnIndex("mapdress")));
				// 每公里分段位置
				route.setPositionsPerKm(cursor.getString(cursor.getColumnIndex("positions_perkm")));
				// Every route loaded here is marked visible and as the user's own. saveRoute
				// refuses to write any route whose isMyRoute is false, so routes built by other
				// means must set this themselves.
				route.setVisible(true);
				route.setMyRoute(true);
				// 通勤轨迹标志
				route.setIs_commute(cursor.getInt(cursor.getColumnIndex("is_commute")));
				// 停留点时间戳，只记录日志
				if (!cursor.isNull(cursor.getColumnIndex("stop_time_stamps"))) {
					Log.i("RouteTrace","stop_time_stamps="+cursor.getString(cursor.getColumnIndex("stop_time_stamps")));
				}
				// 每公里配速
				String pace = CursorUtils.getStringOrNull(cursor, "pace");
				if (pace != null) {
					List<Float> paces = new ArrayList<>();
					try {
						JSONArray array = new JSONArray(pace);
						if (array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								paces.add((float) array.optDouble(i, 0));
							}
						}
					} catch (Exception e) {
						LogUtils.logException(e);
					}
					// setPaces runs even after a parse failure. A string that is not a JSON array
					// already fails in the constructor, so the route gets an empty list rather
					// than keeping null.
					route.setPaces(paces);
				}
			}
		}
	}

	/**
	 * Null-tolerant close used by the finally blocks, so a method can call it even when rawQuery
	 * never ran or returned null.
	 */
	private void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * 把轨迹JSON数据持久化到route表
	 * @param jSONObject
	 * @param db
	 * @return
	 */
	private boolean insertRouteFromJson(JSONObject jSONObject, SQLiteDatabase db) {
		// Converts one server route object (fastjson) into a new route row, and
		// insertRoutesFromServer calls it inside its transaction. The server's id is written into
		// route_id, while the local id comes from autoincrement. A getInteger or getDouble on an
		// absent key yields null, which is bound as SQL NULL.
		try {
				/*****************************轨迹start数据解析******************************/
				Integer collectInterval = jSONObject.getInteger("collectInterval");
				Double distance = jSONObject.getDouble("distance");
				Integer id = jSONObject.getInteger("id");
				String isStop = jSONObject.getString("isStop");
				Double latitude = jSONObject.getDouble("latitude");
				Double longitude = jSONObject.getDouble("longitude");
				Integer user_id = jSONObject.getInteger("user_id");
				Double sportTime = jSONObject.getDouble("sportTime");
				String create_date = jSONObject.getString("create_date");
				// Year and month are cut by position, so create_date must start like "YYYY-MM":
				// characters 0-3 give the year and characters 5-6 the month, so "2xxx-07-..."
				// yields month 7 after parseInt. A null or shorter string throws, and the catch
				// turns that into false.
				String[] dateRe = {create_date.substring(0,4), create_date.substring(5,7)};
				Double avg_pace = jSONObject.getDouble("avg_pace");
				Double avg_speed = jSONObject.getDouble("avg_speed");
				String device = jSONObject.getString("device_detail");
				Integer equipment_id = jSONObject.getInteger("equipment_id");
				Double max_altitude = jSONObject.getDouble("max_altitude");
				Double min_altitude = jSONObject.getDouble("min_altitude");
				String title = jSONObject.getString("name");
				Integer visibleType = jSONObject.getInteger("visibleType");
				String sport_type = jSONObject.getString("sport_type");
				Double max_speed = jSONObject.getDouble("max_speed");
				String enddate = jSONObject.getString("stop_time");
				Integer temperature = jSONObject.getInteger("temperature");
				String rectify_altitude = jSONObject.getString("elevation_correct_flag");
				Double down_elevation = jSONObject.getDouble("down_elevation");
				Double up_elevation = jSONObject.getDouble("up_elevation");
				Double downhill_distance = jSONObject.getDouble("downhill_distance");
				Double uphill_distance = jSONObject.getDouble("uphill_distance");
				Double calorie = jSONObject.getDouble("calorie");
				String randomkey = jSONObject.getString("randomkey");
				Integer avghr = jSONObject.getInteger("avg_heartrate");
				Integer maxhr = jSONObject.getInteger("max_heartrate");
				Integer minhr = jSONObject.getInteger("min_heartrate");
				Integer avgcadence = jSONObject.getInteger("avg_cadence");
				Integer maxcadence = jSONObject.getInteger("max_cadence");
				// -1 is written to flag for rows that come from the server. insertRecord and
				// insertRouteJson write "0" instead, and getFinishedRoutes lists only flag 0
				// routes, so these rows never appear there.
				String uploadFlag = "-1";
				/*****************************轨迹end数据解析******************************/
				db.execSQL("insert into route(sportTime,collectInterval,distance,flag,route_id,isStop,latitude,longitude," +
						"user_id,record_time,year,month,avg_speed,avg_pace,device,equipment_id,max_altitude,min_altitude,title," +
						"visibleType,sport_type,max_speed,enddate,temperature,rectify_altitude,uphill,downhill,upelevation," +
						"downelevation,calorie,randomkey,avghr,maxhr,minhr,avgcadence,maxcadence) " +
						"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{sportTime,
						collectInterval, distance, uploadFlag, id, isStop, latitude, longitude, user_id,
						create_date, dateRe[0], Integer.parseInt(dateRe[1]), avg_speed, avg_pace, device,equipment_id, max_altitude,
						min_altitude, title, visibleType, sport_type, max_speed, enddate, temperature,
						rectify_altitude, uphill_distance, downhill_distance, up_elevation, down_elevation, calorie, randomkey,
						avghr,maxhr,minhr,avgcadence,maxcadence});
			return true;
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return false;
	}

	/**
	 * 将路线详情点转换为JSON数组字符串
	 * @param pointList
	 * @return ["纬度,经度",...]，列表为空时返回null
	 */
	public static String toLatLngJson(List<LocationPoint> pointList) {
		// Each point becomes one "lat,lng" string using Java's default double formatting, so 30.5
		// and 120.25 give "30.5,120.25". saveRouteBook and insertRouteBook store the result in
		// route_book.points. A null return tells saveRouteBook to leave that column as it is, and
		// insertRouteBook stores NULL.
		JSONArray subPointJson = new JSONArray();
		if(pointList == null || pointList.size() <= 0) return null;
		for (int i = 0; i < pointList.size(); i++) {
			subPointJson.put(pointList.get(i).getLatitude() +","+ pointList.get(i).getLongitude());
		}
		Log.i("RouteTrace","latLngListToJsonString="+subPointJson.toString());
		return subPointJson.toString();
	}

	/**
	 * 获取原始结果
	 *
	 * @return
	 */
	public byte[] getRouteRecordBytes(Route route, SQLiteDatabase db) {
		// Rows with flag 2 are left out here and in the point loaders; every other row, uploaded
		// or not, is encoded. getRecordBytesByRoute returns null when no row matches.
		String query = "select * from record where flag != 2 and route_index = " + route.getId();
		return getRecordBytesByRoute(route, db, query);
	}

	/**
	 * Loads a route's points for display with distance, speed, both altitudes, km mark, pause
	 * section and time. Above 7000 rows it re-queries and keeps only ids divisible by count / 5000
	 * in integer division. For example, 12000 rows give x = 2 and about half the points, 26000
	 * rows give x = 5, and 7001 to 9999 rows give x = 1, which keeps every row.
	 */
	public ArrayList<LocationPoint> loadLocationPoints(SQLiteDatabase db, Integer routeId) {
		ArrayList<LocationPoint> subPoints = new ArrayList<>();
		String sql = "select longitude,latitude,distance,speed,raw_altitude,altitude,mark,pause_start,record_time," +
             "timestamp,discard from record where route_index = " + routeId + " and flag != 2";
		Cursor cursor = db.rawQuery(sql, null);
		try {
			if (cursor != null) {
				int count = cursor.getCount();
				if (count > 0) {
					// 点数过多时按id抽样
					if (count > 7000) {
						// The first cursor is closed before the variable is replaced, so the
						// finally block only has to close the second one.
						closeCursor(cursor);
						int x = count / 5000;
						sql = "select longitude,latitude,distance,speed,raw_altitude,altitude,mark,pause_start,record_time," +
                "timestamp,discard from record where route_index = " + routeId + " and flag != 2 and id%" + x + "=0";
						cursor = db.rawQuery(sql, null);
					}
					while (cursor.moveToNext()) {
						double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
						double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
						float distance = cursor.getFloat(cursor.getColumnIndex("distance"));
						float speed = cursor.getFloat(cursor.getColumnIndex("speed"));
						double rawAltitude = cursor.getDouble(cursor.getColumnIndex("raw_altitude"));
            double altitude = cursor.getDouble(cursor.getColumnIndex("altitude"));
						int mark = cursor.getInt(cursor.getColumnIndex("mark"));
						// 时间戳，为0时由record_time解析
						long timeStamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
						// getLong yields 0 for a NULL timestamp as well, so rows that never had
						// the timestamp column filled also fall back to parsing record_time. If
						// record_time is NULL too, the time stays 0.
						if(timeStamp == 0){
							String recordTimeString = cursor.getString(cursor.getColumnIndex("record_time"));
							if (null != recordTimeString) {
								timeStamp = CommonUtils.parseDate(recordTimeString).getTime();
							}
						}
						int pauseStart = cursor.getInt(cursor.getColumnIndex("pause_start"));
						//是否噪点
						boolean isDiscard = false;
						// Only a stored 1 marks a point as discarded; NULL and 0 both keep it.
						if (!cursor.isNull(cursor.getColumnIndex("discard")) && cursor.getInt(cursor.getColumnIndex("discard")) == 1) {
							isDiscard = true;
						}
						LocationPoint location = new LocationPoint(latitude, longitude);
						location.setDistanceFromLastLoc(distance);
						location.setSpeed(speed);
            location.setRaw_altitude(rawAltitude);
						location.setAltitude(altitude);
						location.setMark(mark);
						location.setSection(pauseStart);
						// Stored milliseconds are turned into seconds with a fraction, so 1500 ms
						// becomes 1.5.
						location.setRecordTimeStamp(timeStamp/1000.0);
						location.setDiscard(isDiscard);
						subPoints.add(location);
					}
				}
			}
		} catch (Exception e) {
		  LogUtils.logException(e);
		} finally {
			closeCursor(cursor);
		}
		return subPoints;
	}

	/**
	 * Lighter version of loadLocationPoints for drawing. It reads only coordinates, pause section
	 * and discard flag, with the same id sampling above 7000 rows.
	 */
	public ArrayList<LocationPoint> loadSimplePoints(SQLiteDatabase db, Integer routeId) {
		ArrayList<LocationPoint> subPoints = new ArrayList<LocationPoint>();
		String sql = "select longitude,latitude,pause_start,discard from record where route_index = " + routeId + " and flag != 2";
		Cursor cursor = db.rawQuery(sql, null);
		try {
			if (cursor != null) {
				int count = cursor.getCount();
				if (count > 0) {
					// 点数过多时按id抽样
					if (count > 7000) {
						closeCursor(cursor);
						int x = count / 5000;
						sql = "select longitude,latitude,pause_start,discard from record where route_index = " + routeId + " and flag != 2 and id%" + x + "=0";
						cursor = db.rawQuery(sql, null);
					}
					while (cursor.moveToNext()) {
						double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
						double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
						int pauseStart = 0;
						// A NULL pause_start is read explicitly as section 0.
						if (!cursor.isNull(cursor.getColumnIndex("pause_start"))) {
						    pauseStart = cursor.getInt(cursor.getColumnIndex("pause_start"));
						}
						//是否噪点
						boolean isDiscard = false;
						if (!cursor.isNull(cursor.getColumnIndex("discard")) && cursor.getInt(cursor.getColumnIndex("discard")) == 1) {
							isDiscard = true;
						}
						LocationPoint location = new LocationPoint(latitude, longitude);
						location.setDiscard(isDiscard);
						location.setSection(pauseStart);
						subPoints.add(location);
					}
				}
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			closeCursor(cursor);
		}
		return subPoints;
	}

	/**
	 * 加载当前轨迹的最后一个点位置，若不存在则选取上次保存的最后位置
	 *
	 * @param db
	 * @param routeId
	 * @return 含海拔的位置
	 */
	public LocationPoint loadLastPoint(SQLiteDatabase db, Integer routeId) {
		// 上次保存的最后位置
		LocationPoint last = UserSession.getLastLocation();
		// Coordinates start from the saved last location, so a route without records still yields
		// a usable point. With no saved location they fall back to 0,0, and the altitude starts at
		// 0 in every case.
		double raw_altitude = 0.0;
		double latitude = last != null ? UserSession.getLastLocation().getLatitude() : 0.0;
		double longitude = (UserSession.getLastLocation() != null) ? UserSession.getLastLocation().getLongitude() : 0.0;
		// 查询当前轨迹的最后一个点
		String sql = "select * from record where route_index = " + routeId + " order by id desc,id desc limit 0, 1";
		Cursor cursor = db.rawQuery(sql, null);
		try {
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
				longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
        raw_altitude = cursor.getDouble(cursor.getColumnIndex("raw_altitude"));
			}
		} catch (Exception e) {
      LogUtils.logException(e);
		} finally {
			closeCursor(cursor);
		}

		// The altitude is the raw altitude of the newest record, or 0 when the route has no
		// records.
		return new LocationPoint(latitude, longitude, raw_altitude);
	}


    /** Samples route points so that consecutive picked points are at least ignoreDistance apart. */
    public List<Record> selectRoutePoints(SQLiteDatabase db, Integer routeIndex, double ignoreDistance) {
        List<Record> points = new ArrayList<>();

        final String RECORD_DISTANCE = "distance";

        // Only rows with a positive distance are read, so fixes with no movement never count
        // toward the spacing and are never picked. routeIndex is bound as a string argument.
        Cursor cursor = db.rawQuery("select * from record where route_index = ? and " + RECORD_DISTANCE + " > 0",
                new String[]{routeIndex.toString()});
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // _distance starts at -1, so the first row is always picked. After that, each
                // row's distance is added, a row is picked once the running sum exceeds
                // ignoreDistance, and the sum then resets to 0. With ignoreDistance 10 and
                // distances 4, 5, 3, 8, 7, the first row is picked, 5 + 3 = 8 is not enough,
                // adding 8 gives 16 and picks that row, and 7 starts a new sum.
                double _distance = -1;
                while (cursor.moveToNext()) {
                    double distance = cursor.getFloat(cursor.getColumnIndex(RECORD_DISTANCE));
                    boolean choosed = false;
                    if (_distance >= 0) {
                        _distance += distance;
                        if (_distance > ignoreDistance) {
                            choosed = true;
                            _distance = 0;
                        }
                    } else {
                        choosed = true;
                        _distance = 0;
                    }
                    if(choosed) {
                        Record point = new Record();
                        point.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                        point.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                        points.add(point);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            closeCursor(cursor);
        }
        return points;
    }

    /**获取最后一个点*/
    public LocationPoint selectLastPoint(SQLiteDatabase db, Integer routeIndex) {
        // Unlike loadLastPoint, this returns null when the route has no records. It builds a
        // GPS-typed point with speed, the corrected and real coordinate pairs, and a time.
        String sql = "select * from record where route_index = " + routeIndex + " order by id desc limit 0, 1";
        Cursor cursor = db.rawQuery(sql,null);
        LocationPoint fence = null;
        try {
            if (cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                double altitude = cursor.getDouble(cursor.getColumnIndex("altitude"));
                float speed = cursor.getFloat(cursor.getColumnIndex("speed"));

                double real_latitude = cursor.getDouble(cursor.getColumnIndex("real_latitude"));
                double real_longitude = cursor.getDouble(cursor.getColumnIndex("real_longitude"));

                Date recordTime = null;
                if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
                    long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                    // A timestamp at or below 1293811200 is not used as the Date. The code then
                    // tries record_time as a GMT text date, and finally the current time, so any
                    // point it returns has a time.
                    if (timestamp > (1293811200)) {
                        recordTime = new Date(timestamp);
                    }
                    logger.info("最后一点的时间戳> = " + timestamp);
                }

                if (recordTime == null && !cursor.isNull(cursor.getColumnIndex("record_time"))) {
                    String recordTimeStr = cursor.getString(cursor.getColumnIndex("record_time"));
                    recordTime = DateTextUtils.parseGmtDate(recordTimeStr);
                    logger.info("最后一点的时间戳>> = " + recordTimeStr);
                }

                if (recordTime == null) {//防止记录点时间空
                    recordTime = new Date();
                }


                double raw_altitude = cursor.getDouble(cursor.getColumnIndex("raw_altitude"));

                //构建点，GPS 点
                fence = new LocationPoint(latitude, longitude, altitude, speed, 0, LocationPoint.LocType.gps, recordTime);

                fence.setReal_latitude(real_latitude);
                fence.setReal_longitude(real_longitude);

                fence.setRaw_altitude(raw_altitude);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }finally {
            closeCursor(cursor);
        }
        return  fence;
    }
    
    /**获取历史轨迹*/
    public JSONArray selectMonthRoutesJson(SQLiteDatabase db, int userId, String month) {
        // Builds the month list for one user. month must match the first seven characters of
        // record_time, the same slice getMonthlySummary groups by, and rows come newest first.
        // Each row becomes a JSON object with its duration split into hours and minutes.
        JSONArray array = new JSONArray();
        String sql = "select id, is_create, record_time, user_id, equipment_id, latitude, longitude, live_content, route_id, collectInterval, visibleType, sendInterval, isStop, flag, sina, tencent, weixin, qzone, offline, temperature, weather, year, month, enddate, distance, valid_distance, sportTime, sport_type, mapdress, title, avg_pace, avg_speed, max_speed, max_altitude, end_live_content, is_china, city, device, system_version, soft_version, map_image, map_image_uploaded, rectify_altitude, uphill, downhill, upelevation, downelevation, calorie,randomkey, avghr, maxhr, minhr, avgcadence, maxcadence, shareurl, positions_perkm, troop_id, description, battery_latest, battery_usage, routeline_id, is_commute, route_remark, stop_time_stamps from route where substr(record_time,1,7 ) = ? and user_id = " + userId + " order by record_time desc";

        Cursor cursor = db.rawQuery(sql, new String[]{month});
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    try {
                        org.json.JSONObject jbolist = new org.json.JSONObject();

                        String createDate = cursor.getString(cursor.getColumnIndex("record_time"));
                        double distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                        double sportTime = cursor.getDouble(cursor.getColumnIndex("sportTime"));
                        // Average speed is distance over sportTime. A zero or negative time keeps
                        // 0 instead of dividing.
                        double speed = 0;
                        if (sportTime > 0) {
                            speed = distance / sportTime;
                        }
                        String title = cursor.getString(cursor.getColumnIndex("title"));
                        String flag = cursor.getString(cursor.getColumnIndex("flag"));
                        int routeId = cursor.getInt(cursor.getColumnIndex("route_id"));
                        String sportType = cursor.getString(cursor.getColumnIndex("sport_type"));
                        int visible_type = 0;
                        String isStop = "0";
                        if (cursor.isNull(cursor.getColumnIndex("isStop"))) {
                            isStop = "0";
                        } else {
                            isStop = cursor.getString(cursor.getColumnIndex("isStop"));
                        }
                        if (cursor.isNull(cursor.getColumnIndex("visibleType"))) {
                            visible_type = 0;
                        } else {
                            visible_type = cursor.getInt(cursor.getColumnIndex("visibleType"));
                        }
                        String rundate = cursor.getString(cursor.getColumnIndex("enddate"));
                        int lindex = cursor.getInt(cursor.getColumnIndex("id"));
                        String stop_time = null;
                        if (!cursor.isNull(cursor.getColumnIndex("enddate"))) {
                            stop_time = cursor.getString(cursor.getColumnIndex("enddate"));
                        }
                        // Hours are truncated and the fraction becomes whole minutes. So 1.75 h
                        // gives sportTimeH 1 and sportTimeM 45, and 0.999 h gives 0 h and 59 min.
                        int sportHour = (int) sportTime;
                        int sportMinute = (int) ((sportTime - sportHour) * 60);

                        jbolist.put("sportTimeH", sportHour);
                        jbolist.put("sportTimeM", sportMinute);
                        jbolist.put("name", title);
                        jbolist.put("distance", distance);
                        jbolist.put("avg_speed", speed);
                        jbolist.put("distance", distance);
                        jbolist.put("title", title);
                        jbolist.put("sport_type", sportType);
                        jbolist.put("isStop", isStop);
                        jbolist.put("visibleType", visible_type);
                        jbolist.put("flag", flag);
                        jbolist.put("route_id", routeId);
                        jbolist.put("rundate", rundate);
                        jbolist.put("route_index", lindex);
                        jbolist.put("create_date", createDate);
                        if (stop_time != null) {
                            jbolist.put("stop_time", stop_time);
                        }
                        array.put(jbolist);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }finally {
            closeCursor(cursor);
        }
        return  array;
    }

    public void loadRouteBookData(SQLiteDatabase db, MainData mainData){
        // Fills mainData from the locally saved copy of route book mainData.id that belongs to the
        // current user or to no user (download_user_id 0 or NULL); with several rows, the last one
        // wins. hasSave becomes true only when the row has a point blob, a name and a positive
        // distance, which is the same test queryRouteBooks uses for setDownload.
        String sql = "select * from route_book where routebook_id = " + mainData.id + " and ( download_user_id = " + User.single.getId() + " or download_user_id = 0 or download_user_id is null)";
        Cursor cursor = db.rawQuery(sql,null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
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
                    // alt_climb is stored as a double but truncated to an int elevation gain, so
                    // 812.9 becomes 812.
                    mainData.loadData.setElevation_gain((int)cursor.getDouble(cursor.getColumnIndex("alt_climb")));
                    mainData.loadData.setAvg_riding_time(cursor.getDouble(cursor.getColumnIndex("avg_time")));
                    mainData.loadData.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    mainData.loadData.setImage_path(cursor.getString(cursor.getColumnIndex("avatar_image_path")));
                    mainData.loadData.setPopularity(cursor.getInt(cursor.getColumnIndex("popularity")));
                    mainData.loadData.setUser_name(cursor.getString(cursor.getColumnIndex("create_user_name")));
                    mainData.loadData.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));

                    if(mainData.locData.data != null && mainData.loadData.getName() != null && mainData.loadData.getDistance() > 0 ){
                        mainData.hasSave = true;
                    }
                }
            }
        }catch (Exception e) {
            LogUtils.logException(e);
        }finally {
            closeCursor(cursor);
        }
    }

    /**获取路单点表*/
    public Record selectLastRecord(SQLiteDatabase db, Integer routeindex) {
        // Returns the newest record row of the route as a Record, or null when there is none.
        // routeindex is bound as an argument rather than concatenated.
        String sql = "select * from record where route_index = ?  order by id desc limit 0, 1";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(routeindex) });
        Record record = null;
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Record current = new Record();
                    current.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    current.setIs_stop(cursor.getString(cursor.getColumnIndex("is_stop")));
                    current.setRecord_time(cursor.getString(
                            cursor.getColumnIndex("record_time")));
                    current.setLatitude(cursor.getDouble(
                            cursor.getColumnIndex("latitude")));
                    current.setLongitude(cursor.getDouble(
                            cursor.getColumnIndex("longitude")));
                    current.setRaw_altitude(cursor.getDouble(
                            cursor.getColumnIndex("raw_altitude")));
                    current.setRoute_id(cursor.getInt(cursor.getColumnIndex("route_id")));
                    current.setEnd_live_content(cursor.getString(
                            cursor.getColumnIndex("end_live_content")));
                    current.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                    current.setRoute_index(cursor.getInt(cursor.getColumnIndex("route_index")));
                    current.setSpeed(cursor.getFloat(cursor.getColumnIndex("speed")));
                    current.setRouteTitle(cursor.getString(cursor.getColumnIndex("routetitle")));
                    current.setSporttime(cursor.getFloat(cursor.getColumnIndex("sporttime")));
                    current.setReal_latitude(cursor.getDouble(
                            cursor.getColumnIndex("real_latitude")));
                    current.setReal_longitude(cursor.getDouble(
                            cursor.getColumnIndex("real_longitude")));
                    record = current;
                }
            } else {
                // An empty result is logged as a warning, not as an error.
                LogUtils.logWarning(
                        "cc.ralnenex.database.RecordDBClient_selectNowRecord:cursor == null"
                                + " routeIndex=" + routeindex);
            }
        } catch (Exception e) {
            LogUtils.logError(e,
                    "cc.ralnenex.database.RecordDBClient_selectNowRecord error:");
        } finally {
            closeCursor(cursor);
        }
        return record;
    }

    /**
     * Lists the route books downloaded by user_id, official ones first. Unlike loadRouteBookData,
     * it leaves out rows with download_user_id 0 or NULL. The image path comes from map_address,
     * and difficulty is turned into a string.
     */
    public List<UserRouteBook> queryRouteBooks(SQLiteDatabase db, int user_id) {
        List<UserRouteBook> bookList = new ArrayList<>();
        String sql = "select * from route_book where download_user_id = " + user_id + " order by is_official desc";
        Cursor cursor = db.rawQuery(sql, null);
        // When rawQuery returns null, nothing needs closing and an empty list is returned.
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
     * Runs any SQL over route columns and copies the result into a new Route. With no row, the
     * Route comes back unfilled, not null, so callers cannot tell absence from an empty route by a
     * null check.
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

    /**
     * Builds one entry for each calendar day from start to end inclusive, using the logged-in
     * user's stopped routes. Distance is summed in metres into ride for sport_type "0" and into
     * run for any other type.
     */
    public JSONArray getDailySportSummary(SQLiteDatabase db, Date start, Date end) {
        JSONArray array = new JSONArray();

        List<Route> values = new ArrayList<>();
        String sql = "select * from route where user_id = " + User.single.getId()
                + " and isStop = 1 "
                + " and record_time BETWEEN '" + DateHelper.formatDay(start) + "' AND '" + DateHelper.formatDay(end) + " 23:59:59'";
        Cursor cursor = db.rawQuery(sql, null);
        try {
            // The day count includes both ends: the same start and end day gives 1, and days three
            // apart give 4.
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
            for (int i = 0; i < count; i++) {
                org.json.JSONObject object = new org.json.JSONObject();
                float cycling = 0;
                float run = 0;
                // formatDayOffset's string for day i is compared with each route's record_time
                // reformatted with the pattern yyyyMMdd, so both sides must share that format for
                // any route to count.
                String date = DateHelper.formatDayOffset(start, i);
                for (Route item : values) {
                    if (item.getCreate_date() != null) {
                        String compareDate = DateHelper.formatWithZone("yyyyMMdd",
                                DateTextUtils.parseLocalDate(item.getCreate_date()));
                        if (compareDate.equals(date)) {
                            if (item.getSport_type().equals("0")) {
                                // Distances are stored in km, and multiplying by 1000 gives
                                // metres, so a 12.5 km route adds 12500.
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
            // Any failure, such as a route with a null sport_type, discards the partial results
            // and returns an empty array.
            array = new JSONArray();
        } finally {
            closeCursor(cursor);
        }
        return array;
    }

    public Route loadRouteDetail(int route_id, SQLiteDatabase db) {
        // Loads the full route row, using NULL-aware reads for the optional sensor and elevation
        // columns, and then fills gaps from its records. Unlike fillRouteFromCursor, it also reads
        // avg_pace, troop_id and the battery values, and it does not set visible or myRoute.
        Route route = new Route();
        String sql = "select * from route where id = " + String.valueOf(route_id);
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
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

                        // Max speed is raised to the average when it is lower, so the returned max
                        // is never below the average.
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
                        // The pace list is set only when it has at least one element, so an empty
                        // or unparsable pace leaves the Route's earlier value untouched.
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
        // This second query runs even when the route row was absent. It sums record sporttime in
        // seconds and counts the rows for the fallbacks below.
        cursor = db.rawQuery("select sum(sporttime) ,count(id) from record where route_index = " + route_id, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // The fallbacks apply in order. A stored sportTime of 0 is replaced by summed
                    // record seconds / 3600, and if that is still 0, by 5 seconds per record. For
                    // example, 720 records without sporttime give 720 * 5 / 3600f = 1.0 h.
                    if (route.getSportTime_h() == 0) {
                        route.setSportTime_h((float) (cursor.getDouble(0) / 3600));
                    }
                    if (route.getSportTime_h() == 0) {
                        route.setSportTime_h(cursor.getInt(1) * 5 / 3600f);
                    }
                    // The point count includes record rows of every flag and discard state.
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
        // Averages over the records after the first record whose mark is mark - 1, skipping
        // discarded ones; mark 3 starts after the first row marked 2. When no row has that mark,
        // the id comparison with NULL matches nothing, the sums come back NULL and read as 0, and
        // the result stays 0.
        double speed = 0;
        // 获取里程点之后的距离和运动时间
        SQLiteDatabase db = getWritableDatabase();
        // discard != 1 also excludes rows whose discard is NULL, because a comparison with NULL is
        // never true in SQL.
        Cursor cursor = db.rawQuery("select sum(distance) distance,sum(sporttime) sporttime from record where discard != 1 and route_index = " + route_id
                + " and id > (select id from record where mark = " + (mark - 1) + " and route_index = " + route_id + " order by id asc limit 0,1)", null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    double time = cursor.getDouble(cursor.getColumnIndex("sporttime"));
                    double distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                    if (distance > 0) {
                        // The result is summed sporttime times the fixed factor, divided by summed
                        // distance. For example, 300 and 1000 give about 5.0. A zero distance
                        // keeps the result at 0.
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

    /**
     * Shortcut over queryRoute keyed by local id. finishRoute uses it, so the Route it works on is
     * filled through fillRouteFromCursor.
     */
    public Route getRouteById(SQLiteDatabase db, int routeId) {
        return queryRoute("select * from route where id = " + routeId, db);
    }


    /**
     * Returns {minLat, maxLat, minLng, maxLng} over all of the route's records, discarded or not.
     * A route without records gives four zeros, because the NULL aggregates read as 0.
     */
    public double[] getRouteBounds(Integer route_id, SQLiteDatabase db) {
        double[] bounds = new double[]{0, 0, 0, 0};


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

    /**
     * Groups the user's routes by the first seven characters of record_time and reports count,
     * distance and distance over time for each group, newest year and month first. year and month
     * are read from whichever row SQLite takes for each group.
     */
    public JSONArray getMonthlySummary(SQLiteDatabase db, int user_id) {
        JSONArray array = new JSONArray();
        Cursor cursor = db.rawQuery("SELECT count(id) count,sum(distance) distance,sum(sportTime) sportTime ,year,month  FROM route  where user_id = " + user_id
                + " group by substr(record_time,1,7) order by year desc ,month desc", null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {

                        org.json.JSONObject object = new org.json.JSONObject();
                        try {
                            double distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                            double hours = cursor.getDouble(cursor.getColumnIndex("sportTime"));
                            double avg_speed = 0;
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
                            // The month is zero-padded to two digits, so month 3 gives "-03" and
                            // month 11 gives "-11".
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

    /**
     * Totals for every sport type in one year and month, matched on the stored year and month
     * columns rather than on record_time. The aggregate query always yields one row, so an empty
     * month gives zeros.
     */
    public org.json.JSONObject getMonthlyTotals(int year, int month, int user_id) {
        org.json.JSONObject object = new org.json.JSONObject();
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
     * Appends every ride (sport_type 0) recorded with this bike's equipment_id to the bike's route
     * list, newest first, and adds each non-NULL distance to the bike's running total. Totals
     * build on whatever bikeRoutes already holds, so a second call on the same object counts the
     * routes again.
     */
    public void fillBikeRoutes(BikeRoutes bikeRoutes) {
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
                        if (!cursor.isNull(cursor.getColumnIndex("distance"))) {
                            route.setDistance(cursor.getDouble(cursor.getColumnIndex("distance")));
                            // The total is updated from the value just stored in the bean, so each
                            // row's distance is read only once.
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
            // Only SQLException is caught here; other runtime exceptions reach the caller after
            // the cursor is closed.
            LogUtils.logException(e);
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * @param route 需要标记为已结束的路线
     */
    public int markRouteStopped(Route route, SQLiteDatabase db) {
        // Sets isStop to "1" for the route's local id and returns the number of rows changed,
        // which is 0 when the id is unknown.
        ContentValues values = new ContentValues();
        values.put("isStop", "1");
        return db.update("route", values, "id = ?", new String[]{route.getId().toString()});
    }

    /**
     * 通过routeIndex获取对应的record
     */
    public List<LocationPoint> getRecordPoints(Route route, SQLiteDatabase db) {
        // Prepares one upload batch. Starting at the lowest id not yet marked 1, it marks flag 0
        // rows in the window [minId, minId + 50000] as -1 and reads back every -1 row in that
        // window. markRecordsUploaded later turns them into 1, or
        // markPrepareUploadRecordsToUnUpload returns them to 0. Returns an empty list when nothing
        // is pending, and null when the read finds no row or fails.
        List<LocationPoint> res = null;
        int n = 50000;
        Integer minId = findMinRecordId(route, db);
        if (minId == null || minId < 0) {
            return new ArrayList<LocationPoint>();
        }
        // Marking comes before the read, so rows already left at -1 by an earlier batch are read
        // again together with the newly marked ones.
        markRecordsToPrepareUpload(route, db, minId, minId + n);
        String sqlStr = "select * from record where flag = -1 and route_index = " + route.getId() + " and id >= " + minId + " and id <= " + (minId + n);
        res = new ArrayList<LocationPoint>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sqlStr, null);
            if (cursor != null && cursor.getCount() > 0) {
                LocationPoint tmpPoint = null;
                while (cursor.moveToNext()) {
                    LocationPoint point = new LocationPoint();
                    // Missing values are copied from the previous kept point. If the very first
                    // row lacks sporttime or coordinates, it is skipped, since there is nothing to
                    // copy from.
                    if (!cursor.isNull(cursor.getColumnIndex("sporttime"))) {
                        point.setDiff_seconds(cursor.getDouble(cursor.getColumnIndex("sporttime")));
                    } else {
                        if (tmpPoint == null) {
                            logger.error("上传时没有seconds");
                            continue;
                        }
                        point.setDiff_seconds(tmpPoint.getDiff_seconds());
                    }
                    // The timestamp column holds milliseconds and becomes seconds; otherwise
                    // record_time is parsed. If both are NULL, the time stays null and the bound
                    // check below skips the row.
                    if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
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
                        // The current time is set first and then replaced when a previous time
                        // exists. For example, a previous time of 1000.0 s with diff_seconds 5
                        // gives 1005.0.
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
                        // Altitude, speed, accuracy, direction and distance default to 0.0 on the
                        // first row instead of causing a skip.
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

                    // Only points that were kept become the previous point, so skipped rows never
                    // feed the copy-forward.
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

    /**
     * Writes routeId into route_id of every live row whose route_index equals the first argument,
     * and returns the row count.
     */
    public int updateLiveRouteId(Integer liveId, Integer routeId, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("route_id", routeId);
        return db.update("live", values, "route_index = ?", new String[]{liveId.toString()});
    }

    /**
     * Writes routeId into route_id of every record row whose route_index equals the first
     * argument, and returns the row count.
     */
    public int updateRecordRouteId(Integer recordId, Integer routeId, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("route_id", routeId);
        return db.update("record", values, "route_index = ?", new String[]{recordId.toString()});
    }

    /**
     * Returns the stored stop_time_stamps text, or null when the route row or the value is absent.
     * encodeRoutePoints parses it as a JSON array of [start, end] pairs.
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
     * Sets photo to NULL on one live row and keeps the rest of the post.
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
        // Writes the user-editable route fields. When res is not null, it goes into both
        // end_live_content and route_remark. A null visibleType is stored as 0. Returns the number
        // of rows updated, or 0 after a logged failure.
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
        // Records the server id and share url after creation and sets is_create to "1". A null
        // shareUrl keeps the stored value.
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
        // Sets pause_start to 1 on one record by its own id. loadLocationPoints and
        // loadSimplePoints later read that value as the point's section.
        ContentValues values = new ContentValues();
        values.put("pause_start", 1);
        return getWritableDb().update("record", values, "id = ?", new String[]{id + ""});
    }

    /**
     * Looks up a route book by its server routebook_id for any download user. With several copies
     * the last matching row wins, and null means there is none.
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
        // Sums the user's routes whose enddate starts with date (LIKE date%) and returns text
        // values: metres, whole seconds, speed in m/s with one decimal, calories, and a start time
        // in epoch seconds.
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
            // An aggregate query returns one row even when no route matches, so res is normally
            // non-null with zero values. Null comes back only after an exception.
            cursor = db.rawQuery(sumSqlStr, new String[]{user_id, date + "%"});
            if (cursor != null && cursor.getCount() > 0) {
                String startdateWithFormat;
                res = new HashMap<String, String>();
                cursor.moveToFirst();
                // Stored km and hours become metres and seconds. For example, 20.5 km over 1.25 h
                // gives 20500 m, 4500 s and about 4.56 m/s, formatted by oneDecimalFormat.
                double distanceDouble = cursor.getDouble(cursor.getColumnIndex("distance")) * 1000.0;
                double timeDouble = cursor.getDouble(cursor.getColumnIndex("time")) * 3600.0;
                int time = (int)(timeDouble);
                double avg_speed = time == 0 ? 0 : distanceDouble / timeDouble;
                res.put("distance", "" + (int) distanceDouble);
                res.put("time", "" + time);      // 运动时长为0时，平均速度也为0
                res.put("avg_speed", String.format(UserSession.oneDecimalFormat, avg_speed));
                res.put("calories", "" + (int) (cursor.getDouble(cursor.getColumnIndex("calories"))));
                String recordTime = cursor.getString(cursor.getColumnIndex("record_time"));
                String datePatten =  null;
                if (recordTime != null && !recordTime.equals("") && recordTime.length() >= 10) {
                    datePatten = recordTime.substring(0, 10).trim();
                }

                // start_date is the latest record_time when it falls on the same day as date, and
                // otherwise midnight of date. A route that started at 07:30:00 on that day gives
                // the epoch seconds of that moment, while a latest route from the previous day
                // gives date plus 00:00:00.
                if (datePatten != null && datePatten.equals(date)) {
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
        // Ride-only (sport_type 0) totals for one year and month; getRunMonthSummary runs the same
        // query for sport_type 1. An empty month yields zero totals, and an exception yields an
        // empty map.
        Map<String, Object> monthSummary = new HashMap<String, Object>();
        SQLiteDatabase db = getWritableDb();
        String sqlStr = "SELECT count(id) count," +
                        "sum(distance) distance, " +
                        "sum(sporttime) sportTime from route " +
                        " where user_id = " + user_id +
                        " and month = " + month +
                        " and year = " + year +
                        " and sport_type= 0";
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

    /**
     * Stores offline, defaulting to "0", and troop_id for a route with a non-negative id. Returns
     * false for a null or negative id or a failed update, and true otherwise, even when no row
     * matched.
     */
    public boolean updateRouteOfflineStatus(Route route) {
        boolean result = true;
        if (route.getId() == null || route.getId() < 0) {
            return false;
        }
        SQLiteDatabase database = getWritableDb();
        ContentValues contentValues = new ContentValues();
        contentValues.put("offline", route.getOffline() != null ? route.getOffline() : "0");
        contentValues.put("troop_id",route.getTroop_id()!=null?route.getTroop_id():null);
        try {
            database.update("route", contentValues, "id = ?", new String[]{String.valueOf(route.getId())});
        }catch (Exception e){
            LogUtils.logException(e);
            result = false;
        }
        return result;
    }

    /**
     * Reads a riding parameter from the text value column of ridingPar. defaultValue comes back
     * only when no row has that name or the query fails.
     */
    public float getRidingParFloat(String name,SQLiteDatabase db, float defaultValue) {
        String select = "select * from ridingPar where name = ?";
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

    /**
     * Integer reader for ridingPar, following the same rules as getRidingParFloat.
     */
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

    /**
     * String reader for ridingPar. It returns null both for an absent name and for a row whose
     * value is NULL, such as the sensor address rows inserted at creation.
     */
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

    /**
     * Running counterpart of getMonthSummary, filtered on sport_type 1, with the totals in the
     * same units as stored.
     */
    public Map<String, Object> getRunMonthSummary(int year,int month,int userid) {
        Map<String, Object> summary = new HashMap<String, Object>();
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

    /**
     * Partial update of one route_book row by its local id column, writing only the keys present
     * in routeJson. map_image_path is stored in map_address, and a map_image value that cannot be
     * cast to byte[] is skipped. Returns the number of rows changed.
     */
    public int updateRouteBook(SQLiteDatabase db,int routeBook_id , JSONObject routeJson){

        ContentValues values = new ContentValues();
        if(routeJson.containsKey("points")){
            values.put("points", routeJson.getString("points"));
        }
        if(routeJson.containsKey("startcity_id")){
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
                values.put("map_image", (byte[]) routeJson.get("map_image"));
            }catch(Exception ex){
            }
        }
        if(routeJson.containsKey("map_image_path")){
            values.put("map_address", routeJson.getString("map_image_path"));
        }
        if(routeJson.containsKey("randomkey")){
            values.put("randomkey", routeJson.getString("randomkey"));
        }
        if(routeJson.containsKey("update_time")){
            values.put("update_time", routeJson.getString("update_time"));
        }

        return db.update("route_book", values, "id = ?", new String[]{routeBook_id + ""});

    }

    /**
     * Writes only routes marked as the user's own with a positive id, by delegating to
     * updateRouteDetail. Anything else returns -100 without touching the database.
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
     * Updates the user-editable fields and skips null ones, so they keep their stored values;
     * is_commute is always written. Returns the number of rows changed, or 0.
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

    /**
     * Like updateRouteBase, but it also writes the altitude and climb statistics and the paces,
     * and it leaves equipment_id untouched.
     */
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

            contentValues.put("max_altitude", route.getMaxAltitude());
            contentValues.put("min_altitude", route.getMinAltitude());
            contentValues.put("uphill", route.getUphill());
            contentValues.put("downhill", route.getDownhill());
            contentValues.put("upelevation", route.getUpelevation());
            contentValues.put("downelevation", route.getDownelevation());
            List<Float> paces = route.getPaces();
            // Paces are rounded with MathUtil.roundValue and stored as a JSON array string. A null
            // or empty list leaves the stored pace as it was.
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
        Route route = loadRouteDetail(route_id, db);

        // Recomputes the totals from non-discarded records: seconds / 3600 gives hours and metres
        // / 1000 gives km. For example, 5400 s and 30000 m give 1.5 h, 30 km and 20 km/h. Max
        // altitude comes from raw_altitude.
        Cursor cursor = db.rawQuery("select sum(sporttime) totalsporttime,max(raw_altitude) maxaltitude," +
                "sum(distance) totaldistance,max(speed) maxspeed from record where discard != 1 and route_index = " +
                route_id, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                route.setSportTime_h((float) cursor.getDouble(cursor.getColumnIndex("totalsporttime")) / 3600);
                route.setMaxAltitude(cursor.getDouble(cursor.getColumnIndex("maxaltitude")));
                route.setTotalDistance_km(cursor.getFloat(cursor.getColumnIndex("totaldistance")) / 1000);
                route.setMaxSpeed(cursor.getFloat(cursor.getColumnIndex("maxspeed")));
                if (route.getSportTime_h() > 0) {
                    route.setAvaSpeed(route.getTotalDistance_km() / route.getSportTime_h());
                } else {
                    route.setAvaSpeed(0);
                }
                // An average above the max lifts the max, as in loadRouteDetail.
                if(route.getAvaSpeed()>route.getMaxSpeed()){
                    route.setMaxSpeed(route.getAvaSpeed());
                }
                // The last point comes from loadLastPoint, which falls back to the saved location
                // when the route has no records.
                route.setLastLp(loadLastPoint(db,route_id));
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
        } finally {
            closeCursor(cursor);
        }

        return route;
    }

    /**
     * Sum of the stored route distances for a user, or 0 when there are none.
     */
    public double getTotalDistance(SQLiteDatabase db,int uid) {
        double distances = 0;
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

    /**
     * Alias for getWritableDatabase, so it also returns RecordDBClient's connection.
     */
    public SQLiteDatabase getWritableDb() {
        return this.getWritableDatabase();
    }

    /**
     * Writes the computed statistics back to the route row. A null paces list is replaced on the
     * Route object itself by an empty list, and "[]" is stored. stop_time_stamps is written only
     * when it is set.
     */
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


            if (route.getPaces() == null) {
                route.setPaces(new ArrayList<Float>());
            }

            JSONArray array_paces = new JSONArray();

            for (int i = 0; i < route.getPaces().size(); i++) {
                array_paces.put(route.getPaces().get(i));
            }
            contentValues.put("pace", array_paces.toString());

            result = db.update("route", contentValues, "id = ?", new String[]{"" + route.getId()});
        } catch (Exception e) {
            LogUtils.logException(e);

        }
        return result;
    }

    /**
     * Single-column update; the row count it returns is not used.
     */
    public void updateVisibleType(SQLiteDatabase db, Integer route_id, Integer visibleType) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("visibleType", visibleType);
        db.update("route", contentValues, "id = ?", new String[]{route_id.toString()});
    }

    // Encodes the route's points; stop segments are attached when the route has stops.
    public byte[] encodeRoutePoints(Route route, SQLiteDatabase db) {
        // getRecordPoints marks the batch -1 as a side effect, so each call leaves rows waiting
        // for markRecordsUploaded or markPrepareUploadRecordsToUnUpload. Returns null when no
        // points are pending.
        List<LocationPoint> points = getRecordPoints(route, db);
        if (points != null && points.size() != 0) {
            Diff<LocationPoint> diff = new Diff<>();
            // These nine keys correspond to the diff_ fields that getRecordPoints fills on each
            // LocationPoint.
            diff.setUsedKeys("seconds", "record_time", "longitude", "latitude", "altitude", "speed", "accuracy",
                    "direction", "distance");
            // The lambda receives the encoded head. Stop segments are attached only for a stopped
            // route (isStop "1") whose stop_time_stamps is set.
            return diff.startEncode(LitePalApplication.getContext(), points, "gps_wgs84.xml", head -> {
                if (route.getIsStop() != null && route.getIsStop().equals("1")) {
                    String stopTimeStamps = getStopTimeStamps(route.getId());
                    if (stopTimeStamps != null) {
                        Attachments attachments = new Attachments();
                        List<List<Long>> stopSegments = new ArrayList<>();
                        try {
                            JSONArray array = new JSONArray(stopTimeStamps);
                            for (int i = 0; i < array.length(); i++) {
                                JSONArray pair = array.getJSONArray(i);
                                // Only two-element entries become segments, and others are
                                // skipped, so [[10,20],[30]] gives one segment [10, 20].
                                if (pair != null && pair.length() == 2) {
                                    List<Long> segment = new ArrayList<>();
                                    segment.add(pair.getLong(0));
                                    segment.add(pair.getLong(1));
                                    stopSegments.add(segment);
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure keeps the segments read so far and still attaches
                            // them to the head.
                            e.printStackTrace();
                        }
                        attachments.setStop_segments(stopSegments);
                        head.setAttachments(attachments);
                    }
                }
            });
        }
        return null;
    }

    /**
     * Moves the route's start to this point: coordinates, GMT record_time, year and month, and a
     * title built from the point's date plus a ride or run suffix. The in-memory Route is updated
     * only after the database write returns without an exception.
     */
    public void updateRouteByPoint(SQLiteDatabase db,Route route, LocationPoint point) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("latitude", point.getLatitude());
                contentValues.put("longitude", point.getLongitude());
                Date date ;
                date = point.getLocTime();
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                int year = c.get(Calendar.YEAR);

                // Calendar months start at 0, hence the +1 before storing.
                int month = c.get(Calendar.MONTH)+1;
                int day = c.get(Calendar.DATE);
                String gmtTime = DateTextUtils.formatGmtDate(date);
                contentValues.put("record_time", gmtTime);
                contentValues.put("year", year);
                contentValues.put("month", month);

                boolean isTypeZero = "0".equals(route.getSport_type());
                //更新时间和标题
                String titile = year + "." + (month > 9 ? month : "0" + month) + "." + (day > 9 ? day : "0" + day)+ (isTypeZero ? RalnenexApplication.getAppContext().getResources().getString(R.string.SportData_1) : RalnenexApplication.getAppContext().getResources().getString(R.string.SportData_2));
                contentValues.put("title", titile);

                db.update("route", contentValues, "id = ?", new String[]{route.getId().toString()});
                route.setCreate_date(gmtTime);
                route.setLatitude(point.getLatitude());
                route.setLongitude(point.getLongitude());
            } catch (Exception e) {
                LogUtils.logException(e);

            }
    }

    /**
     * Refreshes the editable fields of the given Route from its row. Only non-NULL columns are
     * copied, so fields that are NULL in the row keep their in-memory values.
     */
    public void fillRouteFields(Route route) {
        SQLiteDatabase db = getWritableDb();
        String select = "select * from route where id = " + route.getId();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(select, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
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

    /**
     * Sets the route's upload flag by local id. startSensorMigration uses it to set "0" after
     * moving sensor data.
     */
    public int updateRouteFlag(SQLiteDatabase db,Integer route_id,String flag){
        ContentValues contentValues = new ContentValues();
        contentValues.put("flag", flag);
        return db.update("route", contentValues, "id = ?", new String[]{route_id.toString()});
    }

    /**
     * All-time totals for a user: route count, summed km, and summed hours split into whole hours
     * and minutes, so 12.5 h gives 12 and 30.
     */
    public org.json.JSONObject buildRouteSummary(SQLiteDatabase db, int user_id) {
        org.json.JSONObject result = new org.json.JSONObject();

        String sql = "select count(id) routeCount,sum(distance) totalDistance ,sum(sportTime) sportTimes from route where user_id = " + user_id;
        Cursor cursor = db.rawQuery(sql, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                double totalSportTimes = cursor.getDouble(cursor.getColumnIndex("sportTimes"));
                double totalDistance = cursor.getDouble(cursor.getColumnIndex("totalDistance"));
                int routeCount = cursor.getInt(cursor.getColumnIndex("routeCount"));

                // split the summed sport time into whole hours and remaining minutes
                int totalSportTimeH = (int) totalSportTimes;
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

    /**
     * Reads the last number raw altitudes of the route in progress (Sport.getRouteIndex()) and
     * returns them oldest first.
     */
    public List<Float> getRecentAltitudes(int number) {
        SQLiteDatabase db = this.getWritableDb();
        List<Float> listAltitude = new ArrayList<>();
        String sql = "select raw_altitude from record where route_index = " + Sport.getRouteIndex() + " order by id desc limit 0," + number;
        Cursor cursor = db.rawQuery(sql, null);
        if (null != cursor) {
            try {
                if (cursor.getCount() > 0) {
                    // Moving to position getCount() places the cursor after the last row, so
                    // moveToPrevious walks the newest-first result backwards. Ids 10, 9, 8
                    // therefore come out as 8, 9, 10.
                    cursor.moveToPosition(cursor.getCount());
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

    /**
     * Updates an existing saved copy of route book detailData.id owned by the current user or by
     * nobody, and claims it by writing the current user into download_user_id. Only known values
     * are written. Returns the number of rows changed; 0 means no matching copy exists, which is
     * the case insertRouteBook covers.
     */
    public int saveRouteBook(SQLiteDatabase db, MainData detailData) {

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
        // routebook_id prefers detailData.id and falls back to loadData's id, while route_id
        // always takes loadData's id.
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
        contentValues.put("download_user_id", User.single.getId());
        // The where clause mirrors loadRouteBookData and isRouteBookSaved, so all three methods
        // see the same rows.
        return db.update("route_book", contentValues, "routebook_id = ? and ( download_user_id = ? or download_user_id = 0 or download_user_id is null)", new String[]{detailData.id + "", User.single.getId() + ""});
    }

    /**
     * True when a row for this route book exists for the current user or with no owner. Errors
     * count as not saved.
     */
    public boolean isRouteBookSaved(SQLiteDatabase db, int routeBookId) {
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

    /**
     * Marks a route as uploaded by setting flag "1" when isSynced is true.
     */
    public int setRouteFlag(SQLiteDatabase db, int routeId, boolean isSynced) {
        ContentValues cv = new ContentValues();
        if (isSynced) {
            cv.put("flag", "1");
        }
        String where = "id = ?";
        String[] whereValue = {routeId + ""};
        int r = db.update("route", cv, where, whereValue);
        return r;
    }

    /**
     * True when any record of the route has a flag other than 1, including -1 rows waiting in an
     * upload batch. A row with a NULL flag does not count, because the comparison is not true in
     * SQL.
     */
    public boolean hasUnuploadedRecord(Route route, SQLiteDatabase db) {
        Cursor cursor = null;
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

    /**
     * Stores the stop-interval text on the route and returns the number of rows updated, or -1
     * after a SQL error.
     */
    public long saveStopTimeStamps(int route_id, final String timeArrays) {
        long insert = -1;
        SQLiteDatabase db = this.getWritableDb();
        try {
            Log.i("CZJ", "write timeArrays=" + timeArrays);
            ContentValues cv = new ContentValues();
            cv.put("stop_time_stamps", timeArrays);
            insert = db.update("route", cv, "id = ?", new String[]{String.valueOf(route_id)});
        } catch (SQLException e) {
            LogUtils.logError(e);
        }
        return insert;
    }

    /**
     * Writes contacts in one transaction using REPLACE, so a row with the same (user_id, type) key
     * is overwritten. The list is walked from the end, so the first entry is written last, gets
     * the highest rowid, and comes first in the rowid-descending reads of getFollowRelations and
     * getFriendRelations.
     */
    public void saveRelations(List<RelationShip> relationShips) {
        if (relationShips == null || relationShips.size() <= 0) {
            return;
        }

        SQLiteDatabase db = this.getWritableDb();
        db.beginTransaction();
        try {
            for (int i = relationShips.size() - 1; i >= 0; i--) {
                RelationShip relationShip = relationShips.get(i);

                String insert_sql = "replace into relation_user (name,current_user_id,user_id,avator_path,type,pinyin_code,sort_char,sex,is_friend,role) values (?,?,?,?,?,?,?,?,?,?)";
                Object[] values = new Object[]{relationShip.getName(), relationShip.getCurrent_user_id(), relationShip.getUser_id(), relationShip.getAvator_path(), relationShip.getType(), relationShip.getPinyin_code(), relationShip.getSort_char(), relationShip.getSex(), relationShip.getIs_friend(), relationShip.getRole()};
                db.execSQL(insert_sql, values);
            }
            // Any exception skips setTransactionSuccessful, so endTransaction rolls back the whole
            // batch.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i("CZJ", e.toString());
            LogUtils.logError(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Builds the per-km positions from records with a positive mark; each becomes {dis, lat, lng},
     * with dis set to the mark number. Returns null when no row is marked, which finishRoute
     * treats as nothing to store.
     */
    public String getRecordPositionsJson(Route route) {
        String dbDistancePositions = null;
        JSONArray positions = null;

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
        return dbDistancePositions;
    }

    /**
     * Inserts a live post with an optional photo blob and returns the new row id, or -1 after an
     * exception. live_content is passed as the null-column hack, so an otherwise empty row can
     * still be inserted.
     */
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
            return db.insert("live", "live_content", cv);
        } catch (Exception e) {
            LogUtils.logError(e);
            return -1;
        }
    }

    /**
     * Finishes stopped routes whose year or month was never filled, newest first, passing the
     * End_riding text as the end content. The ids are collected first, and finishRoute then runs
     * on the same connection.
     */
    public void completeUnfinishedRoutes(SQLiteDatabase db) {
        List<Integer> incompleRoute = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from route where isStop = 1 and (( year is null ) or ( month is null)) order by id desc", null);
        try {
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor
                            .getColumnIndex("id"));
                    incompleRoute.add(id);
                }
            }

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

    /**
     * Appends one fix to the route's records with flag "0", meaning not uploaded. Most numbers are
     * formatted to fixed decimals with Locale.CHINA, so the decimal separator is always a dot.
     * Real coordinates are rounded to 6 places with MathUtil.round.
     */
    public void insertRecord(Route route, LocationPoint locationPoint, SQLiteDatabase db) {
        try {
            String is_stop = locationPoint.getIsStop();
            Integer routeRecordId = route.getRoute_id();

            String latitude = String.format(Locale.CHINA, "%.6f", locationPoint.getLatitude());

            Double realLatitude = MathUtil.round(locationPoint.getReal_latitude(), 6);
            Double realLongitude = MathUtil.round(locationPoint.getReal_longitude(), 6);

            // timestamp is epoch milliseconds taken from the fix time. A null getLocTime throws
            // here, and the catch skips the whole insert.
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

            String sql = "insert into record(is_stop,route_id,latitude,longitude,raw_altitude,record_time,timestamp,distance,route_index,speed,flag,sporttime,accuracy,direction,mark,real_distance,raw_speed,raw_gpsspeed,raw_sporttime,real_latitude,real_longitude,discard,altitude_subtract,pause_start) " +
                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            Object[] bindArgs = new Object[]{is_stop, routeRecordId, latitude, longitude, altitude, record_time, timestamp, distance, route_id, gpspeed, "0", sportTimeInterval, tempRadius, direction, mark, realDistance, raw_speed, raw_gpsspeed, raw_sporttime, realLatitude, realLongitude, discard, altitudeSubtracted, pause_start};
            db.execSQL(sql, bindArgs);

            // A stop fix also marks the route row as stopped, in the same call but outside any
            // transaction.
            if (route.getId() != null && locationPoint.getIsStop() != null && locationPoint.getIsStop().equals("1")) {
                ContentValues cv = new ContentValues();
                cv.put("isStop", "1");
                db.update("route", cv, "id = ?", new String[]{route_id.toString()});
            }
        } catch (Exception e) {
            LogUtils.logError(e, "RecordDBClient_insertRecord:");
        }
    }

    /**
     * Stores a compressed blob in the route column chosen by RECORD_NULL: 0 records84, 4 records,
     * 5 elevations, 6 ble speeds, 7 ble cadences, 8 ble heart rates. Returns the number of rows
     * updated, or -100 for null bytes or any failure.
     */
    public int saveCompressedBytes(int routeId, byte[] bytes, int RECORD_NULL) {
        Log.i("CZJ", "start insertRecordBytesToRouteTab");
        int updateNumber = -100;
        if (bytes == null) {
            return updateNumber;
        }
        SQLiteDatabase db = this.getWritableDb();
        db.beginTransaction();

        try {
            ContentValues cv = new ContentValues();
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
                // An unknown type leaves cv empty. Android's update rejects empty values with
                // IllegalArgumentException, and the catch maps that to -100.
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

    /**
     * Deletes each contact by (user_id, type, current_user_id) in one transaction. Entries without
     * a positive user_id are skipped.
     */
    public void deleteRelations(List<RelationShip> relationShips) {
        if (relationShips != null && relationShips.size() > 0) {
            Log.i("CZJ", "delete relation size=" + relationShips.size());
            SQLiteDatabase db = this.getWritableDb();
            db.beginTransaction();
            try {
                for (int i = 0; i < relationShips.size(); i++) {
                    RelationShip relationShip = relationShips.get(i);

                    if (relationShip.getUser_id() > 0) {
                        db.delete("relation_user", "user_id=? and type=? and current_user_id=?", new String[]{String.valueOf(relationShip.getUser_id()), relationShip.getType() + "", String.valueOf(relationShip.getCurrent_user_id())});
                    }
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.i("CZJ", e.toString());
                LogUtils.logError(e);
            } finally {
                db.endTransaction();
            }
        }
    }

    ////////////////////////////以下为路线部分///////////////////////////////////
    public boolean insertRouteJson(org.json.JSONObject jsonObject, SQLiteDatabase sqLiteDatabase) {
        // Creates a new local route row from a JSON object, with defaults for absent keys: offline
        // "0", is_china 1, sport_type "0", and NULL for the rest. flag is always "0". Returns
        // false after any error.
        try {
            String offline = jsonObject.has("offline") ? jsonObject.getString("offline") : "0";
            String is_create = jsonObject.has("isCreate") ? jsonObject.getString("isCreate") : null;
            String live_content = jsonObject.has("liveContent") ? jsonObject.getString("liveContent") : null;
            Integer route_id = jsonObject.has("route_id") ? jsonObject.getInt("route_id") : null;
            Double latitude = jsonObject.has("latitude") ? jsonObject.getDouble("latitude") : null;
            Double longitude = jsonObject.has("longitude") ? jsonObject.getDouble("longitude") : null;
            String record_time = jsonObject.has("record_time") ? jsonObject.getString("record_time") : null;
            Integer user_id = jsonObject.has("user_id") ? jsonObject.getInt("user_id") : null;
            Integer equipment_id = jsonObject.has("equipment_id") ? jsonObject.getInt("equipment_id") : null;
            Integer collectInterval = jsonObject.has("collectInterval") ? jsonObject.getInt("collectInterval") : null;
            Integer visibleType = jsonObject.has("visibleType") ? jsonObject.getInt("visibleType") : null;
            Integer sendInterval = jsonObject.has("sendInterval") ? jsonObject.getInt("sendInterval") : null;
            Integer year = jsonObject.has("year") ? jsonObject.getInt("year") : null;
            Integer month = jsonObject.has("month") ? jsonObject.getInt("month") : null;
            String weather = jsonObject.has("weather") ? jsonObject.getString("weather") : null;
            String temperature = jsonObject.has("temperature") ? jsonObject.getString("temperature") : null;
            int is_china = jsonObject.has("is_china") ? jsonObject.getInt("is_china") : 1;
            String sport_type = jsonObject.has("sport_type") ? jsonObject.getString("sport_type") : "0";
            String city = jsonObject.has("city") ? jsonObject.getString("city") : null;
            String device = jsonObject.has("device") ? jsonObject.getString("device") : null;
            String system_version = jsonObject.has("system_version") ? jsonObject.getString("system_version") : null;
            String soft_version = jsonObject.has("soft_version") ? jsonObject.getString("soft_version") : null;
            String title = jsonObject.has("title") ? jsonObject.getString("title") : null;
            Integer troop_id = jsonObject.has("troop_id") ? jsonObject.getInt("troop_id") : null;
            sqLiteDatabase.execSQL("insert into route(offline,is_create,live_content,route_id,latitude,longitude,record_time,user_id,equipment_id," +
                            "collectInterval,visibleType,sendInterval,year,month,flag,weather,temperature,is_china,sport_type,city,device," +
                            "system_version,soft_version,title,troop_id)" +
                            " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{offline, is_create, live_content, route_id, latitude, longitude, record_time, user_id, equipment_id,
                            collectInterval, visibleType, sendInterval, year, month, "0", weather, temperature, is_china, sport_type,
                            city, device, system_version, soft_version, title, troop_id
                    });
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Removes only the current user's downloaded copy. Rows with download_user_id 0 or NULL stay,
     * unlike deleteRouteBook, which removes every copy of that routebook_id.
     */
    public int deleteRouteBookForUser(SQLiteDatabase db,int id) {
        int res = db.delete("route_book", "routebook_id=? and download_user_id=?", new String[]{String.valueOf(id),User.single.getId()+""});
        return res;
    }

    /**
     * Inserts a route book copy owned by the current user, with values that are absent or not
     * positive stored as NULL. startcity_id, endcity_id, remarkpoints, route_id, map_image,
     * randomkey and update_time are always NULL here; updateRouteBook can fill them later.
     */
    public boolean insertRouteBook(SQLiteDatabase sqLiteDatabase, MainData data) {
        try {
            String points = toLatLngJson(data.locData.locList);
            Double distance = (data.loadData.getDistance() > 0) ? data.loadData.getDistance() : null;
            String create_time = data.loadData.getCreate_time() != null ? data.loadData.getCreate_time() : null;
            String name = data.loadData.getName() != null ? data.loadData.getName() : null;
            String waypoint = data.loadData.getWaypoints() != null ? data.loadData.getWaypoints() : null;
            Integer routebook_id = (data.loadData.getId() > 0) ? data.loadData.getId() : null;
            Integer user_id = (data.loadData.getUser_id() > 0) ? data.loadData.getUser_id() : null;
            String map_address = data.loadData.getImage_path() != null ? data.loadData.getImage_path() : null;
            Integer plantype = data.loadData.getType();
            byte[] points_diff = data.locData.data != null ? data.locData.data : null;
            String start_city_name = data.loadData.getStart_city_name() != null ? data.loadData.getStart_city_name() : null;
            String end_city_name = data.loadData.getEnd_city_name() != null ? data.loadData.getEnd_city_name() : null;
            int is_official = data.loadData.getIs_official();
            int difficulty = data.loadData.getDifficulty();
            double elevation_gain = data.loadData.getElevation_gain();
            double avg_riding_time = data.loadData.getAvg_riding_time();
            String description = data.loadData.getDescription() != null ? data.loadData.getDescription() : null;
            String avatar_path = data.loadData.getAvatar_path() != null ? data.loadData.getAvatar_path() : null;
            String user_name = data.loadData.getUser_name() != null ? data.loadData.getUser_name() : null;
            int popularity = data.loadData.getPopularity();
            int user = User.single.getId();
            sqLiteDatabase.execSQL("insert into route_book(user_id, points, startcity_id, endcity_id, distance," +
                            "create_time, name, remarkpoints, waypoints, route_id," +
                            "routebook_id, map_address, map_image,plantype, randomkey," +
                            "update_time,points_diff, start_city_name, end_city_name, is_official, difficulty," +
                            "alt_climb, avg_time, description, avatar_image_path, create_user_name," +
                            "popularity,download_user_id)" +
                            "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                            "?,?,?,?,?,?,?,?)",
                    new Object[]{user_id, points, null, null, distance,
                            create_time, name, null, waypoint, null,
                            routebook_id, map_address, null, plantype, null,
                            null, points_diff, start_city_name, end_city_name, is_official, difficulty,
                            elevation_gain, avg_riding_time, description, avatar_path, user_name,
                            popularity,user
                    });
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        }
        return true;
    }

    //删除flag为1且十天前的记录点
    public void deleteExpiredRecords() {
        // The cutoff is 10 * 24 * 3600 * 1000 ms before now. Rows still at 0 or -1 stay, and so do
        // rows with a NULL timestamp, because the comparison is not true for them.
        long tenDaysAgo = System.currentTimeMillis() - 10 * 24 * 3600 * 1000L;
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.delete("record", "flag = ? and timestamp < ? ",
                    new String[]{String.valueOf(1), String.valueOf(tenDaysAgo)});
        } catch (Exception e) {
            Log.e("测试","错误",e);
            LogUtils.logException(e);
        }
    }

    //根据id删除live记录
    public int deleteLive(Integer id, SQLiteDatabase sqLiteDatabase) {
        // Deletes one live post by its id and returns the row count.
        return sqLiteDatabase.delete("live", "id = ?", new String[]{id.toString()});
    }

    /**
     * Links a local route to a route line id and returns the number of rows updated, or 0 after a
     * SQL error.
     */
    public int updateRouteLineId(int localId, int routelineId) {
        SQLiteDatabase db = getWritableDb();
        try {
            ContentValues values = new ContentValues();
            values.put("routeline_id", routelineId);
            return db.update("route", values, "id = ?", new String[]{String.valueOf(localId)});
        } catch (SQLException e) {
            Log.i("CZJ", "error:" + e + "; error msg:" + e.getMessage());
            LogUtils.logException(e);
        }
        return 0;
    }

    /**
     * Removes every record of one local route whatever its flag, and returns the count.
     */
    public int deleteRecordsByRouteIndex(Integer id, SQLiteDatabase sqLiteDatabase) {
        LogUtils.logEvent("cc.ralnenex.database.RecordDBClient_deleteRecord");
        return sqLiteDatabase.delete("record", "route_index = ?", new String[]{id.toString()});
    }

    //同步服务器轨迹
    public boolean insertRoutesFromServer(com.alibaba.fastjson.JSONArray jsonArray) {
        // Inserts every server route in one transaction. insertRouteFromJson catches its own
        // errors and reports them by return value, which is ignored here, so a bad item is skipped
        // and the rest still commit. isSuc is false only when something outside that call throws.
        int length = jsonArray.size();
        Log.i("RecordDBClient", "insertRoutesFromServer: 1");
        SQLiteDatabase sqLiteDatabase = getWritableDb();
        sqLiteDatabase.beginTransaction();
        boolean isSuc = false;
        try {
            Log.i("RecordDBClient", "insertRoutesFromServer: 2");
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                insertRouteFromJson(jsonObject, sqLiteDatabase);
            }
            sqLiteDatabase.setTransactionSuccessful();
            isSuc = true;
        } catch (Exception e) {
            Log.i("RecordDBClient", "insertRoutesFromServer: 3");
            Log.i("CZJ", e.toString());
            LogUtils.logException(e);
        } finally {
            Log.i("RecordDBClient", "insertRoutesFromServer: 4");
            sqLiteDatabase.endTransaction();
        }
        Log.i("RecordDBClient", "insertRoutesFromServer: 5");
        return isSuc;
    }

    //根据route的id删除指定轨迹
    public int deleteRoute(Integer id, SQLiteDatabase sqLiteDatabase) {
        // Deletes the route row by local id and returns the row count.
        LogUtils.logEvent("cc.ralnenex.database.RecordDBClient_deleteRoute");
        return sqLiteDatabase.delete("route", "id = ?", new String[]{id.toString()});
    }

    /**
     * Deletes every copy of the route book, whoever downloaded it.
     */
    public int deleteRouteBook(SQLiteDatabase sb,int id) {
        return sb.delete("route_book", "routebook_id=?", new String[]{String.valueOf(id)});
    }

    //删除已上传的轨迹
    public int deleteSyncedRoutes(Integer... routeIds) {
        // Deletes routes by server route_id, keeping any that are still marked 0 or not stopped.
        // The ids are joined with commas into the IN list, so (3, 7) gives "route_id in (3,7)".
        // Returns the number deleted, or 0 after an error.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < routeIds.length; i++) {
            ids.append(routeIds[i].intValue());
            if (i != routeIds.length - 1)
                ids.append(",");
        }
        //0为未上传
        String whereClause = "route_id in (" + ids.toString() + ") and flag != 0 and isStop = 1";
        SQLiteDatabase sqLiteDatabase = getWritableDb();
        int deleteNum = 0;
        try {
            deleteNum = sqLiteDatabase.delete("route", whereClause, null);
            LogUtils.logException(new NullPointerException("同步轨迹,删除已同步的轨迹 " + whereClause + "，结果：" + deleteNum));
        } catch (Exception e){
            Log.e("TAG","数据库报错"+e);
        }
        return deleteNum;
    }

    /**
     * 加载指定路线的数据
     */
    public Route loadRoute(SQLiteDatabase sqLiteDatabase, Route route) {
        // Fills the given Route in place from its row and returns the same object.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from route where id = " + route.getId(), null);
        try {
            fillRouteFromCursor(route, cursor);
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            closeCursor(cursor);
        }
        return route;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Creates every table with its current columns for a new database, each with if not
        // exists.
        sqLiteDatabase.execSQL("create table if not exists route (" +                                             //这部分是路线信息
                        "id integer primary key autoincrement," +//轨迹自动递增id
                        "is_create char(1)," +
                        "record_time varchar(30)," +
                        "user_id integer," +
                        "equipment_id integer," +
                        "latitude double," +
                        "longitude double," +
                        "live_content varchar(500)," +//轨迹解析后,结束的实时
                        "route_id integer," +//服务器返回线路id
                        "collectInterval integer," +//采集点间隔
                        "visibleType integer," +//可见类型
                        "sendInterval integer," +//发布间隔
                        "isStop char(1)," +//是否停止
                        "flag char(1)," +//是否已上传
                        "sina char(1)," +//是否分享新浪微博
                        "tencent char(1)," +
                        "weixin char(1)," +//是否分享微信朋友圈
                        "qzone char(1)," +//是否分享qq空间
                        "offline char(1)," +//是否离线运行
                        "temperature integer," + //温度
                        "weather varchar(50)," +
                        "year integer," +
                        "month integer," +
                        "enddate String," +
                        "distance double," +
                        "valid_distance double," +
                        "sportTime double," +
                        "sport_type char(1)," +
                        "mapdress text," +
                        "title varchar(100)," +//标题
                        "avg_pace double," +//平均配速
                        "avg_speed double," +//平均速度
                        "max_speed double," +//最大速度
                        "max_altitude double,"+//最大海拔
                        "min_altitude double,"+//最低海拔
                        "end_live_content varchar(500)," +
                        "is_china integer," + //是否在国内
                        "city varchar(50)," + //城市
                        "device varchar(20)," +//设备
                        "system_version varchar(20)," +//系统版本
                        "soft_version varchar(20)," +//软件版本
                        "map_image blob," +//本地地图图片
                        "map_image_uploaded integer," +//地图图片是否已上传
                        "rectify_altitude integer," + //是否校正海拔
                        "uphill double,"+      //上坡总里程
                        "downhill double,"+    //下坡总里程
                        "upelevation double,"+  //爬升的总海拔
                        "downelevation double," + //下降的总海拔
                        "calorie double,"+ //千卡耗
                        "randomkey varchar(100)," +//上传的key
                        "avghr double," +
                        "maxhr double," +
                        "minhr double," +
                        "avgcadence double," +
                        "maxcadence double," +
                        "shareurl text," +//分享的url
                        "pace text," +     //配速
                        "positions_perkm text," +//公里时间点
                        "troop_id integer," +
                        "records_compressed blob," +//gps.rec
                        "blespeeds_compressed blob," +//ble.speed.rec ： java.lang.Float[]
                        "elevations_compressed blob," +//ble.elevation.rec : java.lang.Float[]
                        "blecadences_compressed blob," +//ble.cadence.rec : java.lang.Integer[]
                        "bleheartrates_compressed blob," +//ble.bloodoxygen.rec : java.lang.Integer[]
                        "records84_compressed blob," +//gcj02.rec : double.distance, double.latitude, double.longitude, float.altutude, float.speed, short.altutudeDate, short.speedDate, byte.locType
                        "description text," + //描述
                        "battery_latest int," + //轨迹结束的电量
                        "battery_usage int," + //电池消耗
                        "routeline_id int," + //官方路线id
                        "is_commute int," + //是否通勤
                        "route_remark varchar(500)," + //轨迹备注
                        "stop_time_stamps text)"
        ); //停止的时间戳
        // route_index holds route.id. While foreign keys are on, a record whose route_index is
        // absent from route is rejected, and a route with records cannot be deleted.
        sqLiteDatabase.execSQL("create table if not exists record (" +                                  //这部分是轨迹记录点信息
                        "id integer primary key autoincrement," +
                        "end_live_content varchar(500)," +     //实时地图
                        "is_stop char(1)," +              //是否是停点    char(1)
                        "route_id integer," +              //线路
                        "latitude double," +
                        "longitude double," +
                        "record_time varchar(30)," +          //这里看是否需要带个时间
                        "altitude double," +                  //存放的最后的修正海拔
                        "distance double," +                     //存放修正好的轨迹距离
                        "route_index integer," +               //对应route表的id
                        "speed double," +                     //速度
                        "routetitle varchar(500)," +                   //标题
                        "loctype varchar(10)," +                //定位类型
                        "sporttime double," +                   //单位秒
                        "accuracy double," +                    //精度
                        "direction double," +
                        "mark int," +
                        "real_distance double," +//实时距离
                        "real_latitude double," +
                        "real_longitude double," +
                        "timestamp long," +
                        "raw_altitude double," + //原始海拔
                        "altitude_subtract double," + //原始海拔跟修正海拔的差值
                        "raw_speed double," + //原始速度
                        "raw_gpsspeed double," + //代表获取到的gps速度,
                        "raw_sporttime double," + //代表运动时间,
                        "discard char(1)," + //发布时是否选中
                        "pause_start int," + //code:1--暂停 2--继续
                        "flag char(1)," +
                        "FOREIGN KEY (route_index) REFERENCES route(id))"
        );
        sqLiteDatabase.execSQL("create table if not exists live (" +
                        "id integer primary key autoincrement," +
                        "live_content varchar(500)," +
                        "route_id integer," +
                        "latitude double," +
                        "longitude double," +
                        "record_time varchar(30)," +
                        "altitude double," +
                        "route_index integer," +
                        "user_id integer," +
                        "sina char(1)," +
                        "tencent char(1)," +
                        "weixin char(1)," +
                        "qzone char(1)," +
                        "photo blob," +//图片
                        "city varchar(100)," +//城市
                        "address varchar(500)," +//详细地址
                        "vedio_address varchar(500)," +//视频地址
                        "image_path varchar(200)" +
                        ")"
        );
        sqLiteDatabase.execSQL("create table if not exists serverrecord (" +  //service中的record数据
                        "id integer primary key autoincrement," +
                        "end_live_content varchar(500)," +
                        "is_stop char(1)," +              //是否是停点    char(1)
                        "route_id integer," +              //线路
                        "latitude double," +
                        "longitude double," +
                        "record_time varchar(30),"+          //这里看是否需要带个时间
                        "altitude double,"+                  //存放的最后的修正海拔
                        "distance double,"+                     //存放修正好的轨迹距离
                        "route_index integer," +               //服务器返回的线路id
                        "radius double," +                    //精度
                        "loctype varchar(10)," +//定位类型
                        "speed double)"       //单位是米，分，对点步
        );
        sqLiteDatabase.execSQL("create table if not exists nowrecordSql (" +  //实时同步到后台的数据
                        "id integer primary key autoincrement," +
                        "end_live_content varchar(500)," +
                        "is_stop char(1)," +              //是否是停点    char(1)
                        "route_id integer," +              //线路
                        "latitude double," +
                        "longitude double," +
                        "record_time varchar(30)," +          //这里看是否需要带个时间
                        "altitude double," +                  //存放的最后的修正海拔
                        "distance double," +                     //存放修正好的轨迹距离
                        "route_index integer," +               //服务器返回的线路id
                        "radius double," +                    //精度
                        "loctype varchar(10)," +//定位类型
                        "speed double)"       //单位是米，分，对点步
        );
        // ridingPar stores name, value and type triples as text. The getRidingPar readers convert
        // the value column themselves.
        sqLiteDatabase.execSQL("create table if not exists ridingPar (" +  //骑行参数
                        "id integer primary key autoincrement," +
                        "name varchar(500)," +
                        "value varchar(50)," +
                        "type varchar(50)" +
                        ")"
        );
        // Default parameters inserted at creation; the matching onUpgrade steps insert the same
        // names for older databases. One catch wraps all of them, so a failure stops the remaining
        // inserts but not the creation of the later tables.
        try {
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"followRoute_id", "-1", "int"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"isOnRiding", "0", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"routeid", "-1", "int"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"isfollowRoutebook", "0", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"routeIndex", "-1", "int"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"outlineswitch", "1", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"dynamicrunmore", "1", "bool"});
            // serial comes from preferences and is stored as an empty string when absent.
            String serial = SpUtils.getString("serial");
            serial = serial == null ? "" : serial;
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"hasNetWork", "1", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"serial", serial, "string"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"isneedfixloc", "0", "int"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"isOnPause", "0", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"onlylocbygps", "0", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"isAutoStop", "1", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"isNetLocFirst", "1", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"isNetLocAlways", "0", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"GaoDeMap", "1", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"RunSmallMap", "1", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"sporttype", "0", "int"});

            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"gpsAltitude", "1", "int"});

            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"sensor_hr_address", null, "string"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"sensor_csc_address", null, "string"});

            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"isAutoFront", "0", "bool"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"SealLevelPressure", "1013", "float"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"wheelPerimeter", "2133", "int"});
            sqLiteDatabase.execSQL("insert into ridingPar(name,value,type) " +
                            "values(?,?,?)",
                    new Object[]{"visibletype", "0", "int"});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Each row is one saved copy: routebook_id is the book's server id, and download_user_id
        // tells which user saved it.
        sqLiteDatabase.execSQL("create table if not exists route_book (" +
                        "id integer primary key autoincrement," +                   //路书
                        "user_id integer," +
                        "points text," +
                        "startcity_id integer," +
                        "endcity_id integer," +
                        "flag char(1)," +
                        "distance double," +
                        "create_time varchar(30)," +
                        "name varchar(500)," +
                        "remarkpoints text," +
                        "waypoints text," +
                        "route_id integer," +
                        "routebook_id integer," +
                        "plantype integer," +
                        "map_address text," +
                        "map_image blob," +
                        "randomkey varchar(100)," +
                        "update_time varchar(30)," +
                        "points_diff blob," +
                        "start_city_name varchar(50)," +
                        "end_city_name varchar(50)," +
                        "is_official integer," +
                        "difficulty double," +
                        "alt_climb double," +
                        "avg_time double," +
                        "description text," +
                        "avatar_image_path text," +
                        "create_user_name varchar(100)," +
                        "popularity integer," +
                        "download_user_id integer" +
                        ")"
        );

        // Sensor tables; startSensorMigration moves their rows into BleCadence, BleSpeed and
        // BleHeartrate and then deletes them per route.
        sqLiteDatabase.execSQL("create table if not exists sensor_hr (" +      //收藏没有，双数据库的单独传输类
                        "id integer primary key autoincrement," +
                        "record_time varchar(30)," +//这里看是否需要带个时间
                        "route_index int," + //服务器返回的线路id
                        "raw_data blob," + //原始数据
                        "distance double," +  //存放修正好的轨迹距离
                        "hr integer" +
                        ")"
        );
        sqLiteDatabase.execSQL("create table if not exists sensor_csc (" +      //收藏没有，双数据库的单独传输类
                        "id integer primary key autoincrement," +
                        "record_time varchar(30)," +//这里看是否需要带个时间
                        "route_index int," + //服务器返回的线路id
                        "raw_data blob," + //原始数据 流水账
                        "wheel_recordtime integer," + //最后一次车轮速度数据的时间戳,单位:毫秒
                        "crank_recordtime integer," + //最后一次踏频数据的时间戳,单位:毫秒
                        "wheel_count long," + //车轮转动次数
                        "crank_count integer," + //踏次数
                        "distance double," +  //存放修正好的轨迹距离
                        "cadence doulbe," + //踏频
                        "speed double" + //速度
                        ")"
        );
        sqLiteDatabase.execSQL("create table if not exists sensor_temppressure(" +
                        "id integer primary key autoincrement," +
                        "record_time varchar(30)," +//这里看是否需要带个时间
                        "route_index int," + //服务器返回的线路id
                        "temperature int," + //温度
                        "pressure double," + //气压
                        "altitude double," + //气压+温度计算出的海拔数据
                        "distance double" +
                        ")"
        );
        // The primary key is (user_id, type), so a person may appear once per relation type, and
        // saveRelations relies on this key for REPLACE.
        sqLiteDatabase.execSQL("create table if not exists relation_user(" +
                        "name varchar(500)," +
                        "current_user_id int," +
                        "user_id int," +
                        "avator_path varchar(500)," +
                        "type int," +
                        "pinyin_code varchar(500)," +
                        "sort_char varchar(10)," +
                        "sex int," +
                        "is_friend int," +
                        "role int," +
                        "primary key (user_id,type)" +
                        ")"
        );
    }

    /**
     * Foreign keys are switched on only for connections that are not read-only.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each block runs when oldVersion is below its step, so upgrading from version 40 runs
        // every block from < 41 through < 67, in order. Blocks add tables, columns or parameter
        // rows, except <= 2, < 6 and < 64, which drop or rebuild a table.
        if (oldVersion <= 2) {
            db.execSQL("drop table if exists live");
            db
                    .execSQL("create table if not exists live (id integer primary key autoincrement,live_content varchar(500),route_id integer,latitude double,longitude double,"
                            + "record_time varchar(30),altitude double,route_index integer,user_id integer,image_path varchar(200))");
            // SQLite takes "scope integer" as the whole declared type; since it contains INT, the
            // column still gets integer affinity.
            db.execSQL("alter table route add collectInterval scope integer;");
        }
        if (oldVersion < 4) {
            db.execSQL("alter table route add visibleType scope integer;");
            db.execSQL("alter table route add sendInterval scope integer;");
            db.execSQL("create table if not exists serverrecord (id integer primary key autoincrement,end_live_content varchar(500),is_stop char(1),"
                    + "route_id integer,latitude double,longitude double,record_time varchar(30),altitude double,distance double,route_index integer,radius double,loctype varchar(10))");
        }
        if (oldVersion < 5) {
            db.execSQL("alter table record add speed scope double;");
            db.execSQL("alter table serverrecord add speed scope double;");
        }
        if (oldVersion < 6) {
            // Databases older than version 6 lose all stored records, because the table is dropped
            // and recreated.
            db.execSQL("drop table if exists record");
            db.execSQL("create table if not exists record (id integer primary key autoincrement,end_live_content varchar(500),is_stop char(1),"
                    + "route_id integer,latitude double,longitude double,record_time varchar(30),altitude double,distance double,route_index integer,speed double)");
        }
        if (oldVersion < 7) {
            db.execSQL("alter table record add routetitle varchar(500);");
        }
        if (oldVersion < 8) {
            db.execSQL("create table if not exists nowrecordSql (id integer primary key autoincrement,end_live_content varchar(500),is_stop char(1),"
                    + "route_id integer,latitude double,longitude double,record_time varchar(30),altitude double,distance double,route_index integer,radius double,loctype varchar(10),speed double)");
        }
        if (oldVersion < 9) {
            db.execSQL("alter table record add flag char(1);");
        }
        if (oldVersion < 10) {
            db.execSQL("alter table route add isStop char(1) ;");
            db.execSQL("alter table route add flag char(1) ;");
        }
        if (oldVersion < 11) {
            db.execSQL("alter table route add mapdress text ;");
        }
        if (oldVersion < 12) {
            db.execSQL("alter table route add sina char(1) ;");
            db.execSQL("alter table route add tencent char(1) ;");
            db.execSQL("alter table route add weixin char(1) ;");
            db.execSQL("alter table route add offline char(1) ;");
            db.execSQL("alter table live add sina char(1) ;");
            db.execSQL("alter table live add tencent char(1) ;");
            db.execSQL("alter table live add weixin char(1) ;");
            db.execSQL("alter table record add loctype varchar(10) ;");
        }
        if (oldVersion < 13) {
            db.execSQL("create table if not exists ridingPar (id integer primary key autoincrement,name varchar(500),value varchar(50),type varchar(50))");
            // The parameter inserts are wrapped so that a failed insert does not abort the
            // remaining upgrade steps.
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "followRoute_id", "-1", "int"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "isOnRiding", "0", "bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "routeid", "-1", "int"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "isfollowRoutebook", "0", "bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "routeIndex", "-1", "int"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "outlineswitch", "1", "bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "dynamicrunmore", "1", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 14) {
            try {
                String serinumber = SpUtils.getString("serial");
                if (serinumber == null)
                    serinumber = "";
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "hasNetWork", "1", "bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)",
                        new Object[]{"serial", serinumber, "string"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "isneedfixloc", "0", "int"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "isOnPause", "0", "bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "onlylocbygps", "0", "bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "isAutoStop", "1", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 15) {
            db.execSQL("create table if not exists route_book (id integer primary key autoincrement,user_id integer,points TEXT,startcity_id integer,endcity_id integer,"
                    + "flag char(1),distance double,create_time varchar(30),name varchar(500),remarkpoints TEXT,waypoints TEXT,route_id integer,routebook_id integer)");
        }
        if (oldVersion < 16) {
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "isNetLocFirst", "1", "bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "isNetLocAlways", "0", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 17) {
            db.execSQL("alter table route add temperature integer ;");
            db.execSQL("alter table route add weather varchar(50) ;");
        }
        if (oldVersion < 18) {
            db.execSQL("alter table live add vedio_address varchar(500) ;");
        }
        if (oldVersion < 19) {
            db.execSQL("alter table route add year integer ;");
            db.execSQL("alter table route add month integer ;");
        }
        if (oldVersion < 20) {
            db.execSQL("alter table route add enddate String ;");
            db.execSQL("alter table route add distance double ;");
            db.execSQL("alter table route add sportTime double ;");
            db.execSQL("alter table route add sport_type char(1) ;");
        }
        if (oldVersion < 21) {
            db.execSQL("alter table route add title varchar(100) ;");
            db.execSQL("alter table route add avg_pace double ;");
            db.execSQL("alter table route add avg_speed double ;");
            db.execSQL("alter table route add max_speed double ;");
            db.execSQL("alter table route add max_altitude double ;");
            db.execSQL("alter table route add min_altitude double ;");
            db.execSQL("alter table route add end_live_content varchar(500) ;");
            db.execSQL("alter table route add is_china integer ;");
            db.execSQL("alter table route add city varchar(50) ;");
            db.execSQL("alter table route add device varchar(20) ;");
            db.execSQL("alter table route add system_version varchar(20) ;");
            db.execSQL("alter table route add soft_version varchar(20) ;");
            db.execSQL("alter table route add map_image blob ;");
            db.execSQL("alter table route add map_image_uploaded integer ;");
        }
        if (oldVersion < 22) {
            db.execSQL("alter table record add sporttime double ;");
        }
        if (oldVersion < 23) {
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "GaoDeMap", "1", "bool"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "RunSmallMap", "1", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 24) {
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "sporttype", "0", "int"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 25) {
            db.execSQL("alter table record add accuracy double ;");
            db.execSQL("alter table record add direction double ;");
            db.execSQL("alter table record add mark int ;");
            db.execSQL("alter table record add real_distance double ;");
            db.execSQL("alter table record add real_latitude double ;");
            db.execSQL("alter table record add real_longitude double ;");
        }
        if (oldVersion < 26) {
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "gpsAltitude", "1", "int"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 28) {
            db.execSQL("alter table record add raw_altitude double ;");
        }
        if (oldVersion < 29) {
            db.execSQL("alter table route add rectify_altitude integer ;");
        }
        if (oldVersion < 30) {
            db.execSQL("alter table route_book add map_address text ;");
            db.execSQL("alter table route_book add map_image blob ;");
        }
        if (oldVersion < 31) {
            db.execSQL("alter table route add uphill double ;");
            db.execSQL("alter table route add downhill double ;");
            db.execSQL("alter table route add upelevation double ;");
            db.execSQL("alter table route add downelevation double ;");
            db.execSQL("alter table route add calorie double ;");
            db.execSQL("alter table route add randomkey varchar(100);");
            db.execSQL("alter table route add avghr double ;");
            db.execSQL("alter table route add maxhr double ;");
            db.execSQL("alter table route add minhr double ;");
            db.execSQL("alter table route add avgcadence double ;");
            db.execSQL("alter table route add maxcadence double ;");
        }
        if (oldVersion < 32) {
            db.execSQL("alter table live add qzone char(1) ;");
            db.execSQL("alter table route add qzone char(1) ;");
        }
        if (oldVersion < 33) {
            db.execSQL("alter table record add raw_speed double ;");
            db.execSQL("alter table record add raw_gpsspeed double ;");
            db.execSQL("alter table record add raw_sporttime double ;");
        }
        if (oldVersion < 34) {
            // 心率等蓝牙数据
            db.execSQL("create table if not exists sensor_hr (id integer primary key autoincrement,record_time varchar(30),route_index int,raw_data blob,distance double,hr integer)");

            // 自行车蓝牙码表.自行车
            db.execSQL("create table if not exists sensor_csc (id integer primary key autoincrement,record_time varchar(30),route_index int,raw_data blob,wheel_recordtime integer,crank_recordtime integer,wheel_count long,crank_count integer,distance double,cadence doulbe,speed double)");
            try {
                // 心率等蓝牙地址
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "sensor_hr_address", null, "string"});
                // 自行车蓝牙码表.自行车
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "sensor_csc_address", null, "string"});

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 35) {
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "isAutoFront", "0", "bool"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 36) {
            db.execSQL("create table if not exists sensor_temppressure(id integer primary key autoincrement,"
                    + "record_time varchar(30),route_index int,temperature int,pressure double,altitude double,distance double)");
        }

        if (oldVersion < 37) {
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "SealLevelPressure", "1013", "float"});
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "wheelPerimeter", "2133", "int"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 38) {
            try {
                db.execSQL("insert into ridingPar(name,value,type) values(?,?,?)", new Object[]{
                        "visibletype", "0", "int"});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 39) {
            db.execSQL("alter table route add shareurl text ;");
        }

        if (oldVersion < 40) {
            db.execSQL("alter table route_book add plantype integer ;");
        }
        if (oldVersion < 41) {
            db.execSQL("alter table route_book add randomkey varchar(100) ;");
        }
        if (oldVersion < 42) {
            db.execSQL("alter table live add photo blob ;");
        }
        if (oldVersion < 43) {
            db.execSQL("alter table route_book add update_time varchar(30) ;");
        }
        if (oldVersion < 44) {
            db.execSQL("alter table route add pace text ;");
        }
        if (oldVersion < 45) {
            db.execSQL("alter table record add discard char(1);");
        }
        if (oldVersion < 46) {
            db.execSQL("alter table record add altitude_subtract double;");
        }
        if (oldVersion < 47) {

            db.execSQL("alter table route add records_compressed blob;");
            db.execSQL("alter table route add blespeeds_compressed blob;");
            db.execSQL("alter table route add blecadences_compressed blob;");
            db.execSQL("alter table route add bleheartrates_compressed blob;");
            db.execSQL("alter table route add elevations_compressed blob;");
        }

        if (oldVersion < 48) {
            db.execSQL("alter table live add city varchar(100) ;");
        }

        if (oldVersion < 49) {
            db.execSQL("alter table route add positions_perkm text;");
            db.execSQL("alter table route add troop_id integer;");
        }
        if (oldVersion < 50) {
            db.execSQL("alter table route add records84_compressed blob;");
        }

        if (oldVersion < 51) {
            db.execSQL("alter table route add description text;");
        }

        if (oldVersion < 52) {
            // relation_user
            db.execSQL("create table if not exists relation_user(name varchar(500),current_user_id int,"
                    + "user_id int,avator_path varchar(500),type int,pinyin_code varchar(500),sort_char varchar(10),sex int,primary key (user_id,type))");
        }


        if (oldVersion < 53) {
            db.execSQL("alter table record add timestamp long;");
        }

        if (oldVersion < 54) {
            db.execSQL("alter table relation_user add role int;");
        }

        if (oldVersion < 55) {
            db.execSQL("alter table relation_user add is_friend int;");
        }

        if (oldVersion < 56) {
            // 添加电量
            db.execSQL("alter table route add battery_latest int;");
            db.execSQL("alter table route add battery_usage int;");
        }

        if (oldVersion < 57) {
            db.execSQL("alter table route add valid_distance double;");
        }

        if (oldVersion < 58) {
            // 路书主表字段
            db.execSQL("alter table route_book add points_diff blob;");
            db.execSQL("alter table route_book add start_city_name varchar(50);");
            db.execSQL("alter table route_book add end_city_name varchar(50);");
            db.execSQL("alter table route_book add is_official integer;");
            db.execSQL("alter table route_book add difficulty double;");
            db.execSQL("alter table route_book add alt_climb double;");
            db.execSQL("alter table route_book add avg_time double;");
            db.execSQL("alter table route_book add description text;");
            db.execSQL("alter table route_book add avatar_image_path text;");
            db.execSQL("alter table route_book add create_user_name varchar(100);");
            db.execSQL("alter table route_book add popularity integer;");
        }

        if (oldVersion < 60) {
            db.execSQL("alter table route_book add download_user_id integer;");
        }


        if (oldVersion < 61) {
            db.execSQL("alter table route add routeline_id int;");
        }
        if (oldVersion < 62) {
            db.execSQL("alter table route add stop_time_stamps text;");
        }
        if (oldVersion < 63) {
            db.execSQL("alter table record add pause_start int;");
        }

        if (oldVersion < 64) {
            // 重建 record 表，只保留未上传、最近十天内或当前运动中的点
            Log.i("RecordDBClient", "onUpgrade: ---1 ");
            // Old rows are set aside as recordOld and copied selectively into a new record table.
            // recordOld remains until dropRecordOldTable is called.
            db.execSQL("ALTER TABLE record RENAME TO recordOld;");
            Log.i("RecordDBClient", "onUpgrade: ---2 ");
            db.execSQL("create table if not exists record (id integer primary key autoincrement,end_live_content varchar(500),is_stop char(1),route_id integer,latitude double,longitude double,record_time varchar(30),altitude double,distance double,route_index integer,speed double,routetitle varchar(500),loctype varchar(10),sporttime double,accuracy double,direction double,mark int,real_distance double,real_latitude double,real_longitude double,timestamp long,raw_altitude double,altitude_subtract double,raw_speed double,raw_gpsspeed double,raw_sporttime double,discard char(1),pause_start int,flag char(1),FOREIGN KEY (route_index) REFERENCES route(id))");

            Log.i("RecordDBClient", "onUpgrade: ---3 ");
            // ts is 864000000 ms before now. Rows at flag 0, rows newer than ts, and, while a
            // sport runs with a known route index, that route's rows are copied.
            long ts = System.currentTimeMillis() - 864000000L;
            String sql = "";
            // Integer.MAX_VALUE from Sport.getRouteIndex is treated as no current route, as in
            // getFinishedRoutes and getCompressedRecords.
            if (Sport.isOnSport()) {
                int nowRouteIndex = Sport.getRouteIndex();
                if (nowRouteIndex != Integer.MAX_VALUE) {
                    sql = "INSERT INTO record (id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time,altitude,distance,route_index,speed,routetitle,loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude,raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start) "
                            + "SELECT id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time,altitude,distance,route_index,speed,routetitle,loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude,raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start FROM recordOld where flag = 0 or timestamp > " + ts + " or route_index = " + nowRouteIndex;
                    db.execSQL(sql);
                } else {
                    sql = "INSERT INTO record (id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time,altitude,distance,route_index,speed,routetitle,loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude,raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start) "
                            + "SELECT id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time,altitude,distance,route_index,speed,routetitle,loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude,raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start FROM recordOld where flag = 0 or timestamp > " + ts;
                    db.execSQL(sql);
                }

            } else {
                sql = "INSERT INTO record (id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time,altitude,distance,route_index,speed,routetitle,loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude,raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start) "
                        + "SELECT id, end_live_content,is_stop,is_stop,route_id,latitude,longitude,record_time,altitude,distance,route_index,speed,routetitle,loctype,sporttime,accuracy,direction,mark,real_distance,real_latitude,real_longitude,raw_altitude,altitude_subtract,raw_speed,raw_gpsspeed,raw_sporttime,discard,flag,timestamp,pause_start FROM recordOld where flag = 0 or timestamp > " + ts;
                db.execSQL(sql);
            }
            Log.i("RecordDBClient", "onUpgrade: ---4 "  + ts + " \n" + sql);
        }

        if (oldVersion < 65) {
            db.execSQL("alter table route add is_commute int;");
            db.execSQL("alter table route add route_remark varchar(500);");
        }

        if (oldVersion < 66) {
            db.execSQL("alter table live add address varchar(500) ;");
        }
        Log.i("DbUpgrade" , "更新字段2");
        if (oldVersion < 67) {
            db.execSQL("alter table route add randomkey varchar(100) ;");
        }

    }

    /**
     * Removes the recordOld copy left by the version 64 upgrade. If exists makes it a no-op once
     * the table is gone.
     */
    public void dropRecordOldTable() {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "DROP TABLE if exists " + "recordOld";
        db.execSQL(sql);
    }


    /**
     * Returns every -1 row of the route to 0, so the next getRecordPoints picks those rows up
     * again.
     */
    public void markPrepareUploadRecordsToUnUpload(Route route, SQLiteDatabase db) {
        // 全部标记为未上传
        String sql = "update record set flag = 0 where flag = -1 and route_index = " + route.getId();
        logger.info("标记为未上传的点(markPrepareUploadRecordsToUnUpload):" + sql);
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logException(e, "RecordDBClient_markPrepareUploadRecordsToUnUpload error:");
        }
        logger.info("---------------------------");
    }

    /**
     * Closes a route. Year and month come from the first record's record_time, the end date from
     * getLastRecordTime, totals from non-discarded records, heart rate, cadence and speed
     * statistics from the BLE tables, and then calories. Everything is written to the route row,
     * and power and heart-rate statistics are refreshed. A route without records is left
     * untouched.
     */
    public void finishRoute(SQLiteDatabase db, Integer routeId, String endContent) {
        Route r = getRouteById(db, routeId);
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
                    // record_time must begin "YYYY-MM": characters 0-3 give the year and
                    // characters 5-6 the month. A parse error is logged, and finishing continues
                    // with whatever year and month were reached before it.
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
            return;
        }
        String endtime = getLastRecordTime(db, routeId);
        r.setEnd_date(endtime);
        Cursor c2 = db.rawQuery("select sum(sporttime) totalsporttime ,max(raw_altitude) maxaltitude ,min(raw_altitude) minaltitude ,sum(distance) totaldistance ,max(speed) maxspeed  from record where discard != 1 and route_index = " + routeId, null);
        try {
            if (c2 != null && c2.getCount() > 0) {
                c2.moveToFirst();
                double sportTime_s = c2.getDouble(c2.getColumnIndex("totalsporttime"));
                // Seconds become hours and metres become km, so 5400 s and 27000 m give 1.5 h and
                // 27 km.
                r.setSportTime_h((float) sportTime_s / 3600.0f);
                float distance = c2.getFloat(c2.getColumnIndex("totaldistance"));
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
        // Calories are computed with heart rate when it is available, and a negative result is
        // retried without heart rate.
        double calories = CommonUtils.calculateCalorie(r, hasHr);
        if (calories < 0.0d) {
            calories = CommonUtils.calculateCalorie(r, false);
        }
        ContentValues cv = new ContentValues();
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
        // sportTime and avg_speed are written only for a positive time, so a route whose records
        // lack sporttime keeps its stored values for both.
        if (r.getSportTime_h() > 0.0f) {
            cv.put("sportTime", Float.valueOf(r.getSportTime_h()));
        }
        cv.put("distance", Float.valueOf(r.getTotalDistance_km()));
        cv.put("max_altitude", Double.valueOf(r.getMaxAltitude()));
        cv.put("min_altitude", Double.valueOf(r.getMinAltitude()));
        cv.put("max_speed", Float.valueOf(r.getMaxSpeed()));
        if (r.getSportTime_h() > 0.0f) {
            r.setAvaSpeed(r.getTotalDistance_km() / r.getSportTime_h());
            cv.put("avg_speed", Float.valueOf(r.getAvaSpeed()));
        }
        if (r.getTotalDistance_km() > 0.0f) {
            // avg_pace is minutes per km, so 1.5 h over 27 km gives 90 / 27 ≈ 3.33.
            r.setAvamSpeed((r.getSportTime_h() * 60.0f) / r.getTotalDistance_km());
            cv.put("avg_pace", Float.valueOf(r.getAvamSpeed()));
        }
        // year is written as text and month as a string, so a route whose first record has no
        // record_time stores NULL and "0".
        cv.put("year", year);
        cv.put("month", "" + month);
        if (endContent != null) {
            cv.put("end_live_content", endContent);
        }
        // Positions per km are recomputed from marked records only when the loaded route has none.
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
        // The update is keyed by local id; PowerBiz and HrBiz run afterwards whether or not a row
        // matched.
        db.update("route", cv, "id = ?", new String[]{routeId.toString()});
        PowerBiz.updateRowerStatic(routeId);
        HrBiz.updateHrStatic(routeId);
    }

    /**
     * Moves rows from 0 to -1 inside [firstRecordId, lastRecordId] inclusive. Rows already at -1
     * or 1 are untouched, and errors are logged, not thrown.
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

    /**
     * Contacts of type 1 for the logged-in user, newest rowid first. Returns null rather than an
     * empty list when there are none or on error.
     */
    public List<cc.ralnenex.db.entity.RelationShip> getFollowRelations() {
        Cursor cursor = null;
        List<cc.ralnenex.db.entity.RelationShip> relations = new ArrayList<>();
        SQLiteDatabase db = getWritableDb();
        try {
            cursor = db.rawQuery("select * from relation_user where type = 1 and current_user_id = ? order by rowid desc", new String[]{String.valueOf(User.single.getId().intValue())});
            if (cursor != null && cursor.getCount() > 0) {
                Log.i("CZJ", "follow cursor count=" + cursor.getCount());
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
     * Completes a batch: every -1 row of the route becomes 1, which makes it eligible for
     * deleteExpiredRecords.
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
     * Type 3 contacts for the logged-in user, in the same shape as getFollowRelations but without
     * is_friend. The read runs inside a transaction that is marked successful only when rows were
     * found.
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
                db.setTransactionSuccessful();
                return relations;
            }
            return null;
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        } finally {
            db.endTransaction();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Moves sensor_csc and sensor_hr rows into the BleCadence, BleSpeed and BleHeartrate stores on
     * a new thread, route by route. Each route's source rows are deleted once inserted, and its
     * flag is set to "0". When done, it sets the hasmigrate preference and calls
     * callback.onResult(true); progress goes to callback.onProgress as a 0-100 value.
     */
    public void startSensorMigration(Callback callback) {
        logger.info(RalnenexApplication.getAppContext().getResources().getString(R.string.Begin_migrating_data));
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Thread_begin_migrating_data));
                SQLiteDatabase database = getWritableDatabase();

                List<BleCadence> bleCadences = new ArrayList<BleCadence>();
                List<BleSpeed> bleSpeeds = new ArrayList<BleSpeed>();
                List<BleHeartrate> bleHeartrates = new ArrayList<BleHeartrate>();
                List<Integer> all_id_list = new ArrayList<Integer>();
                // Only routes with flag >= 0 are visited, newest id first, and ids that are not
                // positive are skipped.
                Cursor cursor2 = database.rawQuery("select * from route where flag >= 0 order by id desc", null);
                try {
                    int all_size = cursor2.getCount();
                    Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Sensor_Data) + all_size);
                    if (cursor2 != null && cursor2.getCount() > 0) {
                        callback.onResult(true, all_size);
                        while (cursor2.moveToNext()) {
                            int routeId = cursor2.getInt(cursor2.getColumnIndex("id"));
                            if (routeId > 0) {
                                all_id_list.add(routeId);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                } finally {
                    closeCursor(cursor2);
                }
                int current_progress = -1;
                int size = all_id_list.size();
                for (int id_index = 0; id_index < size; id_index++) {
                    boolean hasdelete = false;
                    bleCadences.clear();
                    bleSpeeds.clear();
                    bleHeartrates.clear();
                    Cursor cursor = database.rawQuery("select * from sensor_csc where route_index = " + all_id_list.get(id_index), null);
                    try {
                        int all_size = cursor.getCount();
                        Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Sensor_Data) + all_size);
                        if (cursor != null && cursor.getCount() > 0) {
                            hasdelete = true;
                            callback.onResult(true, all_size);
                            int index = 0;
                            while (cursor.moveToNext()) {
                                index++;
                                // Progress blends the position within this route's rows with the
                                // route's position in the list. For example, 4 routes, route index
                                // 1, and row 50 of 100 give (50/100/4 + 1/4) * 100 = 37.5,
                                // reported as 37. Only increases are reported.
                                int progress = (int) ((index * 1.0f / all_size * 1.0f / size + id_index * 1.0f / size) * 100);
                                Log.i("send", "index = " + index + "  progress = " + progress);
                                if (progress > current_progress) {
                                    Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Sensor_progress) + progress);
                                    callback.onProgress(progress, RalnenexApplication.getAppContext().getResources().getString(R.string.Migration_sensor_data));
                                    current_progress = progress;
                                }
                                BleSpeed bleSpeed = new BleSpeed();
                                BleCadence bleCadence = new BleCadence();
                                int route_index = cursor.getInt(cursor.getColumnIndex("route_index"));
                                float distance = cursor.getFloat(cursor.getColumnIndex("distance"));
                                int crank_recordtime = cursor.getInt(cursor.getColumnIndex("crank_recordtime"));
                                long wheel_count = cursor.getLong(cursor.getColumnIndex("wheel_count"));
                                int crank_count = cursor.getInt(cursor.getColumnIndex("crank_count"));
                                int wheel_recordtime = cursor.getInt(cursor.getColumnIndex("wheel_recordtime"));
                                float cadence = cursor.getFloat(cursor.getColumnIndex("cadence"));
                                float speed = cursor.getFloat(cursor.getColumnIndex("speed"));
                                String record_time = cursor.getString(cursor.getColumnIndex("record_time"));
                                bleCadence.setRoute_index(route_index);
                                // The stored distance is divided by 1000 before it goes into the
                                // new cadence and speed records.
                                bleCadence.setDistance(distance / 1000f);
                                bleCadence.setCadence(cadence);
                                bleCadence.setEvent_time(crank_recordtime);
                                bleCadence.setRevolution(crank_count);
                                bleSpeed.setRoute_index(route_index);
                                bleSpeed.setDistance(distance / 1000f);
                                bleSpeed.setSpeed(speed);
                                bleSpeed.setEvent_time(wheel_recordtime);
                                bleSpeed.setRevolution(wheel_count);
                                Date recordtime = DateTextUtils.parseGmtDate(record_time);
                                bleCadence.setRecord_time(recordtime);
                                bleSpeed.setRecord_time(recordtime);
                                bleCadences.add(bleCadence);
                                bleSpeeds.add(bleSpeed);
                            }
                            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Start_saving_data));
                            // The source rows are deleted only after both insertAll calls return,
                            // so an exception before that keeps them for a later run.
                            BleCadence.insertAll(bleCadences);
                            BleSpeed.insertAll(bleSpeeds);
                            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Remove_CSC_data));
                            database.execSQL("DELETE FROM sensor_csc where route_index = " + all_id_list.get(id_index));

                            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Save_the_data_is_completed));
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    } finally {
                        closeCursor(cursor);
                    }
                    Cursor cursor1 = database.rawQuery("select * from sensor_hr where route_index = " + all_id_list.get(id_index), null);
                    int heart_progress = 0;
                    try {
                        int all_size = cursor1.getCount();
                        if (cursor1 != null && cursor1.getCount() > 0) {
                            hasdelete = true;
                            callback.onResult(true, all_size);
                            int index = 0;
                            while (cursor1.moveToNext()) {
                                index++;
                                int progress = (int) ((index * 1.0f / all_size * 1.0f / size + id_index * 1.0f / size) * 100);
                                if(progress > heart_progress){
                                    callback.onProgress(progress, RalnenexApplication.getAppContext().getResources().getString(R.string.Migration_heart_rate_data));
                                    heart_progress = progress;
                                }
                                BleHeartrate bleHeartrate = new BleHeartrate();
                                int route_index = cursor1.getInt(cursor1.getColumnIndex("route_index"));
                                float distance = cursor1.getFloat(cursor1.getColumnIndex("distance"));
                                int hr = cursor1.getInt(cursor1.getColumnIndex("hr"));
                                String record_time = cursor1.getString(cursor1.getColumnIndex("record_time"));
                                bleHeartrate.setRecord_time(DateTextUtils.parseGmtDate(record_time));
                                bleHeartrate.setRoute_index(route_index);
                                bleHeartrate.setDistance(distance / 1000f);
                                bleHeartrate.setHr(hr);
                                bleHeartrates.add(bleHeartrate);
                            }
                            BleHeartrate.insertAll(bleHeartrates);
                            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Remove_the_heart_rate_data));
                            database.execSQL("DELETE FROM sensor_hr where route_index = " + all_id_list.get(id_index));
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    } finally {
                        closeCursor(cursor1);
                    }
                    // After each route, progress is set to that route's starting share, id_index /
                    // size * 100, when it exceeds the heart-rate progress.
                    int progress_final = (int) (id_index * 1.0f / size * 100);
                    if (progress_final > heart_progress) {
                        Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Sensor_progress) + progress_final);
                        callback.onProgress(progress_final, RalnenexApplication.getAppContext().getResources().getString(R.string.Migration_sensor_data));
                        current_progress = progress_final;
                    } else {
                        current_progress = heart_progress;
                    }

                    // flag "0" is set only for routes that had sensor rows to move.
                    if(hasdelete) {
                        updateRouteFlag(database, all_id_list.get(id_index), "0");
                    }
                }
                logger.info(RalnenexApplication.getAppContext().getResources().getString(R.string.Data_migration));
                LogPrefs.putBoolean("hasmigrate", true);
                callback.onResult(true);
            }
        }).start();
    }

    /**
     * Returns the server route_id values, for one user when userId is given; SQLite accepts == as
     * equality. Rows without a route_id come back as 0.
     */
    public List<Integer> getRouteIds(Integer userId) {
        List<Integer> list;
        String sql = "select route_id from route";
        if (userId != null) {
            sql += " where user_id == " + userId;
        }
        Cursor cr = getWritableDb().rawQuery(sql, null);
        try {
            list = new ArrayList<Integer>(cr.getCount());
            while (cr.moveToNext()) {
                list.add(cr.getInt(0));
            }
        } finally {
            cr.close();
        }
        return list;
    }

    /**
     * Stopped routes of the user still at flag 0, newest first, leaving out the route of the sport
     * in progress.
     */
    public ArrayList<Route> getFinishedRoutes(int user_id) {

        int routeIndex = Sport.getRouteIndex();

        String sql;

        // A route index of 0 or less, or Integer.MAX_VALUE, means there is no current route to
        // exclude.
        if (routeIndex > 0 && routeIndex != Integer.MAX_VALUE) {
            sql = "SELECT * FROM route where user_id = " + user_id +
                    " and isStop = 1 and flag = 0" + " and id<>" + routeIndex + " order by record_time desc ";
        } else {
            sql = "SELECT * FROM route where user_id = " + user_id +
                    " and isStop = 1 and flag = 0 " + " order by record_time desc ";
        }

        SQLiteDatabase db = getWritableDb();
        Cursor cr = db.rawQuery(sql, null);
        ArrayList<Route> result = new ArrayList<>(cr.getCount());
        try {
            while (cr.moveToNext()) {
                result.add(RouteTable.parse2Route(cr));
            }
        } finally {
            cr.close();
        }
        return result;
    }

    /**
     * Newest record of any route, returned as its id and timestamp.
     */
    public Record getLatestRecord() {
        SQLiteDatabase database = getWritableDb();
        Cursor cursor = null;
        Record record = null;
        int id = 0;
        long timestamp = 0;
        try {
            cursor = database.rawQuery("select id, timestamp from record order by id desc limit 1", null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(cursor.getColumnIndex("id"))) {
                        id = cursor.getInt(cursor.getColumnIndex("id"));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
                        timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            closeCursor(cursor);
        }
        // A Record is built only when both values are positive, so a newest row without a
        // timestamp gives null.
        if (id > 0 && timestamp > 0) {
            record = new Record();
            record.setId(id);
            record.setTimeStamp(timestamp);
        }
        return record;
    }

    /**
     * Sends downloaded data to saveCompressedBytes by type: 4 goes to records_compressed and 5 to
     * elevations_compressed. A negative routeIndex returns 0, and other types return -100 without
     * writing.
     */
    public synchronized int saveLoadData(LoadData loaddata) {
        int rest = -100;
        if (loaddata.routeIndex < 0) return 0;
        switch (loaddata.dataType) {
            case 4:
                rest = saveCompressedBytes(loaddata.routeIndex, loaddata.data, 4);
                break;
            case 5:
                rest = saveCompressedBytes(loaddata.routeIndex, loaddata.data, 5);
                break;
        }
        return rest;
    }

    /**
     * Returns the list position, within the same newest-first month query as
     * selectMonthRoutesJson, of the first route whose record_time day (characters 8-9) equals day.
     * day must be two characters, such as "07". No match gives 0, the same as a match at the top.
     */
    public int findRouteIndexByDay(String day, SQLiteDatabase sqLiteDatabase, int userid, String month) {
        int position = 0;
        Cursor cursor = sqLiteDatabase.rawQuery("select * from route where substr(record_time,1,7) = ? and user_id = " + userid + " order by record_time desc", new String[]{String.valueOf(month)});
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // position of the first route recorded on the given day, 0 if none
                int index = 0;
                while (cursor.moveToNext()) {
                    String record_time = cursor.getString(cursor.getColumnIndex("record_time"));
                    if (day != null && day.length() == 2 && record_time != null && record_time.length() >= 10) {
                        if (day.equals(record_time.substring(8, 10))) {
                            position = index;
                            break;
                        }
                    }
                    index++;
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            closeCursor(cursor);
        }
        return position;
    }



    /**
     * 获取并存储压缩过的record增量数据
     * @param db
     * @param route
     * @return
     */
    public int saveDiffRecordBytes(SQLiteDatabase db, Route route){
        // Encodes the route's records with getRouteRecordBytes and stores the gzip bytes in
        // records84_compressed (type 0). Returns the number of rows updated, or -100 when the id
        // is invalid or there are no records.
        Log.i("CZJ","saveDiffRecordBytesToRoute");
        int state = -100;
        if (route.getId() != null && route.getId()>0) {
            byte[] bytes = getRouteRecordBytes(route, db);
            if (bytes != null) {
                //回写到压缩数据中
                return saveCompressedBytes(route.getId(), bytes, 0);
            }
        }

        return state;
    }

    /**
     * 从本地指定route_id中拿出 压缩过的record 数据
     * @param route_id
     * @param type
     * @return
     */
    public byte[] getCompressedRecords(Integer route_id,int type){

        // Reads the blob that saveCompressedBytes wrote for the same type code. Returns null for
        // an invalid route id, an unknown type, an absent row or a NULL column.
        byte[] bytes=null;
        Cursor cursor=null;
        // Integer.MAX_VALUE is rejected like a negative id.
        if(route_id == null || route_id < 0 || route_id == Integer.MAX_VALUE) return bytes;

        SQLiteDatabase db=getWritableDb();
        String compressedName=null;
        switch (type){
            case 0:
                compressedName="records84_compressed";
                break;
            case 4:
                compressedName="records_compressed";
                break;
            case 5:
                compressedName="elevations_compressed";
                break;
            case 6:
                compressedName="blespeeds_compressed";
                break;
            case 7:
                compressedName="blecadences_compressed";
                break;
            case 8:
                compressedName="bleheartrates_compressed";
                break;
            default:
                break;
        }
        if(compressedName == null || route_id < 0) return bytes;


        String sql="select "+compressedName+" from route where id = "+route_id;
        try {

            cursor = db.rawQuery(sql,null);
            if(cursor != null && cursor.getCount() > 0){
                while(cursor.moveToNext()) {
                    bytes=CursorUtils.getBlobOrNull(cursor,compressedName);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            closeCursor(cursor);
        }

        return bytes;

    }

    /**
     * 获取最近的一条记录id
     * @param db
     * @return
     */
    public Integer getLatestRouteId(SQLiteDatabase db){
        // Highest local route id, or -1 when the table is empty.
        Integer id=-1;
        String sql="select id from route order by id desc limit 0,1";
        Cursor cursor= db.rawQuery(sql,null);
        try{
            if(cursor!=null){
                if(cursor.getCount()>0){
                    cursor.moveToFirst();
                    id=cursor.getInt(0);
                }
            }
        }catch (Exception e){
            LogUtils.logException(e);
        }finally {
            closeCursor(cursor);

        }


        return id;
    }


    /**
     * Runs the given record query and builds a text stream: RecordDealer's header length and
     * header, then each row encoded relative to the previous one. The string is converted with
     * RecordDealer.str2Bytes and gzip-compressed. Returns null when the query finds no row or
     * anything fails.
     */
    public byte[] getRecordBytesByRoute(Route t,SQLiteDatabase db,String sql){
        byte[] bytes=null;
		Cursor cursor = null;
		StringBuffer recordStr=new StringBuffer();

		try {
			RecordDealer recordDealer= new RecordDealer(0);
			// prevData starts as RecordDealer's minRecordData, so the first row is encoded against
			// that baseline, and NULL fields of the first row are copied from it.
			RecordData prevData = recordDealer.minRecordData;

            recordStr.append(recordDealer.getRecordHeadLengthStr());
            recordStr.append(recordDealer.getRecordHeadString());

            cursor=db.rawQuery(sql,null);
			if (cursor != null && cursor.getCount() > 0) {

				while (cursor.moveToNext()) {
					RecordData data = new RecordData();
					if(!cursor.isNull(cursor.getColumnIndex("sporttime"))){
                        data.seconds = cursor.getDouble(cursor.getColumnIndex("sporttime"));
                    }else{
                        data.seconds=prevData.seconds;
                    }

					if(!cursor.isNull(cursor.getColumnIndex("timestamp"))){
						data.record_time = cursor.getLong(cursor.getColumnIndex("timestamp")) / 1000d;
					}else{
						if(!cursor.isNull(cursor.getColumnIndex("record_time"))){
							data.record_time = CommonUtils.parseDate(cursor.getString(cursor
									.getColumnIndex("record_time"))).getTime() / 1000d;
						}
					}

					// Rows without a time, or below the 1293811200 floor, are skipped and do not
					// become prevData, so the next row is encoded against the last kept one.
					if (data.record_time == null || data.record_time < 1293811200d){
						logger.error("时间戳出界 " + data.record_time);
						continue;
					}
					// A time above Jni.e() / 1000 is replaced by now, and then by the previous
					// time plus this row's seconds when a previous time exists.
					if(data.record_time > Jni.e() / 1000d){
						data.record_time = System.currentTimeMillis() / 1000d;
						if(prevData != null && prevData.record_time != null){
							data.record_time = prevData.record_time + data.seconds;
							logger.error("时间戳溢出,以上一点加上运动时间来校准 " + data.record_time);
						}
					}

                    if(!cursor.isNull(cursor.getColumnIndex("real_longitude"))){
                        data.longitude =  cursor.getDouble(cursor.getColumnIndex("real_longitude"));
                    }else{
                        data.longitude=prevData.longitude;
                    }

                    if(!cursor.isNull(cursor.getColumnIndex("real_latitude"))){
                        data.latitude = cursor.getDouble(cursor.getColumnIndex("real_latitude"));
                    }else{
                        data.latitude=prevData.latitude;
                    }

					if(!cursor.isNull(cursor.getColumnIndex("raw_altitude"))){
						data.altitude = cursor.getDouble(cursor.getColumnIndex("raw_altitude"));
					}else{
						data.altitude=prevData.altitude;
					}


                    if(!cursor.isNull(cursor.getColumnIndex("speed"))){
                        data.speed = cursor.getDouble(cursor.getColumnIndex("speed"));
                    }else{
                        data.speed=prevData.speed;
                    }

                    if(!cursor.isNull(cursor.getColumnIndex("accuracy"))){
                        data.accuracy = cursor.getDouble(cursor.getColumnIndex("accuracy"));
                    }else{
                        data.accuracy=prevData.accuracy;
                    }

                    if(!cursor.isNull(cursor.getColumnIndex("direction"))){
                        data.direction = cursor.getDouble(cursor.getColumnIndex("direction"));
                    }else{
                        data.direction=prevData.direction;
                    }

                    if(!cursor.isNull(cursor.getColumnIndex("distance"))){
                        data.distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                    }else{
                        data.distance=prevData.distance;
                    }

                    // Each row is encoded as a delta from prevData and appended, and prevData then
                    // advances to this row.
                    String sianString=recordDealer.encode(data, prevData).toString();
                    recordStr.append(sianString);
					prevData=data;
				}

                String recordString=recordStr.toString();
                // The whole stream is built in memory before compression, so memory use grows with
                // the number of rows.
                byte[] src=RecordDealer.str2Bytes(recordString);
                bytes=GzipUtils.compress(src);
			}
		} catch (Exception e) {
			LogUtils.logError(e, "RecordDBClient_getRecordStringWithRouteId error");
		}finally{
			closeCursor(cursor);
		}


        return bytes;
    }
	
    /**
     * Returns the route's locally stored live posts as Live objects marked local, with the
     * logged-in user's name and avatar; the name is empty when unknown.
     */
    public List<Live> getLivesByRouteIndex(int route_index,SQLiteDatabase db){
    	List<Live>result=new ArrayList<>();
    	Cursor cursor;
    	
    	String sql= "select * from live where route_index = " + route_index;
    	cursor=db.rawQuery(sql, null);
    	try{
    	if(cursor!=null){
    		if(cursor.getCount()>0){
    			while(cursor.moveToNext()){
    				Live live=new Live();
    				live.setThumbnail_path(CursorUtils.getStringOrNull(cursor, "image_path"));
    				live.setContent(CursorUtils.getStringOrNull(cursor, "live_content"));
    				live.setVideo_path(CursorUtils.getStringOrNull(cursor, "vedio_address"));
    				live.setLatitude(CursorUtils.getDoubleOrNull(cursor, "latitude"));
    				live.setLongitude(CursorUtils.getDoubleOrNull(cursor, "longitude"));
    				live.setUser_id(CursorUtils.getIntOrNull(cursor, "user_id"));
    				live.setId(CursorUtils.getIntOrNull(cursor, "id"));
    				live.setPost_time(CursorUtils.getStringOrNull(cursor, "record_time"));
    				String username = "";
                    if (User.single != null && User.single.getName() != null)
                        username = User.single.getName();
                    live.setUsername(username);
    				byte[]photo=CursorUtils.getBlobOrNull(cursor,"photo");
    				live.setPhoto(photo);
    				live.setAvatar_path(User.single.getUseravatar());
    				live.setLocaldata(true); 				
    				result.add(live);
    			}
    		}
    	}
    	}catch(Exception e){
    		LogUtils.logException(e);
    	
    	}finally{

    		closeCursor(cursor);
               
    	}
       
    	return result;
    }
    /**
     * 车辆里程统计
     */
	public void fillBikeDistances(List<DbBike> bikes) {
		// Sets each bike's distance to the summed route distance for its equipment id, matched on
		// service id. Bikes without routes keep their old value.
		SQLiteDatabase db =getWritableDb();
		Cursor cursor = null;
		try {
			cursor = db
					.rawQuery(
							"select equipment_id, sum(distance) as totol_distance "
									+ "from route where equipment_id is not null and "
									+ "equipment_id<>0 group by equipment_id", null);
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					int eqid = cursor.getInt(cursor
							.getColumnIndex("equipment_id"));
					for (DbBike cta : bikes) {
						if (cta.getService_id() == eqid) {
							cta.setDistance(cursor.getDouble(cursor
									.getColumnIndex("totol_distance")));
						}
					}
				}
			}
		} catch (SQLException e) {
			LogUtils.logException(e);
		}finally{
			closeCursor(cursor);
		}
	}
	 /**
     * 本地直播todo
     * @param route_index
     * @param route_id
     * @param db
     * @return
     */
    public List<OutLineLive> getOutLineLives(int route_index,int route_id,SQLiteDatabase db){

        // Loads live posts that have an id and either no route_index, both route_index and
        // route_id positive, or the given route_index. Returns null when the cursor is null, on
        // error, and also when no row matches.
        List<OutLineLive> lives=null;
        final String sql="select * from live where id is not null and (route_index is null or (route_index > 0 and route_id > 0 ) or route_index = "+route_index+" )";
        Cursor cursor=db.rawQuery(sql,null);
        if(cursor != null){
            try{
                if(cursor.getCount()>0){
                    lives=new ArrayList<OutLineLive>();
                    while(cursor.moveToNext()){
                        OutLineLive live=new OutLineLive();

                        if(cursor.isNull(cursor.getColumnIndex("id")))
                            continue;
                        live.setId(cursor.getInt(cursor.getColumnIndex("id")));
                        live.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                        live.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                        live.setRoute_id(cursor.getInt(cursor.getColumnIndex("route_id")));
                        if(!cursor.isNull(cursor.getColumnIndex("route_index")))
                            live.setRoute_index(cursor.getInt(cursor.getColumnIndex("route_index")));
                        // A post of this route whose route_id is null or negative gets route_id
                        // filled in memory only; the table is not updated.
                        if(route_id > 0 && route_index > 0 && live.getRoute_index() != null && live.getRoute_index().intValue() == route_index &&
                                (live.getRoute_id() == null || live.getRoute_id() < 0) && live.getRoute_index() == route_index)
                            live.setRoute_id(route_id);
                        live.setLive_content(cursor.getString(cursor.getColumnIndex("live_content")));
                        live.setLive_time(cursor.getString(cursor.getColumnIndex("record_time")));
                        live.setId(cursor.getInt(cursor.getColumnIndex("id")));
                        live.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                        live.setImage_path(cursor.getString(cursor.getColumnIndex("image_path")));
                        live.setVedio_address(cursor.getString(cursor.getColumnIndex("vedio_address")));
                        if(!cursor.isNull(cursor.getColumnIndex("photo")))
                            live.setPhoto(cursor.getBlob(cursor.getColumnIndex("photo")));
                        if(!cursor.isNull(cursor.getColumnIndex("city")))
                            live.setCity(cursor.getString(cursor.getColumnIndex("city")));
                        if(!cursor.isNull(cursor.getColumnIndex("address")))
                            live.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                        live.setSina(cursor.getString(cursor.getColumnIndex("sina")));
                        live.setTencent(cursor.getString(cursor.getColumnIndex("tencent")));
                        live.setWeixin(cursor.getString(cursor.getColumnIndex("weixin")));
                        live.setQzone(cursor.getString(cursor.getColumnIndex("qzone")));

                        lives.add(live);
                    }
                }
            }catch (Exception e){
                LogUtils.logException(e);
                lives=null;
            }finally {
                closeCursor(cursor);

            }
        }else {
            closeCursor(cursor);
            return null;
        }

        return lives;
    }



	/**
	 *后台直播todo
	 */
	public String getLastRecordTime(SQLiteDatabase db, int mRIndex) {
		// End-date text of the route's newest record: the GMT-formatted timestamp when present,
		// else record_time, else now. A time beyond Jni.e() is also replaced by now.
		String end_Date = null;
		String sql = "select timestamp,record_time from record where route_index = "
				+ mRIndex + " order by id desc limit 0,1";
		Long timest=null;
		Cursor cursor = db.rawQuery(sql, null);
		try {
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					if(!cursor.isNull(cursor.getColumnIndex("timestamp"))){
						long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
						timest=Long.valueOf(timestamp);
						end_Date=DateTextUtils.formatGmtMillis(timestamp);
						logger.info("end_Date timestamp"+end_Date);
					}
					if(end_Date==null){
						end_Date=cursor.getString(cursor.getColumnIndex("record_time"));
                        logger.info("end_Date record_time"+end_Date);
                    }
				}
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			closeCursor(cursor);
		}
        if(end_Date==null) {
            end_Date= DateTextUtils.formatGmtDate(new Date());
            logger.error("end_Date = new Date() " + end_Date);
        }
        else {
            // When only record_time was found, it is parsed back to milliseconds for the bound
            // check.
            long milliseconds=timest==null?CommonUtils.parseDate(end_Date).getTime():timest;
            if(milliseconds > Jni.e()) {
                end_Date = DateTextUtils.formatGmtDate(new Date());
                logger.error("end_Date2 = new Date() " + end_Date);
            }
        }
		return end_Date;
	}

    /**
     * 后台直播todo，入栈备份直播数据
     * @param routeIndex
     * @param db
     * @return
     */
	public List<org.json.JSONObject> getLivesAsJson(String userName, int routeIndex, SQLiteDatabase db) {
		// Same rows as getLivesByRouteIndex, turned into JSON with a photo presence flag instead
		// of the blob and marked isLocalLive.
		List<org.json.JSONObject> result=new ArrayList<org.json.JSONObject>();
		Cursor cursor;

		String sql= "select * from live where route_index = " + routeIndex;
		cursor=db.rawQuery(sql, null);
		try{
		if(cursor!=null){
			if(cursor.getCount()>0){
				while(cursor.moveToNext()){
					org.json.JSONObject jaLive = new org.json.JSONObject();
					jaLive.put("route_index", routeIndex);
					jaLive.put("image_path", CursorUtils.getStringOrNull(cursor, "image_path"));
					jaLive.put("content", CursorUtils.getStringOrNull(cursor, "live_content"));
					jaLive.put("video_id", CursorUtils.getStringOrNull(cursor, "vedio_address"));
					jaLive.put("latitude", CursorUtils.getDoubleOrNull(cursor, "latitude"));
					jaLive.put("longitude", CursorUtils.getDoubleOrNull(cursor, "longitude"));
					jaLive.put("user_id", CursorUtils.getIntOrNull(cursor, "user_id"));
					jaLive.put("id", CursorUtils.getIntOrNull(cursor, "id"));
					jaLive.put("post_time", CursorUtils.getStringOrNull(cursor, "record_time"));

					jaLive.put("username", userName);


					boolean hasThumb = true;	//缩略图
					if (cursor.isNull(cursor.getColumnIndex("photo"))) {
						hasThumb = false;
					}

					if(hasThumb)
						jaLive.put("photo", true);
					else
						jaLive.put("photo", false);

					jaLive.put("avatar_path", User.single.getUseravatar());
					jaLive.put("isLocalLive", true);
					result.add(jaLive);
				}
			}
		}
		}catch(Exception e){
			LogUtils.logException(e);
			e.printStackTrace();
		}finally{
			closeCursor(cursor);
		}

		return result;
	}
}
