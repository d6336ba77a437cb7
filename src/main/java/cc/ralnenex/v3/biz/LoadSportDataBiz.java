/*
 * Fills the app's model objects for one recorded sport route from server JSON and from stored byte
 * blobs, and wraps most loading steps as RxJava Observables. parseRouteData copies the summary
 * fields of a route response, fetched by loadRouteDate, into a Route, the heart-rate and power
 * records on a BleRoute, and a caller-owned route-book list. Diff point blobs come either from the
 * server through loadDiffPoint, which also stores them for the user's own routes via saveData, or
 * from the database through loadLocalDiffData; dealGPSData or dealAltitudeData then decode them.
 * loadChartData fetches a gzip chart payload that updateChartDataForJson turns into the five
 * series of a ChartData, scaled by a screen width read once when the class loads. The diff and
 * local loaders change the passed LoadData in place and emit that same instance, so callers read
 * its data, sucess and hasSave fields after it emits.
 */
package cc.ralnenex.v3.biz;

import android.util.Log;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.db.entity.RouteHr;
import cc.ralnenex.db.entity.RoutePower;
import cc.ralnenex.diff.tool.Diff;
import cc.ralnenex.entity.Equipment;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.Live;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.GzipUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.detail.RouteLine;
import cc.ralnenex.v3.activity.team.TeamMember;
import cc.ralnenex.v3.function.record.RecordData;
import cc.ralnenex.v3.function.record.RecordDealer;
import cc.ralnenex.v3.function.tool.PerKmTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.BleRoute;
import cc.ralnenex.v3.model.ChartData;
import cc.ralnenex.v3.model.LoadData;
import cc.ralnenex.v3.module.LogF;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;

import rx.Observable;
import rx.functions.Func1;

public class LoadSportDataBiz {
	/**
	 * Read once, when the class is first initialised, and later divided by the route length to get
	 * pixels per kilometre, e.g. 1080 / 27 km gives 40 for every chart's screen ratio.
	 */
	static int screenWidth = DensityUtil.getScreenW();
	public interface GetResult {
		void onResult(boolean success, Throwable e);
	}

