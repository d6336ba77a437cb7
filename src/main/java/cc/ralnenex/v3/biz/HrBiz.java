/*
 * Builds and persists per-route zone statistics for hr samples in bleheartrate, keyed by
 * route_index, through LitePal. updateHrStatic loads or creates the RouteHr row, groups the
 * samples into six zones derived from the user's lthr and saves extremes, average and zone shares.
 * getRouteHrJSON then serializes a saved row into a field of a caller's JSON object.
 */
package cc.ralnenex.v3.biz;

import android.database.Cursor;

import cc.ralnenex.db.entity.RouteHr;
import cc.ralnenex.entity.gson.User;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class HrBiz {
	/**
	 * 根据对应的route_index 查询hr, 如果没有则返回null
     */
	public static RouteHr getRouteHr(int route_index){
		// Only the first match is used when several rows share the index.
		List<RouteHr> routehrs = DataSupport.where("route_index = ?", ""+route_index).find(RouteHr.class);
		if(routehrs != null && routehrs.size() > 0) {
			RouteHr entity = routehrs.get(0);
			return entity;
		}
		return null;
	}

	/**
	 * 查找bleheartrate, 按心率区间统计并存到RouteHr
	 */
	public static RouteHr updateHrStatic(int route_index){
		RouteHr routeHr = getRouteHr(route_index);
		if(routeHr == null){
			routeHr = new RouteHr();
		}
		// Set when the user has no usable lthr; zones are then computed against 180 so max, min
		// and average can still be filled, and all zone data is wiped before saving.
		boolean noLthr = false;
		//更新/或设置默认阈值心率
		int lhr = 0;
        if (User.single != null){
            try {
                // A null, non-numeric or non-positive value falls back to 0.
                lhr = Integer.parseInt(User.single.getLthr());
                lhr = lhr > 0 ? lhr : 0;
            } catch (Exception e) {
                lhr = 0;
            }
        }
		if(lhr != 0){
            routeHr.setLthr(lhr);
        }else{
            noLthr = true;
			routeHr.setLthr(180);
			lhr = 180;
        }

		// Zones use strict greater-than bounds at 106, 99, 93, 89 and 81 percent of lhr, truncated
		// to int. With lhr 180: above 190 is Z6, above 178 Z5, above 167 Z4, above 160 Z3, above
		// 145 Z2, else Z1. One row per present zone comes back with max, min, count, sum and
		// summed sporttime_ms.
		Cursor cursor = DataSupport.findBySQL("select max(hr)maxHr,min(hr)minHr,sum(sporttime_ms)totalSporttimeMs,count(hr) Hrcounts,sum(hr) totalHr ,level from (select hr,sporttime_ms,(case when hr >" + (int) (lhr * 1.06)
				+ " then 'Z6' when hr >" + (int) (lhr * 0.99) + " then 'Z5' when hr >" + (int) (lhr * 0.93) + " then 'Z4' when hr >" + (int) (lhr * 0.89) + " then 'Z3' " +
				"when hr >" + (int) (lhr * 0.81) + " then 'Z2' else 'Z1'" +
				"end)level from bleheartrate where route_index = ? ) HrZone group by level" , route_index+"");

		try {
			if (cursor != null && cursor.getCount() > 0) {
				// minHr starts high so the first row's minimum replaces it.
				int z1=0,z2=0,z3=0,z4=0,z5=0,z6=0,maxHr=0,minHr=99999,totalHr=0;
				while (cursor.moveToNext()) {
					int tmpMaxHr = cursor.getInt(cursor.getColumnIndex("maxHr"));
					if(tmpMaxHr>maxHr)maxHr=tmpMaxHr;
					int tmpMinHr = cursor.getInt(cursor.getColumnIndex("minHr"));
					if(tmpMinHr<minHr)minHr=tmpMinHr;

					String level = cursor.getString(cursor.getColumnIndex("level"));
					int hrcount = cursor.getInt(cursor.getColumnIndex("Hrcounts"));
					int hrSum = cursor.getInt(cursor.getColumnIndex("totalHr"));
					long sporttimeMs = cursor.getLong(cursor.getColumnIndex("totalSporttimeMs"));
					totalHr+=hrSum;
					if("Z1".equals(level)){
						routeHr.setZ1_time_ms(sporttimeMs);
						z1 = hrcount;
					}else if("Z2".equals(level)){
						routeHr.setZ2_time_ms(sporttimeMs);
						z2 = hrcount;
                    }else if("Z3".equals(level)){
						routeHr.setZ3_time_ms(sporttimeMs);
						z3 = hrcount;
                    }else if("Z4".equals(level)){
						routeHr.setZ4_time_ms(sporttimeMs);
						z4 = hrcount;
                    }else if("Z5".equals(level)){
						routeHr.setZ5_time_ms(sporttimeMs);
						z5 = hrcount;
                    }else if("Z6".equals(level)){
						routeHr.setZ6_time_ms(sporttimeMs);
						z6 = hrcount;
                    }
                }
				// Counts and sums across zones give the average by integer division: counts 10 and
				// 30 with sums 1200 and 4500 give 5700/40 = 142.
				int countAllHr = z1+z2+z3+z4+z5+z6;
				long allSportMs = routeHr.getZ1_time_ms()+routeHr.getZ2_time_ms()+routeHr.getZ3_time_ms() +
						routeHr.getZ4_time_ms()+routeHr.getZ5_time_ms()+routeHr.getZ6_time_ms();
				// With no recorded time nothing is saved, so a freshly created RouteHr is returned
				// only if its id is positive.
				if(allSportMs > 0) {
					routeHr.setMax_hr(maxHr);
					if(minHr <= maxHr){
						routeHr.setMin_hr(minHr);
					}

					routeHr.setAvg_hr(totalHr / countAllHr);
					// Shares are fractions of total time: 30000 ms of 120000 ms stores 0.25.
					routeHr.setZ1(routeHr.getZ1_time_ms()*1.0f/allSportMs); //保存百分比,不是秒数(ms)
					routeHr.setZ2(routeHr.getZ2_time_ms()*1.0f/allSportMs);
					routeHr.setZ3(routeHr.getZ3_time_ms()*1.0f/allSportMs);
					routeHr.setZ4(routeHr.getZ4_time_ms()*1.0f/allSportMs);
					routeHr.setZ5(routeHr.getZ5_time_ms()*1.0f/allSportMs);
					routeHr.setZ6(routeHr.getZ6_time_ms()*1.0f/allSportMs);
					routeHr.setRoute_index(route_index);
					if(noLthr){
						routeHr.setLthr(0);
						routeHr.setZ1_time_ms(0);
						routeHr.setZ2_time_ms(0);
						routeHr.setZ3_time_ms(0);
						routeHr.setZ4_time_ms(0);
						routeHr.setZ5_time_ms(0);
						routeHr.setZ6_time_ms(0);
						routeHr.setZ1(0);
						routeHr.setZ2(0);
						routeHr.setZ3(0);
						routeHr.setZ4(0);
						routeHr.setZ5(0);
						routeHr.setZ6(0);
					}
					routeHr.save();
				}
            }
		}finally {
			if (cursor != null)
				cursor.close();
		}
		if(routeHr.getId() <= 0)
			return null;
		return routeHr;
	}

	/**
	 * Adds hr_zone as a JSON string holding lthr and six zone objects, Z1 first, each with percent
	 * as share times 100 and total_time in whole seconds; share 0.25 with 30500 ms gives 25.0 and
	 * 30. Nothing is added unless avg_hr and lthr are positive, so rows saved without an lthr are
	 * skipped, a null input then returns null, and JSON errors are swallowed.
	 */
	public static JSONObject getRouteHrJSON(JSONObject heatMapJson,RouteHr routeHr){
		try {
			if(routeHr!=null ){
				if(routeHr.getAvg_hr()>0) {
					if (routeHr.getLthr() > 0) {
						if (heatMapJson == null) heatMapJson = new JSONObject();
						JSONObject heartRateJO = new JSONObject();
						heartRateJO.put("lthr", routeHr.getLthr());
						JSONArray hr_zone = new JSONArray();
						hr_zone.put(new JSONObject().put("percent", routeHr.getZ1()*100).put("total_time", (int)(routeHr.getZ1_time_ms()/1000)));//z1
						hr_zone.put(new JSONObject().put("percent", routeHr.getZ2()*100).put("total_time", (int)(routeHr.getZ2_time_ms()/1000)));//Z2
						hr_zone.put(new JSONObject().put("percent", routeHr.getZ3()*100).put("total_time", (int)(routeHr.getZ3_time_ms()/1000)));//Z3
						hr_zone.put(new JSONObject().put("percent", routeHr.getZ4()*100).put("total_time", (int)(routeHr.getZ4_time_ms()/1000)));
						hr_zone.put(new JSONObject().put("percent", routeHr.getZ5()*100).put("total_time", (int)(routeHr.getZ5_time_ms()/1000)));
						hr_zone.put(new JSONObject().put("percent", routeHr.getZ6()*100).put("total_time", (int)(routeHr.getZ6_time_ms()/1000)));
						heartRateJO.put("zone", hr_zone);
						heatMapJson.put("hr_zone", heartRateJO.toString());
					}

				}
			}
		}catch (Exception e){}

		return heatMapJson;

	}
}
