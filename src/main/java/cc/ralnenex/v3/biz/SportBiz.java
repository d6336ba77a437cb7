/*
 * Ends, finishes and deletes ride recordings, and keeps each route's pause timestamps, stored as a
 * JSON array of [start, end] pairs in seconds whose last pair may hold only a start. Closing a
 * ride stops location updates, tells the widget, leaves any team and clears the route book.
 * Deleting then removes the route from the server or the local database before resetting sport
 * state. All database work goes through one lazily created RecordDBClient held in a static field.
 */
package cc.ralnenex.v3.biz;

import cc.ralnenex.config.S;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleDi2;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BlePower;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.service.ForegroundService;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.activity.team.TeamUtils;
import cc.ralnenex.v3.config.UserProfile;
import cc.ralnenex.v3.function.rxjava.message.RouteBookEvent;
import cc.ralnenex.v3.function.rxjava.message.RouteEvent;
import cc.ralnenex.v3.function.rxjava.message.TeamEvent;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SportBiz {
	public SportBiz(){
	}
	
	/**
	 * Cached client set on first getRecordDBClient call; methods that read this field directly
	 * call getRecordDBClient first so it is not null.
	 */
	private static RecordDBClient dbClient;	
	
	/**
	 * 删除轨迹：结束骑行相关更新并删除轨迹数据
	 */
	public static void deleteSport(Route route){
		LogUtil.i("SportBiz_deleteSport()\u5220\u9664\u8f68\u8ff9");
		closeSportUpdate();		
		deleteRouteData(route);
	}
	
	/**
	 * 结束骑行：关闭服务、通知widget、退出组队、清除路书
	 */
	public static void closeSportUpdate(){
		closeService();
		broadStopToWidget();
		unjoinMyTeam();
		clearRouteBookInf();
	}
	
	/**
	 * 保存骑行中使用的路书id到路线表。
	 */
	public static void saveUsingRoutelineIdToRouteTab(int routeIndex){
		Log.i("CZJ","save to route routeIndex="+ routeIndex);
		Log.i("CZJ","save to route routelineId="+ UserProfile.getRouteBookeId());
		// Integer.MAX_VALUE and non-positive indexes are skipped, as is a route book id of zero or
		// less, so nothing is written then.
		if( routeIndex!=Integer.MAX_VALUE && routeIndex > 0 && UserProfile.getRouteBookeId()> 0 ){
			getRecordDBClient();
			dbClient.insertRoutelineIdToRoute(routeIndex,UserProfile.getRouteBookeId());
		}

	}

	
	/**
     * 通知前台服务关闭定位
     */
    static void closeService(){
    	Context context = RalnenexApplication.getAppContext();
        // From API 26 on, a service started from the background must go through
        // startForegroundService; both branches send locSwitch=false to the same service.
        if (Build.VERSION.SDK_INT >= 26){
            context.startForegroundService
                    (new Intent(context,ForegroundService.class)
                            .putExtra("locSwitch", false));
        }else{
            context.startService
                    (new Intent(context,ForegroundService.class)
                            .putExtra("locSwitch", false));
        }
    }
	
	/**
	 * 重置路书信息，结束骑行时使用
	 */
	public static void clearRouteBookInf(){
		UserProfile.clearRouteBook();
		IrBus.getInstance().post(new RouteBookEvent(9));
	}

	/**
	 * 删除轨迹记录：已上传的从服务器删除，否则从本地数据库删除，
	 * 然后重置骑行状态
	 */
	static void deleteRouteData(final Route route){
		if( route!=null ){	
			// A positive server route id means the route is on the server; the local rows are
			// removed only after the server reports success.
			if(route.getRoute_id() > 0)
				deleteServiceRoute(route);
			else
				deleteRouteLocalData(route);
		}
		// Runs whether or not route is null and without waiting for the server delete's result.
		resetSportData();
	}

	
	/**
	 * 删除本地数据库中的轨迹记录及蓝牙传感器数据
	 */
	static void deleteRouteLocalData(Route route){
		
		LogUtil.i("SportBiz_deleteRouteLocalData()_routeIndex="+ route.getId() );
		// getRecordDBClient() is evaluated before its arguments, so dbClient is set before
		// getSQLiteDatabase is read.
		getRecordDBClient().deleteRecord(route.getId(),dbClient.getSQLiteDatabase());
		getRecordDBClient().deleteRoute(route.getId(),dbClient.getSQLiteDatabase());	

		// Sensor rows are keyed by the local route id as a string, not by the server route id.
		DataSupport.deleteAll(BleCadence.class, "route_index = ? ", ""+route.getId());
		DataSupport.deleteAll(BleHeartrate.class, "route_index = ? ", ""+route.getId());
		DataSupport.deleteAll(BleSpeed.class, "route_index = ? ", ""+route.getId());
		DataSupport.deleteAll(BlePower.class, "route_index = ? ", ""+route.getId());
		DataSupport.deleteAll(BleDi2.class, "route_index = ? ", ""+route.getId());

		IrBus.getInstance().post(new RouteEvent(3));	
	}
	
	/**
	 * 获取Sport数据库
	 */
	public static RecordDBClient getRecordDBClient(){
		
		if( dbClient==null ){
			// Created at most once per process while dbClient stays null; later calls return the
			// same instance.
			dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(),"faildPoint");
		}
		return dbClient;
	}
	
	/**
	 * 结束退出组队
	 */
	static void unjoinMyTeam(){
		if( TeamUtils.isJoinTeam() ){
			int teamId = TeamUtils.getTroopId();
			// Unjoin info is saved locally before the request, so local state is cleared even if
			// the server call fails.
			TeamUtils.saveUnjoinInfoToLocal();
			TeamUtils.resumeOutlineSet();
			// A team id of -1 shows a toast and returns early, so the TeamEvent below is not
			// posted.
			if( teamId==-1 ){
				ToastUtil.show(R.string.EndRidingActivity_25);
				return;
			}else{
				TeamUtils.unjoinTeam(teamId)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber<JSONObject>() {
							@Override
							public void onCompleted() {
							}

							@Override
							public void onError(Throwable e) {
								LogUtil.e(e,"#SportBiz_unjoinMyTeam()");
							}

							@Override
							public void onNext(JSONObject jsonObject) {
								// The success flag decides the outcome; a server refusal only
								// shows a message and leaves local state as saved above.
								if( jsonObject.getBoolean("success") )
									TeamUtils.saveUnjoinInfoToLocal();
								else
									ToastUtil.show(R.string.EndRidingActivity_26);
							}
						});

			}
		}
		IrBus.getInstance().post(new TeamEvent(1));
	}

	/**
	 * 删除在服务器上的轨迹数据
	 */
	static void deleteServiceRoute(final Route route){
		LogUtil.i("SportBiz_deleteRouteData()_routeId="+ route.getRoute_id() );
		
		ResultJSONListener listener = new ResultJSONListener() {
			@Override
			public void getJSON(org.json.JSONObject result) {
				try {
					int code = result.getInt( "code");
					// Only code 0 triggers the local delete; any other code or a parse error
					// leaves both copies in place.
					if( code == 0 ){
						deleteRouteLocalData(route);
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}

			}
			@Override
			public void getException(final Exception ex) {					
				super.getException(ex);
				LogUtil.e(ex,"#SportBiz_deleteRoute()_getException_ex="+ (ex==null?"":ex.toString())+ "#");
			}
		};	

		HTTPUtils.httpDelete(S.host("http://api.example/app/route/deleteRoute"), listener,
				new BasicNameValuePair("routeId", ""+route.getRoute_id()));				
	}
	
	/**
	 * 恢复骑行前静止状态
	 */
	static void resetSportData(){
		Sport.stopSport();
	}
	
	/**
	 * 发送广播通知widget停止骑行
	 */
	static void broadStopToWidget(){
		Intent stIntent = new Intent();
		stIntent.setAction("android.intent.action.gps");
        stIntent.putExtra("widget-stop", true);
        // 发送广播
        RalnenexApplication.getAppContext().sendBroadcast(stIntent);
	}
	
	/**
	 * 停止骑行 结束路线
	 * 1,数据库记录结束时间
	 * 2,保存记录数据到路线
	 * 3,清理多余的停顿时间戳
	 */
	public static void finishSport(Route route){
		getRecordDBClient();

		LogUtil.i("SportBiz_finishSport()\u5f00\u59cb\u7ed3\u675f\u8f68\u8ff9");
		final RecordDBClient client = dbClient;

	    //数据库记录结束时间
	   if (client.stopRoute(route,client.getSQLiteDatabase()) == 0) {
	    	LogUtil.i("finishSport_error");
	    }
	    client.finishRoute(client.getSQLiteDatabase(), route.getId(), null);
	    
	    //将差分记录数据保存到路线
	    client.saveDiffRecordBytesToRoute(client.getSQLiteDatabase(),route);	
	    
	    //清理多余的停顿时间戳
	    deleteLastPauseTimeStamps( route.getId() );
	}


	/**
	 * Drops a trailing pause that has a start but no end and writes the result back to the
	 * database, for example [[1,2],[5]] becomes [[1,2]]. A null string, an empty array or a closed
	 * last pair leaves the stored value unchanged.
	 */
	public static void deleteLastPauseTimeStamps(int routeIndex){
		getRecordDBClient();
		String pauseTimeStamps = dbClient.getPauseTimeStampsFromRoute(routeIndex);
		if( pauseTimeStamps==null ){
			LogUtil.i("SportBiz_deleteLastPauseTimeStamps()1: routeIndex="+ routeIndex+ "; pauseTimeStamps="+ pauseTimeStamps);
			return;
		}
		
		try{		
			JSONArray ts_jsarr = JSONArray.parseArray(pauseTimeStamps);
			if( ts_jsarr.size()>0 ){
				JSONArray ts_pstops =  ts_jsarr.getJSONArray(ts_jsarr.size()-1);
				//最后一段暂停只有开始时间、没有结束时间，则删除
				if( ts_pstops.size()==1 ){
					ts_jsarr.remove(ts_jsarr.size()-1);
					LogUtil.i("SportBiz_deleteLastPauseTimeStamps()2: routeIndex="+ routeIndex+ "; pauseTimeStamps="+ ts_jsarr.toString());
					dbClient.addPauseTimeStampsToRoute(routeIndex,ts_jsarr.toString());
				}
			}
		}catch(JSONException ex){
			ex.printStackTrace();				
		}
	}
	
	
	/**
	 * A point whose section is -1 is treated as paused. If the previous point was paused, the new
	 * point's time closes the pause; otherwise, if the new point is paused, its time opens one.
	 * When both are paused, only the first branch runs.
	 */
	public static void addPauseTimeToRoute( LocationPoint lastPoint, LocationPoint newPoint, Route route){
		//上一点处于暂停则补暂停结束时间，新点处于暂停则添加暂停开始时间
		if( lastPoint.getSection()== -1  ){
			addPauseNextPointTimeToRoute(route, newPoint.getLocTime().getTime() );
		}else if(  newPoint.getSection()== -1 ){	
			addPauseNewPointTimeToRoute( route, newPoint.getLocTime().getTime() );
		}
	}
	
	/**
	 * 给最后一段暂停添加暂停结束时间戳（秒）。
	 * 原值 [[5]] 修改后[[5,15]]
	 */
	public static void addPauseNextPointTimeToRoute(Route route, long pauseEndTime){
		getRecordDBClient();
		if( pauseEndTime <=0 ){
			return;
		}
		String time_stamps = route.getStop_time_stamps();
		// A null string on the route means it has not been loaded yet, so it is read from the
		// database and cached on the route.
		if( time_stamps==null ){
			//从数据库读取
			time_stamps = dbClient.getPauseTimeStampsFromRoute(route.getId());
			route.setStop_time_stamps(time_stamps);
		}
		if( time_stamps==null ){
			LogUtil.i("LocUtils_addPauseNextPointTimeToRoute():time_stamps=null");
			return ;
		}
		try{
			JSONArray newpause;
			JSONArray timeStampsArr = JSONArray.parseArray( time_stamps );		
			if( timeStampsArr.size()>0 ){
				newpause =  timeStampsArr.getJSONArray(timeStampsArr.size()-1);
				//如果最后一段只有[起点],没有终点标记，则在末尾添加终点秒戳记
				if( newpause.size()==1 ){
					// Milliseconds become whole seconds: a pauseEndTime of 15000 adds 15, turning
					// [[5]] into [[5,15]]. Only the Route object is updated; nothing is written to
					// the database here.
					newpause.add( pauseEndTime/1000);
					
					route.setStop_time_stamps( timeStampsArr.toString() );
					LogUtil.i("LocUtils_addPauseNextPointTimeToRoute():time_stamps="+ route.getStop_time_stamps());					
				}
			}

		}catch(JSONException ex){
			ex.printStackTrace();				
		}
	}
	
	/**
	 * 更新之前的记录时间戳字符串，添加新的暂停开始时间戳（秒）。
	 * 原值为空  []->[[5]]
	 * 原值不空，最后一段已有终点	[[1,2][3,4]]->[[1,2][3,4][5]]
	 * 原值不空，最后一段没有终点	不修改
	 */
	public static void addPauseNewPointTimeToRoute( Route route, long pauseStartTime ){		
		getRecordDBClient();
		if( pauseStartTime <=0 ){
			return;
		}
		String time_stamps = route.getStop_time_stamps();
		if( time_stamps==null ){
			//从数据库读取
			time_stamps = dbClient.getPauseTimeStampsFromRoute(route.getId());
			route.setStop_time_stamps(time_stamps);
		}
		
		JSONArray ts_jsarray;
		try{
			if( time_stamps==null ){
				ts_jsarray = new JSONArray();
			}else{
				ts_jsarray = JSONArray.parseArray(time_stamps);
			}
			
			if(  ts_jsarray.size()>0 ){
				JSONArray tmp = ts_jsarray.getJSONArray( ts_jsarray.size()-1 );	
				// When the last pause is still open, the open entry is removed only from the
				// parsed copy and the method returns before anything is written back, so the
				// route's string stays as it was.
				if( tmp.size()==1 ){
					ts_jsarray.remove(ts_jsarray.size()-1);
					return;
				}
			}			

			JSONArray pauseStart = new JSONArray();
			// A start time of 5000 ms is stored as [5], appended after any closed pairs.
			pauseStart.add( pauseStartTime/1000);
			ts_jsarray.add(pauseStart);
			route.setStop_time_stamps(ts_jsarray.toString());
			LogUtil.i("LocUtils_addPauseNewPointTimeToRoute():time_stamps="+ route.getStop_time_stamps());
		}catch(JSONException ex){
			ex.printStackTrace();				
		}
	}
}
