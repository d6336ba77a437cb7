package cc.ralnenex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.location.FixGPS;
import cc.ralnenex.utils.DbUtil;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.function.record.RecordData;
import cc.ralnenex.v3.function.record.RecordDealer;
import cc.ralnenex.v3.model.LoadData;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class RecordDBClient extends SQLiteOpenHelper {


	/**
	 * 根据索引获取一个本地路线
	 */
	public Route loadLocalRouteData(SQLiteDatabase database, Route route) {
		// The route is filled in place and returned. Read errors are logged, leaving whatever
		// fields were set before the failure.
		String sql = "select * from route where id = " + route.getId();
		Cursor cursor = database.rawQuery(sql, null);
		try {
			getRoute(route, cursor);
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			this.cursorClose(cursor);
		}
		return route;
	}

	public Route selectRoute(String sql, SQLiteDatabase database) {
		// A fresh Route is returned even when no row matches or reading fails.
		Route route = new Route();
		Cursor cursor = database.rawQuery(sql, null);
		try {
			getRoute(route, cursor);
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			this.cursorClose(cursor);
		}
		return route;
	}

	/**
	 * 将游标中各行的路线字段读入route
	 */
	private void getRoute(Route route, Cursor cursor) {
		// Every row overwrites the same Route, so with several rows the last one wins. No rows
		// leave route as it was.
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				route.setName(cursor.getString(cursor.getColumnIndex("title")));
				route.setIsStop(cursor.getString(cursor.getColumnIndex("isStop")));
				route.setShareurl(cursor.getString(cursor.getColumnIndex("shareurl")));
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
				route.setTotalDistance_km(cursor.getFloat(cursor.getColumnIndex("distance")));
				route.setAvaSpeed(cursor.getFloat(cursor.getColumnIndex("avg_speed")));
				route.setMaxSpeed(cursor.getFloat(cursor.getColumnIndex("max_speed")));
				route.setMaxAltitude(cursor.getFloat(cursor.getColumnIndex("max_altitude")));
				route.setMinAltitude(cursor.getFloat(cursor.getColumnIndex("min_altitude")));
				// A NULL rectify_altitude reads as false. Only the value 1 means true.
				boolean rectifyNull = cursor.isNull(cursor.getColumnIndex("rectify_altitude"));
				route.setRectify_altitude((rectifyNull ? 0
						: cursor.getInt(cursor.getColumnIndex("rectify_altitude"))) == 1);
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
				route.setUphill(cursor.getFloat(cursor.getColumnIndex("uphill")));
				route.setDownhill(cursor.getFloat(cursor.getColumnIndex("downhill")));
				route.setUpelevation(cursor.getFloat(cursor.getColumnIndex("upelevation")));
				route.setDownelevation(cursor.getFloat(cursor.getColumnIndex("downelevation")));
				route.setCalorie(cursor.getDouble(cursor.getColumnIndex("calorie")));
				route.setRandomkey(cursor.getString(cursor.getColumnIndex("randomkey")));
				route.setMaxHr(cursor.getInt(cursor.getColumnIndex("maxhr")));
				route.setMinHr(cursor.getInt(cursor.getColumnIndex("minhr")));
				route.setAvaHr(cursor.getInt(cursor.getColumnIndex("avghr")));
				route.setAvaCandence(cursor.getFloat(cursor.getColumnIndex("avgcadence")));
				route.setMaxCadence(cursor.getFloat(cursor.getColumnIndex("maxcadence")));
				route.setMapAddress(cursor.getString(cursor.getColumnIndex("mapdress")));
				route.setPositionsPerKm(cursor.getString(cursor.getColumnIndex("positions_perkm")));
				route.setVisible(true);
				route.setMyRoute(true);
				route.setIs_commute(cursor.getInt(cursor.getColumnIndex("is_commute")));
				// stop_time_stamps is only logged, not stored on the route.
				if (!cursor.isNull(cursor.getColumnIndex("stop_time_stamps"))) {
					Log.i("RDB", "stop_time_stamps="
							+ cursor.getString(cursor.getColumnIndex("stop_time_stamps")));
				}
				// A NULL pace leaves paces untouched. Non-numeric entries become 0.0. On a parse
				// error, the entries read so far are still set.
				String paceJson = DbUtil.getString(cursor, "pace");
				if (paceJson != null) {
					List<Float> paces = new ArrayList<Float>();
					try {
						JSONArray array = new JSONArray(paceJson);
						for (int i = 0; i < array.length(); i++) {
							paces.add(Float.valueOf((float) array.optDouble(i, 0.0)));
						}
					} catch (Exception e) {
						LogUtil.e(e);
					}
					route.setPaces(paces);
				}
			}
		}
	}

	/**
	 * The two tables differ at the edges. The first uses exclusive upper bounds, so 10 gives
	 * 0.075. The second uses inclusive ones with an exact match at 4, so 4.5 gives 0.083 and 3.9
	 * gives 0.055.
	 */
	private double getKvalue(Route route, boolean isChinese) {
		double avgSpeed = route.getAvaSpeed();
		double K = 0.055;
		if (isChinese) {
			if (avgSpeed < 10) {
				K = 0.055;
			} else if (avgSpeed < 13) {
				K = 0.075;
			} else if (avgSpeed < 15) {
				K = 0.082;
			} else if (avgSpeed < 20) {
				K = 0.117;
			} else if (avgSpeed < 25) {
				K = 0.159;
			} else if (avgSpeed < 30) {
				K = 0.183;
			} else if (avgSpeed < 35) {
				K = 0.215;
			} else if (avgSpeed < 40) {
				K = 0.244;
			} else {
				K = 0.289;
			}
		} else {
			if (avgSpeed < 4) {
				K = 0.055;
			} else if (avgSpeed == 4) {
				K = 0.064;
			} else if (avgSpeed <= 5) {
				K = 0.083;
			} else if (avgSpeed <= 6) {
				K = 0.102;
			} else if (avgSpeed <= 7) {
				K = 0.124;
			} else if (avgSpeed <= 8) {
				K = 0.135;
			} else if (avgSpeed <= 9) {
				K = 0.146;
			} else if (avgSpeed <= 10) {
				K = 0.157;
			} else if (avgSpeed <= 11) {
				K = 0.168;
			} else if (avgSpeed <= 12) {
				K = 0.179;
			} else if (avgSpeed <= 13) {
				K = 0.193;
			} else if (avgSpeed <= 14) {
				K = 0.207;
			} else if (avgSpeed <= 15) {
				K = 0.221;
			} else {
				K = 0.247;
			}
		}
		return K;
	}

	public List<Float> getUpToDateAltitudePoints(int route_index) {
		SQLiteDatabase database = getSQLiteDatabase();
		List<Float> data = new ArrayList<Float>();
		// The route comes from Sport.getRouteIndex(). The parameter only limits how many of its
		// newest rows are read.
		Cursor altitudeCur = database
				.rawQuery(
						"select raw_altitude from record where route_index = "
								+ Sport.getRouteIndex()
								+ " order by id desc limit 0," + route_index,
						null);
		if (altitudeCur != null) {
			try {
				if (altitudeCur.getCount() > 0) {
					// Rows arrive newest first. Walking backward from the end lists them in
					// ascending id order.
					altitudeCur.moveToLast();
					while (altitudeCur.moveToPrevious()) {
						data.add(altitudeCur.getFloat(altitudeCur
								.getColumnIndex("raw_altitude")));
					}
				}
			} catch (Exception e) {
				LogUtil.e(e);
			} finally {
				this.cursorClose(altitudeCur);
			}
		}
		return data;
	}

	/**
	 * 更新服务器的路线数据(无位置数据)
	 */
	public synchronized int updateRouteFromServer(Route route) {
		// -100 marks a route that is not the user's own or has no stored id.
		if (!route.isMyRoute()) {
			return -100;
		}
		// The null check must come first; comparing a null Integer with 0 would throw on unboxing.
		if (route.getId() == null || route.getId() <= 0) {
			return -100;
		}
		return updateRoutePartDataFromServer(route);
	}


	public synchronized int saveDiffDataToRoute(LoadData loadData) {
		// A negative index returns 0. Only data types 4 and 5 are stored, each under its own type.
		// Anything else returns -100.
		if (loadData.routeIndex < 0) {
			return 0;
		}
		switch (loadData.dataType) {
		case 4:
			return insertRecordBytesToRouteTab(loadData.routeIndex,
					loadData.data, 4);
		case 5:
			return insertRecordBytesToRouteTab(loadData.routeIndex,
					loadData.data, 5);
		default:
			break;
		}
		return -100;
	}

	public Route selectRouteFromRouteIndex(SQLiteDatabase database,
			int route_index) {
		String sql = "select * from route where id = " + route_index;
		return selectRoute(sql, database);
	}

	public int updateUploadStatus(SQLiteDatabase database, int p_indexID,
			boolean isSuccess) {
		ContentValues cv = new ContentValues();
		// Only a successful upload sets flag to "1".
		if (isSuccess) {
			cv.put("flag", "1");
		}
		return database.update("route", cv, "id = ?", new String[] { p_indexID
				+ "" });
	}

	public int updateUpRouteID(SQLiteDatabase database, int p_indexID,
			int p_routeID, boolean isSuccess) {
		ContentValues cv = new ContentValues();
		// route_id is written only on success.
		if (isSuccess) {
			cv.put("route_id", p_routeID);
		}
		return database.update("route", cv, "id = ?", new String[] { p_indexID
				+ "" });
	}

	public List<LocationPoint> getRecordsFromRoute(int route_index) {
		List<LocationPoint> locations = new ArrayList<LocationPoint>();
		// Type 0 bytes hold the track. A null or empty blob yields an empty list.
		byte[] bytes = getDiffBytesFromRouteTab(route_index, 0);
		if (bytes == null || bytes.length <= 0) {
			return locations;
		}
		try {
			locations = new ArrayList<LocationPoint>();
			RecordDealer myRecord = new RecordDealer(bytes);

			int count = 1;
			boolean needFixGPS = false;
			RecordData oldData = myRecord.minRecordData;
			double sumDistance = 0.0f;
			while (myRecord.index < myRecord.bytes.length) {
				// Each record is decoded relative to oldData, starting from minRecordData. Records
				// lacking latitude, longitude or distance are passed over without replacing
				// oldData.
				RecordData mRecord = myRecord.decode(oldData);
				if (mRecord.longitude != null && mRecord.latitude != null
						&& mRecord.distance != null) {
					// Distance is added before the position comparison, so it also counts records
					// that are not emitted as points.
					sumDistance += mRecord.distance;
					if (!mRecord.latitude.equals(oldData.latitude)
							|| !mRecord.longitude.equals(oldData.longitude)) {
						oldData = mRecord;
						continue;
					}
					LocationPoint loc = new LocationPoint(mRecord.latitude,
							mRecord.longitude);
					// 只按第一个点判断是否在国内，决定是否需要纠偏
					if (count == 1) {
						if (LocationPoint.isInChina(loc.getLatitude(),
								loc.getLongitude())) {
							needFixGPS = true;
						}
						count++;
					}
					if (needFixGPS) {
						double[] offset = FixGPS.transform(
								(float) loc.getLatitude(),
								(float) loc.getLongitude());
						loc.setLatitude(offset[0]);
						loc.setLongitude(offset[1]);
					}
					loc.setSumDistance(sumDistance);
					loc.setDistanceFromLastLoc(mRecord.distance.floatValue());
					if (mRecord.speed != null)
						loc.setSpeed(mRecord.speed.floatValue());
					if (mRecord.altitude != null) {
						loc.setAltitude(mRecord.altitude);
						loc.setRaw_altitude(mRecord.altitude);
					}
					if (mRecord.record_time != null)
						loc.setRecordTimeStamp(mRecord.record_time);
					locations.add(loc);
					oldData = mRecord;
				}
			}

		} catch (Exception e) {
			// On a decode failure, the points gathered so far are still returned.
			LogUtil.e(e, RecordDBClient.class.getName() + " error: ");
			e.printStackTrace();
		}
		return locations;
	}

	private void cursorClose(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * 根据routeindex,取出Amap的经纬度集合
	 */
	public ArrayList<LatLng> selectAmapRecordsByRouteIndex(
			SQLiteDatabase database, Integer routeIndex, LatLngBounds.Builder builder) {
		int count = 0;
		int step = 0;
		ArrayList<LatLng> latlngs = new ArrayList<LatLng>();
		String sql = "select * from record where route_index = " + routeIndex
				+ " and " + "flag != 2";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					// Thinning keeps one row of every step + 1. With 9000 rows, step = ceil(9000 /
					// 3000) = 3, so rows 3, 7, 11, ... are kept, giving 2250 points. At exactly
					// 6000 rows, step = 2, every third row is kept, and 2000 points result.
					step = (int) Math.ceil(cursor.getCount() / 3000.0);

					// Under 6000 rows, step 0 makes the counter check below pass for every row, so
					// all rows are drawn.
					if (cursor.getCount() < 1000 * 2 * 3) {
						step = 0;
					}

					// The counter runs 1..step, then resets to 0. A row is kept only on the pass
					// where count reaches step. The bounds builder only sees the kept points.
					while (cursor.moveToNext()) {
						if (count >= step) {
							count = 0;
						} else {
							count++;
						}
						if (count < step) {
							continue;
						}

						double longitude = cursor.getDouble(cursor
								.getColumnIndex("longitude"));
						double latitude = cursor.getDouble(cursor
								.getColumnIndex("latitude"));

						LatLng latlng = new LatLng(latitude, longitude);
						latlngs.add(latlng);
						builder.include(latlng);

					}

				}
			} catch (SQLException e) {
				LogUtil.e(e);
			} finally {
				this.cursorClose(cursor);
			}
		}
		this.cursorClose(cursor);
		return latlngs;
	}

	/**
	 * 根据routeindex,取出Gmap的经纬度集合
	 */
	public ArrayList<com.google.android.gms.maps.model.LatLng> selectGmapRecordsByRouteIndex(
			SQLiteDatabase database, Integer routeIndex,
			com.google.android.gms.maps.model.LatLngBounds.Builder builder) {
		int count = 0;
		int step = 0;
		ArrayList<com.google.android.gms.maps.model.LatLng> latlngs = new ArrayList<com.google.android.gms.maps.model.LatLng>();
		String sql = "select * from record where route_index = " + routeIndex
				+ " and " + "flag != 2";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					// Same thinning as the Amap variant: one row of every ceil(n / 3000) + 1, and
					// no thinning below 6000 rows.
					step = (int) Math.ceil(cursor.getCount() / 3000.0);

					if (cursor.getCount() < 1000 * 2 * 3) {
						step = 0;
					}

					while (cursor.moveToNext()) {
						if (count >= step) {
							count = 0;
						} else {
							count++;
						}
						if (count < step) {
							continue;
						}

						double longitude = cursor.getDouble(cursor
								.getColumnIndex("longitude"));
						double latitude = cursor.getDouble(cursor
								.getColumnIndex("latitude"));

						com.google.android.gms.maps.model.LatLng latlng = new com.google.android.gms.maps.model.LatLng(
								latitude, longitude);
						latlngs.add(latlng);
						builder.include(latlng);
					}

				}
			} catch (SQLException e) {
				LogUtil.e(e);
			} finally {
				this.cursorClose(cursor);
			}
		}
		this.cursorClose(cursor);
		return latlngs;
	}

	/**
	 * 计算配速
	 */
	public double getMailPace(int mark, int routeIndex) {
		double pace = 0.0f;
		SQLiteDatabase sdb = this.getWritableDatabase();
		// This sums the rows after the first row carrying mark - 1. If no such row exists, the
		// comparison with NULL matches nothing. The sums come back NULL and read as 0, so pace
		// stays 0.
		Cursor cursor = sdb
				.rawQuery(
						"select sum(distance) distance,sum(sporttime) sporttime from record where "
								+ "discard != 1 and route_index = "
								+ routeIndex
								+ " and id > (select id from record where "
								+ "mark = "
								+ (mark - 1)
								+ " and route_index = "
								+ routeIndex
								+ " order by id asc limit 0,1)", null);
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					double time = cursor.getDouble(cursor
							.getColumnIndex("sporttime"));
					double distance = cursor.getDouble(cursor
							.getColumnIndex("distance"));
					if (distance > 0) {
						// With time 300 and distance 1000, pace = 300 * 16.667 / 1000 = 5.0. A
						// zero or negative distance leaves pace at 0.
						pace = time * (1000.0f / 60.0f) / distance;
					}
				}
			} catch (SQLException e) {
				LogUtil.e(e);
			} finally {
				this.cursorClose(cursor);
			}
		}
		this.cursorClose(cursor);
		return pace;
	}

	/**
	 * 健康数据中心相关
	 * 
	 * @param user_id
	 *            用户id
	 * @param date
	 *            日期
	 */
	public Map<String, String> getQQHealthCenterData(String user_id,
			final String date) {
		Cursor cursor = null;
		SQLiteDatabase mDb = this.getReadableDatabase();
		StringBuffer sb = new StringBuffer();
		sb.append("select sum(distance) distance,sum(sportTime) time,");
		sb.append("sum(calorie) calories,max(record_time) record_time ");
		// The LIKE prefix matches every route whose enddate starts with date. The substring(0, 10)
		// comparison below expects date to be the first ten characters of a timestamp.
		sb.append("from route where user_id =" + user_id + " and enddate like '"
				+ date + "%'");
		Map<String, String> map = null;
		try {
			cursor = mDb.rawQuery(sb.toString(), null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				map = new HashMap<String, String>();
				// distance is stored in km and sportTime in hours, matching the Route setters.
				// Here they become metres and seconds, so avg_speed is metres per second. For
				// example, 20 km in 1 h gives 20000 / 3600 ≈ 5.56.
				double distance = cursor.getDouble(cursor
						.getColumnIndex("distance")) * 1000.0;
				double time = cursor.getDouble(cursor.getColumnIndex("time")) * 3600.0;
				double avg_speed = 0;
				// The int cast means a total under one second also leaves avg_speed at 0.
				if ((int) time != 0) {
					avg_speed = distance / time;
				}

				map.put("distance", (int) distance + "");
				map.put("time", (int) time + "");
				map.put("avg_speed",
						String.format(S.formatStr1, avg_speed));
				map.put("calories",
						(int) cursor.getDouble(cursor.getColumnIndex("calories")) + "");
				String startdate = cursor.getString(cursor
						.getColumnIndex("record_time"));
				String sportdate = null;

				if (startdate != null && !startdate.equals("")
						&& startdate.length() > 10) {
					sportdate = startdate.substring(0, 10).trim();
				}

				// start_date is in epoch seconds. It uses the latest record_time when that falls
				// on date, otherwise midnight of date.
				if (sportdate.equals(date)) {
					startdate = Utils.parseDate(startdate).getTime() / 1000
							+ "";
				} else {
					startdate = Utils.parseDate(date + " 00:00:00").getTime()
							/ 1000 + "";
				}
				map.put("start_date", startdate);
			}
		} catch (Exception e) {
			// Any failure, including a date parse error, returns null rather than a partial map.
			LogUtil.e(e);
			map = null;
		} finally {
			this.cursorClose(cursor);
		}
		return map;
	}

	/**
	 * 从记录中取出每公里标记点的经纬度
	 */
	public String calcPositionsPerKmFromRecords(Route route) {
		String sql = "select mark,latitude,longitude from record where route_index="
				+ route.getId() + " and mark>0";
		JSONArray array = null;
		Cursor cursor = null;
		SQLiteDatabase database = getReadableDatabase();

		try {
			cursor = database.rawQuery(sql, null);
			if (cursor != null && cursor.getCount() > 0) {
				array = new JSONArray();
				while (cursor.moveToNext()) {
					JSONObject object = new JSONObject();
					object.put("dis",
							cursor.getDouble(cursor.getColumnIndex("mark")));
					object.put("lat",
							cursor.getDouble(cursor.getColumnIndex("latitude")));
					object.put(
							"lng",
							cursor.getDouble(cursor.getColumnIndex("longitude")));
					array.put(object);
				}
			}
		} catch (Exception e) {
			Log.i("RDB", "calcPositionsPerKmFromRecords error" + e.toString());
			LogUtil.e(e);
		} finally {
			this.cursorClose(cursor);
		}
		return array != null ? array.toString() : null;
	}
}
