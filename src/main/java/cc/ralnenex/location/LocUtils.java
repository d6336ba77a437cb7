/*
 * Tracks one riding or running session from GPS. GoogleLoc registers with LocationManager, and
 * each fix goes through onGetLoc into the native Jni filter. AddNewLoc stores each accepted point
 * in the record database and recalculates the shared Route held by SportData. onGetLoc then calls
 * SynchonrizeRoute for throttled server uploads and websocket position updates, and broadcasts the
 * raw, accepted and buffered points to the UI. Satellite status events set a signal level that
 * drives voice prompts, a repeating alarm and a five-second auto-pause tick on mHandle.
 * StartLocation must run first to create or reload the route and register the receiver,
 * PauseLocation pauses or resumes, and StopLocation saves pending points, shuts down sensors and
 * clears the route; the last accepted point is shared through S.getUserLocationPoint.
 */
package cc.ralnenex.location;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.db.entity.Device;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.Route;
import cc.ralnenex.mobile.R;
import cc.ralnenex.service.PlayerMusicService;
import cc.ralnenex.util.Jni;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.util.TimeUtils;
import cc.ralnenex.utils.DateUtils;
import cc.ralnenex.utils.FileUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.SocketTrans;
import cc.ralnenex.utils.SpeechUtil;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.biz.SportBiz;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.function.sport.SportData;
import cc.ralnenex.v3.function.upload.SyncTool;
import cc.ralnenex.v3.module.replenish.ReplenishActivity;

import com.zenvovia.blehelper.util.BleTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

import osutil.sdk.ralnenex.cc.rom.HuaWeiUtils;

public class LocUtils
{
    Logger                                log                      = Logger.getLogger("LoU");
    final float                           MAXSPEED                 = 70;                    // 过滤的最大的GPS速度KM/h
    final int                             locTime                  = 1000 + 1;              // 定位时间间隔
    final int                             intervalMinDistance      = 1;                     // 最小间隔距离
    /**
     * GPS signal level set by dealGpsStatus. 0 or 1 means no fix arrived within
     * minWeakGpsDelayTime (1 when at least two satellites are in use). 2 or 3 means a recent fix
     * (3 with more than three satellites). Levels below 2 count as weak for voice prompts and
     * auto-pause.
     */
    int                                   state;
    boolean                               AutoStop                 = true;
    /**
     * Set when StartLocation finds an existing route index or when a manual pause is resumed; a
     * resumed session keeps the stored last point and skips the first-location broadcast.
     */
    boolean                               isReSport                = false;                 // 是否是断点续跑
    boolean                               needBaiduStart           = true;                  // 是否需要重启百度
    boolean                               isSportRiding            = true;                  // 跑步/骑行
    boolean                               isOnlineSport            = false;                 // 在线/离线
    boolean                               isPressureOn             = false;                 // 气压传感器状态
    boolean                               bluetoothEnable          = false;                 //蓝牙是否可开启
    boolean                               isOnSyncRoute            = false;                 // 是否在同步数据
    boolean                               isOnManualStop           = false;
    boolean                               hasUpdateRouteLoc        = false;                 // 是否更新轨迹的位置信息
    /**
     * Set by StateBluetooth when a stored device of type 120 is found; passed to Route.reStatics
     * for every accepted point and reset only when a new route is created.
     */
    boolean                               hasHr;
    ChangeOnLineReceiver                  changeOnLineReceiver     = new ChangeOnLineReceiver();
    /**
     * gps定位
     */
    final GoogleLoc                       googleLoc                = new GoogleLoc();       // 谷歌Gps
    /**
     * 封装的数据库
     */
    final RecordDBClient                  dbClient                 = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
    /**
     * Counts accepted points since the route was created; SynchonrizeRoute uses it to decide when
     * to send the websocket position.
     */
    int                                   recordsum                = 0;
    /**
     * Delay of the repeating GPS-signal voice alarm in milliseconds: 605000 ms is 605 seconds, a
     * little over ten minutes.
     */
    private static final int              REQUEST_TIMEOUT          = 605000;
    /**
     * 最后一次同步数据的时间(包括轨迹和轨迹点)
     */
    Date                                  lastSyncTime             = null;
    /**
     * 筛选的点数
     */
    final int                             setFilterPointCount      = 10;
    /**
     * Passed with setFilterPointCount to Jni.init and Jni.clear to configure the native point
     * filter.
     */
    final int                             setMinDistance           = 5;
    /**
     * 定位成功但被filter出来的点
     */
    public ArrayList<LocationPoint>       tempShowLocs             = new ArrayList<LocationPoint>();
    /**
     * Last total in km (route distance plus offset) computed by playMileageDistance; the receiver
     * stores it as the mileage baseline when the announce interval changes.
     */
    private float                         distance;                                         // 跑步距离
    /**
     * myDiscane and mySportTime are running sums of per-point distance and time interval from
     * AddNewLoc, used only in its log line.
     */
    private float                         myDiscane;                                        // 跑步距离
    private float                         mySportTime;
    /**
     * Becomes true once AddNewLoc has stored a point, and false again when a session starts or is
     * paused manually.
     */
    private boolean                       isCount;
    private Timer                         timer;
    /**
     * Wall-clock time of the last fix; dealGpsStatus compares its age with minWeakGpsDelayTime to
     * decide whether the signal counts as current.
     */
    private long                          mLastGpsLocTime          = 0;
    /**
     * True from GoogleLoc.start until the first weak-signal prompt has played. While it is true,
     * status events are not voiced one by one and TEMPORARILY_UNAVAILABLE does not force the state
     * to zero.
     */
    private boolean                       isFirstLocationGps;
    private long                          minWeakGpsDelayTime      = 5000;                  //最短5s
    /**
     * Set to the start time in GoogleLoc.start; dealGpsStatus holds back the first prompt and the
     * auto-pause logic for 5000 ms after it.
     */
    private long                          lastGpsInterval          = 5000;
    //当没有获取到回调时，执行自动暂停操作
    private Handler                       mHandle                  = new Handler()
    {
        @Override
        public void handleMessage(final Message msg)
        {
            // Message 0 is the auto-pause tick. It broadcasts a point with zero speed and posts
            // itself again five seconds later, so it keeps repeating until something calls
            // removeMessages(0): GPS restarting, a manual pause, a restore or voice_finish.
            if(msg.what == 0)
            {
                MyLogger.d("LocUtils", "检测到5秒后没有gps信号返回，执行自动暂停操作");
                LocationPoint             locationPoint = new LocationPoint();
                locationPoint.setGpsspeed(0.0);
                RalnenexApplication.getAppContext().sendBroadcast(new Intent("gps_state_location_broadcast").putExtra("gps_location", locationPoint));
                mHandle.sendEmptyMessageDelayed(0, 5000);
            }
        }
    };
    private float                         testLat                  = 0.0005f;

