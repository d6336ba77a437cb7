/*
 * Tracks the device position by GPS through LocationManager and, when GPS gives nothing, through a
 * BaiduLocationListener, and stores each accepted point as a JSON record in RecordDBClient. Both
 * sources write newestLoc and call DoNewestLoc, which runs LocationDeal, stores the record and
 * posts a message so the listener's callback runs on the handler's thread. A background myThread
 * polls every locTime ms: it starts the second source when no fix arrives, and it re-records the
 * last point as a weak-GPS record when fixes stop. Shared state lives in S (last success time,
 * current user point, route data) and in fields read by both threads. StartLocation must run
 * before any fix, since it creates format and dbClient.
 */
package cc.ralnenex.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.utils.GPSFix;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationAgent {

    private Context mContext;

    private LocationManager locationManager;

    /**
     * Whether raw GPS coordinates go through GPSFix.transform; StartLocation sets it from the
     * "isneedfixloc" preference, where 0 means fix.
     */
    private boolean isNeedFix = true;

    public LocationAgent(Context mContext) {
        this.mContext = mContext;
        locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);


    }

    public LocationAgent(Context context, int loctime){
        this.locTime = loctime;
        this.mContext = context;
        locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public LocationAgent(Context context, Handler handler) {
        this.mContext = context;
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

    }

    private myListen myListenGPS;

    private String logTitle = "location";

    private GPSFix gpfFix = new GPSFix();

    /**
     * Polling loop; a new one starts on each StartLocation and ends once threadIsOn is false after
     * its current sleep.
     */
    private myThread workerThread;

    /**
     * Interval in ms, 5000 by default. It serves as the GPS minimum update time, the minimum gap
     * between accepted GPS fixes, the poll period of myThread and the staleness limit for weak-GPS
     * records.
     */
    private int locTime = 5000;

    /**
     * True while the second source has been started and not stopped; it blocks a second start.
     */
    private boolean hasBaiduLocationStart = false;

    private BaiduLocationListener baidulocationlisten;

    /**
     * Loop flag for myThread; StopLocation clears it.
     */
    private boolean threadIsOn = true;

    /**
     * When false, myThread never starts the second source, neither after its first wait nor after
     * the 3-minute gap.
     */
    private boolean isNeedBaiduLocation = true;

    /**
     * Message codes for handler; each code also sets locstate to match the callback it fires,
     * while what == 0 starts the second source.
     */
    private int CALLBACK = 1222;

    private int CALLBACKPAUSE = 12224;

    private int CALLBACKWEAKGPS = 12225;

    private RecordDBClient dbClient;

    private SimpleDateFormat format;

    /**
     * Re-entry guard shared by DoNewestLoc and the weak-GPS branch of myThread; each skips its
     * work while the guard is set.
     */
    private boolean isOnDealNewGPSData = false;

    public int getLocTime() {
        return locTime;
    }

    public void setLocTime(int locTime) {
        this.locTime = locTime;
    }



    /**
     * 开始调用谷歌定位
     */
    public void StartLocation(GetGoogleMixLocationListener gl) {
        // Any non-zero stored value turns coordinate fixing off and, further down, also keeps the
        // second source off.
        if (SPUtils.getInt("isneedfixloc", 0) == 0) {
            this.isNeedFix = true;
        } else {
            this.isNeedFix = false;
        }

        // Record times are formatted in the Asia/Shanghai zone whatever the device zone is.
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        // Clears earlier server records from the "faildPoint" database at each start.
        dbClient.deleteAllServerRecord(dbClient.getSQLiteDatabase());
        // With no last success time, the first fix skips the interval filter in onLocationChanged,
        // and myThread treats the session as having no fix yet.
        S.setLastSuccessLocTime(null);

        // 270 / 100 = 2.7, stored as "minAutoStopDistance"; the same 2.7 is passed to
        // dealWeakGpsRecord in DoNewestLoc.
        float minautostopdistance = 270;
        minautostopdistance /= 100;

        SPUtils.saveFloat("minAutoStopDistance", minautostopdistance);
        Log.i("logTitle", "最小距离" + SPUtils.getFloat("minAutoStopDistance", 3));

        this.locationCallback = gl;

        Log.i(logTitle, "谷歌开始定位");

        // Requests GPS updates only if no listener is registered, so a repeated start keeps the
        // existing request and its old interval.
        registerListen();

        // Drops any previous second-source instance so that startBaiduLocation builds a new one
        // with the current locTime.
        if (baidulocationlisten != null) {
            baidulocationlisten.StopLocation();
            hasBaiduLocationStart = false;
            baidulocationlisten = null;
        }

        // For example, "onlylocbygps" true or "isneedfixloc" = 1 gives isNeedBaiduLocation =
        // false.
        if (SPUtils.getBooleanDefalse("onlylocbygps")
                || SPUtils.getInt("isneedfixloc", 0) != 0) {
            isNeedBaiduLocation = false;
        } else {
            isNeedBaiduLocation = true;
        }

        threadIsOn = true;
        workerThread = new myThread();
        workerThread.start();

    }

    /**
     * 停止调用谷歌定位
     */
    public void StopLocation() {
        Log.i(logTitle, "关闭谷歌定位");
        // myThread notices this only after its current sleep, up to locTime ms later, or up to 10
        // s during its first-fix wait.
        threadIsOn = false;
        stopBaiduLocation();

        unRegisterListen();
    }


    private GetGoogleMixLocationListener locationCallback;

    /**
     * locTime is the minimum time and 0 the minimum distance, so fixes are delivered on time
     * alone, at most about every locTime ms.
     */
    public void registerListen() {
        if (myListenGPS == null) {
            myListenGPS = new myListen();
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, locTime, 0, myListenGPS);
        }
    }

    /**
     * Nulling the listener lets a later registerListen request updates again.
     */
    public void unRegisterListen() {

        if (myListenGPS != null) {
            locationManager.removeUpdates(myListenGPS);

            myListenGPS = null;
        }

    }

    /**
     * Receives GPS fixes, drops those that come too soon after a GPS fix, and converts and
     * forwards each kept fix to DoNewestLoc.
     */
    class myListen implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                Log.i(logTitle, "#########  google定位  ######");
                Date nowD = new Date();
                // 根据上次定位时间来过滤 同一个定位点
                if (S.getLastSuccessLocTime() != null) {
                    if (S.getUserLocationPoint() != null) {
                        if (S.getUserLocationPoint().getLoctype() != null) {
                            if (S
                                    .getUserLocationPoint()
                                    .getLoctype()
                                    .equals(LocationPoint.LocType.gps)) {
                                // E.g. with locTime 5000 and the last accepted gps fix 3000 ms
                                // ago, 3000 < 5000, so this fix is dropped and the last success
                                // time stays unchanged.
                                if (nowD.getTime()
                                        - S.getLastSuccessLocTime()
                                        .getTime() < locTime) {
                                    // 两次定位时间太短 舍弃
                                    Log.i(logTitle, "两次定位时间太短,抛弃");
                                    return;
                                }
                            } else {
                                // When the last point came from another source or has no type, a
                                // GPS fix means GPS is back, so the second source is stopped; with
                                // no last success time nothing is stopped here.
                                GPSstopBaiduLocation();
                            }
                        } else {
                            GPSstopBaiduLocation();
                        }
                    } else {
                        GPSstopBaiduLocation();
                    }

                }

                // Set before processing, so myThread sees a fresh fix and writes no weak-GPS
                // record for this interval.
                S.setLastSuccessLocTime(nowD);
                double dealLat;
                double dealLon;
                if (isNeedFix) {
                    gpfFix.transform(location.getLatitude(),
                            location.getLongitude());
                    dealLat = gpfFix.mgLat;
                    dealLon = gpfFix.mgLon;
                } else {
                    dealLat = location.getLatitude();
                    dealLon = location.getLongitude();
                }


                // getSpeed is in m/s; multiplying by 3.6 gives km/h, so 10 m/s becomes 36. A
                // missing altitude becomes 0 and a missing accuracy becomes -1.
                LocationPoint tempLp = new LocationPoint(dealLat, dealLon,
                        location.hasAltitude() ? location.getAltitude() : 0,
                        (float) (location.getSpeed() * 3.6),
                        (location.hasAccuracy() ? location.getAccuracy() : -1),
                        LocationPoint.LocType.gps);

                newestLoc = tempLp;
                DoNewestLoc();
                Log.i(logTitle, "#### google定位(新)>  " + "经度:"
                        + newestLoc.getLatitude() + "  纬度:  "
                        + newestLoc.getLongitude());

            }

        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.i(logTitle, "onProviderDisabled");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.i(logTitle, "onProviderEnabled");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.i(logTitle, "onStatusChanged");
            // Status changes are only logged and do not affect the flow.
            switch (status) {
                case LocationProvider.AVAILABLE:
                    Log.i(logTitle, "当前GPS状态为可见状态");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    Log.i(logTitle, "当前GPS状态为服务区外状态");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.i(logTitle, "当前GPS状态为暂停服务状态");
                    break;
            }

        }


    }

    /**
     * Runs on the handler's thread through message 0; the listener it starts feeds newestLoc and
     * DoNewestLoc just like GPS fixes.
     */
    public void startBaiduLocation() {
        Log.i(logTitle, "百度开始定位");
        if (!hasBaiduLocationStart) {
            hasBaiduLocationStart = true;
            if (baidulocationlisten == null) {
                baidulocationlisten = new BaiduLocationListener(mContext,
                        locTime);
            }

            // Each point delivered to this anonymous GetLocationListener replaces newestLoc.
            baidulocationlisten
                    .StartLocation(new BaiduLocationListener.GetLocationListener() {

                        @Override
                        public void onGetLocation(LocationPoint tempLp) {
                            newestLoc = tempLp;
                            Log.i(logTitle, "百度定位获得新点" + newestLoc.isHasUsed()
                                    + newestLoc.getLatitude());
                            DoNewestLoc();
                        }
                    });
        }
    }

    /**
     * Stops only when marked started and keeps the instance for reuse.
     */
    public void stopBaiduLocation() {
        Log.i(logTitle, "准备百度停止定位");
        if (baidulocationlisten != null) {
            if (hasBaiduLocationStart) {
                Log.i(logTitle, "百度停止定位");
                hasBaiduLocationStart = false;
                baidulocationlisten.StopLocation();
            }
        }

    }

    /**
     * Called from GPS fixes; stops whenever an instance exists, even if it is not marked started,
     * and clears the flag so myThread may start it again later.
     */
    public void GPSstopBaiduLocation() {
        Log.i(logTitle, "准备百度停止定位");

        if (baidulocationlisten != null) {
            Log.i(logTitle, "百度停止定位");
            hasBaiduLocationStart = false;
            baidulocationlisten.StopLocation();
        }

    }



    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * creates the agent; all callbacks and startBaiduLocation run there, not on myThread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                startBaiduLocation();
            } else if (msg.what == CALLBACK) {
                locationCallback.onGetLocation();
                locstate = LocState.normal;
            } else if (msg.what == CALLBACKPAUSE) {
                locationCallback.onGetLocationStop();
                locstate = LocState.stop;
            } else if (msg.what == CALLBACKWEAKGPS) {
                locationCallback.onGetLocationWeakGPS();
                locstate = LocState.weak;
            }

        }

    };


    /**
     * If LocationDeal.dealNewLocation accepts newestLoc and the shared S user point is not a
     * repeat, builds a JSON record from that point, stores it and posts CALLBACK. An accepted
     * repeat instead posts CALLBACKPAUSE, and a rejected point posts nothing.
     */
    private void DoNewestLoc() {
        // A point arriving while another is being processed is skipped, not queued.
        if (isOnDealNewGPSData) {
            return;
        }
        isOnDealNewGPSData = true;
        Log.i(logTitle, ">>>    " + "新定位点");
        /**
         * 处理获取到的定位点 不处理重复点
         */
        if (LocationDeal.dealNewLocation(newestLoc)) {
            // 判断此点是否为重复点
            if (!S.getUserLocationPoint().isRepateLoc()) {

                Log.i(
                        "send",
                        (newestLoc.isHasUsed() ? "旧点" : "新点")
                                + (S.getUserLocationPoint()
                                .isRepateLoc() ? ">>重复点" : ">>新点:")
                                + "距离="
                                + S.getUserLocationPoint()
                                .getDistanceFromLastLoc()+"lat="+S.getUserLocationPoint().getLatitude()

                );


                Log.i(logTitle, "定时器>发送(记录轨迹点)");

                // The record is built from S.getUserLocationPoint(), not from newestLoc directly.
                nowLocation = S.getUserLocationPoint();
                Log.i(logTitle, "服务-获取到定位信息" + nowLocation.getLatitude());
                String nowTimeStr = format.format(new Date());
                JSONObject user = new JSONObject();
                try {
                    user.put("speed", nowLocation.getSpeed());
                    user.put("distance", nowLocation.getDistanceFromLastLoc());
                    user.put("altitude", nowLocation.getAltitude());
                    user.put("record_time", nowTimeStr);
                    user.put("route_id", S.getRouteId());
                    user.put("longitude", nowLocation.getLongitude());
                    user.put("latitude", nowLocation.getLatitude());
                    user.put("radius", nowLocation.getRadius());
                    user.put("loctype", nowLocation.getLoctype());
                    user.put("route_index", S.routeIndex);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 处理弱gps点
                if (locstate.equals(LocState.weak)) {
                    // locstate holds the state from the last handled message, so this runs for the
                    // first new point after weak-GPS records; 2.7 and the point's distance go to
                    // dealWeakGpsRecord.
                    dbClient.dealWeakGpsRecord(dbClient.getSQLiteDatabase(), (float) 2.7,
                            nowLocation.getDistanceFromLastLoc());
                }
                // A route index of Integer.MAX_VALUE sends the record to the server-record table;
                // any other index uses the normal table.
                if (Integer.MAX_VALUE == S.routeIndex) {

                    dbClient.insertServerRecord(user,
                            dbClient.getSQLiteDatabase());

                } else {
                    dbClient.insertRecord(user, dbClient.getSQLiteDatabase());
                }

                handler.sendEmptyMessage(CALLBACK);

            } else {
                // A repeat point while the state is weak drops all records waiting for the
                // weak-GPS check.
                if (locstate.equals(LocState.weak)) {
                    dbClient.deleteAllWaitforWeakRecord(dbClient
                            .getSQLiteDatabase());
                }
                handler.sendEmptyMessage(CALLBACKPAUSE);
                Log.i(logTitle, "定时器>重复点(暂停)不发送");
            }

        }
        // Cleared on every path that set it, including when dealNewLocation rejects the point.
        isOnDealNewGPSData = false;
    }

    private LocationPoint nowLocation;

    private LocationPoint newestLoc = null;

    /**
     * Poll loop that runs every locTime ms between StartLocation and StopLocation.
     */
    class myThread extends Thread {

        LocationPoint getLastLoc;

        long lastLocationTime = 0;

        @Override
        public void run() {
            while (threadIsOn) {

                // No fix yet in this session from either source.
                if (newestLoc == null
                        || S.getLastSuccessLocTime() == null) {
                    Log.i(logTitle, ">>>    " + "未取到定位点");
                    // 未开始定位
                    if (isNeedBaiduLocation) {
                        if (!hasBaiduLocationStart) {
                            try {
                                // Waits 10 s for a first fix. It then rechecks and starts Baidu
                                // only if location was not stopped meanwhile, there is still no
                                // fix and the network is available.
                                Thread.sleep(10000);
                            } catch (InterruptedException e) {
                                Log.i(logTitle, "间断出错" + e.getMessage());
                            }

                            if (threadIsOn && (newestLoc == null
                                    || S.getLastSuccessLocTime() == null)) {

                                if (S.hasNetWork) {
                                    Log.i(logTitle, ">>  " + "开始百度定位");
                                    handler.sendEmptyMessage(0);
                                }

                            }

                        }
                    }

                } else {
                    // Milliseconds since the last accepted fix, e.g. 12000 when the last one came
                    // 12 s ago.
                    lastLocationTime = (new Date()).getTime()
                            - S.getLastSuccessLocTime().getTime();
                    // 距离上次定位时间
                    // 未更新定位点
                    if (lastLocationTime > locTime) {
                        // E.g. with locTime 5000 and 12000 ms since the last fix, the last user
                        // point is written again with distance 0 and speed 0, marked as used, as a
                        // record waiting for the weak-GPS check. This repeats on every poll until
                        // a new fix arrives.
                        if (!isOnDealNewGPSData) {
                            isOnDealNewGPSData = true;

                            Log.i(logTitle, ">>>    " + "旧定位点(未取到gps信号)");


                            S.getUserLocationPoint()
                                    .setDistanceFromLastLoc(0);
                            S.getUserLocationPoint().setRepateLoc(false);
                            S.getUserLocationPoint().setHasUsed(true);
                            nowLocation = S.getUserLocationPoint();
                            String nowTimeStr = format.format(new Date());
                            JSONObject user = new JSONObject();
                            try {
                                user.put("distance", 0);
                                user.put("altitude", nowLocation.getAltitude());
                                user.put("record_time", nowTimeStr);
                                user.put("route_id", S.getRouteId());
                                user.put("longitude", nowLocation.getLongitude());
                                user.put("latitude", nowLocation.getLatitude());
                                user.put("radius", nowLocation.getRadius());
                                user.put("loctype", nowLocation.getLoctype());
                                user.put("route_index", S.routeIndex);


                                user.put("speed", 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            dbClient.insertRecordWaitForCheckGPSWeak(user, dbClient.getSQLiteDatabase());

                            // Sets locstate to weak, so the next new point runs the weak-record
                            // handling in DoNewestLoc.
                            handler.sendEmptyMessage(CALLBACKWEAKGPS);
                            isOnDealNewGPSData = false;
                        }

                        // 上次定位时间差距大于3分钟，且没开百度定位
                        if (isNeedBaiduLocation
                                && lastLocationTime > 180000
                                && !hasBaiduLocationStart) {
                            // 180000 ms is 3 minutes; e.g. 200000 ms logs 200.0 and posts message
                            // 0.
                            Log.i(logTitle, ">>  " + "监测>上次定位时间差距"
                                    + lastLocationTime / 1000.0);
                            Log.i(logTitle, "开始百度定位");
                            handler.sendEmptyMessage(0);

                        }

                    }

                }
                try {
                    // This sleep sets the loop's pace, so checks happen at most once per locTime
                    // ms.
                    Thread.sleep(locTime);
                } catch (InterruptedException e) {
                    Log.i(logTitle, "间断出错" + e.getMessage());
                }

            }
        }

    }

    /**
     * 定位结果回调
     */
    public interface GetGoogleMixLocationListener {

        /**
         * Called on the handler's thread after a new, non-repeat point is stored.
         */
        public void onGetLocation();

        /**
         * Called after the last point is re-recorded because no fix came within locTime.
         */
        public void onGetLocationWeakGPS();

        /**
         * Called when an accepted point is a repeat, so nothing is stored.
         */
        public void onGetLocationStop();
    }

    /**
     * Mirrors the last callback fired; DoNewestLoc reads it to decide on weak-record handling.
     */
    public enum LocState {
        stop, weak, normal
    }

    /**
     * Starts as normal and is written only by handler.
     */
    private LocState locstate = LocState.normal;




}