	//更新轨迹提示信息
	public static Route parseRouteData(JSONObject json, Route route, BleRoute bleRoute, List<RouteLine> routelineList) throws JSONException {

		// Only route_id and shareurl are read from the top level of json; every other field comes
		// from its nested data object, so the response must carry one. A key that is absent mostly
		// leaves the route's current value in place, except for the elevation, hill and calorie
		// fields, which reset to 0.
		Log.i("CZJ", "updateRouteData");
		if (json.containsKey("route_id")) {
			int route_id2 = json.getIntValue("route_id");
			route.setRoute_id(route_id2);
		}
		if (json.containsKey("shareurl")) {
			String shareurl = json.getString("shareurl");
			route.setShareurl(shareurl);
		}
		final JSONObject data = json.getJSONObject("data");
		if (data.containsKey("route_remark")) {
			route.setRoute_remark(data.getString("route_remark"));
		}
		if (data.containsKey("user_id")) {
			route.setUser_id(data.getIntValue("user_id"));
		}
		if (data.containsKey("mall_url")) {
			route.setMallUrl(data.getString("mall_url"));
		}
		if (data.containsKey("thumbnail_path")) {
			route.setThumbnail_path(data.getString("thumbnail_path"));
		}
		if (data.containsKey("is_commute")) {
			route.setIs_commute(data.getInteger("is_commute"));
		}
		if (data.containsKey("randomkey")) {
			route.setRandomkey(data.getString("randomkey"));
		}
		// An absent visibleType reads as 0 through getIntValue, which makes the route visible
		// below.
		route.setVisibleType(data.getIntValue("visibleType"));
		boolean is_friend = false;
		if (data.getIntValue("is_friend") == 1) {
			is_friend = true;
		}
		// Own routes and routes with visibleType 0 are always visible; another user's route with
		// type 1 is visible only when is_friend is 1, and any other type, e.g. 2, hides it.
		if (!route.isMyRoute() && route.getVisibleType().intValue() != 0){
			if (route.getVisibleType().intValue() == 1) {
				if (is_friend) {
					route.setVisible(true);
				} else {
					route.setVisible(false);
				}
			} else {
				route.setVisible(false);
			}
		} else {
			route.setVisible(true);
		}
		// Defaults the sport type to the text "0" when the server sends none.
		route.setSport_type(data.getString("sport_type") != null ? data.getString("sport_type") : "0");
		if (data.containsKey("weather") && data.containsKey("temperature")) {
			route.setWeather(data.getString("weather"));
			route.setTemperature(data.getIntValue("temperature"));
		}
		if(data.containsKey("distance")){
			// The server double is narrowed to float before it is stored through
			// setTotalDistance_km.
			float distance_km = (float)data.getDoubleValue("distance");
			route.setTotalDistance_km(distance_km);
		}
		if(data.containsKey("valid_distance")){
			float validDistance_km = (float)data.getDoubleValue("valid_distance");
			route.setValid_distance(validDistance_km);
		}
		if (data.containsKey("elevation_correct_flag")) {
			// Only the exact text "1" sets the flag; any other value present, such as "0" or
			// "true", clears it.
			if ("1".equals(data.getString("elevation_correct_flag"))) {
				route.setRectify_altitude(true);
			} else {
				route.setRectify_altitude(false);
			}
		}
		if(data.containsKey("sportTime")){
			float sportTime_h = (float)data.getDoubleValue("sportTime");
			route.setSportTime_h(sportTime_h);
		}
		// Marked as collected only when isFavorite is present and equals 1; otherwise it is
		// cleared.
		route.setCollect(data.containsKey("isFavorite") && data.getIntValue("isFavorite") == 1);
		if (data.containsKey("name")) {
			route.setName(data.getString("name"));
		} else {
			// Without a server name the route gets a localised default string from the app
			// resources.
			route.setName(RalnenexApplication.getAppContext().getResources().getString(cc.ralnenex.mobile.R.string.RunDetailActivity_10));
		}
		// The display time string is rebuilt only when create_date is present, combined with
		// stop_time when that exists; without create_date the creation date becomes the current
		// time and the display string keeps its old value.
		if (data.containsKey("create_date")) {
			route.setCreate_date(data.getString("create_date"));

			if (data.containsKey("stop_time")) {
				String dateStr = Utils.getSportDate(data.getString("create_date"),
						data.getString("stop_time"));
				route.setSportTimeStr(dateStr);
			} else {
				String dateStr = Utils.getSportDate(data.getString("create_date"),
						null);
				route.setSportTimeStr(dateStr);
			}
		} else {
			route.setCreate_date(Utils.getNowTime());
		}
		if (data.containsKey("stop_time")) {
			// A stop time from the server fills end_date only when the route has none yet, so an
			// end date already held on the route wins.
			if (route.getEnd_date() == null || route.getEnd_date().equals("")) {
				route.setEnd_date(data.getString("stop_time"));
			}
		}
		if (data.containsKey("thumbnail_path")) {
			route.setThumbnail_path(data.getString("thumbnail_path"));
		}

		if (data.containsKey("elevation_correct_flag")) {
			if ("1".equals(data.getString("elevation_correct_flag"))) {
				route.setRectify_altitude(true);
			} else {
				route.setRectify_altitude(false);
			}
		}

		// These elevation, hill and calorie fields fall back to 0 when absent, so a second parse
		// with a smaller response clears them.
		if (data.containsKey("down_elevation")) {

			route.setDownelevation(data.getDoubleValue("down_elevation"));
		} else {
			route.setDownelevation(0);
		}

		if (data.containsKey("up_elevation")) {

			route.setUpelevation(data.getDoubleValue("up_elevation"));
		} else {
			route.setUpelevation(0);
		}

		if (data.containsKey("downhill_distance")) {

			route.setDownhill(data.getDoubleValue("downhill_distance"));
		} else {
			route.setDownhill(0);
		}

		if (data.containsKey("uphill_distance")) {

			route.setUphill(data.getDoubleValue("uphill_distance"));
		} else {
			route.setUphill(0);
		}

		if (data.containsKey("calorie")) {

			route.setCalorie(data.getDoubleValue("calorie"));
		} else {
			route.setCalorie(0);
		}

		// Equipment is attached only for a positive id; missing name and logo become empty
		// strings, and missing distance and time read as 0.
		if (data.containsKey("equipment_id")) {
			int equipId = data.getIntValue("equipment_id");
			if (equipId > 0) {
				Equipment equipment = new Equipment();
				equipment.setId(equipId);
				equipment.setDistance(data.getDoubleValue("equipment_distance"));
				equipment.setLogo(data.getString("equipment_logo") != null ? data.getString("equipment_logo") : "");
				equipment.setSportTime(data.getDoubleValue("equipment_sport_time"));
				equipment.setName(data.getString("equipment_name") != null ? data.getString("equipment_name") : "");
				route.setEquipment(equipment);
			}
		}



		// paces is read as text and parsed with org.json rather than fastjson; elements that are
		// neither Double nor Integer are skipped, and a malformed string is logged and leaves the
		// pace list empty, which is still stored.
		if (data.containsKey("paces")) {
			List<Float> paceList = new ArrayList<Float>();
			try {
				JSONArray jsonArray = new JSONArray(data.getString("paces"));
				for (int i = 0; i < jsonArray.length(); i++) {
					if (jsonArray.get(i) instanceof Double) {
						paceList.add((float) (double) ((Double) jsonArray.get(i)));
					} else if (jsonArray.get(i) instanceof Integer) {
						paceList.add((float) (int) ((Integer) jsonArray.get(i)));
					}
				}
			} catch (org.json.JSONException e) {
				LogUtil.e(e);
			}
			route.setPaces(paceList);
		}
		if (data.containsKey("max_altitude")) {
			route.setMaxAltitude(data.getDoubleValue("max_altitude"));
		}
		if (data.containsKey("min_altitude")) {
			route.setMinAltitude(data.getDoubleValue("min_altitude"));
		}
		if (data.containsKey("max_speed")) {
			float maxSpeed = (float) data.getDoubleValue("max_speed");
			// Zero or negative speeds are not written, so the route keeps any speed it already
			// had.
			if (maxSpeed > 0) {
				route.setMaxSpeed(maxSpeed);
			}
		}
		if (data.containsKey("avg_speed")) {
			float avgSpeed = (float) data.getDoubleValue("avg_speed");
			if (avgSpeed > 0) {
				route.setAvaSpeed(avgSpeed);
			}
		}
		//心率相关
		if (bleRoute.routeHr == null) {
			// Created on demand so the heart-rate fields below always have a target; bleRoute
			// itself must not be null.
			bleRoute.routeHr = new RouteHr();
		}
		if (data.containsKey("avg_heartrate")) {
			route.setAvaHr(data.getIntValue("avg_heartrate"));
			bleRoute.routeHr.setAvg_hr(data.getIntValue("avg_heartrate"));
		}
		if (data.containsKey("max_heartrate")) {
			route.setMaxHr(data.getIntValue("max_heartrate"));
			bleRoute.routeHr.setMax_hr(data.getIntValue("max_heartrate"));
		}
		if (data.containsKey("min_heartrate")) {
			route.setMinHr(data.getIntValue("min_heartrate"));
			bleRoute.routeHr.setMin_hr(data.getIntValue("min_heartrate"));
		}
		//心率区间
		if (data.containsKey("hr_zone")) {
			// hr_zone is read as text and parsed again as its own object holding lthr and a zone
			// array.
			JSONObject hr_zone = JSONObject.parseObject(data.getString("hr_zone"));
			if (hr_zone.containsKey("lthr")) {
				bleRoute.routeHr.setLthr(hr_zone.getIntValue("lthr"));
			}
			if (hr_zone.containsKey("zone")) {
				com.alibaba.fastjson.JSONArray hr_zJARR = com.alibaba.fastjson.JSONArray.parseArray(hr_zone.getString("zone"));
				// Zones are applied only when the array has exactly six entries, mapped in order
				// to zones 1 to 6. Seconds become milliseconds and percents become fractions, e.g.
				// total_time 90 gives 90000 and percent 25 gives 0.25; values whose text is null
				// are skipped.
				if (hr_zJARR != null && hr_zJARR.size() == 6) {
					JSONObject z1 = hr_zJARR.getJSONObject(0);
					if (z1 != null) {
						if (z1.containsKey("total_time") && !z1.getString("total_time").equals("null")) {
							bleRoute.routeHr.setZ1_time_ms(z1.getLongValue("total_time") * 1000);
						}
						if (z1.containsKey("percent") && !z1.getString("percent").equals("null")) {
							bleRoute.routeHr.setZ1((float) (z1.getDoubleValue("percent") / 100));
						}
					}
					JSONObject z2 = hr_zJARR.getJSONObject(1);
					if (z2 != null) {
						if (z2.containsKey("total_time") && !z2.getString("total_time").equals("null")) {
							bleRoute.routeHr.setZ2_time_ms(z2.getLongValue("total_time") * 1000);
						}
						if (z2.containsKey("percent") && !z2.getString("percent").equals("null")) {
							bleRoute.routeHr.setZ2((float) (z2.getDoubleValue("percent") / 100));
						}
					}
					JSONObject z3 = hr_zJARR.getJSONObject(2);
					if (z3 != null) {
						if (z3.containsKey("total_time") && !z3.getString("total_time").equals("null")) {
							bleRoute.routeHr.setZ3_time_ms(z3.getLongValue("total_time") * 1000);
						}
						if (z3.containsKey("percent") && !z3.getString("percent").equals("null")) {
							bleRoute.routeHr.setZ3((float) (z3.getDoubleValue("percent") / 100));
						}
					}
					JSONObject z4 = hr_zJARR.getJSONObject(3);
					if (z4 != null) {
						if (z4.containsKey("total_time") && !z4.getString("total_time").equals("null")) {
							bleRoute.routeHr.setZ4_time_ms(z4.getLongValue("total_time") * 1000);
						}
						if (z4.containsKey("percent") && !z4.getString("percent").equals("null")) {
							bleRoute.routeHr.setZ4((float) (z4.getDoubleValue("percent") / 100));
						}
					}
					JSONObject z5 = hr_zJARR.getJSONObject(4);
					if (z5 != null) {
						if (z5.containsKey("total_time") && !z5.getString("total_time").equals("null")) {
							bleRoute.routeHr.setZ5_time_ms(z5.getLongValue("total_time") * 1000);
						}
						if (z5.containsKey("percent") && !z5.getString("percent").equals("null")) {
							bleRoute.routeHr.setZ5((float) (z5.getDoubleValue("percent") / 100));
						}
					}
					JSONObject z6 = hr_zJARR.getJSONObject(5);
					if (z6 != null) {
						if (z6.containsKey("total_time") && !z6.getString("total_time").equals("null")) {
							bleRoute.routeHr.setZ6_time_ms(z6.getLongValue("total_time") * 1000);
						}
						if (z6.containsKey("percent") && !z6.getString("percent").equals("null")) {
							bleRoute.routeHr.setZ6((float) (z6.getDoubleValue("percent") / 100));
						}
					}
				}
			}
		}

		//踏频
		if (data.containsKey("max_cadence")) {
			route.setMaxCadence((float) data.getDoubleValue("max_cadence"));
		}
		if (data.containsKey("min_cadence")) {
			route.setMinCadence((float) data.getDoubleValue("min_cadence"));
		}
		if (data.containsKey("avg_cadence")) {
			route.setAvaCandence((float) data.getDoubleValue("avg_cadence"));
		}
		//功率相关
		if (bleRoute.routePower == null) {
			// Created on demand, like routeHr, so the power fields below have a target.
			bleRoute.routePower = new RoutePower();
		}
		if (data.containsKey("power_avg")) {
			bleRoute.routePower.setAva_power(data.getIntValue("power_avg"));
		}
		if (data.containsKey("power_max")) {
			bleRoute.routePower.setMaxpower(data.getIntValue("power_max"));
		}
		if (data.containsKey("power_tss")) {
			bleRoute.routePower.setTss((float) data.getDoubleValue("power_tss"));
		}
		if (data.containsKey("power_np")) {
			bleRoute.routePower.setNp((float) data.getDoubleValue("power_np"));
		}
		if (data.containsKey("power_if")) {
			bleRoute.routePower.setIf((float) data.getDoubleValue("power_if"));
		}
		//功率区间
		if (data.containsKey("power_zone")) {
			JSONObject power_zone = JSONObject.parseObject(data.getString("power_zone"));
			if (power_zone.containsKey("ftp")) {
				bleRoute.routePower.setFtp(power_zone.getIntValue("ftp"));
			}
			if (power_zone.containsKey("weight")) {
				// A weight that cannot be read as an int is ignored, and parsing of the zones goes
				// on.
				try {
					bleRoute.routePower.setWeight(power_zone.getIntValue("weight"));
				} catch (Exception e) {
				}
			}
			if (power_zone.containsKey("zone")) {
				com.alibaba.fastjson.JSONArray power_zJARR = com.alibaba.fastjson.JSONArray.parseArray(power_zone.getString("zone"));
				// Same six-entry rule and scaling as the heart-rate zones, but the percents go to
				// named setters in order: entry 0 to setActivie_recovery, then endurance, tempo,
				// threshold, vo2max, and entry 5 to setAnaerobic.
				if (power_zJARR != null && power_zJARR.size() == 6) {
					JSONObject p_z1 = power_zJARR.getJSONObject(0);
					if (p_z1 != null) {
						if (p_z1.containsKey("total_time") && !p_z1.getString("total_time").equals("null")) {
							bleRoute.routePower.setZ1_time_ms(p_z1.getLongValue("total_time") * 1000);
						}
						if (p_z1.containsKey("percent") && !p_z1.getString("percent").equals("null")) {
							bleRoute.routePower.setActivie_recovery((float) (p_z1.getDoubleValue("percent") / 100));
						}
					}
					JSONObject p_z2 = power_zJARR.getJSONObject(1);
					if (p_z2 != null) {
						if (p_z2.containsKey("total_time") && !p_z2.getString("total_time").equals("null")) {
							bleRoute.routePower.setZ2_time_ms(p_z2.getLongValue("total_time") * 1000);
						}
						if (p_z2.containsKey("percent") && !p_z2.getString("percent").equals("null")) {
							bleRoute.routePower.setEndurance((float) (p_z2.getDoubleValue("percent") / 100));
						}
					}
					JSONObject p_z3 = power_zJARR.getJSONObject(2);
					if (p_z3 != null) {
						if (p_z3.containsKey("total_time") && !p_z3.getString("total_time").equals("null")) {
							bleRoute.routePower.setZ3_time_ms(p_z3.getLongValue("total_time") * 1000);
						}
						if (p_z3.containsKey("percent") && !p_z3.getString("percent").equals("null")) {
							bleRoute.routePower.setTempo((float) (p_z3.getDoubleValue("percent") / 100));
						}
					}
					JSONObject p_z4 = power_zJARR.getJSONObject(3);
					if (p_z4 != null) {
						if (p_z4.containsKey("total_time") && !p_z4.getString("total_time").equals("null")) {
							bleRoute.routePower.setZ4_time_ms(p_z4.getLongValue("total_time") * 1000);
						}
						if (p_z4.containsKey("percent") && !p_z4.getString("percent").equals("null")) {
							bleRoute.routePower.setThreshold((float) (p_z4.getDoubleValue("percent") / 100));
						}
					}
					JSONObject p_z5 = power_zJARR.getJSONObject(4);
					if (p_z5 != null) {
						if (p_z5.containsKey("total_time") && !p_z5.getString("total_time").equals("null")) {
							bleRoute.routePower.setZ5_time_ms(p_z5.getLongValue("total_time") * 1000);
						}
						if (p_z5.containsKey("percent") && !p_z5.getString("percent").equals("null")) {
							bleRoute.routePower.setVo2max((float) (p_z5.getDoubleValue("percent") / 100));
						}
					}
					JSONObject p_z6 = power_zJARR.getJSONObject(5);
					if (p_z6 != null) {
						if (p_z6.containsKey("total_time") && !p_z6.getString("total_time").equals("null")) {
							bleRoute.routePower.setZ6_time_ms(p_z6.getLongValue("total_time") * 1000);
						}
						if (p_z6.containsKey("percent") && !p_z6.getString("percent").equals("null")) {
							bleRoute.routePower.setAnaerobic((float) (p_z6.getDoubleValue("percent") / 100));
						}
					}
				}
			}
		}

		//路书
		if (data.containsKey("routebooks")) {
			// Route books are appended to routelineList without clearing it, so a caller that
			// parses twice must clear the list first to avoid duplicates.
			com.alibaba.fastjson.JSONArray routeBookARR = JSONObject.parseArray(data.getString("routebooks"));
			if (routeBookARR != null) {
				for (int i = 0; i < routeBookARR.size(); i++) {
					RouteLine routeLine = new RouteLine();
					JSONObject routeObj = routeBookARR.getJSONObject(i);
					if (routeObj.containsKey("id")) {
						routeLine.setId(routeObj.getIntValue("id"));
					}
					if (routeObj.containsKey("name")) {
						routeLine.setName(routeObj.getString("name"));
					}
					if (routeObj.containsKey("sport_time")) {
						routeLine.setSport_time(routeObj.getDoubleValue("sport_time"));
					}
					if (routeObj.containsKey("qr")) {
						routeLine.setQr(routeObj.getIntValue("qr"));
					}
					if (routeObj.containsKey("pb")) {
						routeLine.setPb(routeObj.getIntValue("pb"));
					}
					routelineList.add(routeLine);
				}
			}
		}
		// Returns the same Route instance that was passed in, now updated.
		return route;
	}

