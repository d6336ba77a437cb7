/*
 * Records a riding session in the background. When no local route exists yet (the route index is
 * Integer.MAX_VALUE), a timer waits for a user location and stores a local route row. If the
 * device is online and outline mode is off, it then registers that route with the server. Separate
 * daemon timers push the user's coordinates over a socket every three minutes and upload pending
 * records periodically, creating the server route first when no route id exists. The isSending
 * flag, claimed through beginSending and cleared in the network callbacks, keeps route creation
 * and record upload from running at the same time.
 */
package cc.ralnenex.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.Route;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.utils.ObservingService;
import cc.ralnenex.utils.SocketTrans;
import cc.ralnenex.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DoRunningRecord {

	private String logTitle = "location";
	private Context context;
	private RalnenexApplication appState;
	private RecordDBClient dbClient;
	/**
	 * Volatile so that timer threads and HTTP callback threads see the cleared value. It is only
	 * set to true inside the synchronized beginSending.
	 */
	private volatile boolean isSending = false;
	/**
	 * Read from the "outlineswitch" preference at each StartRecord. When it is true, no server
	 * route is created and the periodic upload timer is never scheduled.
	 */
	private boolean isChooseOutline = false;
	private Timer sendRecordTimer = null;
	private Timer updateLocationTimer = null;
	private LocationPoint nowLocation;
	private List<Record> recordListWaitForSend;
	/**
	 * Every timer task checks this flag. After StopRecord sets it to false, the route-creation
	 * timer cancels itself on its next tick and the other tasks skip their work.
	 */
	private boolean needSendRecord = true;

	public DoRunningRecord(Context currentContext) {
		this.context = currentContext;
		appState = (RalnenexApplication) RalnenexApplication.getAppContext()
				.getApplicationContext();
		dbClient = RecordDBClient.getHelper(this.context, "faildPoint");
	}

	/**
	 * The route-creation timer is held only in a local variable, so it is not cancelled here; it
	 * stops itself once needSendRecord is false.
	 */
	public void StopRecord() {
		needSendRecord = false;
		if (sendRecordTimer != null) {
			sendRecordTimer.cancel();
		}
		if (updateLocationTimer != null) {
			updateLocationTimer.cancel();
		}

	}

	public void StartRecord() {
		needSendRecord = true;
		isChooseOutline = SPUtils.getBooleanDefalse("outlineswitch");

		// 创建原生轨迹
		if (Integer.MAX_VALUE == S.routeIndex) {
			// Daemon timer whose first run is after 100 ms and which then repeats every
			// getLocTime() ms until a local route has been stored.
			final Timer createNativeRouteTimer = new Timer(true);
			createNativeRouteTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (!needSendRecord) {
						createNativeRouteTimer.cancel();
					} else {
						if (S.getUserLocationPoint() != null) {
							nowLocation = S.getUserLocationPoint();
							// Checked again inside the task because CreateNativeRoute overwrites
							// the shared routeIndex, so a later tick must not insert a second
							// route.
							if (Integer.MAX_VALUE == S.routeIndex) {
								boolean createSuccess = CreateNativeRoute();
								if (createSuccess) {
									if (S.hasNetWork
											&& !isChooseOutline) {
										CreateRoute();
									}
									// Cancelled only after a successful insert; if a JSONException
									// occurs, the insert is retried on the next tick.
									createNativeRouteTimer.cancel();

								}
							}
						}
					}
				}

			}, 100, appState.getLocTime());
		}

		// 定时查看并上传用户坐标
		updateLocationTimer = new Timer(true);
		Log.i(logTitle, "定时器-创建");
		// First run after 500 ms, then every 180000 ms, which is three minutes.
		updateLocationTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (S.isOnRiding && needSendRecord
						&& S.getUserLocationPoint() != null
						&& S.hasNetWork) {
					updateUserLocation();
				}
			}
		}, 500, 180000);

		if (!isChooseOutline) {
			// 定期发送轨迹
			Log.i(logTitle, "启动后台发送 发送间隔=" + appState.getConfigSendTime()
					/ 1000);
			sendRecordTimer = new Timer(true);
			// The first upload happens after one send interval and then once per interval. For
			// example, a send time of 30000 gives uploads at 30 s, 60 s, and so on.
			sendRecordTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					if (S.getUserLocationPoint() != null
							&& Integer.MAX_VALUE != S.routeIndex
							&& S.hasNetWork && !isChooseOutline
							&& needSendRecord) {
						Log.i(logTitle, "启动后台发送 后台开始发送轨迹");
						// A route id above zero means the server already knows the route.
						// Otherwise CreateRoute registers it and, on success, calls sendRecords
						// itself.
						if (S.getRouteId() > 0) {
							sendRecords(S.getRouteId());
						} else {
							CreateRoute();
						}
					}
				}
			}, appState.getConfigSendTime(), appState.getConfigSendTime());
		}
	}

	/*
	 * 创建轨迹信息
	 */
	private boolean CreateNativeRoute() {
		// Stores a zero-distance route starting at nowLocation with route_id -1 and isCreate "0",
		// then reads back its index. Returns false only when building the JSON throws.
		boolean success = false;
		JSONObject data = new JSONObject();
		// 保存轨迹包括直播信息
		try {
			data.put("user_id", appState.getUser_2().getId());
			data.put("distance", 0);
			data.put("altitude", nowLocation.getAltitude());
			data.put("record_time", Utils.getNowTime());

			data.put("route_id", -1);
			data.put("longitude", nowLocation.getLongitude());
			data.put("latitude", nowLocation.getLatitude());
			// Intervals are converted from milliseconds to seconds, so 5000 becomes 5. The send
			// interval is stored as a string.
			data.put("collectInterval", appState.getConfigLocationTime() / 1000);
			data.put("sendInterval", appState.getConfigSendTime() / 1000 + "");
			data.put("liveContent", S.BeginRidingContent);
			data.put("riding_type", 0);
			data.put("visibleType", 0);
			data.put("isCreate", "0");
			dbClient.insertRoute(data, dbClient.getSQLiteDatabase());
			// Replacing the Integer.MAX_VALUE marker with the real index also makes the creation
			// timer's check fail from now on. The index is persisted under "routeIndex".
			S.routeIndex = dbClient
					.searchCurrentRouteIndex(dbClient.getSQLiteDatabase());
			SPUtils.saveInt("routeIndex", S.routeIndex);
			dbClient.searchRouteLiveBeforeRouteSendSuccess(dbClient
					.getSQLiteDatabase());
			dbClient.deleteAllServerRecord(dbClient.getSQLiteDatabase());
			success = true;
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return success;
	}

	/**
	 * Does nothing if another send holds isSending. Otherwise it loads the local route by
	 * routeIndex and posts its fields as form parameters.
	 */
	private void CreateRoute() {
		if (beginSending()) {
			Route route = dbClient.selectRouteFromRouteIndex(
					S.routeIndex, dbClient.getSQLiteDatabase());
			int versionCode = 0;
			try {
				versionCode = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
			// Builds a string of the form "android/<release>/v<versionCode>/<brand> <model>".
			// versionCode stays 0 if the package lookup fails.
			String device_detail = "android";
			device_detail += "/";
			device_detail += android.os.Build.VERSION.RELEASE;
			device_detail += "/";
			device_detail += "v";
			device_detail += versionCode;
			device_detail += "/";
			device_detail += android.os.Build.BRAND;
			device_detail += " ";
			device_detail += android.os.Build.MODEL;
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			BasicNameValuePair parameter;
			parameter = new BasicNameValuePair("route.create_date",
					route.getRecord_time());
			parameters.add(parameter);
			BasicNameValuePair userid = new BasicNameValuePair("route.user_id",
					route.getUser_id() + "");
			parameters.add(userid);
			BasicNameValuePair equipment_id = new BasicNameValuePair(
					"route.equipment_id", route.getEquipment_id() + "");
			parameters.add(equipment_id);
			BasicNameValuePair latitude = new BasicNameValuePair("latitude",
					route.getLatitude() + "");
			parameters.add(latitude);

			BasicNameValuePair longitude = new BasicNameValuePair("longitude",
					route.getLongitude() + "");
			parameters.add(longitude);
			BasicNameValuePair liveContent = new BasicNameValuePair(
					"startLiveContent", route.getLive_content());
			parameters.add(liveContent);
			BasicNameValuePair collectInterval = new BasicNameValuePair(
					"route.collectInterval", route.getCollectInterval() + "");
			parameters.add(collectInterval);
			BasicNameValuePair visibleType = new BasicNameValuePair(
					"route.visibleType", route.getVisibleType() + "");
			parameters.add(visibleType);
			BasicNameValuePair isIOS = new BasicNameValuePair("route.isIOS", 0
					+ "");
			parameters.add(isIOS);
			BasicNameValuePair sendInterval = new BasicNameValuePair(
					"route.sendInterval", route.getSendInterval() + "");
			parameters.add(sendInterval);
			BasicNameValuePair androiddevice_detail = new BasicNameValuePair(
					"route.device_detail", device_detail);
			parameters.add(androiddevice_detail);// 获取城市信息
			BasicNameValuePair city = new BasicNameValuePair("city", appState
					.getUser_2().getCityName());
			parameters.add(city);
			HTTPUtils.httpPost("services/mobile/createRoute.shtml",
					new ResultJSONListener() {

						@Override
						public void getJSON(JSONObject mjson) {
							// The flag is cleared first so that the sendRecords call at the end of
							// this success branch can claim it again through beginSending.
							isSending = false;
							try {
								if (mjson.getBoolean("success")) {
									ObservingService.postNotification(
											"on_liveReflash", null);
									Integer routeid = mjson.getInt("routeId");
									// The server's routeId becomes the shared route id and is
									// saved under "routeid". The local route, live, and record
									// rows for routeIndex are then updated with that server id.
									S.routeId = routeid;

									SPUtils.saveInt("routeid", S
											.getRouteId());
									ObservingService.postNotification(
											"on_beingridingsuccess", null);
									// 发送轨迹成功
									dbClient.updateRoute(
											S.routeIndex, routeid,
											dbClient.getSQLiteDatabase());
									// 直播发送成功
									dbClient.updateLive(S.routeIndex,
											routeid, dbClient
													.getSQLiteDatabase());
									// 记录发送成功
									dbClient.updateRecord(
											S.routeIndex, routeid,
											dbClient.getSQLiteDatabase());
                                    //在创建后就发送记录
                                    sendRecords(routeid);

								}
							} catch (Exception e) {
								// Reached when, for example, the response lacks "success" or
								// "routeId". The flag is cleared so later timer ticks can retry.
								isSending = false;
								e.printStackTrace();
							}
						}

						@Override
						public void getException(Exception ex) {
							isSending = false;
						}
					}, parameters
							.toArray(new NameValuePair[parameters.size()]));
		}

	}

	/**
	 * A synchronized test-and-set: only one caller gets true, and the rest get false until a
	 * callback resets isSending.
	 */
	private synchronized boolean beginSending() {
		if (isSending) {
			return false;
		}
		isSending = true;
		return true;
	}

	/**
	 * Loads the records waiting for routeid and uploads them under the shared S.getRouteId(). The
	 * callback then marks those records with status 1 on success or 0 on failure.
	 */
	private void sendRecords(final int routeid) {
		if (beginSending()) {
			recordListWaitForSend = dbClient.selectRecordWaitForSend(dbClient
					.getSQLiteDatabase(), routeid);
			Utils.sendCacheLocation(S.getRouteId(),
					recordListWaitForSend,
					new Utils.onSendCacheLocationCallback() {
						@Override
						public void done(boolean isSuccess, Bundle b) {
							if (!isSuccess) {
								dbClient.updateSendRecordsSuccess(dbClient
										.getSQLiteDatabase(), routeid, 0);
							} else {
								dbClient.updateSendRecordsSuccess(dbClient
										.getSQLiteDatabase(), routeid, 1);
							}
							// Cleared only inside the callback, so no other send can start until
							// this upload reports back.
							isSending = false;
						}
					});
		}
	}

	/**
	 * Sends an "updateAroundLocation" message with the current coordinates and user id. It runs
	 * only when a user is loaded and the network is available.
	 */
	private void updateUserLocation() {
		Log.i(logTitle, "后台>更新用户城市");
		if (appState != null && appState.getUser_2() != null
				&& S.hasNetWork) {
			try {
				JSONObject user = new JSONObject();
				user.put("longitude", S.getUserLocationPoint()
						.getLongitude());
				user.put("latitude", S.getUserLocationPoint()
						.getLatitude());
				user.put("user_id", appState.getUser_2().getId());
				final JSONObject obj = new JSONObject();
				obj.put("type", "updateAroundLocation");
				obj.put("data", user);
				obj.put("userid", appState.getUser_2().getId());
				// The socket call runs on its own thread so the location timer thread is not
				// blocked while waiting for the reply.
				new Thread() {
					@Override
					public void run() {
						JSONObject getSocketJson = SocketTrans
								.sendSocket(obj);
						Log.i(logTitle, "后台>更新用户城市获得的数据"
								+ getSocketJson.toString());
					}

				}.start();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
