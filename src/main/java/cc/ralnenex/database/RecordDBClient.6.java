package cc.ralnenex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import cc.ralnenex.entity.OutLineLive;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.Live;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DbUtil;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordDBClient extends SQLiteOpenHelper {

	/**
	 * @return 经纬度的最值
	 */
	public double[] getMaxMinLatLng(Integer route_index,
			SQLiteDatabase database) {
		// Stays all zeros if the query fails or yields no row.
		double[] LatLng = { 0, 0, 0, 0 };
		// An aggregate query returns one row even when no record has this route_index, so the
		// count check does not detect an empty route. The slots are [min lat, max lat, min lng,
		// max lng].
		Cursor cursor = database.rawQuery(
				"select min(latitude) ,max(latitude), min(longitude),max(longitude) from record where route_index = "
						+ route_index, null);
		try {
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				LatLng[0] = cursor.getDouble(0);
				LatLng[1] = cursor.getDouble(1);
				LatLng[2] = cursor.getDouble(2);
				LatLng[3] = cursor.getDouble(3);
			}
		} catch (Exception e) {

			LogUtil.e(e);
		} finally {
			cursorClose(cursor);
		}
		return LatLng;
	}

	public Route selectRouteWeatherFromRouteId(int routeId,
			SQLiteDatabase database) {
		Route r = new Route();
		Cursor temp = database.rawQuery(
				"select * from route where route_id = " + String.valueOf(routeId), null);
		try {
			if (temp != null) {
				if (temp.getCount() > 0) {
					// If several rows share this route_id, the last one read wins. With no row, an
					// empty Route is returned.
					while (temp.moveToNext()) {
						r.setTemperature(temp
								.getInt(temp.getColumnIndex("temperature")));
						r.setWeather(temp.getString(temp
								.getColumnIndex("weather")));
					}
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			cursorClose(temp);
		}
		return r;
	}

	public List<OutLineLive> searchRouteLiveFromRouteid(int routeIdex,
			int route_id, SQLiteDatabase database) {

		// Selects lives with no route_index, lives already linked to a server route (both ids
		// positive), and every live of the given route index.
		Cursor info = database
				.rawQuery(
						"select * from live where id is not null and (route_index is null or (route_index > 0 and route_id > 0 )"
								+ " or route_index = " + routeIdex + " )", null);
		try {
			if (info != null && info.getCount() > 0) {
				List<OutLineLive> lives = new ArrayList<OutLineLive>();
				OutLineLive l = null;
				while (info.moveToNext()) {
					l = new OutLineLive();
					// Rows with a null id are skipped before any field is read.
					if (info.isNull(info.getColumnIndex("id"))) {
						continue;
					}
					l.setId(info.getInt(info.getColumnIndex("id")));
					l.setLatitude(info.getDouble(info
							.getColumnIndex("latitude")));
					l.setLongitude(info.getDouble(info
							.getColumnIndex("longitude")));
					l.setRoute_id(info.getInt(info.getColumnIndex("route_id")));
					if (!info.isNull(info.getColumnIndex("route_index"))) {
						l.setRoute_index(info.getInt(info
								.getColumnIndex("route_index")));
					}

					// A live of this route whose stored route_id is null or negative gets the
					// caller's route_id. This happens only on the returned object; the live table
					// is left unchanged.
					if (route_id > 0 && routeIdex > 0
							&& l.getRoute_index() != null
							&& l.getRoute_index() == routeIdex
							&& (l.getRoute_id() == null || l.getRoute_id() < 0)
							&& l.getRoute_index() == routeIdex) {
						l.setRoute_id(route_id);
					}
					l.setLive_content(info.getString(info
							.getColumnIndex("live_content")));
					l.setLive_time(info.getString(info
							.getColumnIndex("record_time")));
					l.setId(info.getInt(info.getColumnIndex("id")));
					l.setUser_id(info.getInt(info.getColumnIndex("user_id")));
					l.setImage_path(info.getString(info
							.getColumnIndex("image_path")));
					l.setVedio_address(info.getString(info
							.getColumnIndex("vedio_address")));
					if (!info.isNull(info.getColumnIndex("photo"))) {
						l.setPhoto(info.getBlob(info.getColumnIndex("photo")));
					}
					if (!info.isNull(info.getColumnIndex("city"))) {
						l.setCity(info.getString(info.getColumnIndex("city")));
					}
					if (!info.isNull(info.getColumnIndex("address"))) {
						l.setAddress(info.getString(info
								.getColumnIndex("address")));
					}
					l.setSina(info.getString(info.getColumnIndex("sina")));
					l.setTencent(info.getString(info.getColumnIndex("tencent")));
					l.setWeixin(info.getString(info.getColumnIndex("weixin")));
					l.setQzone(info.getString(info.getColumnIndex("qzone")));
					lives.add(l);
				}
				return lives;
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			cursorClose(info);
		}
		// Returns null both when no row matches and after an exception, unlike the other searches,
		// which return an empty list.
		return null;
	}

	/**
	 * select * from live where route_index = #index.
	 * @return List<Live>
	 */
	public List<Live> searchRouteLiveFromRouteIndex(int route_index,
			SQLiteDatabase database) {
		List<Live> lives = new ArrayList<>();
		Cursor info = database.rawQuery(
				"select * from live where route_index = " + route_index, null);
		try {
			// Returns an empty list, never null, when nothing matches or on error.
			if (info != null && info.getCount() > 0) {
				while (info.moveToNext()) {
					Live live = new Live();
					live.setThumbnail_path(DbUtil.getString(info, "image_path"));
					live.setContent(DbUtil.getString(info, "live_content"));
					live.setVideo_path(DbUtil.getString(info, "vedio_address"));
					live.setLatitude(DbUtil.getDouble(info, "latitude"));
					live.setLongitude(DbUtil.getDouble(info, "longitude"));
					live.setUser_id(DbUtil.getInt(info, "user_id"));
					live.setId(DbUtil.getInt(info, "id"));
					live.setPost_time(DbUtil.getString(info, "record_time"));
					// Name and avatar come from the current User.single, not from the row, so
					// every live in the list carries the same user.
					String userName = "";
					if (User.single != null
							&& User.single.getName() != null) {
						userName = User.single.getName();
					}
					live.setUsername(userName);
					// 闪记实体设置缩略图
					live.setPhoto(DbUtil.getBlob(info, "photo"));
					live.setAvatar_path(User.single != null ? User.single.getUseravatar() : null);
					// Marks the live as read from the local database.
					live.setLocaldata(true);
					lives.add(live);
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			cursorClose(info);
		}
		return lives;
	}

	/**
	 * select * from live where route_index = #index.
	 * @return List<JSONObject>
	 */
	public List<JSONObject> searchRouteLiveJsonFromRouteIndex(String userName,
			int route_index, SQLiteDatabase database) {
		List<JSONObject> list = new ArrayList<>();
		Cursor info = database.rawQuery(
				"select * from live where route_index = " + route_index, null);
		try {
			if (info != null && info.getCount() > 0) {
				while (info.moveToNext()) {
					JSONObject live = new JSONObject();
					live.put("route_index", route_index);
					live.put("image_path", DbUtil.getString(info, "image_path"));
					live.put("content", DbUtil.getString(info, "live_content"));
					live.put("video_id", DbUtil.getString(info, "vedio_address"));
					live.put("latitude", DbUtil.getDouble(info, "latitude"));
					live.put("longitude", DbUtil.getDouble(info, "longitude"));
					live.put("user_id", DbUtil.getInt(info, "user_id"));
					live.put("id", DbUtil.getInt(info, "id"));
					live.put("post_time", DbUtil.getString(info, "record_time"));
					live.put("username", userName);
					// 闪记实体设置是否有缩略图
					if (!info.isNull(info.getColumnIndex("photo"))) {
						live.put("photo", true);
					} else {
						live.put("photo", false);
					}
					// User.single is read without a null check. If it throws here, the catch
					// returns only the rows added before this one.
					live.put("avatar_path", User.single.getUseravatar());
					live.put("isLocalLive", true);
					list.add(live);
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
			e.printStackTrace();
		} finally {
			cursorClose(info);
		}
		return list;
	}

	public Route selectRouteFromRouteIndex(int routeIndex,
			SQLiteDatabase database) {
		Route r = new Route();
		Cursor info = database.rawQuery(
				"select * from route where id = " + String.valueOf(routeIndex), null);
		try {
			if (info != null && info.getCount() > 0) {
				while (info.moveToNext()) {
					r.setShareurl(info.getString(info
							.getColumnIndex("shareurl")));
					r.setCreate_date(info.getString(info
							.getColumnIndex("record_time")));
					r.setUser_id(info.getInt(info
							.getColumnIndex("user_id")));
					r.setRandomkey(info.getString(info
							.getColumnIndex("randomkey")));
					r.setIsStop(info.getString(info
							.getColumnIndex("isStop")));
					r.setId(info.getInt(info
							.getColumnIndex("id")));
					r.setIs_create(info.getString(info
							.getColumnIndex("is_create")));
					r.setRecord_time(info.getString(info
							.getColumnIndex("record_time")));
					r.setUser_id(info.getInt(info
							.getColumnIndex("user_id")));
					r.setEquipment_id(info.getInt(info
							.getColumnIndex("equipment_id")));
					r.setLatitude(info.getDouble(info
							.getColumnIndex("latitude")));
					r.setLongitude(info.getDouble(info
							.getColumnIndex("longitude")));
					r.setRoute_id(info.getInt(info
							.getColumnIndex("route_id")));
					r.setLive_content(info.getString(info
							.getColumnIndex("live_content")));
					r.setCollectInterval(info.getInt(info
							.getColumnIndex("collectInterval")));
					r.setVisibleType(info.getInt(info
							.getColumnIndex("visibleType")));
					r.setSendInterval(info.getInt(info
							.getColumnIndex("sendInterval")));
					r.setSina(info.getString(info
							.getColumnIndex("sina")));
					r.setTencent(info.getString(info
							.getColumnIndex("tencent")));
					r.setWeixin(info.getString(info
							.getColumnIndex("weixin")));
					r.setQzone(info.getString(info
							.getColumnIndex("qzone")));
					r.setFlag(info.getString(info
							.getColumnIndex("flag")));
					r.setOffline(info.getString(info
							.getColumnIndex("offline")));
					r.setEnd_date(info.getString(info
							.getColumnIndex("enddate")));
					r.setSportTime_h(info.getFloat(info
							.getColumnIndex("sportTime")));
					r.setTotalDistance_km(info.getFloat(info
							.getColumnIndex("distance")));
					r.setAvaSpeed(info.getFloat(info
							.getColumnIndex("avg_speed")));
					r.setMaxSpeed(info.getFloat(info
							.getColumnIndex("max_speed")));
					r.setMaxAltitude(info.getFloat(info
							.getColumnIndex("max_altitude")));
					r.setMinAltitude(info.getFloat(info
							.getColumnIndex("min_altitude")));
					r.setAvamSpeed(info.getFloat(info
							.getColumnIndex("avg_pace")));

					// Raises max speed to at least the average, so a stored max below the average
					// is never shown.
					if (r.getMaxSpeed() < r.getAvaSpeed()) {
						r.setMaxSpeed(r.getAvaSpeed());
					}
					r.setTemperature(info.getInt(info
							.getColumnIndex("temperature")));
					r.setWeather(info.getString(info
							.getColumnIndex("weather")));
					r.setIs_china(info.getInt(info
							.getColumnIndex("is_china")));
					r.setSport_type(info.getString(info
							.getColumnIndex("sport_type")));
					r.setCity(info.getString(info
							.getColumnIndex("city")));
					r.setDevice(info.getString(info
							.getColumnIndex("device")));
					r.setSystem_version(info.getString(info
							.getColumnIndex("system_version")));
					r.setSoft_version(info.getString(info
							.getColumnIndex("soft_version")));
					r.setEnd_Live_Content(info.getString(info
							.getColumnIndex("end_live_content")));
					r.setRoute_remark(info.getString(info
							.getColumnIndex("route_remark")));
					r.setName(info.getString(info
							.getColumnIndex("title")));
					// Optional columns are copied only when non-null, so NULL keeps the Route
					// default instead of reading 0.
					if (!info.isNull(info.getColumnIndex("avgcadence")))
						r.setAvaCandence(info.getFloat(info
								.getColumnIndex("avgcadence")));
					if (!info.isNull(info.getColumnIndex("maxcadence")))
						r.setMaxCadence(info.getFloat(info
								.getColumnIndex("maxcadence")));
					if (!info.isNull(info.getColumnIndex("avghr")))
						r.setAvaHr(info.getInt(info.getColumnIndex("avghr")));
					if (!info.isNull(info.getColumnIndex("maxhr")))
						r.setMaxHr(info.getInt(info.getColumnIndex("maxhr")));
					if (!info.isNull(info.getColumnIndex("minhr")))
						r.setMinHr(info.getInt(info.getColumnIndex("minhr")));
					// True only for a stored value of exactly 1. NULL and any other value give
					// false.
					if (!info.isNull(info.getColumnIndex("rectify_altitude")) && info.getInt(info.getColumnIndex("rectify_altitude"))==1)
						r.setRectify_altitude(true);
					else
						r.setRectify_altitude(false);
					if (!info.isNull(info.getColumnIndex("upelevation")))
						r.setUpelevation(info.getFloat(info.getColumnIndex("upelevation")));
					if (!info.isNull(info.getColumnIndex("downelevation")))
						r.setDownelevation(info.getFloat(info.getColumnIndex("downelevation")));
					if (!info.isNull(info.getColumnIndex("uphill")))
						r.setUphill(info.getFloat(info.getColumnIndex("uphill")));
					if (!info.isNull(info.getColumnIndex("downhill")))
						r.setDownhill(info.getFloat(info.getColumnIndex("downhill")));
					if (!info.isNull(info.getColumnIndex("calorie")))
						r.setCalorie(info.getFloat(info.getColumnIndex("calorie")));
					if (!info.isNull(info.getColumnIndex("troop_id")))
						r.setTroop_id(info.getInt(info.getColumnIndex("troop_id")));
					// A malformed pace string leaves jsonArray null and the loop does nothing.
					// Non-numeric entries become 0. Paces are set only when at least one value was
					// read, so a stored "[]" leaves the Route default.
					if (!info.isNull(info.getColumnIndex("pace"))) {
						String paces = info.getString(info.getColumnIndex("pace"));
						List<Float> pacesList = new ArrayList<>();
						if (paces != null) {
							JSONArray jsonArray = null;
							try {
								jsonArray = new JSONArray(paces);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							for (int pace = 0; jsonArray != null && pace<jsonArray.length(); ++pace) {
								float f = (float)jsonArray.optDouble(pace, 0D);
								pacesList.add(f);
							}
							if (pacesList.size()>0) {
								r.setPaces(pacesList);
							}
						}
					}
					if (!info.isNull(info.getColumnIndex("positions_perkm")))
						r.setPositionsPerKm(info.getString(info.getColumnIndex("positions_perkm")));
					if(!info.isNull(info.getColumnIndex("battery_latest")))
						r.setBattery_latest(info.getInt(info.getColumnIndex("battery_latest")));
					if(!info.isNull(info.getColumnIndex("battery_usage")))
						r.setBattery_usage(info.getInt(info.getColumnIndex("battery_usage")));
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			cursorClose(info);
		}

		// This second query runs even when no route row matched. record.sporttime is summed as
		// seconds and turned into hours, so 7200 s gives 2.0 h. It only fills a route whose stored
		// sportTime is 0.
		info = database.rawQuery("select sum(sporttime) ,count(id) from record where route_index = "
				+ routeIndex, null);
		try {
			if (info != null && info.getCount() > 0) {
				info.moveToFirst();
				if (r.getSportTime_h() == 0) {
					r.setSportTime_h((float) (info.getDouble(0) / 3600));
				}
				// 没有运动时间时按每个记录点 5 秒估算
				if (r.getSportTime_h() == 0) {
					// Fallback when the seconds also sum to 0, at 5 s per record point: 720 points
					// give 5 * 720 / 3600 = 1.0 h. The product is taken in int before the float
					// division.
					r.setSportTime_h(5 * info.getInt(1) / 3600f);
				}
				r.setPointCount(info.getInt(1));
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			cursorClose(info);
		}
		return r;
	}

	public int updateRouteSportPar(Route r, SQLiteDatabase db) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("max_altitude", r.getMaxAltitude());
			cv.put("min_altitude", r.getMinAltitude());
			cv.put("avg_speed", r.getAvaSpeed());
			cv.put("max_speed", r.getMaxSpeed());
			cv.put("avg_pace", r.getAvamSpeed());
			cv.put("distance", r.getTotalDistance_km());
			cv.put("sportTime", r.getSportTime_h());
			cv.put("uphill", r.getUphill());
			cv.put("downhill", r.getDownhill());
			cv.put("upelevation", r.getUpelevation());
			cv.put("downelevation", r.getDownelevation());
			cv.put("calorie", r.getCalorie());
			cv.put("randomkey", r.getRandomkey());
			cv.put("avghr", r.getAvaHr());
			cv.put("positions_perkm", r.getPositionsPerKm());
			cv.put("battery_latest", r.getBattery_latest());
			cv.put("battery_usage", r.getBattery_usage());
			// A null value is skipped rather than written, so the stored stop_time_stamps are
			// kept.
			if(r.getStop_time_stamps()!=null) cv.put("stop_time_stamps",r.getStop_time_stamps());
			// Replaces a null pace list on the caller's Route itself, so the column receives "[]".
			// That is the JSON array format the reader parses back.
			if (null==r.getPaces()) r.setPaces(new ArrayList<>());
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i<r.getPaces().size(); ++i) {
				jsonArray.put(r.getPaces().get(i));
			}
			cv.put("pace", jsonArray.toString());
			// Matches on the local route id. Returns the number of rows updated, or 0 when any
			// step throws.
			int p = db.update("route", cv,
					"id = ?", new String[] { r.getId() + "" });
			Log.i("ygb", "结束运动上传数据库数据:"+cv.toString());
			return p;
		} catch (Exception e) {
			LogUtil.e(e);
			return 0;
		}
	}

	public int updateRouteFlag(SQLiteDatabase db, Integer route_index,
			String flag) {
		ContentValues cv = new ContentValues();
		cv.put("flag", flag);
		// route_index is the local route.id. A null value throws before the update.
		return db.update("route", cv, "id = ?",
				new String[] { route_index.toString() });
	}

	public int updateLive(Integer indexroute, Integer id,
			SQLiteDatabase database) {
		ContentValues cv = new ContentValues();
		cv.put("route_id", id);
		// Links every live of the local route to the server route id in one update.
		return database.update("live", cv, "route_index = ?",
				new String[] { indexroute.toString() });
	}

	public int updateLiveDeletePhotoByte(Integer id, SQLiteDatabase database) {
		ContentValues cv = new ContentValues();
		// Clears only the thumbnail blob. The live row itself stays.
		cv.putNull("photo");
		return database.update("live", cv, "id = ?",
				new String[] { id.toString() });
	}

	public void checkNativeRoute(SQLiteDatabase database) {

		// 查找 isStop = 1 且缺少年月的本地路线, 逐条结束
		Cursor info = null;
		// Newest routes come first. These are stopped routes still lacking a year or month.
		info = database
				.rawQuery(
						"select * from route where isStop = 1 and (( year is null ) or ( month is null)) order by id desc",
						null);
		try {
			if (info != null && info.getCount() > 0) {
				// All ids are read into a list first, so the cursor is fully consumed before
				// finishRoute runs on any of them.
				List<Integer> routeIDs = new ArrayList<Integer>();
				while (info.moveToNext()) {
					routeIDs.add(info.getInt(info.getColumnIndex("id")));
				}
				for (int i = 0; i < routeIDs.size(); i++) {
					// The same localized flag text is used for every route.
					String flag = RalnenexApplication.getAppContext().getResources().getString(R.string.End_riding);
					finishRoute(database, routeIDs.get(i), flag);
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			cursorClose(info);
		}

	}
}