	/**
	 * 加载运动轨迹信息
	 * @param routeId
	 * @return
	 */
	public static Observable<JSONObject> loadRouteDate(int routeId){
		// Emits the response only when its success flag is true; a false or missing flag completes
		// with no item, and network errors are logged and passed on unchanged.
		return RetrofitHttp.getRxJSON().getRoute(routeId)
				.flatMap(new Func1<JSONObject, Observable<JSONObject>>() {
					@Override
					public Observable<JSONObject> call(JSONObject json) {
						boolean success = json.getBooleanValue("success");
						if(success){
							Log.i("ygb","json=true");
							Log.i("ygb","根据轨迹id获取数据："+json.toJSONString());

							return Observable.just(json);
						} else {
							Log.i("ygb","json=flase");
							return Observable.empty();
						}
					}
				}).onErrorResumeNext(new Func1<Throwable, Observable<? extends JSONObject>>() {
					@Override
					public Observable<? extends JSONObject> call(Throwable throwable) {
						Log.i("ygb","json=error");
						return Observable.error(throwable);
					}
				});
	}

	//解析牵引信息
	public static void parseLiveData( List<Live> liveList, JSONObject json) throws JSONException {
		// Gson decodes the liveList array after fastjson writes it back to a string; results are
		// appended, and an absent key or an empty array leaves liveList untouched.
		List<Live> lives = null;
		if(json.containsKey("liveList")){
			Gson gson = new Gson();
			String liveStr = json.getJSONArray("liveList").toString();
			lives = gson.fromJson(liveStr, new TypeToken<List<Live>>(){}.getType());
		}
		if(lives != null && lives.size() > 0){
			liveList.addAll(lives);
		}
	}


