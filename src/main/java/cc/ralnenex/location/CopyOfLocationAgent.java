/*
 * Merges device GPS fixes with a Baidu fallback into one stream of track points, stores accepted
 * points locally and reports each outcome to a caller's listener. StartLocation registers the GPS
 * listener and starts a watchdog thread. Each GPS fix, or each Baidu point once the fallback runs,
 * becomes newestLoc and passes through the synchronized DoNewestLoc. The watchdog flags weak GPS
 * when no fix arrives within locTime and requests Baidu after a long silence. Listener callbacks
 * and the Baidu start are all posted through one Handler, which also records the LocState that the
 * next DoNewestLoc reads.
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

public class CopyOfLocationAgent {
    private GetGoogleMixLocationListener gl;
    private Context mContext;
    private RalnenexApplication appState;
    private BaiduLocationListener baidulocationlisten;
    private myListen myListenGPS;
    private LocationManager locationManager;
    private LocationPoint nowLocation;
    private RecordDBClient dbClient;
    private SimpleDateFormat format;
    private String logTitle = "location";
    /**
     * Watchdog thread; StartLocation creates and starts a new one on each call.
     */
    private myThread r;
    private Handler mHandler;
    private GPSFix gpfFix = new GPSFix();
    /**
     * Period in milliseconds, default 5000. It serves as the GPS minimum update interval, the
     * watchdog sleep, and the gap after which the last fix counts as stale.
     */
    private int locTime = 5000;
    /**
     * Keeps Baidu from being started twice; both stop methods reset it.
     */
    private boolean hasBaiduLocationStart = false;
    /**
     * Loop condition of the watchdog; clearing it ends the thread once its current sleep is over.
     */
    private boolean threadIsOn = true;
    private boolean isNeedBaiduLocation = true;
    /**
     * Message codes posted to the handler; code 0 is taken by the Baidu start request.
     */
    private int CALLBACK = 1222;
    private int CALLBACKPAUSE = 12224;
    private int CALLBACKWEAKGPS = 12225;
    /**
     * Last point from either source; null until the first fix, and the watchdog branches on that.
     */
    private LocationPoint newestLoc = null;
    private boolean isLastRepeat = false;
    /**
     * True while DoNewestLoc runs; the watchdog skips its weak-GPS marking then.
     */
    private boolean isOnDealNewGPSData = false;
    /**
     * Changed only by handler messages and read by DoNewestLoc to choose the weak-signal database
     * handling.
     */
    private LocState locstate = LocState.normal;
    private LocationPoint.LocType loctype;

    /**
     * Casts the application context to RalnenexApplication, so the app must run under that
     * Application class.
     */
    public CopyOfLocationAgent(Context context) {
        mContext = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        appState = ((RalnenexApplication) context.getApplicationContext());
    }

    /**
     * locTime must be set before StartLocation, because registerListen passes it to the
     * LocationManager only once.
     */
    public CopyOfLocationAgent(Context context, int locTime) {
        this.locTime = locTime;
        mContext = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        appState = ((RalnenexApplication) context.getApplicationContext());
    }

    public CopyOfLocationAgent(Context context, Handler mHandler) {
        mContext = context;
        this.mHandler = mHandler;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        appState = ((RalnenexApplication) context.getApplicationContext());
    }

    public int getLocTime() {
        return locTime;
    }

    /**
     * A later change reaches the watchdog and the GPS throttle, but not the GPS request that is
     * already registered.
     */
    public void setLocTime(int locTime) {
        this.locTime = locTime;
    }

    /**
     * Resets per-session state first: the failed-point server records are cleared, and the last
     * success time is nulled so the first GPS fix is never thrown away as too soon.
     */
    public void StartLocation(GetGoogleMixLocationListener gl) {
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        dbClient.deleteAllServerRecord(dbClient.getSQLiteDatabase());
        S.setLastSuccessLocTime(null);

        //将最小自动停止距离初始化为2.7
        float minautostopdistance=2.7f;
        SPUtils.saveFloat("minAutoStopDistance",minautostopdistance);
        Log.i("temp","最小距离"+SPUtils.getFloat("minAutoStopDistance", 3));

        this.gl = gl;
        Log.i(logTitle, "谷歌开始定位");
        registerListen();
        // Drops any Baidu listener left from an earlier session, so startBaiduLocation builds a
        // fresh one with the current locTime.
        if (baidulocationlisten != null) {
            baidulocationlisten.StopLocation();
            hasBaiduLocationStart = false;
            baidulocationlisten = null;
        }
        // The Baidu fallback is off in GPS-only mode or when isneedfixloc is nonzero.
        if (SPUtils.getBooleanDefalse("onlylocbygps") || SPUtils.getInt("isneedfixloc", 0) != 0) {
            isNeedBaiduLocation = false;
        } else {
            isNeedBaiduLocation = true;
        }
        // The flag must be true before the thread starts, or its loop exits at once.
        threadIsOn = true;
        r = new myThread();
        r.start();
    }

    /**
     * Stops the watchdog only by flag; the thread exits when it next checks the flag, after its
     * current sleep.
     */
    public void StopLocation() {
        Log.i(logTitle, "关闭谷歌定位");
        threadIsOn = false;
        stopBaiduLocation();
        unRegisterListen();
    }

    /**
     * The null check makes repeated calls harmless. A minimum distance of 0 leaves only the
     * locTime interval to limit updates.
     */
    public void registerListen() {
        if (myListenGPS == null) {
            myListenGPS = new myListen();
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, locTime, 0, myListenGPS);
        }
    }

    /**
     * Nulling the listener lets registerListen register a new one later.
     */
    public void unRegisterListen() {
        if (myListenGPS != null) {
            locationManager.removeUpdates(myListenGPS);
            myListenGPS = null;
        }
    }

    /**
     * Runs on the handler thread through message 0. The flag turns a second request into a no-op
     * while Baidu runs, and the existing listener is reused across restarts.
     */
    public void startBaiduLocation() {
        Log.i(logTitle, "百度开始定位");
        if (!hasBaiduLocationStart) {
            hasBaiduLocationStart = true;
            if (baidulocationlisten == null) {
                baidulocationlisten = new BaiduLocationListener(mContext, locTime);
            }
            baidulocationlisten.StartLocation(new BaiduLocationListener.GetLocationListener() {
                // Baidu points take the same DoNewestLoc path as GPS fixes.
                public void onGetLocation(LocationPoint tempLp) {
                    newestLoc = tempLp;
                    Log.i(logTitle, "百度定位获得新点" + newestLoc.isHasUsed() + newestLoc.getLatitude());
                    DoNewestLoc();
                }
            });
        }
    }

    public void stopBaiduLocation() {
        Log.i(logTitle, "准备百度停止定位");
        if (baidulocationlisten != null && hasBaiduLocationStart) {
            Log.i(logTitle, "百度停止定位");
            hasBaiduLocationStart = false;
            baidulocationlisten.StopLocation();
        }
    }

    /**
     * Unlike stopBaiduLocation, this stops regardless of the started flag. The GPS listener calls
     * it when a fix follows a non-GPS point.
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
     * 处理最新的定位点
     */
    private synchronized void DoNewestLoc() {
        isOnDealNewGPSData = true;

        Log.i("glocation", ">>>    新定位点");

        if (LocationDeal.dealNewLocation(newestLoc)) {

            //------有用上传----<<<
            if (!S.getUserLocationPoint().isRepateLoc()) {
                isLastRepeat = false;
                Log.i("send", (newestLoc.isHasUsed() ? "旧点" : "新点") + (S.getUserLocationPoint().isRepateLoc() ? ">>重复点" : ">>新点:") + "距离=" + S.getUserLocationPoint().getDistanceFromLastLoc() + "lat=" + S.getUserLocationPoint().getLatitude());
                Log.i("glocation", "定时器>发送(记录轨迹点)");
                nowLocation = S.getUserLocationPoint();
                Log.i("glocation", "服务-获取到定位信息" + nowLocation.getLatitude());
                // record_time is the processing moment in Asia/Shanghai time, not the fix's own
                // time.
                final String nowTimeStr = format.format(new Date());
                final JSONObject user = new JSONObject();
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
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // locstate comes from the last handled message, so weak here means the watchdog
                // flagged weak GPS before this point arrived.
                if (locstate == LocState.weak) {
                    //如果信号弱时候，处理弱信号时的记录
                    dbClient.dealWeakGpsRecord(dbClient.getSQLiteDatabase(), 2.7f, nowLocation.getDistanceFromLastLoc());
                }
                // The same record goes to both the server table and the now table.
                dbClient.insertServerRecord(user, dbClient.getSQLiteDatabase());
                dbClient.insertNowRecord(user, dbClient.getSQLiteDatabase());

                // Posting defers the listener call and the locstate change to the handler thread.
                handler.sendEmptyMessage(CALLBACK);

                //------不上传并暂停----<<<
            } else {
                if (locstate == LocState.weak) {
                    //如果信号弱时候，将服务器记录全部删除
                    dbClient.deleteAllServerRecord(dbClient.getSQLiteDatabase());
                }
                isLastRepeat = true;
                handler.sendEmptyMessage(CALLBACKPAUSE);
                Log.i("glocation", "定时器>重复点(暂停)不发送");
            }
        }
        isOnDealNewGPSData = false;
    }

    /**
     * stop follows a repeat point, weak follows a watchdog timeout, and normal follows an accepted
     * new point.
     */
    public enum LocState {
        stop, weak, normal
    }

    /**
     * 处理谷歌定位结果
     */
    class myListen implements LocationListener {

        /**
         * Throttles GPS when the last accepted point is GPS. With locTime 5000, a fix 3200 ms
         * after the last success is dropped. If the last point is non-GPS, or absent while a
         * success time exists, Baidu is stopped and the fix is used.
         */
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                Log.i("location", "#########  google定位  ######");
                Date nowD = new Date();
                if (S.getLastSuccessLocTime() != null) {
                    if (S.getUserLocationPoint() != null) {
                        //相邻两次GPS定位之间的时间差 >周期
                        if (S.getUserLocationPoint().getLoctype() != null) {
                            if (S.getUserLocationPoint().getLoctype().equals(LocationPoint.LocType.gps)) {
                                if (nowD.getTime() - S.getLastSuccessLocTime().getTime() < locTime) {
                                    Log.i("glocation", "两次定位时间太短,抛弃");
                                    return;
                                }
                            } else {
                                GPSstopBaiduLocation();
                            }
                        } else {
                            GPSstopBaiduLocation();
                        }
                    } else {
                        GPSstopBaiduLocation();
                    }
                }
                // Set before processing; the watchdog and the next throttle check both measure
                // from this time.
                S.setLastSuccessLocTime(nowD);

                final double dealLat;
                final double dealLon;

                //根据设置决定是否纠偏
                if (SPUtils.getInt("isneedfixloc", 0) == 0) {
                    // Converted through GPSFix only when isneedfixloc is 0, at full double
                    // precision.
                    gpfFix.transform(location.getLatitude(), location.getLongitude());
                    dealLat = gpfFix.mgLat;
                    dealLon = gpfFix.mgLon;
                } else {
                    dealLat = location.getLatitude();
                    dealLon = location.getLongitude();
                }

                // Speed goes from m/s to km/h, so 2.5 becomes 9.0. A missing altitude becomes 0
                // and a missing accuracy becomes -1.
                LocationPoint tempLp = new LocationPoint(dealLat,//
                        dealLon, //
                        (location.hasAltitude() ? location.getAltitude() : 0),//
                        (float) (location.getSpeed() * 3.6),//
                        (location.hasAccuracy() ? location.getAccuracy() : -1),//
                        LocationPoint.LocType.gps);

                newestLoc = tempLp;

                DoNewestLoc();
                Log.i("glocation", "#### google定位(新)>  经度:" + newestLoc.getLatitude() + "  纬度:  " + newestLoc.getLongitude());
            }
        }


        /**
         * 作用：provider被关闭时会调用
         * 参数：String provider 为哪个provider
         */
        @Override
        public void onProviderDisabled(String provider) {
            Log.i(logTitle, "onProviderDisabled");

        }

        /**
         * 作用：provider被开启时调用
         * 参数：String provider 为哪个provider
         */
        @Override
        public void onProviderEnabled(String provider) {
            Log.i(logTitle, "onProviderEnabled");

        }

        /**
         * 作用：当provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
         * 参数：String provider 为哪个provider ,int status为当前状态 ，Bundle extras为provider的额外信息
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.i(logTitle, "onStatusChanged");
            // Status changes are only logged; they never start or stop either source.
            switch (status) {
                case LocationProvider.AVAILABLE: {
                    Log.i(logTitle, "当前GPS状态为可见状态");
                }
                break;
                case LocationProvider.OUT_OF_SERVICE: {
                    Log.i(logTitle, "当前GPS状态为服务区外状态");
                }
                break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE: {
                    Log.i(logTitle, "当前GPS状态为暂停服务状态");
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * 定时检测定位状态的线程
     */
    class myThread extends Thread {

        LocationPoint getLastLoc;
        /**
         * Milliseconds since the last success, also compared against the Baidu threshold.
         */
        long lastLocationTime = 0;

        @Override
        public void run() {
            while (threadIsOn) {
                if (newestLoc != null && S.getLastSuccessLocTime() != null) {//如果已经有点
                    //距上次成功定位的时间
                    lastLocationTime = new Date().getTime() - S.getLastSuccessLocTime().getTime();
                    // For example, with locTime 5000 a gap of 7000 ms marks the fix stale.
                    if (lastLocationTime > locTime) {
                        synchronized (CopyOfLocationAgent.this) {
                        // Re-reads the time under the lock, so a fix handled in the meantime
                        // cancels the weak marking.
                        if (!isOnDealNewGPSData && new Date().getTime() - S.getLastSuccessLocTime().getTime() > locTime) {
                            Log.i("glocation", ">>>    旧定位点(未取到gps信号)");
                            //重置当前点的距离与标记
                            S.getUserLocationPoint().setDistanceFromLastLoc(0);
                            S.getUserLocationPoint().setRepateLoc(false);//
                            S.getUserLocationPoint().setHasUsed(true);
                            handler.sendEmptyMessage(CALLBACKWEAKGPS);
                        }
                        }
                        //当差距超过180秒后采用百度定位模式
                        if (isNeedBaiduLocation && lastLocationTime > 180000) {
                            if (!hasBaiduLocationStart) {
                                Log.i("glocation", ">>  监测>上次定位时间差距" + (lastLocationTime / 1000.0));
                                Log.i("glocation", "开始百度定位");
                                handler.sendEmptyMessage(0);
                            }
                        }
                    }
                } else {//百度定位
                    // No point yet: Baidu is tried only when it is enabled and not already
                    // running.
                    Log.i("glocation", ">>>    未取到定位点");
                    if (isNeedBaiduLocation) {
                        if (!hasBaiduLocationStart) {
                            try {
                                // Gives GPS 10 s before falling back, then checks again. Baidu
                                // starts only with a network, and not once location was stopped.
                                sleep(10000);
                            } catch (InterruptedException e) {
                                Log.i("glocation", "间断出错" + e.getMessage());
                            }
                            // Re-checked after the wait, since a fix or a stop may have come
                            // during it.
                            if (threadIsOn && (newestLoc == null || S.getLastSuccessLocTime() == null)) {
                                if (S.hasNetWork) {
                                    Log.i("glocation", ">>  开始百度定位");
                                    handler.sendEmptyMessage(0);
                                }
                            }
                        }
                    }
                }
                try {
                    // Spaces the checks roughly locTime ms apart.
                    sleep(locTime);
                } catch (InterruptedException e) {
                    Log.i("glocation", "间断出错" + e.getMessage());
                }
            }
        }
    }

    /**
     * Built at field initialisation with the no-argument constructor, so it is bound to the Looper
     * of the thread that constructs the agent. Baidu starts, callbacks and locstate changes all
     * run there in message order.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                startBaiduLocation();
            } else if (msg.what == CALLBACK) {
                // gl is set by StartLocation before any message can be posted.
                gl.onGetLocation();
                locstate = LocState.normal;
            } else if (msg.what == CALLBACKPAUSE) {
                gl.onGetLocationStop();
                locstate = LocState.stop;
            } else if (msg.what == CALLBACKWEAKGPS) {
                gl.onGetLocationWeakGPS();
                locstate = LocState.weak;
            }
        }
    };


    /**
     * onGetLocation reports an accepted new point, onGetLocationStop a repeat point, and
     * onGetLocationWeakGPS each watchdog pass that finds the fix stale.
     */
    public interface GetGoogleMixLocationListener {
        void onGetLocation();

        void onGetLocationStop();

        void onGetLocationWeakGPS();
    }

}
