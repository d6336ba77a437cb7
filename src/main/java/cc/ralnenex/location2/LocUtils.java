/*
 * Filters incoming location fixes for the current route, turns each accepted fix into a track
 * point, and drives the services around recording. start2 loads or creates the route, reads
 * feature flags, then starts barometer, BLE, trackSyncer and gpsController. handleLocation
 * compares each fix with the last accepted point held in AppConfig, derives distance and speed,
 * and marks it still, abnormal or normal. It then saves the point and route through
 * failedPointStore and broadcasts the result. checkTrackSync decides when the route is created on
 * or synced to the server, with the syncing flag blocking overlapping requests. stop undoes what
 * start2 set up, including the receiver it registered.
 */
package cc.ralnenex.location2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;

import cc.ralnenex.db.entity.Device;
import cc.ralnenex.prefs.FeatureFlags;
import cc.ralnenex.config.AppConfig;
import cc.ralnenex.store.FailedPointStore;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.entity.RouteInfo;
import cc.ralnenex.sensor.AltitudeManager;
import cc.ralnenex.track.TrackManager;
import cc.ralnenex.track.TaskExecutor;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.service.Music;
import cc.ralnenex.utils.SpeedUtils;
import cc.ralnenex.utils.AppUtils;

import com.zenvovia.blehelper.util.BleTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class LocUtils {
	Logger logger = Logger.getLogger("LoU");
	int updateInterval = 5000;
	/**
	 * In km/h: a speed computed between two fixes above maxSpeed sends the fix to the outlier
	 * path, and any speed above speedLimit is capped to it.
	 */
	final float minSpeed = 2f;
	final float maxSpeed = 85f;
	final float speedLimit = 70;
	private boolean hasBleDevice = false;
	/**
	 * Fixes whose accuracy is at or above this value are dropped.
	 */
	final int maxDistance = 300;
	/**
	 * Null until the first syncTrack; checkTrackSync uses it to choose between the first sync
	 * after 15 points and a sync every two minutes.
	 */
	private Date lastSyncTime = null;
	/**
	 * Ensures the start point is saved only once for each new route.
	 */
	private boolean firstPointSaved = false;
	private boolean autoStopEnabled = true;
	/**
	 * True when resuming an existing route. It keeps the last point across readConfig, skips the
	 * first-location broadcast, and skips zeroing of the first points.
	 */
	private boolean manualMode = false;
	private final TrackSyncer trackSyncer;
	private final AroundUploader gpsController;
	FailedPointStore failedPointStore;
	/**
	 * Start time of the current stationary stretch, used to recompute speed over the whole still
	 * period.
	 */
	private Date lastStillTime;
	/**
	 * Points accepted since a new route began; drives the zeroing of early points and the sync
	 * cadence.
	 */
	private int pointCount = 0;
	private boolean netLocationFirst = true;
	private boolean sportTypeDefault = true;
	private boolean altitudeEnabled = false;
	private boolean bleSupported = false;
	/**
	 * Set while a create or sync request is running, so checkTrackSync does not start another.
	 */
	boolean syncing = false;
	private ChangeOnLineReceiver changeOnLineReceiver;
	private boolean paused = false;
	/**
	 * True means online mode; it is the inverse of the stored "outlineswitch" flag and is toggled
	 * by ChangeOnLineReceiver.
	 */
	boolean outlineSwitch = false;

	LocUtils() {
		trackSyncer = new TrackSyncer(this);
		gpsController = new AroundUploader(this);
		// The store is opened on the application context, so it lives as long as this instance.
		failedPointStore = FailedPointStore.open(RalnenexApplication.getAppContext(), "faildPoint");
	}

	public static LocUtils getInstance() {
		return LocUtilsHolder.instance;
	}

	/**
	 * 开始
	 */
	public void start2() {
		logger.info("StaL");
		// Integer.MAX_VALUE in routeId means no existing route, so a new one is created and
		// per-route counters are reset; any other id resumes that route.
		if (AppConfig.routeId == Integer.MAX_VALUE) {
			manualMode = false;
			TrackManager.getInstance().newRoute();
			lastSyncTime = null;
			firstPointSaved = false;
			pointCount = 0;
		} else {
			manualMode = true;
		}

		// The route is then loaded from the store by AppConfig.routeId, after any newRoute call.
		TrackManager.getInstance().setRoute(failedPointStore.loadRoute(AppConfig.routeId, failedPointStore.getDatabase()));

		// Must run before the checks below because it sets paused, netLocationFirst and the other
		// flags they use.
		readConfig();

		// While paused, no sensors or sync workers start, but the online receiver is still
		// registered.
		if (!paused) {
			setAltitudeListening(true);
			setupBluetooth(false);
			trackSyncer.start();
			// gpsController only starts for a new route; handleLocation stops it once a Google fix
			// arrives.
			if (!manualMode && netLocationFirst) {
				gpsController.start();
			}
		}
		changeOnLineReceiver = new ChangeOnLineReceiver(this);
		registerOnlineReceiver(true, changeOnLineReceiver);
	}

	/**
	 * 手动暂停或继续
	 * 
	 * @param manual
	 */
	public void setManual(boolean manual) {
		// true pauses: barometer off, BLE paused, both workers stopped. false resumes and clears
		// the last point so the next fix is taken as a first fix and no distance is counted across
		// the pause.
		if (manual) {
			logger.info("ManuS");
			setAltitudeListening(false);
			setBleListening(true);
			trackSyncer.stop();
			gpsController.stop();
		} else {
			logger.info("CManuS");
			manualMode = true;
			setAltitudeListening(true);
			setBleListening(false);
			AppConfig.setLastPoint((GpsPoint) null);
			trackSyncer.start();
		}
	}

	/**
	 * 读取配置
	 * */
	private void readConfig() {
		// A resumed route keeps its last point so distance continues from it.
		if (!manualMode) {
			AppConfig.setLastPoint((GpsPoint) null);
		}
		paused = FeatureFlags.getBoolean("isOnPause");
		outlineSwitch = !FeatureFlags.getBoolean("outlineswitch");
		autoStopEnabled = FeatureFlags.isEnabled("isAutoStop");
		netLocationFirst = FeatureFlags.isEnabled("isNetLocFirst");
		// Auto-stop detection in handleLocation requires sporttype 0.
		sportTypeDefault = FeatureFlags.getInt("sporttype", 0) == 0;
		// BLE needs API 18 and the bluetooth_le system feature; once set, bleSupported is never
		// reset here.
		if (Build.VERSION.SDK_INT >= 18 && RalnenexApplication.getAppContext().getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
			bleSupported = true;
		}

		syncing = false;
	}

	/**
	 * 处理定位点
	 * 
	 * @param point
	 * @param location
	 */
	public void handleLocation(GpsPoint point, LocationProvider location) {
		if (bleSupported) {
			BleManager.getInstance().keepAlive();
		}

		// A Google fix stops gpsController.
		if (LocationProvider.GOOGLE.equals(location)) {
			gpsController.stop();
		}
		// Rejects coordinates within 0.001 of zero or outside the valid range; for example
		// latitude 0.0005 is dropped.
		if (Math.abs(point.getLatitude()) <= 0.001 || Math.abs(point.getLongitude()) <= 0.001 || Math.abs(point.getLatitude()) > 90 || Math.abs(point.getLongitude()) > 180) {
			logger.error("X_lat|lng=0  loc=" + (location.equals(LocationProvider.BAIDU)?"bd":"gg"));
			return;
		}

		// First fix: no distance can be computed, so it only becomes the anchor. checkTrackSync(0)
		// never triggers the around upload because 0 % 6 is 0.
		if (AppConfig.getLastPoint() == null) {
			Log.e("send", RalnenexApplication.getAppContext().getResources().getString(R.string.No_location_information));
			if (!firstPointSaved) {
				logger.info("更新轨迹时间位置");
				firstPointSaved = true;
				failedPointStore.saveStartPoint(failedPointStore.getDatabase(), TrackManager.getInstance().getRoute(), point);
				TrackManager.getInstance().getRoute().setStartLatitude(point.getLatitude());
				TrackManager.getInstance().getRoute().setStartLongitude(point.getLongitude());
			}
			AppConfig.setLastPoint(point);
			if (!manualMode) {
				broadcastFirstLocation(AppConfig.getLastPoint());
			}
			checkTrackSync(0);
		} else {
			// Kept before the last point is replaced, for the altitude change below.
			GpsPoint prevPoint = AppConfig.getLastPoint();
			if (AppConfig.getLastPoint().getDate() != null) {
				// A fix with the same timestamp as the last point is a duplicate and is dropped.
				if (AppConfig.getLastPoint().getDate().getTime() == point.getDate().getTime()) {
					Log.e("send", "重复的定位点");
					return;
				}
			}
			// Baidu fixes reporting accuracy of zero or less are also rejected.
			if (point.getAccuracy() >= maxDistance || (location.equals(LocationProvider.BAIDU) && point.getAccuracy() <= 0)) {
				logger.error("X_rDa= " + point.getAccuracy() + "  loc=" + (location.equals(LocationProvider.BAIDU)?"bd":"gg"));
				return;
			}

			// Example: 100 m in 10 s gives 10 m/s, times 3.6 is 36 km/h.
			double d = calculateDistance(AppConfig.getLastPoint(), point);
			double tInt = (point.getDate().getTime() - AppConfig.getLastPoint().getDate().getTime()) / 1000.0;
			double calSpeed = d / tInt * 3.6;
			point.setCalDistance(d);
			// The reported speed is preserved before it is clamped or replaced below.
			point.setRawSpeed(point.getSpeed());

			point.setTimeInterval(tInt);
			point.setCalSpeed(calSpeed);

			if (point.getSpeed() < 0) {
				point.setSpeed(0);
			}
			// The last point stays unchanged, so the next fix is measured from the same anchor.
			if (tInt < 3) {
				logger.error("tInt<3 " + tInt + "  " + (location.equals(LocationProvider.BAIDU)?"bd":"gg"));
				return;
			}
			if (calSpeed > maxSpeed) {
				if (LocationProvider.BAIDU.equals(location)) {
					// With no point accepted yet after the first fix, a Baidu outlier replaces the
					// anchor, so a bad first fix cannot block every later one.
					if (pointCount == 0) {
						AppConfig.setLastPoint(point);
						logger.error("X_bd calsp= " + calSpeed);
					}else{
						logger.error("X_bd calsp= " + calSpeed+"  "+pointCount);
					}
					return;
				}
				// After a still stretch, speed is recomputed over the whole stop. For example, 200
				// m over 600 s is 1.2 km/h: treated as drift with zero distance, and lastStillTime
				// moves forward.
				if (AppConfig.getLastPoint() != null && AppConfig.getLastPoint().isAutoStop()) {
					if (lastStillTime != null) {
						tInt = (point.getDate().getTime() - lastStillTime.getTime()) / 1000.0;
					}
					calSpeed = d / tInt * 3.6;
					if (calSpeed < 2) {
						lastStillTime = point.getDate();
						logger.info("AuSto->stillAutoStop");
						point.setDistance(0);
						point.setDuration(0);
						point.setSpeed(0);
						point.setAutoStop(false);
						AppConfig.setLastPoint(point);
					} else {
						point.setDistance((float) d);
						logger.info("AuSto->MAXSp_" + tInt);
						point.setDuration((float) tInt);
						point.setAutoStop(false);
						AppConfig.setLastPoint(point);
					}
				} else {
					logger.error("### CaSp+ Sat=" + AppConfig.getLastPoint().getLatitude() + " Son=" + AppConfig.getLastPoint().getLongitude() + " lat=" + point.getLatitude() + " lon=" + point.getLongitude() + " d= " + d + "  sp= " + calSpeed + "gsp=" + point.getSpeed() + " t= " + tInt);
					// Otherwise the fix is kept as normal only if its reported speed is between 4
					// and 85 and d is under 300 m; any other case is still recorded but flagged
					// abnormal.
					if (point.getSpeed() > 4 && point.getSpeed() < 85 && d < 300) {
						logger.error("###》 Normal");
						point.setDistance((float) d);
						point.setDuration((float) tInt);
						point.setAutoStop(false);
						AppConfig.setLastPoint(point);
					} else {
						point.setDistance((float) d);
						point.setDuration((float) tInt);
						point.setAutoStop(false);
						point.setAbnormal(true);
						logger.error("###》 Sspeed");
						AppConfig.setLastPoint(point);
					}
				}
			} else {
				// Still detection: Google fixes use the reported speed when the gap is under 60 s
				// and the computed speed otherwise; Baidu fixes always use the computed speed.
				// Both auto-stop and the default sport type must be on.
				if (((LocationProvider.GOOGLE.equals(location) && (tInt < 60 && point.getSpeed() < 2 || tInt >= 60 && calSpeed < 2) || LocationProvider.BAIDU.equals(location) && calSpeed < 2)) && autoStopEnabled && sportTypeDefault) {
					if (AppConfig.getLastPoint() == null) {
						lastStillTime = point.getDate();
					} else if (!AppConfig.getLastPoint().isAutoStop()) {
						if (AppConfig.getLastPoint().getDate() != null) {
							lastStillTime = AppConfig.getLastPoint().getDate();
						} else {
							lastStillTime = point.getDate();
						}
					}
					// A still point takes the previous position so GPS jitter adds no distance.
					point.setLatitude(AppConfig.getLastPoint().getLatitude());
					point.setLongitude(AppConfig.getLastPoint().getLongitude());
					point.setAltitude(AppConfig.getLastPoint().getAltitude());

					point.setAutoStop(true);
					point.setDistance(0);
					point.setSpeed(0);
					point.setDuration(0);
					AppConfig.setLastPoint(point);
				} else if (point.getSpeed() > speedLimit) {
					point.setSpeed(AppConfig.getLastPoint().getSpeed());
					point.setDistance((float) d);
					point.setDuration((float) tInt);
					point.setAutoStop(false);
					AppConfig.setLastPoint(point);
				} else {
					point.setDistance((float) d);
					point.setDuration((float) tInt);
					point.setAutoStop(false);
					AppConfig.setLastPoint(point);
				}
			}

			if (point.getSpeed() > speedLimit) {
				point.setSpeed((float) speedLimit);
			}

			// A step over 10 km is kept but flagged abnormal.
			if (point.getDistance() > 10000f) {
				logger.error("d>10 " + point.getDistance());
				point.setAbnormal(true);
			}

			// gpsAltitude on or off
			if (altitudeEnabled) {
				point.setAltitude(AltitudeManager.getInstance().toAltitude(point.getPressure()));
			}

			point.setAltitudeChange(point.getAltitude() - prevPoint.getAltitude());
			pointCount++;

			// For a new route, the first two points after the anchor (pointCount 1 and 2) get zero
			// speed and distance, and the first is never auto-stopped.
			if (!manualMode) {
				if (pointCount < 3) {
					point.setSpeed(0);
					point.setDistance(0);
				}
				if (pointCount == 1) {
					point.setAutoStop(false);
				}
			}
			checkTrackSync(pointCount);
			point.setTimeText(dateFormat.format(point.getDate()));

			RouteInfo route = TrackManager.getInstance().getRoute();
			// Delay in milliseconds between now and the fix time.
			route.locationDelay = new Date().getTime() - point.getDate().getTime();
			// Every path reaching here has stored point as the last point, so this adds the
			// current point; the flag marks Baidu as its source.
			route.addPoint(AppConfig.getLastPoint(), LocationProvider.BAIDU.equals(location));

			failedPointStore.savePoint(TrackManager.getInstance().getRoute(), point, failedPointStore.getDatabase());

			// Pads the segment list up to count: zeros for skipped segments and the stored value
			// for the last. For example, size 2 and count 5 adds 0, 0, then the value at index 4.
			int count = AppConfig.getLastPoint().getSegmentCount();
			if (count > 0) {
				double diff = failedPointStore.getSegmentValue(count, route.getLocalId());
				if (route.getSegmentValues() == null) {
					route.setSegmentValues(new ArrayList<Float>());
				}
				for (int i = route.getSegmentValues().size(); i < count; i++) {
					if (i == count - 1) {
						route.getSegmentValues().add(SpeedUtils.round((float) diff));
					} else {
						route.getSegmentValues().add(0f);
					}
				}
			}
			if (hasBleDevice) {
				AppUtils.updateRoute(route, true);
			} else {
				AppUtils.updateRoute(route, false);
			}
			failedPointStore.saveRoute(TrackManager.getInstance().getRoute(), failedPointStore.getDatabase());
			// Auto-stopped points are saved but not broadcast.
			if (!point.isAutoStop()) {
				broadcastLocation(AppConfig.getLastPoint());
			}
		}
	}

	/**
	 * 通知数据更新
	 * 
	 * @param point
	 */
	public void broadcastLocation(GpsPoint point) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.gps");
		// setPackage keeps the broadcast inside this app.
		intent.setPackage(RalnenexApplication.getAppContext().getPackageName());
		intent.putExtra("location", point);
		if (TrackManager.getInstance().getRoute() != null) {
			intent.putExtra("route", TrackManager.getInstance().getRoute());
		}
		if (TrackManager.getInstance().getRoute() != null) {
			intent.putExtra("totalDistanceKM", TrackManager.getInstance().getRoute().getTotalDistanceKm());
			intent.putExtra("totalTimeH", TrackManager.getInstance().getRoute().getTotalTimeH());
		}
		RalnenexApplication.getAppContext().sendBroadcast(intent);

	}

	/***
	 * 同步判断
	 * 
	 * @param pointCount
	 */
	public void checkTrackSync(int pointCount) {
		// Nothing is started while a request is running or no route is loaded.
		if (syncing) {
			return;
		}
		if (TrackManager.getInstance().getRoute() == null) {
			return;
		}
		if (outlineSwitch) {
			// In online mode the around location goes out on points 1, 7, 13 and so on. A route
			// without a server id is created first; otherwise the first sync waits for 15 points
			// and later syncs come every 120000 ms, which is two minutes.
			if (pointCount % 6 == 1) {
				uploadAroundLocation();
			}
			if (TrackManager.getInstance().getRoute().getServerId() <= 0) {
				// do sync
				createOfflineTrack();
			} else if (lastSyncTime == null && pointCount >= 15) {
				logger.info("syncFirst");
				syncTrack();
			} else if (lastSyncTime != null && new Date().getTime() - lastSyncTime.getTime() > 120000l) {
				logger.info("syncTime");
				syncTrack();
			}
		} else {
			// In offline mode only creation is attempted, and only when the network is up.
			if (TrackManager.getInstance().getRoute().getServerId() <= 0 && AppUtils.isNetworkAvailable(RalnenexApplication.getContext())) {
				// do sync
				Log.i("cmh", "离线创建轨迹");
				createOfflineTrack();
			}
		}

	}

	private void uploadAroundLocation() {
		try {
			// Nothing is sent without a logged-in user; the message wraps the position and user id
			// under "updateAroundLocation".
			if (RalnenexApplication.getCurrentUser() != null) {
				JSONObject roundAction = new JSONObject();
				roundAction.put("longitude", AppConfig.getLastPoint().getLongitude());
				roundAction.put("latitude", AppConfig.getLastPoint().getLatitude());
				roundAction.put("user_id", RalnenexApplication.getCurrentUser().getId());
				JSONObject msg = new JSONObject();
				msg.put("type", "updateAroundLocation");
				msg.put("data", roundAction);
				msg.put("userid", RalnenexApplication.getCurrentUser().getId());
				AroundUploadTask task = new AroundUploadTask(this, msg);
				task.start();
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

	/**
	 * 同步轨迹
	 * */
	private void syncTrack() {
		// The time is set before the checks, so even a skipped sync restarts the two-minute wait.
		lastSyncTime = new Date();
		if (TrackManager.getInstance().getRoute() != null && TrackManager.getInstance().getRoute().getLocalId() != null) {

			if (TrackManager.getInstance().getRoute().getServerId() > 0) {
				syncing = true;
				TrackSyncCallback callback = new TrackSyncCallback(this);
				TaskExecutor.getInstance().syncRoute(TrackManager.getInstance().getRoute(), callback);
			}
		}
	}
	/**
	 * 离线创建轨迹
	 * */
	private void createOfflineTrack() {
		// No server route is created while routeId is still the no-route marker.
		if (AppConfig.routeId == Integer.MAX_VALUE) {
			return;
		}
		if (TrackManager.getInstance().getRoute() != null) {
			// syncing is set before the asynchronous request and its callback is given this
			// instance.
			syncing = true;
			OfflineTrackCallback offlineTrackCallback = new OfflineTrackCallback(this);
			TaskExecutor.getInstance().createRoute(TrackManager.getInstance().getRoute(), false, offlineTrackCallback);
		}
	}

	/**
	 * 发送第一次定位结果
	 * @param point
	 */
	public void broadcastFirstLocation(GpsPoint point) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.gps");
		intent.setPackage(RalnenexApplication.getAppContext().getPackageName());
		intent.putExtra("first_location", point);
		RalnenexApplication.getAppContext().sendBroadcast(intent);
		
		
	}

	/**
	 * Formats each point's timeText with second precision in a fixed locale.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

	/**
	 * 获取两个定位点之间的距离(米)
	 * 
	 * @param first
	 *            定位点
	 * @param second
	 *            定位点
	 * @return
	 */
	public double calculateDistance(GpsPoint first, GpsPoint second) {
		// Spherical law of cosines with Earth radius 6378137 m; rounding can push the acos
		// argument just above 1 for identical points, giving NaN, which is turned into 0.
		double ji = Math.acos(Math.sin(Math.toRadians(first.getLatitude())) * Math.sin(Math.toRadians(second.getLatitude())) + Math.cos(Math.toRadians(first.getLatitude())) * Math.cos(Math.toRadians(second.getLatitude())) * Math.cos(Math.toRadians(second.getLongitude() - first.getLongitude()))) * 6378137;
		if (Double.isNaN(ji)) {
			ji = 0;
		}

		return ji;
	}

	/**
	 * 停止
	 */
	public void stop() {
		logger.info("StoL####");
		// Tear-down order: BLE stop, both workers, barometer, then the route is cleared so
		// handleLocation and checkTrackSync see no route.
		setupBluetooth(true);
		trackSyncer.stop();
		gpsController.stop();
		setAltitudeListening(false);
		TrackManager.getInstance().setRoute((RouteInfo) null);
		if (TrackManager.getInstance().isMusicPlaying()) {
			Intent intent = new Intent(RalnenexApplication.getAppContext(), Music.class);
			intent.putExtra("stopmusic", true);
			RalnenexApplication.getAppContext().startService(intent);
		}
		// Unregisters the receiver created in start2.
		registerOnlineReceiver(false, changeOnLineReceiver);
	}

	/**
	 * 气压传感器打开
	 * */
	private void setAltitudeListening(boolean status) {
		// The barometer is skipped when the gpsAltitude flag is on or the device has no pressure
		// sensor; altitudeEnabled reflects whether start succeeded.
		if (status && !altitudeEnabled) {
			if (FeatureFlags.isEnabled("gpsAltitude")) {
				return;
			}
			SensorManager mSensorManager = (SensorManager) RalnenexApplication.getAppContext().getSystemService(Activity.SENSOR_SERVICE);
			if (mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) != null) {
				altitudeEnabled = AltitudeManager.getInstance().start();
			}
		}

		if (!status && altitudeEnabled) {
			AltitudeManager.getInstance().stop();
			altitudeEnabled = false;
		}
	}

	/**
	 * 蓝牙配置
	 * */
	@SuppressLint("NewApi")
	private void setupBluetooth(boolean isStop) {
		// Requires BLE support, API 18 and an adapter; pause is cleared in both start and stop.
		if (BleTool.isBLESupported(RalnenexApplication.getAppContext()) && Build.VERSION.SDK_INT >= 18 && BluetoothAdapter.getDefaultAdapter() != null) {
			Device device = null;
			Device hector = null;
			BleManager.getInstance().setPaused(false);
			if (isStop) {
				BleManager.getInstance().setRunning(false);
			} else {
				List<Device> list = Device.getAllDevices();
		        Iterator<Device> iterator = list.iterator();
				while (iterator.hasNext()) {
					Device d = iterator.next();
					// Type 121 becomes the first connect argument; type 120 becomes the second and
					// sets hasBleDevice. With several devices of a type, the last one wins.
					if (d.getType() != 121) {
						if (d.getType() == 120) {
							hasBleDevice = true;
							hector = d;
						}
					}else{
						device = d;
					}
				}
				// Connect runs whenever any device is stored, even if neither argument was found.
				if (list.size() > 0) {
					BleManager.getInstance().connect(device, hector);
				}
			}
		}
	}

	private void setBleListening(boolean status) {
		// Does nothing unless readConfig found BLE support.
		if (bleSupported) {
			if (status) {
				BleManager.getInstance().setPaused(true);
			} else {
				BleManager.getInstance().setPaused(false);
			}
		}
	}

	public void registerOnlineReceiver(boolean isRegister,
			BroadcastReceiver receiver) {
		// Registers on the "ralnenex.locutils.action.online" action or unregisters the given
		// receiver.
		if (isRegister) {
			IntentFilter filter = new IntentFilter(
					"ralnenex.locutils.action.online");
			RalnenexApplication.getAppContext().registerReceiver(receiver,
					filter);
		} else {
			RalnenexApplication.getAppContext().unregisterReceiver(receiver);
		}
	}

	/**
	 * Updates online mode and troop id on the current route when an online-change broadcast
	 * arrives; a route must be loaded.
	 */
	public static class ChangeOnLineReceiver extends BroadcastReceiver{

		final LocUtils locUtils;
		public ChangeOnLineReceiver(LocUtils locUtils) {
			this.locUtils = locUtils;
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent==null){
				return;
			}
			if(intent.hasExtra("change_online")){
				String onOff=intent.getStringExtra("change_online");
				// "online" switches to online mode and marks the route offline "0"; any other
				// value switches to offline and "1".
				if(onOff.equals("online")){
					locUtils.outlineSwitch=true;
					TrackManager.getInstance().getRoute().setOffline("0");
				}else{
					locUtils.outlineSwitch=false;
					TrackManager.getInstance().getRoute().setOffline("1");
				}
			}
			if(intent.hasExtra("troop_id")){
				// A missing troop_id value falls back to -1.
				TrackManager.getInstance().getRoute().setTroopId(intent.getIntExtra("troop_id", -1));
			}
		
		}

	}
}