	/**
	 * 加载diff点信息
	 * @param loadData
	 * @return
	 */
	public static Observable<LoadData> loadDiffPoint(final LoadData loadData){
		// Maps dataType to the server key: 5 to elevations, 6 to speeds, 7 to cadences, 8 to
		// heartRates, and any other value to records.
		String type;
		switch (loadData.dataType){
			case 5:
				type = "elevations";
				break;
			case 6:
				type = "speeds";
				break;
			case 7:
				type = "cadences";
				break;
			case 8:
				type = "heartRates";
				break;
			default:
				type = "records";
		}
		final String key = type;
        Log.i("CZJ", "start load "+key+" diff data from server");
		// The whole body is read as bytes into loadData.data. For the user's own route it is saved
		// before sucess is set, and an IOException leaves sucess false. Network errors are logged
		// and replaced by emitting loadData unchanged, so this Observable never errors and callers
		// must check sucess.
		return RetrofitHttp.getRxResponse().getDiffPoint(loadData.routeId, key)
				.flatMap(new Func1<ResponseBody, Observable<LoadData>>(){
					@Override
					public Observable<LoadData> call(ResponseBody responseBody) {
						try {
							Log.i("LZH","load "+key+" diff success");
							loadData.data = responseBody.bytes();
							Log.i("LZH",loadData.data+"");
							if(loadData.isMy){
								saveData(loadData);
							}
							loadData.sucess = true;
						} catch (IOException e) {
							Log.i("CZJ", "load "+key+" diff ioError: "+ (e.getMessage() != null ? e.getMessage() : ""));
							LogUtil.e(e, "RunDetail_load: "+key+" data error.");
						}
						return Observable.just(loadData);
					}
				})
				.onErrorResumeNext(throwable -> {
                    Log.i("CZJ", "load "+key+" diff  error: "+ (throwable != null && throwable.getMessage() != null ? throwable.getMessage() : ""));
					return Observable.just(loadData);
				});
	}