    public static LocUtils getInstance()
    {
        // Holder-class idiom: the single instance is created on the first call, and class
        // initialization makes that creation thread-safe.
        return LocUtilsInstance.single;
    }

    private LocUtils()
    {
    }

    /**
     * 开始定位
     */
    public void StartLocation()
    {
        // Cleared so that no route time is counted until the first accepted point of this session.
        isCount = false;
        // Resets the native filter before any fix arrives, so it has to run before googleLoc.start
        // below.
        Jni.init(setFilterPointCount, setMinDistance);
        log.info("StaL");
        // Integer.MAX_VALUE in S.routeIndex marks that no route is in progress, so a fresh route
        // is created and the per-route counters are reset. Any other index resumes that route.
        if (S.routeIndex == Integer.MAX_VALUE)
        {
            isReSport = false;
            SportData.getInstance().CreateNativeRoute();
            lastSyncTime = null;
            hasUpdateRouteLoc = false;
            hasHr = false;
            recordsum = 0;
        }
        else
        {
            isReSport = true;
        }
        // On resume, the filter's last point is seeded with the stored last accepted point, so the
        // next fix is judged against where the user stopped.
        if(isReSport&&S.getUserLocationPoint()!=null)
        {
            log.info("initjni");
            MyLogger.d("LocUtils", "初始化纠偏Jni");
            Jni.lastPoint = S.getUserLocationPoint();
        }
        MyLogger.d("LocUtils", "S.routeIndex:" + S.routeIndex);
        // The route is reloaded from the database by index; for a new session this is the route
        // just created.
        SportData.getInstance().setRoute(dbClient.selectRouteFromRouteIndex(S.routeIndex, dbClient.getSQLiteDatabase()));
        // initLocPar has to run before the check below because it reloads isOnManualStop from
        // preferences. A session saved while manually paused stays paused and starts no pressure
        // sensor, Bluetooth or GPS, though the receiver is still registered.
        initLocPar();
        if(!isOnManualStop)
        {
            StartPressListener(true);
            StateBluetooth(false);
            MyLogger.d("LocUtils", "打开蓝牙");
            googleLoc.start(); // 注册监听函数
        }
        // 注册广播-用户选择变更为在线运动/离线运动
        registerChangeOnLineReceiver(true, changeOnLineReceiver);
    }

