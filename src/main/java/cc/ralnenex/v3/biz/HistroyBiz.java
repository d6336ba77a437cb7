/*
 * Finds and repairs routes left without a stop marker in the local database. findUnstopRoutes
 * lists their ids newest first, and fixUnStopRoute either closes a route from its latest record or
 * deletes an empty one created over an hour ago.
 */
package cc.ralnenex.v3.biz;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.Route;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Helper;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistroyBiz {


	/**
	 * Selects routes with isStop null and flag 0, newest id first; errors are logged, and the ids
	 * read so far are returned, an empty list if none.
	 */
	public static List<Integer> findUnstopRoutes(SQLiteDatabase db){
		String whereSql = "select * from route where isStop is null and flag = 0"
				+ " order by id desc";
		List<Integer> ids=new ArrayList<>();
		Cursor cursor = db.rawQuery(whereSql, null);
		try {
			if(cursor!=null&&cursor.getCount() > 0){
				while (cursor.moveToNext()) {
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					ids.add(id);
				} 
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}  
		finally {
			if (cursor != null) 
				cursor.close();
		}
		return ids;
	}


	/**
	 * With a latest record, a stop point copied from its position, altitude, time and speed is
	 * built, then the route is stopped, the point inserted and the route finished, in that order.
	 * Without one, a route with a create_date and under 1 km is deleted once older than an hour,
	 * through the server path when route_id is above 0, otherwise locally.
	 */
	public static void fixUnStopRoute(int route_id){
		RecordDBClient clientManager = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
		Record rd=clientManager.selectNowRecord(clientManager.getSQLiteDatabase(), route_id);
		if(rd!=null){
			LocationPoint lp=new LocationPoint();
			// The point is flagged as the stop point; its distance, interval and raw speed fields
			// are zeroed.
			lp.setIsStop("1");
			lp.setDistanceFromLastLoc(0.0f);
			lp.setRaw_altitude(rd.getRaw_altitude());
			lp.setRecordtime(rd.getRecord_time());
			lp.setLongitude(rd.getLongitude());
			lp.setLatitude(rd.getLatitude());
			lp.setSportTimeInterval(0.0f);
			lp.setSpeed(rd.getSpeed().floatValue());
			lp.setRadius(0.0f);
			lp.setDirection(0.0d);
			lp.setMark(0);
			lp.setReal_distance(0);
			lp.setReal_latitude(rd.getReal_latitude());
			lp.setReal_longitude(rd.getReal_longitude());
			lp.setReal_distance(0);
			lp.setRaw_speed(0d);
			lp.setRaw_gpsspeed(0d);
			lp.setRaw_sporttime(0d);
			Route route= clientManager.getThisRouteResultPar(clientManager.getSQLiteDatabase(),route_id);
			clientManager.stopRoute(route, clientManager.getSQLiteDatabase());
			clientManager.insertRecord(route,lp, clientManager.getSQLiteDatabase());
			clientManager.finishRoute(clientManager.getSQLiteDatabase(), route_id, Helper.getString(R.string.RunHistoryListAdapter_10));
		}else{
			Route route=clientManager.getThisRouteResultPar(clientManager.getSQLiteDatabase(),route_id);
			if(route.getCreate_date()!=null&&route.getTotalDistance_km()<1){

				Date sd=StringHelper.StringToDate(route.getCreate_date());
				LogUtil.i("准备删除未完成的,但没有数据的轨迹: "+route.getCreate_date()+"-"+route.getTotalDistance_km()+"km");
				// 3600*1000 ms is one hour: a route created at 10:00 qualifies only when checked
				// after 11:00.
				if(sd.getTime()<(System.currentTimeMillis()- 3600*1000)){
					LogUtil.i("删除"+route.getCreate_date());
					if(route.getRoute_id()>0){
						SportBiz.deleteServiceRoute(route);
					}else{
						SportBiz.deleteRouteLocalData(route);
					}
				}
			}else{
				LogUtil.i(" -- "+" 有未完成但没有record的轨迹  "+route.getTotalDistance_km()+" - "+route.getId());
			}
		}
	}
}