	/**
	 * Same key mapping, saving and error handling as loadDiffPoint; the result is again the passed
	 * LoadData, with sucess set only after the body was read.
	 */
	public static Observable<LoadData> loadDiffPoint2(final LoadData loadData){
		String type;
		switch (loadData.dataType){
			case 5:
				type = "elevations";
				break;
			case 6:
				type = "speeds";
				break;
			case 7:
				type = "cadences";
				break;
			case 8:
				type = "heartRates";
				break;
			default:
				type = "records";
		}
		final String key = type;
        Log.i("CZJ", "start load "+key+" diff data from server");
		
		return RetrofitHttp.getRxResponse().getDiffPoint(loadData.routeId, key)
				.flatMap(new Func1<ResponseBody, Observable<LoadData>>(){
					@Override
					public Observable<LoadData> call(ResponseBody responseBody) {
						try {
							Log.i("LZH","load "+key+" diff success");
							loadData.data = responseBody.bytes();
							Log.i("LZH",loadData.data+"");
							if(loadData.isMy){
								saveData(loadData);
							}
							loadData.sucess = true;
							new Thread() {
								@Override
								public void run() {
								}
							}.start();
						} catch (IOException e) {
							Log.i("CZJ", "load "+key+" diff ioError: "+ (e.getMessage() != null ? e.getMessage() : ""));
							LogUtil.e(e, "RunDetail_load: "+key+" data error.");
						}
						return Observable.just(loadData);
					}
				})
				.onErrorResumeNext(throwable -> {
					Log.i("CZJ", "load "+key+" diff  error: "+ (throwable != null && throwable.getMessage() != null ? throwable.getMessage() : ""));
					return Observable.just(loadData);
				});
	}
	//加载曲线
	public static Observable<JSONObject> loadChartData(int routeID){
		// The path string is built only for the log line; the request itself goes through
		// getChartData.
		String key = "/route/"+routeID+"/graph";
		LogF.i("CZJ", "start load Chart Data url="+key);
		return RetrofitHttp.getRxResponse().getChartData(routeID)
				.flatMap(new Func1<ResponseBody, Observable<JSONObject>>(){
					@Override
					public Observable<JSONObject> call(ResponseBody responseBody) {
						try {
							LogF.i("CZJ", "Chart Data load success");
							byte[] dataOfByte = responseBody.bytes();
							// The body is gzip-decompressed and decoded as UTF-8 before parsing.
							// Any failure here becomes an error, which the handler below logs and
							// passes on, so unlike the diff loaders this Observable does fail.
							String dataOfStr = new String(GzipUtils.decompress(dataOfByte), "UTF-8");
							return Observable.just(JSONObject.parseObject(dataOfStr));
						} catch (Exception e) {
							return Observable.error(e);
						}
					}
				})
				.onErrorResumeNext(throwable -> {
					LogF.i("CZJ", "Chart Data load fail:"+ (throwable != null && throwable.getMessage() != null ? throwable.getMessage() : ""));
					return Observable.error(throwable);
				});
	}

	/**
	 * 保存到数据库
	 * @param loadData
	 */
	public static void saveData(final LoadData loadData){
		// hasSave is set only when the database helper reports a positive result; otherwise the
		// flag keeps its earlier value.
		long result = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint")
				.saveDiffDataToRoute(loadData);
		if(result > 0){
			loadData.hasSave = true;
		}
	}
	/**
	 * 处理gps信息
	 * @param routePaths
	 * @param loadData
	 * @param route
	 */
	public static Observable<Boolean> dealGPSData(List<LocationPoint> routePaths,
												  final LoadData loadData, final Route route){
		// Null or empty data gives false at once. Decoded points are appended to routePaths, which
		// is not cleared, so the true result reflects the whole list, including points already in
		// it.
		if(loadData.data != null && loadData.data.length >= 1){
			final JSONArray jsonArray = new JSONArray();
			final PerKmTool perKmTool = new PerKmTool();
			Log.i("CZJ", "start deal GPS diff data");
			List<LocationPoint> locationPoints = new Diff<LocationPoint>().decode(loadData.data, LocationPoint.class);
			Log.i("CZJ", "GPS diff records.size()="+locationPoints.size());
			for(int i = 0; i<locationPoints.size(); ++i){
				LocationPoint locationPoint = locationPoints.get(i);
				// Whole kilometres from the start, truncated, e.g. a sum distance of 2350 gives
				// key 2, which PerKmTool uses to collect per-kilometre positions into jsonArray.
				int key = (int) (locationPoint.getSumDistance()/1000);
				perKmTool.calLatLngPerKm(key, locationPoint, jsonArray);
				routePaths.add(locationPoint);
			}
			if(jsonArray.length() > 0){
				// Per-kilometre positions are stored for the user's own route, or for another
				// user's route only when the loaded routeId matches the route's id.
				if(loadData.isMy){
					route.setPositionsPerKm(jsonArray.toString());
				}else if(route.getRoute_id() != null && loadData.routeId == route.getRoute_id().intValue()){
					route.setPositionsPerKm(jsonArray.toString());
				}
			}
			if(routePaths.size() > 0){
				return Observable.just(true);
			}
		}
		return Observable.just(false);
	}