    private void startTimer(final LocationPoint newValidPoint, final LocationPoint beforeTestPoint, final ArrayList<LocationPoint> tempShowLocs)
    {
        if (timer == null)
        {
            MyLogger.d("LocUtilss", "打开计时器");
            timer = new Timer();
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    // 发送定时TimerBroadCast
                    final Intent intent = new Intent();
                    // 动作设置为发送的广播名称
                    intent.setAction("android.intent.action.gps");
                    intent.setPackage(RalnenexApplication.getAppContext().getPackageName());
                    // 定时任务调用距离刷新到UI-设置每隔1s刷新UI
                    if (SportData.getInstance().getRoute() != null && isCount)
                    {
                        final Route route = SportData.getInstance().getRoute();
                        route.setShowSportTime_h(route.getShowSportTime_h() + 0.00027777778f);
                        intent.putExtra("route", route);
                    }
                    MyLogger.d("LocUtilss","时器推送距离:"+(SportData.getInstance().getRoute().getTotalDistance_km()+SportData.getInstance().getRoute().offsetDistance_km)
                            +"  发送定时器的推送时间:"+SportData.getInstance().getRoute().getShowSportTime_h());
                    RalnenexApplication.getAppContext().sendBroadcast(intent);
                }
            }, 0, 1000);
        }
    }

    /**
     * Cancels the timer if one was scheduled and clears the field, so a later start can create a
     * new one.
     */
    private void stopTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    private void startMusicService(boolean isOpen){
        if(HuaWeiUtils.isEMUI()&&(Build.VERSION_CODES.O == android.os.Build.VERSION.SDK_INT)){
            if(isOpen){
                log.info("open m s");
                RalnenexApplication.getAppContext().startService(new Intent(RalnenexApplication.getAppContext(),PlayerMusicService.class));
            }else{
                log.info("close m s");
                RalnenexApplication.getAppContext().stopService(new Intent(RalnenexApplication.getAppContext(),PlayerMusicService.class));
            }
        }
    }

    /**
     * 点击暂停按钮和恢复按钮两种情况
     *
     * @param isMannual true 暂停
     */
    public void PauseLocation(final boolean isMannual)
    {
        // Manual pause shuts things down in order: pressure sensor off, Bluetooth paused, GPS
        // stopped, buffered points saved with section -1, and the native filter cleared so a
        // resume starts filtering afresh.
        if (isMannual)
        {
            isCount = false;
            log.info("ManuS");
            StartPressListener(false);
            pauseBluetooth(true);
            googleLoc.stop();
            saveTempPoints(-1);
            Jni.clear(setFilterPointCount, setMinDistance);
        }
        else
        {
            // Resume marks the session as resumed so onGetLoc skips the first-location broadcast,
            // then restarts pressure and Bluetooth before GPS.
            Log.i("LZH", "CManuS");
            isReSport = true;
            StartPressListener(true);
            pauseBluetooth(false);
            // Only the time of the stored point changes, so anything that compares the next
            // point's time with it measures from the resume.
            if (S.getUserLocationPoint() != null)
            {
                S.getUserLocationPoint().setLocTime(new Date());
            }
            googleLoc.start(); // 注册监听函数
        }
    }

    public void dealPausePoint()
    {
        // Records a pause only when a last accepted point exists: the latest stored record is
        // flagged as a pause, its timestamp joins the route's stop timestamps, and those are saved
        // for the route.
        LogUtil.i("LocUtils_dealPausePoint()");
        // 处理暂停点
        Route     route      = SportData.getInstance().getRoute();
        if (S.getUserLocationPoint() != null)
        {
            Record    record     = dbClient.getCurrentLastRecord();
            // A missing record, or one whose id or timestamp is zero or less, writes nothing, but
            // the point is still marked and the pause is still broadcast.
            if(record!=null&&record.getId()>0&&record.getTimeStamp()>0){
                LogUtil.i("LocUtils_dealPausePoint() id="+record.getId()+"; timeStamp="+record.getTimeStamp());
                dbClient.updatePauseRecordPauseFlag(record.getId());
                SportBiz.addPauseNewPointTimeToRoute(route, record.getTimeStamp());
                if(route.getStop_time_stamps() != null) {
                    dbClient.addPauseTimeStampsToRoute(route.getId(), route.getStop_time_stamps());
                }
            }
            // Section -1 on the stored last point marks it as the pause point.
            S.getUserLocationPoint().setSection(-1);
            sendBroadPausePoint();
        }
    }

    /**
     * 初始化定位相关的参数 需要在GPS定位开启前设置好
     */
    private void initLocPar()
    {
        // A new session drops the previous last point, so onGetLoc treats the first fix as the
        // start of the route.
        if (!isReSport)
        {
            MyLogger.d("LocUtils", "开始骑行,清空getUserLocationPoint");
            S.setUserLocationPoint(null);
        }
        // Settings come from sport preferences: a missing outlineswitch means online, sporttype 0
        // means riding, and the getBooleanDetrue keys default to true.
        isOnManualStop = SportSPUtils.getBooleanDefalse("isOnPause");
        isOnlineSport = !SportSPUtils.getBooleanDefalse("outlineswitch");// 在线运动
        AutoStop = SportSPUtils.getBooleanDetrue("isAutoStop");
        needBaiduStart = SportSPUtils.getBooleanDetrue("isNetLocFirst");
        isSportRiding = SportSPUtils.getInt("sporttype", 0) == 0;
        //判断蓝牙是否可开启
        if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)&&RalnenexApplication.getAppContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            bluetoothEnable = true;
        }
        isOnSyncRoute = false;
    }

    /**
     * 定位需要的信息进行处理，并即时的返回界面
     * 同时将历史的滤出点，加在一起，传给界面刷新，再进行临时点保存。
     *
     * @param newLoc
     * @param loc
     */
    public void onGetLoc(final LocationPoint newLoc, final Loc loc)
    {
        // 将定位到的新点，加入到临时显示点的队列中
        tempShowLocs.add(newLoc);
        // 去Jni内，将史点，一个个刷出来。或者根据新数据刷出来
        final LocationPoint newValidPoint = Jni.dealLoc(newLoc); // 即时刷新显示点
        if (newValidPoint != null) // 说明收到新点，检查是否有历史点被刷出
        {
            final Long newTime = newValidPoint.getLocTime().getTime(); // 新的有效GPS点到来的时刻
            // The buffer is in arrival order, so pruning from the front stops at the first point
            // that is not older than the accepted one. Example: buffered times 10, 11 and 12 s
            // with an accepted point at 12 s leave only the 12 s point.
            final Iterator<LocationPoint> iterator  = tempShowLocs.iterator();
            while (iterator.hasNext())
            {
                final LocationPoint location = iterator.next();
                if (location.getLocTime().getTime() < newTime) // 历史临时点小于新点的时间
                {
                    iterator.remove();
                }
                else // 要保证前面的都是旧点，所以一旦发现一个新的点，就停止循环
                {
                    break;
                }
            }
        }
        else
        {
             //如果临时点数大于10个，那么清空，只保留新点
             if(tempShowLocs.size()>10){
                 tempShowLocs.clear();
                 tempShowLocs.add(newLoc);
             }
        }

        // The stored last point is null only at the start of a new session (it is cleared in
        // initLocPar), so this block runs once per route; a resumed session with a stored point
        // skips it.
        if (S.getUserLocationPoint() == null) // 新运动的第一个定位点
        {
            // hasUpdateRouteLoc makes the write of the route's start location happen once per
            // route, even if the stored point is cleared again later.
            if (!hasUpdateRouteLoc)
            {
                log.info("更新轨迹时间位置");
                hasUpdateRouteLoc = true;
                dbClient.updateRouteLocation(dbClient.getSQLiteDatabase(), SportData.getInstance().getRoute(), newLoc);
            }
            // 用户刚开始运动，其轨迹点只记录一次就可以了
            S.setUserLocationPoint(newLoc);
            if (!isReSport)
            {
                sendBroadcastFirstLoc(S.getUserLocationPoint());
            }
            MyLogger.d("LocUtils", "开始创建线路");
            Log.i("TAG", "开始创建轨迹");
            // Syncing with count 0 lets a newly created route reach the server before any accepted
            // point exists.
            SynchonrizeRoute(0);
        }
        if (newValidPoint != null)
        {
            // AddNewLoc reads the stored last point before replacing it. recordsum is passed
            // before the increment, so the first accepted point syncs with 0 and the second with
            // 1.
            AddNewLoc(newValidPoint, loc);
            Log.i("TAG", "同步轨迹中");
            SynchonrizeRoute(recordsum);
            recordsum++;
        }
        // This broadcast goes out for every fix, accepted or not, so the UI can show the raw
        // position and the buffered points.
        sendBroadNowLoc(newLoc, newValidPoint, tempShowLocs);
    }

    /**
     * 有新有效定位点到来，需要记录到数据库，重新计算轨迹各项参数。并更新数据
     *
     * @param validPoint 有效定位点
     * @param loc
     */
    private void AddNewLoc(final LocationPoint validPoint, final Loc loc)
    {
        // Flagged points are still stored and counted; markDiscard only sets the discard flag on
        // the point.
        markDiscard(validPoint);
        validPoint.setRecordtime(StringHelper.getChinaFormatTime(validPoint.getLocTime())); // 仅仅用于保存数据库，转化为易读的时间格式
        final Route route = SportData.getInstance().getRoute();
        // timeDifferent is the lag in milliseconds between now and the fix time of the point.
        route.timeDifferent = new Date().getTime() - validPoint.getLocTime().getTime();
        route.reStatics(validPoint, Loc.GOOGLE.equals(loc), hasHr);
        MyLogger.d("LocUtils", "纠偏");
        // The previous accepted point is read before it is replaced below; when there is none, an
        // empty LocationPoint is passed so addPauseTimeToRoute never receives null.
        LocationPoint lastValidPoint = S.getUserLocationPoint();
        if(lastValidPoint==null){
            lastValidPoint = new LocationPoint();
        }
        SportBiz.addPauseTimeToRoute(lastValidPoint,validPoint, route);
        myDiscane += validPoint.getDistanceFromLastLoc();
        mySportTime += validPoint.getSportTimeInterval();
        isCount = true;
        MyLogger.d("LocUtils", "保存到record表的运动距离："+myDiscane/1000+"    时间是:"+mySportTime);
        // The record is inserted before the route totals are written, and the stored last point is
        // replaced only after both, so the next call compares against this point.
        dbClient.insertRecord(SportData.getInstance().getRoute(), validPoint, dbClient.getSQLiteDatabase());
        dbClient.updateRouteSportPar(SportData.getInstance().getRoute(), dbClient.getSQLiteDatabase());
        S.setUserLocationPoint(validPoint); // 做备份
    }

    /**
     * Sets the discard flag when the GPS speed exceeds MAXSPEED (70) or the distance from the last
     * point exceeds 10000. Example: a point at normal speed that jumps 12000 is flagged and
     * logged.
     */
    private void markDiscard(LocationPoint validPoint)
    {
        if(validPoint.getGpsspeed()>MAXSPEED)
        {
            validPoint.setDiscard(true);
        }
        if(validPoint.getDistanceFromLastLoc()>10000)
        {
            log.error("d>10 "+validPoint.getDistanceFromLastLoc());
            validPoint.setDiscard(true);
        }
    }

    /**
     * 广播当前定位点、有效点和临时显示点
     */
    public void sendBroadNowLoc(final LocationPoint location, final LocationPoint validPoint, final ArrayList<LocationPoint> tempShowLocs)
    {
        // All UI updates share the action android.intent.action.gps and are limited to this
        // package; which extras are present tells the receiver what happened.
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.gps");
        intent.setPackage(RalnenexApplication.getAppContext().getPackageName());
        // 显示的定位时间、线路
        intent.putExtra("newLoc", location);
        // tempShowLocs is attached only when it is non-empty, so receivers have to cope with that
        // extra being absent.
        if (tempShowLocs != null && tempShowLocs.size() > 0)
        {
            intent.putParcelableArrayListExtra("tempShowLocs", tempShowLocs);
        }

        // 数据库有效定位时间、线路、海拔
        if (validPoint != null)
        {
            // 发送的广播为新点
            intent.putExtra("newValidLoc", validPoint);
            // 运动中的静态路线
             if (SportData.getInstance().getRoute() != null)
             {
                 if(location!=null && validPoint!=null)
                 {
                     Jni.PointsDistance(location,validPoint);
                 }
                  final Route route = SportData.getInstance().getRoute();
                  // Whenever a point is accepted, the display time is reset to the route's counted
                  // sport time.
                  route.setShowSportTime_h(route.getSportTime_h());
                  intent.putExtra("route", route);
              }
             if (SportData.getInstance().getRoute() != null)
              {
                  intent.putExtra("totalDistanceKM", SportData.getInstance().getRoute().getTotalDistance_km());
                  intent.putExtra("totalTimeH", SportData.getInstance().getRoute().getSportTime_h());
              }
            //发送没有经过筛选的点位数值
            Intent intent1 = new Intent("gps_state_location_broadcast");
            // A second broadcast carries the raw fix on the GPS-state action, but only when a
            // point was accepted.
            intent1.setPackage(RalnenexApplication.getAppContext().getPackageName());
            intent1.putExtra("gps_location", location);
            RalnenexApplication.getAppContext().sendBroadcast(intent1);
        }
        RalnenexApplication.getAppContext().sendBroadcast(intent);
        //里程播报判断
        playMileageDistance(SportData.getInstance().getRoute());
    }

    /**
     * 同步轨迹和轨迹点
     *
     * @param recordsum
     */
    public void SynchonrizeRoute(final int recordsum)
    {
        // Without a route there is nothing to sync, for example after StopLocation has cleared it.
        final Route route = SportData.getInstance().getRoute();
        if (route == null) return;
        if (isOnlineSport) // 判断是否在线运动
        {
            MyLogger.d("LocUtils", "在线骑行"+recordsum);
            // recordsum % 6 == 1 fires on counts 1, 7, 13 and so on, about once every six accepted
            // points; the 0 passed for the first fix never sends.
            if(recordsum%6 == 1){
                MyLogger.d("LocUtils", "websocket发送用户位置坐标"+recordsum);
                updateUserLocation();
            }
            // Uploads are limited to one per 150000 ms (2.5 minutes). The first call after a route
            // starts uploads at once because StartLocation left lastSyncTime null.
            if (lastSyncTime == null || (new Date().getTime() - lastSyncTime.getTime()) > 150000L)
            {
                lastSyncTime = new Date();
                MyLogger.d("LocUtils", "和服务器同步线路--在线");
                SyncTool.single.startSyncByService(route);
            }
        }
        else // 离线运动
        {
            MyLogger.d("LocUtils", "离线骑行"+recordsum);
            // Offline, the route is uploaded only while Sport.getRouteServerId() is zero or less,
            // with the same 2.5-minute spacing.
            if (Sport.getRouteServerId() <= 0)
            {
                if (lastSyncTime == null || (new Date().getTime() - lastSyncTime.getTime()) > 150000L)
                {
                    lastSyncTime = new Date();
                    log.info("离线创建轨迹");
                    Log.i("TAG", "------轨迹点击上传9101010------");
                    MyLogger.d("LocUtils", "和服务器同步线路--离线");
                    SyncTool.single.startSyncByService(route);

                }
            }
        }
    }

    /**
     * 通过websocket发送用户当前位置
     */
    private void updateUserLocation()
    {
        // Returns without sending when no user is logged in. It expects S.getUserLocationPoint to
        // be set, which onGetLoc does before any sync.
        if (RalnenexApplication.getAppUser() == null)
            return;
        try
        {
            final JSONObject data = new JSONObject();
            data.put("longitude", S.getUserLocationPoint().getLongitude());
            data.put("latitude", S.getUserLocationPoint().getLatitude());
            data.put("user_id", RalnenexApplication.getAppUser().getId());
            final JSONObject obj = new JSONObject();
            obj.put("type", "updateAroundLocation");
            obj.put("data", data);
            obj.put("userid", RalnenexApplication.getAppUser().getId());

            // The socket send runs on a new thread so the location callback is not held up by
            // network I/O.
            new Thread(){
                @Override
                public void run()
                {
                    SocketTrans.sendSocket(obj);
                }
            }.start();

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends the first fix of a new session under first_location, on the same action and package as
     * the other UI updates.
     */
    public void sendBroadcastFirstLoc(final LocationPoint first_loc)
    {
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.gps");
        intent.setPackage(RalnenexApplication.getAppContext().getPackageName());
        // 开始定位时的第一个点
        intent.putExtra("first_location", first_loc);
        RalnenexApplication.getAppContext().sendBroadcast(intent);
    }

    /**
     * 暂停保存临时点
     */
    private void saveTempPoints()
    {
        // The no-argument form, used by StopLocation, marks the last saved point with section 0,
        // while a manual pause passes -1.
        saveTempPoints(0);
    }
    /**
     * 暂停保存临时点
     */
    private void saveTempPoints(int setSection)
    {
        MyLogger.d("LocUtils", "------------------------------------------------------------------------------------------------------------------------------------------------------");
        MyLogger.d("LocUtils", "开始保存临时点------------");
        tempShowLocs.clear();

        log.error("开始保存temp");

        if (tempShowLocs != null && tempShowLocs.size() > 1)
        {
            log.error("point size = " + tempShowLocs.size());
            for (int i = tempShowLocs.size() - 1; i >= 0; i--)
            {
                final LocationPoint point = tempShowLocs.get(i);

                if (S.getUserLocationPoint() != null && point.getLocTime().getTime() > S.getUserLocationPoint().getLocTime().getTime())
                {
                    float diffSecond = (point.getLocTime().getTime() - S.getUserLocationPoint().getLocTime().getTime())/1000.0f;
                    float distance = (float) Jni.PointsDistance(point, S.getUserLocationPoint());
                    if (distance < 5)
                    {
                        tempShowLocs.remove(i);
                    }
                    else
                    {
                        float simulationSpeed =  distance/diffSecond*3.6f;

                        if( simulationSpeed<2 ){
                            diffSecond = distance/2;
                        }

                        point.setDistanceFromLastLoc(distance);
                        point.setSportTimeInterval(diffSecond);
                    }
                }
            }

            if (tempShowLocs.size() > 0)
            {
                //最后一个点设置标志位
                LocationPoint lastPoint = tempShowLocs.get(tempShowLocs.size() - 1);
                lastPoint.setSection(setSection);
                for (LocationPoint point : tempShowLocs)
                {
                    MyLogger.d("LocUtils", "有临时点，保存");
                    AddNewLoc(point, Loc.GOOGLE);
                }
                sendBroadPausePoints(tempShowLocs);
            }
            else {
                MyLogger.d("LocUtils", "没有临时点，做暂停标记");
                dealPausePoint();
            }
        }
        else
        {
            // With fewer than two buffered points, nothing is saved and the pause is recorded
            // through dealPausePoint.
            MyLogger.d("LocUtils", "没有临时点，做暂停标记######");
            dealPausePoint();
        }

        // The buffer is emptied again at the end, so the next segment starts with no display
        // points.
        tempShowLocs.clear();
        log.error("结束保存temp");
    }

    private void sendBroadPausePoint()
    {
        // Tells the UI that the last drawn point is a pause point.
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.gps");
        intent.putExtra("lastPointIsPause", true);
        RalnenexApplication.getAppContext().sendBroadcast(intent);
    }
    private void sendBroadPausePoints(ArrayList<LocationPoint> tempShowLocs)
    {
        // Sends the saved points under pausePoints, with the newest of them as newLoc; a null or
        // empty list sends nothing.
        if(tempShowLocs!=null && tempShowLocs.size()>0){
            final Intent intent = new Intent();
            intent.setAction("android.intent.action.gps");
            intent.setPackage(RalnenexApplication.getAppContext().getPackageName());
            int lastIndex = tempShowLocs.size() - 1;
            LocationPoint lastPoint = tempShowLocs.get(lastIndex);
            intent.putExtra("newLoc", lastPoint);
            intent.putParcelableArrayListExtra("pausePoints", tempShowLocs);
            RalnenexApplication.getAppContext().sendBroadcast(intent);
        }
    }

    /**
     * 停止定位
     */
    public void StopLocation()
    {
        // Stops server sync and Bluetooth first, then GPS, so no new fix can reach tempShowLocs
        // while the buffered points are saved.
        log.info("StoL####");
        SyncTool.single.stopSync();
        StateBluetooth(true);
        MyLogger.d("LocUtils", "停止蓝牙");
        googleLoc.stop();
        saveTempPoints();
        StartPressListener(false);
        // The route is cleared only after saveTempPoints and its pause handling have used it; the
        // receiver is unregistered last.
        SportData.getInstance().setRoute(null);
        registerChangeOnLineReceiver(false, changeOnLineReceiver);
    }

    /**
     * 提取卫星个数
     */
    public void dealGpsStatus(GpsStatus gpsStatus)
    {
        // Counts the satellites used in the current fix, then maps that count and the age of the
        // last fix to a signal level.
        int             num    = 0;
        int maxSatellites      = gpsStatus.getMaxSatellites();
        Iterator<GpsSatellite> iters  = gpsStatus.getSatellites().iterator();
        // Counting stops once num exceeds getMaxSatellites.
        while (iters.hasNext() && num<=maxSatellites)
        {
            GpsSatellite s = iters.next();
            if (s.usedInFix())
                num++;
        }
        // Example: the last fix came 7 s ago (over 5000 ms) with 2 satellites in use, so the level
        // is 1. The last fix came 2 s ago with 4 satellites in use, so the level is 3; with 3
        // satellites it would be 2.
        if ((System.currentTimeMillis() - mLastGpsLocTime) > minWeakGpsDelayTime)
        {
            if (num >= 2)
            {
                stateChange(1);
            }
            else
            {
                stateChange(0);
            }
        }
        else
        {
            if (num > 3)
            {
                stateChange(3);
            }
            else
            {
                stateChange(2);
            }
        }

        ((RalnenexApplication) RalnenexApplication.getAppContext()).setGpsState(state);
        MyLogger.d("LocUtils", "卫星个数:" + state);
        //创建一个广播，更新卫星信息
        RalnenexApplication.getAppContext().sendBroadcast(new Intent("gps_state_location_broadcast").putExtra("gps_state", state));
        //超过5s才广播
        boolean triggerBroadcast = true;
        if(System.currentTimeMillis() - lastGpsInterval<=5000){
            triggerBroadcast = false;
        }
        if(triggerBroadcast) {
            //当首次定位播报时，只有没有信号才播报
            if(isFirstLocationGps) {
                if(state < 2) {
                    playGpsVoice(state);
                    isFirstLocationGps = false;
                    setAlarm();
                }
            }
            //没有gps信号时，开启自动暂停倒计时
            if (state < 1&&!mHandle.hasMessages(0)) {
                mHandle.sendEmptyMessageDelayed(0, 5000);
            }
        }
        // After the first prompt, every status event plays the prompt for the current level.
        if (!isFirstLocationGps) {
            playGpsVoice(state);
        }
    }

    private void stateChange(int i)
    {
        state = i;
    }

    /**
     * Levels 2 and 3 play the signal-recovered prompt; levels 0 and 1 play the weak-signal prompt.
     */
    private void playGpsVoice(int state) {
        if(state > 1)
            SpeechUtil.getInstance(RalnenexApplication.getAppContext()).playGpsVoice(R.string.voice_gps_signal_recovery, ResUtils.getString(R.string.voice_gps_signal_recovery), true);
        else
            SpeechUtil.getInstance(RalnenexApplication.getAppContext()).playGpsVoice(R.string.voice_gps_weak_signal, ResUtils.getString(R.string.voice_gps_weak_signal), true);
    }

    /**
     * Announces on whole-km multiples of the chosen interval, once per km value. Example: interval
     * 5, distance 10.3 and stored total 5.0 give 10 % 5 == 0 and 10 != 5, so it speaks and stores
     * 10.3; a later 10.6 truncates to 10, matches the stored 10, and stays silent.
     */
    public void playMileageDistance(Route route) {
        if(route == null) return;
        distance = route.getTotalDistance_km() + route.offsetDistance_km;
        float voiceBroadcastMILEAGE = SPUtils.getFloat2("default_voice_broadcast_MILEAGE", 5.0f);
        float totalMileage = com.blankj.utilcode.util.SPUtils.getInstance().getFloat("current_total_mileage", 0.0f);
        if((int)distance > 0&&((int) distance) % ((int) voiceBroadcastMILEAGE) == 0 && ((int) distance) != ((int) totalMileage)) {
            MyLogger.d("LocUtils","播报的距离：" + route.getTotalDistance_km() + "  ,offset:" + route.offsetDistance_km);
            com.blankj.utilcode.util.SPUtils.getInstance().put("current_total_mileage", distance);
            String distanceStr = "";
            // A format is chosen by the size of the km value; the formatted string is then parsed
            // and truncated to an integer for the spoken prompt.
            if (distance >= 10000) {
                distanceStr = String.format(S.formatStr, distance);
            } else if (distance >= 1000) {
                distanceStr = String.format(S.formatStr1, distance);
            } else {
                distanceStr = String.format(S.formatStr2, distance);
            }
            SpeechUtil.getInstance(RalnenexApplication.getAppContext()).playVoice(ResUtils.getString(R.string.voice_cycling_tips1, TextUtils.isEmpty(distanceStr) ? "0" : String.valueOf((int) Double.parseDouble(distanceStr))), true);
            // The elapsed time is announced right after each distance prompt.
            playMileageTime(route);
        }
    }

    public void playMileageTime(Route route) {
        if(route == null) return;
        // Route time is in hours; for example 0.5 h becomes 1800 s before it is converted to
        // speech text.
        long sportTime = (long) (route.getSportTime_h()*3600);
        SpeechUtil.getInstance(RalnenexApplication.getAppContext()).playVoice(TimeUtils.timeConversion2((int) sportTime), true);
    }

    private void setAlarm(){
        // Schedules a one-shot wake-up broadcast on gps_call_intent_alarm REQUEST_TIMEOUT ms from
        // now. The receiver replays the GPS prompt and calls setAlarm again, so it repeats until
        // voice_finish cancels a PendingIntent with the same action and request code 0.
        AlarmManager alarmManager = (AlarmManager) RalnenexApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("gps_call_intent_alarm");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(RalnenexApplication.getAppContext(), 0, intent, 0);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + REQUEST_TIMEOUT, pendingIntent);

    }

    /**
     * 开启气压传感器
     *
     * @param b
     */
    private void StartPressListener(boolean b)
    {
        // isPressureOn prevents double starts and stops. The barometer is started only when the
        // gpsAltitude preference is false and the device has a pressure sensor, and isPressureOn
        // records whether listening actually began.
        if (b && !isPressureOn)
        {
            //gpsAltitude关闭时,开启气压海拔传感器
            if (SportSPUtils.getBooleanDetrue("gpsAltitude"))
            {
                return;
            }
            final SensorManager sensorManager = (SensorManager) RalnenexApplication.getAppContext().getSystemService(Context.SENSOR_SERVICE);
            final Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            if (sensor != null)
            {
                isPressureOn = PressureSensor.getInstance().startListening();
            }
        }
        if ((!b) && isPressureOn)
        {
            PressureSensor.getInstance().stopListening();
            isPressureOn = false;
        }
    }

    /**
     * 运动中蓝牙操作
     *
     * @param isClose
     */
    private void StateBluetooth(final boolean isClose)
    {
        Log.e("XXX", "StateBluetooth");
        // Does nothing on devices without BLE support or without a default Bluetooth adapter.
        if(!BleTool.isBLESupported(RalnenexApplication.getAppContext())){
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && BluetoothAdapter.getDefaultAdapter() != null){
            // The agent's pause flag is cleared before either stopping or starting it.
            BluetoothAgent.getInstance().setOnPause(false);
            if (isClose)
            {
                BluetoothAgent.getInstance().stop(false);
            }
            else
            {
                // 有心跳笔,或者 速度传感器
                final List<Device> devices = Device.getAllDevices();
                DbBike bike = null;
                Device power = null;
                Device csc = null;
                // Power and csc devices come only from the selected bike, and only when the sport
                // is riding; otherwise both stay null.
                if (isSportRiding) {
                    bike = BikeBiz.getSelBike();
                    Log.e("CZJ", "bike "+(null==bike?"空":"非空"));
                    if (null!=bike){
                        power = bike.powerDevcie;
                        csc = bike.cscDevice;
                        if (null!=power) Log.i("CZJ", "LocUtils_stateBluetooth() power.addr="+power.getAddress());
                        if (null!=csc) Log.i("CZJ", "LocUtils_stateBluetooth() csc.addr="+csc.getAddress());
                    }
                }

                Device hr = null;
                for (Device dev : devices)
                {
                    // A device of type 120 becomes hr and sets hasHr; when several match, the last
                    // one in the list is used.
                    if (dev.getType() == 120) {
                        Log.e("CZJ","LocUtils_stateBluetooth() hr.addr="+dev.getAddress());
                        hasHr = true;
                        hr = dev;
                    }
                }
                // The agent starts when any device is stored or a bike is selected; csc, hr, power
                // and bike may each be null.
                if(devices.size()> 0 || bike != null){
                    BluetoothAgent.getInstance().start(csc, hr, power, bike);
                }
            }
        }
    }
    /**
     * 运动暂停时蓝牙操作
     *
     * @param isPause
     */
    private void pauseBluetooth(final boolean isPause){
        // Takes effect only when initLocPar found BLE support.
        if(bluetoothEnable){
            if(isPause){
                BluetoothAgent.getInstance().setOnPause(true);
            }else{
                BluetoothAgent.getInstance().setOnPause(false);
            }
        }
    }

    private static class LocUtilsInstance
    {
        private static final LocUtils single = new LocUtils();
    }

    /**
     * Source of a fix. GOOGLE is passed for each GPS fix, and AddNewLoc tells Route.reStatics
     * whether the source is GOOGLE.
     */
    public enum Loc
    {
        BAIDU, GOOGLE
    }

    /**
     * Handles LocationManager registration. start registers for GPS fixes and satellite status,
     * stop removes both, and the callbacks feed onGetLoc and dealGpsStatus.
     */
    class GoogleLoc implements LocationListener, GpsStatus.Listener
    {
        private LocationManager locationManager;
        private boolean         isGpsAvailable = false;
        private Location        testLocation;
        private Date            lastGpsLocTime;

        public void start()
        {
            // Any earlier registration is removed first, so calling start twice does not deliver
            // each fix twice.
            if (locationManager != null)
            {
                locationManager.removeUpdates(this);
                locationManager.removeGpsStatusListener(this);
                locationManager = null;
            }
            boolean isCheckCoarse;
            // From API 29 start gives up only when both background and coarse location are denied;
            // below that, when coarse location is denied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                isCheckCoarse = ContextCompat.checkSelfPermission(RalnenexApplication.getAppContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(RalnenexApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED;
            }
            else
            {
                isCheckCoarse = ContextCompat.checkSelfPermission(RalnenexApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED;
            }

            if (isCheckCoarse)
            {
                ToastUtil.show(R.string.toast_gps_permission_need);
                return;
            }
            try
            {
                // Each start re-enters the first-prompt phase and restarts the 5-second hold on
                // prompts in dealGpsStatus.
                isFirstLocationGps = true;
                locationManager = (LocationManager) RalnenexApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
                // 获取GPS信息
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, locTime, 0, this);
                locationManager.addGpsStatusListener(this);
                lastGpsInterval = System.currentTimeMillis();
            }
            catch (Exception e)
            {
                LogUtil.e(e);
                ToastUtil.show(R.string.toast_gps_permission_need);
            }
        }

        public void stop()
        {
            // The first-prompt flag is cleared only when a registration existed, so a stop without
            // a start leaves it as it was.
            stopTimer();
            if (locationManager != null)
            {
                locationManager.removeUpdates(this);
                locationManager.removeGpsStatusListener(this);
                locationManager = null;
                isFirstLocationGps = false;
            }
        }

        /**
         * 定位回调函数
         */
        @Override
        public void onLocationChanged(Location p)
        {
            if (p == null) return;
            MyLogger.d("LocUtils", "------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------");
            MyLogger.d("LocUtils", "定位:" + p.getLongitude() + "," + p.getLatitude() + "   实时速度：" + p.getSpeed() + "   定位时间:" + com.blankj.utilcode.util.TimeUtils.getString(p.getTime(), 0L, 1));
            FileUtils.writeInternal(ReplenishActivity.getSDPath() + "/qiji/log.txt", DateUtils.dateToLocalDateStr() + "，纬度：" + p.getLatitude() + "，经度：" + p.getLongitude() + "，海拔：" + p.getAltitude()+"\n");

            // Stored before processing, so dealGpsStatus sees this fix as current even if
            // processing fails.
            mLastGpsLocTime = System.currentTimeMillis();
            try
            {
                // The first fix logs success; after that, a gap of more than 60 s between fixes is
                // logged.
                if (lastGpsLocTime == null) {
                    log.info("GFSuc");
                    lastGpsLocTime = new Date();
                } else
                {
                    final Date gpsTime = new Date();
                    final long l       = gpsTime.getTime() - lastGpsLocTime.getTime();
                    if (l > 60 * 1000) log.info("gg del =" + l);
                    lastGpsLocTime = gpsTime;
                }

                // The fix is published to LocOnSubscribe and processed; any exception is logged
                // here rather than passed back to LocationManager.
                final LocationPoint gpsPoint = new LocationPoint(p);
                LocOnSubscribe.setLatestLocation(gpsPoint);
                onGetLoc(gpsPoint, Loc.GOOGLE);
            }
            catch (Exception e)
            {
                log.error("gg X" + e.toString());
            }
        }

        @Override
        public void onProviderDisabled(String provider)
        {
            isGpsAvailable = false;
            log.info("gg  =onPD");
        }

        // 提供者可用时,触发该方法
        @Override
        public void onProviderEnabled(String provider)
        {
            log.info("gg  =onPE");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
            switch (status)
            {
                // Out of service forces the application's GPS state to 0 and broadcasts a
                // zero-speed point, as the auto-pause tick does.
                case LocationProvider.OUT_OF_SERVICE://不可用
                    MyLogger.d("LocUtils","LocationProvider.OUT_OF_SERVICE");
                    ((RalnenexApplication) RalnenexApplication.getAppContext()).setGpsState(0);//强制当前为没有GPS
                    LocationPoint   locationPoint = new LocationPoint();
                    locationPoint.setGpsspeed(0.0);
                    RalnenexApplication.getAppContext().sendBroadcast(new Intent("gps_state_location_broadcast").putExtra("gps_location", locationPoint));
                    isGpsAvailable = false;
                    log.error("gg  =Souto");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE://暂停服务
                    MyLogger.d("LocUtils","LocationProvider.TEMPORARILY_UNAVAILABLE");
                    // A temporary outage is reported only after the first prompt has played, so
                    // the startup period does not force the state to zero.
                    if(!isFirstLocationGps) {
                        ((RalnenexApplication) RalnenexApplication.getAppContext()).setGpsState(0);
                        //强制当前为没有GPS
                        LocationPoint locationPoint2 = new LocationPoint();
                        locationPoint2.setGpsspeed(0.0);
                        RalnenexApplication.getAppContext().sendBroadcast(new Intent("gps_state_location_broadcast").putExtra("gps_location", locationPoint2));
                    }
                    isGpsAvailable = false;
                    log.error("gg  =StemUabl");
                    break;
                case LocationProvider.AVAILABLE://可见的
                    MyLogger.d("LocUtils","LocationProvider.AVAILABLE");
                    // Becoming available only sets the flag; the signal level itself is updated by
                    // dealGpsStatus.
                    if (!isGpsAvailable)
                    {
                        isGpsAvailable = true;
                        log.info("gg  =Sabl");
                    }
                    break;
            }
        }

        @Override
        public void onGpsStatusChanged(int event)
        {
            // A log line is appended for every status event, before the checks below.
            FileUtils.writeInternal(ReplenishActivity.getSDPath() + "/qiji/log.txt", DateUtils.dateToLocalDateStr() + "，经度：" + "无" + "，纬度：" + "无"+"\n");
            // Events after stop are ignored. getGpsStatus needs fine location permission, so the
            // method returns without it.
            if (locationManager == null) return;
            if (ContextCompat.checkSelfPermission(RalnenexApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                return;
            final GpsStatus gpsStatus = locationManager.getGpsStatus(null); // 取当前状态
            switch (event)
            {
                // First fix and satellite updates both recompute the signal level.
                case GpsStatus.GPS_EVENT_FIRST_FIX:                         // 第一次定位
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:                  // 卫星状态改变
                    dealGpsStatus(gpsStatus);
                    break;
                case GpsStatus.GPS_EVENT_STARTED:                           // 定位启动
                    MyLogger.d("LocUtils","GpsStatus.GPS_EVENT_STARTED");
                    // Starting the GPS engine cancels any pending auto-pause tick.
                    mHandle.removeMessages(0);
                    break;
                case GpsStatus.GPS_EVENT_STOPPED:
                    MyLogger.d("LocUtils","GpsStatus.GPS_EVENT_STOPPED");
                    break;
            }
        }

    }

    /**
     * Handles three actions: the online/offline and group switch for the current route,
     * voice-prompt settings and commands, and the repeating GPS-prompt alarm.
     */
    public class ChangeOnLineReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(final Context context, final Intent bIntent)
        {
            if (bIntent == null) return;
            if ("ralnenex.locutils.action.online".equals(bIntent.getAction()))
            {
                if (bIntent.hasExtra("change_online"))
                {
                    String data = bIntent.getStringExtra("change_online");
                    // Any value other than online selects offline; the route's offline flag is the
                    // string 0 for online and 1 for offline.
                    if (data.equals("online"))
                    {
                        isOnlineSport = true;
                        SportData.getInstance().getRoute().setOffline("0");
                    }
                    else
                    {
                        isOnlineSport = false;
                        SportData.getInstance().getRoute().setOffline("1");
                    }
                }
                if (bIntent.hasExtra("troop_id"))
                {
                    int troop_id = bIntent.getIntExtra("troop_id", -1);
                    SportData.getInstance().getRoute().setTroop_id(troop_id);
                }
            }
            else if ("voice_broadcast_operate".equals(bIntent.getAction())) {
                String operateCode = bIntent.getStringExtra("operate_code");
                int voiceBroadcastStatus = bIntent.getIntExtra("voice_switch", -1);
                int gpsSignalWeakTips = bIntent.getIntExtra("voice_gps_tips", -1);
                float voiceBroadcastMILEAGE = bIntent.getFloatExtra("voice_mileage_distance", -1.0f);

                // -1 is the default for a missing extra, so each setting changes only when the
                // sender included it.
                if (voiceBroadcastStatus != -1) {
                    SPUtils.saveBoolean("voice_broadcast_status", voiceBroadcastStatus == 1);
                }

                if(gpsSignalWeakTips != -1) {
                    SPUtils.saveBoolean("gps_signal_weak_tips_status", gpsSignalWeakTips == 1);
                }

                if(voiceBroadcastMILEAGE != -1.0f) {
                    SPUtils.saveFloat("default_voice_broadcast_MILEAGE", voiceBroadcastMILEAGE);
                    // Setting the baseline to the current distance stops an immediate prompt at
                    // the current km under the new interval.
                    com.blankj.utilcode.util.SPUtils.getInstance().put("current_total_mileage", distance);
                }

                if (!TextUtils.isEmpty(operateCode)) {
                    // Finish clears the pause flag, the stored prompt state and the mileage
                    // baseline, cancels the repeating alarm and stops the auto-pause tick.
                    if ("voice_finish".equals(operateCode)) {
                        //还原暂停标志位
                        com.blankj.utilcode.util.SPUtils.getInstance().put("voice_broadcast_pause", false);
                        //清除语音播报状态和里程时间
                        com.blankj.utilcode.util.SPUtils.getInstance().remove("2131889710");
                        com.blankj.utilcode.util.SPUtils.getInstance().remove("2131889709");
                        com.blankj.utilcode.util.SPUtils.getInstance().remove("current_total_mileage");
                        //取消定时播报
                        AlarmManager alarmManager = (AlarmManager) RalnenexApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
                        Intent intentAlarm = new Intent().setAction("gps_call_intent_alarm");
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(RalnenexApplication.getAppContext(), 0, intentAlarm, 0);
                        alarmManager.cancel(pendingIntent);
                        MyLogger.d("LocUtils","执行停止操作");
                        mHandle.removeMessages(0);
                    } else if ("voice_pause".equals(operateCode)) {
                        // Auto pause only sets the pause flag and leaves the auto-pause tick
                        // running; manual pause also removes the tick.
                        MyLogger.d("LocUtils","执行自动暂停操作");
                        //更改暂停标志位
                        com.blankj.utilcode.util.SPUtils.getInstance().put("voice_broadcast_pause", true);
                    } else if ("voice_pause_manual".equals(operateCode)) {
                        MyLogger.d("LocUtils","执行手动暂停操作");
                        //更改暂停标志位
                        com.blankj.utilcode.util.SPUtils.getInstance().put("voice_broadcast_pause", true);
                        mHandle.removeMessages(0);
                    } else if ("voice_restore".equals(operateCode)) {
                        MyLogger.d("LocUtils","执行恢复操作");
                        mHandle.removeMessages(0);
                        //还原暂停标志位
                        com.blankj.utilcode.util.SPUtils.getInstance().put("voice_broadcast_pause", false);
                    }
                }
            } else if("gps_call_intent_alarm".equals(bIntent.getAction())) {
                // Replays the prompt for the current level and re-arms the alarm for the next
                // interval.
                MyLogger.d("LocUtils","收到定时广播");
                playGpsVoice(state);
                setAlarm();
            }
        }
    }

    public void registerChangeOnLineReceiver(boolean isRegister, BroadcastReceiver broadcastReceiver){
        try{
            if (isRegister) {
                Log.e("XXX", "isRegister true");
                final IntentFilter bIntentFilter = new IntentFilter();
                bIntentFilter.addAction("ralnenex.locutils.action.online");//在线运动
                bIntentFilter.addAction("voice_broadcast_operate");//语音播报操作
                bIntentFilter.addAction("gps_call_intent_alarm");//gps信号定时播报
                // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED.
                if (Build.VERSION.SDK_INT >= 33) {
                    RalnenexApplication.getAppContext().registerReceiver(broadcastReceiver, bIntentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    RalnenexApplication.getAppContext().registerReceiver(broadcastReceiver, bIntentFilter);
                }
            } else {
                Log.e("XXX", "isRegister false");
                // Unregistering requires the same receiver instance that was registered, which
                // StartLocation and StopLocation both pass.
                RalnenexApplication.getAppContext().unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e){
            // Failures, such as unregistering a receiver that is not registered, are only logged.
            log.error("registerChangeOnLineReceiver"+isRegister);
        }
    }

    /**
     * 设置通话时语音播报的暂停状态
     * @param callState
     */
    public void setCallPause(boolean callState) {
        //是否暂停标志
        SpeechUtil.getInstance(RalnenexApplication.getAppContext()).setCallPause(callState);
    }
}
