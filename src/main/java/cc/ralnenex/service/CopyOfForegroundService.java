/*
 * Runs as a foreground service that keeps a launcher notification up while it lives and, on
 * command, starts or stops a riding session that tracks location. onCreate posts the notification
 * under id 1 and onDestroy removes it through the same id. startForeground and stopForeground are
 * looked up by reflection, with a plain NotificationManager path when the lookup fails. A start
 * command carrying "locSwitch" always ends any current session and, when the flag is true, opens a
 * new one. The session drives a LocationAgent and reports its state as "android.intent.action.gps"
 * broadcasts.
 */
package cc.ralnenex.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.location.LocationAgent;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.MainActivity;
import cc.ralnenex.mobile.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class CopyOfForegroundService  extends Service {

	private NotificationManager mNM;
	/**
	 * Both stay null when reflection finds no method, which sends the compat helpers down their
	 * fallback paths.
	 */
	private Method mStartForeground;
	private Method mStopForeground;
	/**
	 * Reused argument arrays for the reflective calls: in the start array slot 0 is the id and
	 * slot 1 the notification, and the stop array holds the remove-notification flag.
	 */
	private Object[] mStartForegroundArgs = new Object[2];
	private Object[] mStopForegroundArgs = new Object[1];
	
	private LocationAgent myLocationManager;
	private LocationRiding locationriding;
	private RalnenexApplication appState;
	private RecordDBClient dbClient;
	// 用来记录最新的位置
	private LocationPoint nowLocation;
	
	/**
	 * Counts weak-GPS callbacks since the last good fix or auto-stop, so that only the first one
	 * in a run is broadcast.
	 */
	private int i_gpsweak=0;	//gps信号弱计数

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.i("send", "服务启动onCreate");
		super.onCreate();
		mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		try {		 
			mStartForeground = CopyOfForegroundService.class.getMethod("startForeground",mStartForegroundSignature);
			mStopForeground = CopyOfForegroundService.class.getMethod("stopForeground", mStopForegroundSignature);
		} catch (NoSuchMethodException e) {
			mStopForeground = null;
			mStartForeground = null;
		}
		 
		Notification notification = new Notification(R.drawable.notification, "", System.currentTimeMillis());
		notification.iconLevel = 1;
		Intent notificationIntent = new Intent(Intent.ACTION_MAIN);		// 创建一个意图对象
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);		// 为意图对象添加一个类别
		notificationIntent.setClass(this, MainActivity.class);		// 设置意图对象所属的类
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK		// 设置意图的标记
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);	// 创建挂起意图对象 ,并通过挂起意图对象启动指定的活动界面
		notification.setLatestEventInfo(this, "骑记", "骑记运行中", pendingIntent); 	//设置通知界面上的内容	
		// Id 1 here must match the id that onDestroy passes to stopForegroundCompat.
		startForegroundCompat(1, notification);	//启动通知-调用startForeground方法
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This also stops any running riding session before leaving the foreground.
		stopForegroundCompat(1);
	}

	private void startForegroundCompat(int id, Notification notification) {
		if (mStartForeground != null) {
			mStartForegroundArgs[0] = Integer.valueOf(id);
			mStartForegroundArgs[1] = notification;
			try {
				mStartForeground.invoke(this, mStartForegroundArgs);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			return;
		}
		/* Fall back on the old API */
		stopForeground(true);
		mNM.notify(id, notification);

	}

	private static final Class[] mStartForegroundSignature = new Class[] {
			int.class, Notification.class };
	private static final Class[] mStopForegroundSignature = new Class[] { boolean.class };
	
	@Override	
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("send", "服务启动onStartCommand");
		
		// A null intent, as on a system restart of the service, or an intent without "locSwitch"
		// leaves the session untouched.
		if (intent!=null && intent.hasExtra("locSwitch")) {
			// Any existing session is stopped first, so a true flag always restarts tracking with
			// a fresh agent and a cleared store.
			if (locationriding != null) {
				locationriding.StopRiding();
				locationriding = null;
			}
			if (intent.getBooleanExtra("locSwitch", false)) {
				if (locationriding == null ) {
					locationriding = new LocationRiding();
        			locationriding.StartRiding();
        		}
			} else {
				if (locationriding != null) {
					locationriding.StopRiding();
					locationriding = null;
				}
			}
		}
		
		return super.onStartCommand(intent, flags, startId);
	}

	private void stopForegroundCompat(int id) {
		Log.i("temp", "服务启动-服务关闭");
		if (locationriding != null) {
			locationriding.StopRiding();
			locationriding = null;
		}
		// If we have the new stopForeground API, then use it.
		if (mStopForeground != null) {
			// TRUE asks the system to remove the foreground notification along with leaving the
			// foreground state.
			mStopForegroundArgs[0] = Boolean.TRUE;
			try {
				mStopForeground.invoke(this, mStopForegroundArgs);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

			return;
		}

		/* Fall back on the old API */
		mNM.cancel(id);
		stopForeground(false);
	}
	
	/**
	 * Inner class sharing the service's agent, database client, application and counter fields;
	 * StartRiding and StopRiding are its only entry points.
	 */
	class LocationRiding {  //Location 定位   Riding骑车
		
		private void StopRiding() {
            if (myLocationManager != null) {
    			myLocationManager.StopLocation();
    			myLocationManager = null;
            }	
		}
        
		 private void StartRiding() {
			// ------删除二级缓存------
				dbClient = new RecordDBClient(RalnenexApplication.getAppContext(),"faildPoint");
				// Records from a previous session are gone before this session adds new ones.
				dbClient.deleteAllServerRecord(dbClient.getSQLiteDatabase());
								
				// ------记录时间的格式-----
		        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		        // record_time values are written in China time whatever the device zone, so 02:00
		        // UTC is recorded as 10:00:00.
		        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		        
		        
		        appState = (RalnenexApplication) RalnenexApplication.getAppContext().getApplicationContext();
		        Log.i("temp","服务启动-StartRiding 间隔时间="+appState.getConfigLocationTime());
		        
				if (myLocationManager != null) {
					myLocationManager.StopLocation();
					myLocationManager = null;
				}
				// The agent is built with the location interval configured on the application
				// object.
				myLocationManager = new LocationAgent(RalnenexApplication.getAppContext(),appState.getConfigLocationTime());
				myLocationManager.StartLocation(new LocationAgent.GetGoogleMixLocationListener() {
					// 自动暂停
					@Override
					public void onGetLocationStop() {
						Log.i("glocation", "服务-自动暂停");
						// Resetting the counter lets the next weak-GPS callback broadcast again.
						if (i_gpsweak >0) {
							i_gpsweak = 0;
						}
						
						Intent intentBro = new Intent();
						intentBro.setAction("android.intent.action.gps");
						intentBro.putExtra("autostop", true);
						sendBroadcast(intentBro);
					}
					// 获取到定位信息
					@Override
					public void onGetLocation() {
						Intent intentBro = new Intent();
						intentBro.setAction("android.intent.action.gps");
						intentBro.putExtra("autostop", false);
						if (i_gpsweak > 0) {
							i_gpsweak = 0;
						}
						sendBroadcast(intentBro);  
					}
						
					// gps信号弱,记录当前位置
					@Override
					public void onGetLocationWeakGPS() {
							// The saved point comes from S.getUserLocationPoint(), since this
							// callback passes no location.
							nowLocation = S.getUserLocationPoint();
							Log.i("glocation", "服务-获取到定位信息"+nowLocation.getLatitude());
							String datetimeOriginString = format.format(new Date());
							JSONObject user = new JSONObject();
							try {
								// distance is always written as 0, and if any put fails the record
								// is still inserted with the fields set so far.
								user.put("distance", 0);
								user.put("altitude", nowLocation.getAltitude());
								user.put("record_time", datetimeOriginString);
								user.put("route_id", S.getRouteId());
								user.put("longitude", nowLocation.getLongitude());
								user.put("latitude", nowLocation.getLatitude());
								user.put("radius", nowLocation.getRadius());
								user.put("loctype", nowLocation.getLoctype());
								user.put("route_index", S.routeIndex);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							dbClient.insertServerRecord(user,dbClient.getSQLiteDatabase());
							// Only the first weak callback of a run broadcasts. Three in a row
							// send one intent and leave the counter at 3 until a good fix or an
							// auto-stop resets it.
							if (i_gpsweak == 0) {     //当前没有弱GPS
								Intent intentBro = new Intent();
								intentBro.setAction("android.intent.action.gps");
								intentBro.putExtra("autostop", true);
								Log.i("glocation", "服务-gps信号差");
								intentBro.putExtra("weakgps", true);  //gps信号弱标记
								sendBroadcast(intentBro);
							}
							i_gpsweak++;
					}
				});
			}
		
	}
}