	/**
	 * 	//解析高程信息
	 */
	public static Observable<Boolean> dealAltitudeData( final LoadData loadData,final Route route){
		// Counts only records delivered to the listener before decode returns; true needs at least
		// two valid records.
		if(loadData.data != null && loadData.data.length >= 1){
			final PerKmTool perKmTool = new PerKmTool();
			final List<Double> xList = new ArrayList<Double>();
			final List<Double> yList = new ArrayList<Double>();
			RecordDealer recordDealer = new RecordDealer(loadData.data);
			recordDealer.decode(new RecordDealer.DecodeListener() {
				@Override
				public void onResult(RecordData data, int length,
						int size) {
					// Records with no elevation, no distance or a negative distance are skipped
					// entirely.
					if(data.elevation == null || data.distance == null || data.distance < 0){
						return ;
					}
					xList.add(data.distance * 0.001);
					// x is distance in km and y is the elevation rounded up, e.g. 1500 m and 12.3
					// give 1.5 and 13.
					yList.add(Math.ceil(data.elevation));
					if(yList.size() == 1){
						// 第一个点作为每公里统计的起始值
						perKmTool.lastPerKmValue = data.elevation;
					}else {
						int key = (int) (data.distance*0.001);
						perKmTool.calAltPerKm(key, data.elevation, route);
					}
				}
				@Override
				public void onSuccess(boolean success) {
				}
			});
			if(xList.size() > 1){
				return Observable.just(true);
			}
		}
		return Observable.just(false);
	}
	//解析曲线图数据
	public static Observable<Boolean> updateChartDataForJson(JSONObject json, Route route, BleRoute bleRoute, ChartData chartData){
		// Expects a keys array naming the columns and a values array of rows in that column order.
		// The result completes empty when the required columns or valid rows are missing, and
		// errors when parsing throws.
		Log.i("CZJ", "start deal chart data");
		try {
			com.alibaba.fastjson.JSONArray keysJARR = null;
			com.alibaba.fastjson.JSONArray valuesJARr = null;
			if(json.containsKey("keys") && json.containsKey("values")){
				keysJARR = json.getJSONArray("keys");
				valuesJARr = json.getJSONArray("values");
			}
			if(keysJARR != null && keysJARR.size() > 0
					&& valuesJARr != null && valuesJARr.size() > 0){
				int index_record_time = -1;
				int index_distance = -1;
				int index_elevation = -1;
				int index_speed = -1;
				int index_cadence = -1;
				int index_hr = -1;
				int index_cpm = -1;
				int index_lat = -1;
				int index_lng = -1;
				// Records the position of each known column; record_time, distance, elevation and
				// speed are required, latitude and longitude default to 0, and cadence, heart_rate
				// and cpm are optional series.
				for(int i = 0;i<keysJARR.size();i++){
					String key = keysJARR.getString(i);
					if(key.equals("record_time")){//点记录时间
						index_record_time = i;
					}
					if(key.equals("elevation")){//海拔
						index_elevation = i;
					}
					if(key.equals("distance")){//距离起点距离
						index_distance = i;
					}
					if(key.equals("latitude")){//纬度
						index_lat = i;
					}
					if(key.equals("longitude")){//经度
						index_lng = i;
					}
					if(key.equals("speed")){
						index_speed = i;
					}
					if(key.equals("cadence")){
						index_cadence = i;
					}
					if(key.equals("heart_rate")){
						index_hr = i;
					}
					if(key.equals("cpm")){
						index_cpm = i;
					}
				}
				if(index_record_time >= 0
						&& index_distance >= 0
						&& index_elevation >= 0
						&& index_speed >= 0){
					List<LocationPoint> points = new ArrayList<>();
					List<Double> cadences = null;
					List<Double> cadenceDists = null;
					if(index_cadence >= 0){
						cadences = new ArrayList<>();
						cadenceDists = new ArrayList<>();
					}
					List<Double> heartRates = null;
					List<Double> heartRateDists = null;
					if(index_hr >= 0){
						heartRates = new ArrayList<>();
						heartRateDists = new ArrayList<>();
					}
					List<Double> cpms = null;
					List<Double> cpmDists = null;
					if(index_cpm >= 0){
						cpms = new ArrayList<>();
						cpmDists = new ArrayList<>();
					}
					double speedMax = 0, speedSum = 0;
					// The starting extremes are sentinels that are replaced by the first real
					// value and reset after the loop if no value ever replaced them.
					double altMax = -Double.MAX_VALUE, altMin = 10000;
					double cadenceMax = 0, cadenceMin = 255, cadenceSum = 0;
					double hrMax = 0, hrMin = 255, hrSum = 0;
					double cpmMax = 0, cpmMin = 1000, cpmSum = 0;
					int speedNum = 0, cadenceNum = 0, hrNum = 0, cpmNum = 0;
					for(int i = 0;i<valuesJARr.size();i++){
						com.alibaba.fastjson.JSONArray valueJARR = valuesJARr.getJSONArray(i);
						Double elevation = valueJARR.getDouble(index_elevation);
						Double distance = valueJARR.getDouble(index_distance);
						Double speed = valueJARR.getDouble(index_speed);
						Double lat = index_lat >= 0 ? valueJARR.getDouble(index_lat) : Double.valueOf(0d);
						Double lng = index_lng >= 0 ? valueJARR.getDouble(index_lng) : Double.valueOf(0d);
						Double recordTime = valueJARR.getDouble(index_record_time);
						// Rows with any missing required value or a negative distance or speed are
						// dropped and add nothing to any series.
						if(recordTime == null ||distance == null  || elevation == null || speed == null
								|| lat == null || lng == null || distance < 0 || speed < 0){
							continue;
						}
						LocationPoint locationPoint = new LocationPoint(lat, lng);
						locationPoint.setRecordTimeStamp(recordTime);
						// Elevations at or below -1400 are stored as 0 on the point, but the raw
						// value still feeds altMax and altMin below.
						locationPoint.setAltitude(elevation > -1400 ? elevation : 0);
						locationPoint.setSpeed(speed.floatValue());
						locationPoint.setSumDistance(distance);
						points.add(locationPoint);
						speedSum+=locationPoint.getSpeed();
						speedNum++;
						if(cadences != null){
							Double cadence = valueJARR.getDouble(index_cadence);
							if(cadence != null){
								// Out-of-range cadence is plotted as 0 and left out of max, min
								// and average, but its distance is still recorded so the x and y
								// lists keep the same length. Heart rate and cpm below follow the
								// same rule.
								if(cadence < 0 || cadence >= 255){
									cadences.add(0D);
								}else {
									if(cadence > cadenceMax){
										cadenceMax = cadence;
									}
									if(cadence < cadenceMin){
										cadenceMin = cadence;
									}
									cadences.add(cadence);
									cadenceSum+=cadence;
									cadenceNum++;
								}
								cadenceDists.add(locationPoint.getSumDistance()*0.001);
							}
						}

						if(heartRates != null){
							Double heartRate = valueJARR.getDouble(index_hr);
							if(heartRate != null){
								if(heartRate < 0 || heartRate >= 255){
									heartRates.add(0D);
								}else {
									if(heartRate > hrMax){
										hrMax = heartRate;
									}
									if(heartRate < hrMin){
										hrMin = heartRate;
									}
									heartRates.add(heartRate);
									hrSum+=heartRate;
									hrNum++;
								}
								heartRateDists.add(locationPoint.getSumDistance()*0.001);
							}
						}
						if(cpms != null){
							Double cpm = valueJARR.getDouble(index_cpm);
							if(cpm != null){
								if(cpm < 0 || cpm >= 1000){
									cpms.add(0D);
								}else {
									if(cpm > cpmMax){
										cpmMax = cpm;
									}
									if(cpm < cpmMin){
										cpmMin = cpm;
									}
									cpms.add(cpm);
									cpmSum+=cpm;
									cpmNum++;
								}
								cpmDists.add(locationPoint.getSumDistance()*0.001);
							}
						}
						speedMax = speedMax < speed ? speed : speedMax;
						if(elevation > altMax){
							altMax = elevation;
						}
						if(elevation < altMin){
							altMin = elevation;
						}

					}
					// Every row was dropped, so nothing is drawn and the Observable completes
					// empty.
					if(points.size() < 1){
						return Observable.empty();
					}
					// Resets sentinels that no value replaced, e.g. with no valid cadence
					// cadenceMin stays at 255 and becomes 0.
					altMax = altMax > -1400 ? altMax : 0;
					altMin = altMin < 10000 ? altMin : 0;
					cadenceMin = cadenceMin >= 255 ? 0 : cadenceMin;
					hrMin = hrMin >= 255 ? 0 : hrMin;
					cpmMin = cpmMin >= 1000 ? 0 : cpmMin;
					double[] speedXY = new double[points.size()];
					double[] altXY = new double[points.size()];
					double[] speedYY = new double[points.size()];
					double[] altYY = new double[points.size()];
					for(int i = 0;i<points.size();i++){
						speedXY[i] = points.get(i).getSumDistance()*0.001;
						altXY[i] = points.get(i).getSumDistance()*0.001;
						speedYY[i] = points.get(i).getSpeed();
						altYY[i] = points.get(i).getAltitude();
					}
					double[] cadenceYY = null;
					double[] cadenceXY = null;
					if(cadences != null && cadences.size() > 0){
						cadenceYY = new double[cadences.size()];
						cadenceXY = new double[cadences.size()];
						for(int i = 0;i<cadenceDists.size();i++){
							cadenceYY[i] = cadences.get(i);
							cadenceXY[i] = cadenceDists.get(i);
						}
					}
					double[] hrYY = null;
					double[] hrXY = null;
					if(heartRates != null && heartRates.size() > 0){
						hrYY = new double[heartRates.size()];
						hrXY = new double[heartRates.size()];
						for(int i = 0;i<heartRateDists.size();i++){
							hrYY[i] = heartRates.get(i);
							hrXY[i] = heartRateDists.get(i);
						}
					}
					double[] cpmYY = null;
					double[] cpmXY = null;
					if(cpms != null && cpms.size() > 0){
						cpmYY = new double[cpms.size()];
						cpmXY = new double[cpms.size()];
						for(int i = 0;i<cpmDists.size();i++){
							cpmYY[i] = cpms.get(i);
							cpmXY[i] = cpmDists.get(i);
						}
					}

					// The last kept point sets the chart width in km, since distances are expected
					// to grow along the rows.
					double maxDistanceKM = points.get(points.size() -1).getSumDistance()*0.001;

					chartData.speedChart.setxData(speedXY);
					chartData.speedChart.setyData(speedYY);
					chartData.speedChart.setMaxX(maxDistanceKM);
					chartData.speedChart.setMaxY(speedMax);
					chartData.speedChart.setMinY(0);
					// The route's own average speed is preferred; otherwise the mean of kept rows
					// is used, and speedNum is at least 1 here because points is not empty.
					double speedAvg = route.getAvaSpeed() > 0 ? route.getAvaSpeed() : (speedSum/speedNum);
					chartData.speedChart.setAvgY(speedAvg);
					chartData.speedChart.setScreenRatioX((float)(screenWidth/maxDistanceKM));

					chartData.altChart.setxData(altXY);
					chartData.altChart.setyData(altYY);
					chartData.altChart.setMaxX(maxDistanceKM);
					chartData.altChart.setMaxY(altMax);
					// The floor is 0 unless the route dips below it, and the average is the
					// midpoint of that range, e.g. max 300 and min 50 give 150, while min -20
					// gives 140.
					chartData.altChart.setMinY(altMin < 0 ? altMin : 0);
					chartData.altChart.setAltClimb(route.getUpelevation());
					double altAvg = altMin < 0 ? (altMax + altMin)/2 : (altMax + 0)/ 2;
					chartData.altChart.setAvgY(altAvg);
					chartData.altChart.setScreenRatioX((float)(screenWidth/maxDistanceKM));

					chartData.cscChart.setxData(cadenceXY);
					chartData.cscChart.setyData(cadenceYY);
					chartData.cscChart.setMaxX(maxDistanceKM);
					chartData.cscChart.setMaxY(cadenceMax);
					chartData.cscChart.setMinY(cadenceMin);
					// With no valid cadence samples both extremes are 0 after the reset, so the
					// average falls back to 0.
					double cadenceAvg = cadenceNum > 0 ? (cadenceSum/cadenceNum) : (cadenceMax+cadenceMin)/2;
					chartData.cscChart.setAvgY(cadenceAvg);
					chartData.cscChart.setScreenRatioX((float)(screenWidth/maxDistanceKM));

					chartData.hrChart.setxData(hrXY);
					chartData.hrChart.setyData(hrYY);
					chartData.hrChart.setMaxX(maxDistanceKM);
					chartData.hrChart.setMaxY(hrMax);
					chartData.hrChart.setMinY(hrMin);
					double hrAvg = hrNum > 0 ? (hrSum/hrNum) : (hrMax+hrMin)/2;
					// A positive route-level average heart rate from the parsed BleRoute overrides
					// the mean of the samples.
					if (bleRoute != null
							&& bleRoute.routeHr != null
							&& bleRoute.routeHr.getAvg_hr() > 0) {
						hrAvg = bleRoute.routeHr.getAvg_hr();
					}
					chartData.hrChart.setAvgY(hrAvg);
					chartData.hrChart.setScreenRatioX((float)(screenWidth/maxDistanceKM));

					chartData.powerChart.setxData(cpmXY);
					chartData.powerChart.setyData(cpmYY);
					chartData.powerChart.setMaxX(maxDistanceKM);
					chartData.powerChart.setMaxY(cpmMax);
					chartData.powerChart.setMinY(cpmMin);
					double cpmAvg = cpmNum > 0 ? (cpmSum/cpmNum) : (cpmMax+cpmMin)/2;
					// Likewise a positive route-level average power overrides the mean of the cpm
					// samples.
					if (bleRoute != null
							&& bleRoute.routePower != null
							&& bleRoute.routePower.getAva_power() > 0) {
						cpmAvg = bleRoute.routePower.getAva_power();
					}
					chartData.powerChart.setAvgY(cpmAvg);
					chartData.powerChart.setScreenRatioX((float)(screenWidth/maxDistanceKM));

					return Observable.just(true);
				}else {
					return Observable.empty();
				}
			}else {
				return Observable.empty();
			}
		} catch (Exception e) {
			// Any exception while reading the arrays is logged and emitted as an error rather than
			// thrown.
			Log.i("CZJ", "deal Chart Data error: "+ (e.getMessage() != null ? e.getMessage() : ""));
			LogUtil.e(e,"#RunDetailNewActivity_updateSpeedDataForJson()#");
			return Observable.error(e);
		}
	}

