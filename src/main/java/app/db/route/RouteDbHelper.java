package app.db.route;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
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

public class RouteDbHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper run its upgrade path on existing databases the
	 * next time they are opened.
	 */
	private static final int SCHEMA_VERSION = 67;

	private static RouteDbHelper instance;

    private Logger logger = org.apache.log4j.Logger.getLogger(">ReD");

	private RouteDbHelper(Context context, String dbName) {
		super(context, dbName, null, SCHEMA_VERSION);
	}

	/**
	 * Only the first call creates the helper. Later calls return that same instance and ignore
	 * their context and dbName.
	 */
	public synchronized static RouteDbHelper getInstance(Context context, String dbName) {
		if (instance == null) {
			instance = new RouteDbHelper(context, dbName);
		}
		return instance;
	}

	/** 最小id，出错时返回-1 */
	private Integer findMinRecordId(Route route, SQLiteDatabase db) {
		String sql = "select min(id) 'minId' from record where route_index =  " + route.getId() + " and flag != 1";
		Cursor cursor = null;
		Integer minId = null;
		try {
			cursor = db.rawQuery(sql, null);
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
		if(cursor != null && cursor.getCount() > 0) {
			// Every row overwrites the same Route, so with several rows the last one wins.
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
				// A NULL rectify_altitude counts as 0, so only a stored 1 sets the flag.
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
				// These two flags are set for every route loaded here, whatever the row holds.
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
				// When pace is null, the route's paces are left untouched.
				if (pace != null) {
					List<Float> paces = new ArrayList<>();
					try {
						JSONArray array = new JSONArray(pace);
						if (array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								// Entries that are not numeric become 0. If parsing fails midway,
								// the points read so far are still set below.
								paces.add((float) array.optDouble(i, 0));
							}
						}
					} catch (Exception e) {
						LogUtils.logException(e);
					}
					route.setPaces(paces);
				}
			}
		}
	}

	/**
	 * Accepts null so callers can close a cursor that was never opened.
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
		// Missing numeric fields bind as NULL. Only a failure while parsing or executing returns
		// false.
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
				// create_date must be at least 7 characters long, with the year at 0-4 and the
				// month at 5-7, e.g. "2019-03-..." gives "2019" and "03". A shorter or null value
				// throws, and the catch below turns that into false.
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
				// Every route inserted from JSON gets flag "-1".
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
		JSONArray subPointJson = new JSONArray();
		// Null or empty input returns null rather than "[]". Each point is written as one
		// "latitude,longitude" string.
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
		// Records with flag 2 are excluded, the same rule the point loaders use.
		String query = "select * from record where flag != 2 and route_index = " + route.getId();
		return getRecordBytesByRoute(route, db, query);
	}

	/**
	 * Any exception is logged, and the points read so far are returned. The list is never null.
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
						// The first cursor is closed before it is replaced. The finally block only
						// sees the cursor that is current at that point.
						closeCursor(cursor);
						// x = count / 5000 keeps only rows whose id is a multiple of x. For 12000
						// rows x is 2, so about 6000 rows remain. For 7001 to 9999 rows x is 1, so
						// every row still passes.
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
						// A timestamp of 0 marks a missing value, so it is rebuilt from
						// record_time when that is present. Otherwise it stays 0.
						if(timeStamp == 0){
							String recordTimeString = cursor.getString(cursor.getColumnIndex("record_time"));
							if (null != recordTimeString) {
								timeStamp = CommonUtils.parseDate(recordTimeString).getTime();
							}
						}
						int pauseStart = cursor.getInt(cursor.getColumnIndex("pause_start"));
						//是否噪点
						boolean isDiscard = false;
						// A NULL discard value is treated as a normal point. Only 1 marks the
						// point as noise.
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
						// Milliseconds are converted to seconds, e.g. 1500 becomes 1.5.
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
						// A NULL pause_start falls back to section 0.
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

		return new LocationPoint(latitude, longitude, raw_altitude);
	}
}