	/**
	 * 从数据库中加载diff点信息
	 * @param loadData
	 * @return
	 */
	public static Observable<LoadData> loadLocalDiffData(final LoadData loadData){
		// Other users' routes are passed through unchanged; only the user's own routes are read
		// from the database.
		if(!loadData.isMy){
			return Observable.just(loadData);
		}
		// The database read runs when this method is called, not on subscription, using routeIndex
		// and dataType; non-null bytes mark the data as both saved and successful.
		loadData.data = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint")
				.getDiffBytesFromRouteTab(loadData.routeIndex, loadData.dataType);
		if(loadData.data != null){
			loadData.hasSave = true;
			loadData.sucess = true;
		}
		return Observable.just(loadData);
	}


	public static void parseTeamMemberList(List<TeamMember> teamList, JSONObject json) throws JSONException {
		// The list is cleared only when troop_info is a non-empty array, so an absent or empty
		// array keeps the previous members.
		if (json.containsKey("troop_info")) {
			com.alibaba.fastjson.JSONArray jSONArray = json.getJSONArray("troop_info");
			if (jSONArray != null && jSONArray.size() > 0) {
				teamList.clear();
				for (int j = 0; j < jSONArray.size(); j++) {
					TeamMember teamMember = new TeamMember();
					JSONObject temp = jSONArray.getJSONObject(j);
					// Entries missing username or route_id are skipped; user_id is read with
					// getInteger and may be null.
					if (!temp.containsKey("username") || !temp.containsKey("route_id")) {
						continue;
					}
					teamMember.setUserName(temp.getString("username"));
					teamMember.setRouteId(temp.getInteger("route_id"));
					teamMember.setUserId(temp.getInteger("user_id"));
					teamList.add(teamMember);
				}
			}
		}
	}

	/**
	 * Held so cancleHttpRequest can cancel these requests while they are in flight.
	 */
	static Call<ResponseBody> callLoadPointsData;
	static Call<ResponseBody> callLoadGraphData;
	
	/**
	 * Converts Double, Float and Integer elements to Double; null and any other type, such as Long
	 * or a string, give null.
	 */
	private static Double getDouble(com.alibaba.fastjson.JSONArray jsonArr, int index) throws JSONException{
		Object obj = jsonArr.get(index);
		if(obj != null){
			if(obj instanceof Double){
				return (Double)obj;
			}else if(obj instanceof Float){
				return (double)(float)(Float)obj;
			}else if(obj instanceof Integer){
				return (double)(int)(Integer)obj;
			}
		}
		return null;
	}

	/**
	 * Each held call is cancelled only if it exists and is not already cancelled.
	 */
	public static void cancleHttpRequest(){
		if(callLoadPointsData != null && !callLoadPointsData.isCanceled()){
			callLoadPointsData.cancel();
		}
		if(callLoadGraphData != null && !callLoadGraphData.isCanceled()){
			callLoadGraphData.cancel();
		}
	}

	/**
	 * 从本地数据库加载轨迹数据
	 *
	 * @param route
	 * @return
	 */
	public static Observable<Route> loadLocalRoute(Route route) {
		// Only the user's own routes with a local id are filled from the database, synchronously
		// when this method is called; every route is then emitted as the same instance.
		if (route.isMyRoute() && route.getId() != null) {
			RecordDBClient helper = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
			helper.loadLocalRouteData(helper.getSQLiteDatabase(), route);
		}
		return Observable.just(route);
	}
}
