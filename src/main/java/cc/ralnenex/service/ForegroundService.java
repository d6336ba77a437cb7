/*
 * Runs a sticky foreground service that keeps a sport-recording session alive and routes start
 * commands to the location helper (LocUtils) and the shared session state (S, SportData). onCreate
 * takes a wake lock, posts the foreground notification, registers a screen receiver, adds a tiny
 * overlay view and starts listening for call state. onStartCommand dispatches on the first
 * matching intent extra and restarts a looping audio player on every call. The isServerStart flag
 * makes sure the saved riding state is restored only once. onDestroy undoes each setup step and
 * then kills the whole process.
 */
package cc.ralnenex.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.Weather;
import cc.ralnenex.location.LocUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.FlashActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.sporting.SportActivity;
import cc.ralnenex.v3.function.sport.SportData;
import cc.ralnenex.v3.function.upload.SyncTool;
import cc.ralnenex.v3.module.LogF;

import com.blankj.utilcode.util.NotificationUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class ForegroundService extends Service {
    public static final String TAG = "ForegroundService";
    /**
     * Log4j logger under the short name "FoS"; its messages are terse codes such as "onSC_reS"
     * that mark each command path.
     */
    private Logger log = Logger.getLogger("FoS");
    private NotificationManager mNM;
    private ScreenReceiver mScreenReceiver;
    private String logTitle="location_event";
    /**
     * Found by reflection only on the pre-26 path; stays null when the lookup throws, and
     * startForegroundCompat then falls back to a plain notification.
     */
    private Method mStartForeground;
    /**
     * Same as mStartForeground: looked up only below API 26, and null if the lookup fails, in
     * which case stopForegroundCompat cancels the notification itself.
     */
    private Method mStopForeground;
    //旧版本平台上通过反射调用startForeground/stopForeground的参数签名
    private static final Class[] mStartForegroundSignature = new Class[]{ int.class, Notification.class };
    private static final Class[] mStopForegroundSignature = new Class[]{boolean.class};
    //分别实例化两个参数的数组。
    private Object[] mStartForegroundArgs = new Object[2];
    private Object[] mStopForegroundArgs = new Object[1];
    private MediaPlayer bgmediaPlayer;

    /**
     * Stays null when power saving is on, because acquireWakeLock then skips creating it.
     */
    private android.os.PowerManager.WakeLock wakeLock;//< 声明一个唤醒锁WakeLock
    /**
     * Set to true by the first start command, so later commands do not restore the saved riding
     * state again.
     */
    private boolean isServerStart = false;
    /**
     * Created with the service; registerIt and unregisterIt attach and detach this same instance,
     * so both calls must use it.
     */
    PhoneCallListener pcl = new PhoneCallListener();

    @Override
    public void onCreate() {
        MyLogger.d(TAG, "onCreate");
        // The wake lock is taken before any other setup, so the CPU stays on while the
        // notification, receiver and overlay are created.
        acquireWakeLock();
        super.onCreate();
        //针对不同API初始化
        createSystemNotification();
        ScreenNotify(true);
        createFloatView();
        registerIt();
    }

    private void createSystemNotification() {
        // API 26 and above use the library's default channel and notification id 2. Older
        // platforms use id 1 through startForegroundCompat. stopForegroundCompat ignores the id on
        // 26 and above, so the mismatch there has no effect.
        if (Build.VERSION.SDK_INT >= 26) {
            Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            notificationIntent.setClass(this, SportActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            NotificationUtils.ChannelConfig config = NotificationUtils.ChannelConfig.DEFAULT_CHANNEL_CONFIG;
            Notification notification = NotificationUtils.getNotification(config,  builder -> builder.setSmallIcon(R.drawable.ic_launcher3)
                    .setContentTitle(ResUtils.getString(cc.ralnenex.mobile.R.string.app_name))
                    .setContentText(ResUtils.getString(R.string.sporting))
                    .setContentIntent(pendingIntent));
            startForeground(2, notification);
        } else {
            mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            try {
                // Both lookups must succeed. If either throws, both fields are reset to null so
                // the compat methods take their fallback paths together.
                mStartForeground = ForegroundService.class.getMethod("startForeground",mStartForegroundSignature);
                mStopForeground = ForegroundService.class.getMethod("stopForeground",mStopForegroundSignature);
            } catch (NoSuchMethodException e) {
                // Running on an older platform.
                mStartForeground = mStopForeground = null;
            }
            Notification notification = getNotification();
            // iconLevel is set on the finished notification before it is posted, so the platform
            // reads it when it draws the small icon.
            notification.iconLevel = 1;
            startForegroundCompat(1, notification);
        }
    }

    /**
     * 获取通知
     */
    Notification getNotification() {
        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setClass(this, SportActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        return new NotificationCompat.Builder(this)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_launcher3)
                .setTicker(getString(R.string.ForegroundService_2))
                .setContentTitle(getString(R.string.qiji))
                .setContentText(getString(R.string.sporting))
                .setWhen(System.currentTimeMillis())
                .getNotification();
    }

    private void createNotificationChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public void onDestroy() {
        if(bgmediaPlayer!=null) {
            bgmediaPlayer.release();
            bgmediaPlayer = null;
        }
        MyLogger.d(TAG, "onDestroy");
        releaseWakeLock();
        log.info("onDestroy");
        unregisterIt();

        // mFloatLayout is non-null only if createFloatView actually added the view, so removeView
        // is never called for a view that was never attached.
        if(mFloatLayout!=null){
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(mFloatLayout);
            Log.e("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Close_suspended_menu));
        }

        ScreenNotify(false);
        super.onDestroy();
        stopForegroundCompat(1);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Reflection failures are only printed, so the service can stay in the background without any
     * error reaching the caller. Without the reflected method it calls stopForeground(true) and
     * posts the notification through mNM, which shows it without making the service foreground.
     */
    private void  startForegroundCompat(int id, Notification notification) {
        // If we have the new startForeground API, then use it.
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
        stopForeground(true);
        mNM.notify(id, notification);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            if (intent.hasExtra("locSwitch")) {//定位开关
                // Weather and city are read only when the intent also carries locSwitch; in any
                // other branch they are ignored.
                if (intent.hasExtra("weather")) {
                    MyLogger.d(TAG, "onStartCommand：weather");
                    SportData.getInstance().setWeather((Weather) intent.getSerializableExtra("weather"));

                }
                if (intent.hasExtra("city")) {
                    MyLogger.d(TAG, "onStartCommand：city");
                    SportData.getInstance().setCity(intent.getStringExtra("city"));
                }
                boolean locSwitch = intent.getBooleanExtra("locSwitch", false);

                if (locSwitch) {
                    MyLogger.d(TAG, "onStartCommand：locSwitch：true");
                    log.info("onSC_lS_St");

                    // Sets routeIndex to Integer.MAX_VALUE both in memory and in preferences, so a
                    // later reStart reads the same value back.
                    S.routeIndex=Integer.MAX_VALUE;
                    SportSPUtils.saveInt("routeIndex",Integer.MAX_VALUE);
                    LocUtils.getInstance().StartLocation();
                    S.isOnRiding=true;
                } else {
                    MyLogger.d(TAG, "onStartCommand：locSwitch：false");
                    Log.i("ygb", "foreservice--记录启动开关");
                    ToastUtil.show("结束定位服务");
                    log.info("onSC_lS_Sto");
                    LocUtils.getInstance().StopLocation();
                    // stopSelf only asks for the stop. The rest of this method, including the
                    // audio restart below, still runs before onDestroy kills the process.
                    stopSelf();

                }
            } else if (intent.hasExtra("pauseLoc")) {
                MyLogger.d(TAG, "onStartCommand：pauseLoc");
                checkReStart("pauseLoc");
                log.info("onSC_paloc");
                LocUtils.getInstance().PauseLocation(true);
            } else if (intent.hasExtra("restartLoc")) {
                MyLogger.d(TAG, "onStartCommand：restartLoc");
                checkReStart("restartLoc");
                log.info("onSC_reloc");
                LocUtils.getInstance().PauseLocation(false);
            } else if (intent.hasExtra("reStartService")) {
                //暂停后重启
                MyLogger.d(TAG, "onStartCommand：reStartService");
                // Unlike pauseLoc and restartLoc, this branch does nothing else once the service
                // has already started.
                if (!isServerStart) {
                    isServerStart = true;
                    log.info("重新启动");
                    MyLogger.d(TAG, "onStartCommand：重新启动");
                    reStart();
                } else {
                    MyLogger.d(TAG, "onStartCommand：不用重新启动");
                    log.info("不用重新启动");
                }
            } else if (intent.hasExtra("startSync")) {//启动数据同步
                MyLogger.d(TAG, "onStartCommand：startSync轨迹");
                log.info("startSync");
                LogF.i("TAG","------轨迹点击上传777777-----");
                // Uploads the route currently held by SportData; no location calls are made on
                // this path.
                SyncTool.single.startSyncByService(SportData.getInstance().getRoute());
            } else if (intent.hasExtra("startService")) {//继续执行服务
                MyLogger.d(TAG, "onStartCommand：继续执行服务");
                // Calls reStart without checking isServerStart, so every startService intent
                // restores the saved state again.
                reStart();
            } else {
                log.info("noInent");
            }
            // Any non-null intent marks the service started once it has been dispatched.
            isServerStart = true;
        } else {
            MyLogger.d(TAG, "onStartCommand:intent isNull");
            log.info("onSC_nu");
            // A null intent comes in when the system recreates this START_STICKY service after
            // killing it. On a fresh process isServerStart is false, so the saved ride is
            // restored.
            if (!isServerStart) {
                isServerStart = true;
                log.info(">重新启动");
                reStart();
            } else {
                log.info(">不用重新启动");
            }
        }
        // Every start command releases the previous player before creating a new looping one, so
        // at most one player exists at a time. Any exception is caught so the method still returns
        // START_STICKY.
        try {
            if (bgmediaPlayer != null) {
                bgmediaPlayer.release();
                bgmediaPlayer = null;
            }
            bgmediaPlayer = MediaPlayer.create(this, R.raw.music);
            bgmediaPlayer.setLooping(true); //循环播放
            bgmediaPlayer.start();
        }catch (Exception exe){
            exe.printStackTrace();
        }
        return START_STICKY; //系统将会在service 运行的 时候 kill 掉我们的服务，系统资源足够的时候会重新启动service
    }

    /**
     * Restores the saved state only on the first command, then marks the service as started. The
     * info text is prefixed to the log message.
     */
    private void checkReStart(String info){
        if (!isServerStart) {
            isServerStart = true;
            log.info(info+"重新启动");
            reStart();
        } else {
            log.info(info+"不用重新启动");
        }
    }

    /**
     * Does nothing unless the "isOnRiding" preference is true. Otherwise it copies the serial,
     * route index (default Integer.MAX_VALUE) and route id (default -1) into S. It then seeds the
     * last known point from the "faildPoint" database at that route index and starts location.
     */
    private void reStart() {
        log.info("onSC_reS");
        if(SportSPUtils.getBooleanDefalse("isOnRiding")) {
            if (SportSPUtils.getString("serial") != null) {
                S.serial = SportSPUtils.getString("serial");
            }
            S.isOnRiding = true;
            S.routeIndex = SportSPUtils.getInt("routeIndex", Integer.MAX_VALUE);
            S.routeId = SportSPUtils.getInt("routeid", -1);

            RecordDBClient client = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
            S.setUserLocationPoint(client.getLastLanLngFromRouteIndexOrNull(client.getSQLiteDatabase(), S.routeIndex));
            // The timestamp is set even when no point was found, but hasGetGPSLocation is set to
            // true only when a point exists.
            S.setUserLocationPointGetTime(System.currentTimeMillis());
            if(S.getUserLocationPoint()!=null){
                S.setHasGetGPSLocation(true);
            }
            log.info("重新开始定位 = "+S.routeIndex);
            LocUtils.getInstance().StartLocation();
        }else{
            MyLogger.d(TAG, "onStartCommand：服务被手动暂停");
        }
    }

    @Override
    public void onLowMemory() {
        log.info("onLowMemory");
        super.onLowMemory();
    }
    //尝试去调用新的API，失败则用旧API
     private void stopForegroundCompat(int id) {
         if (Build.VERSION.SDK_INT >= 26) {// 判断Android版本是否是8.0以上，
             stopForeground(true);
         }else {
             Log.i(logTitle, RalnenexApplication.getAppContext().getResources().getString(R.string.ForegroundService_12));
             // If we have the new stopForeground API, then use it.
             if (mStopForeground != null) {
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
             mNM.cancel(id);
             stopForeground(false);
         }
     }

    /**
     * open=true registers a new receiver each time it is called. open=false unregisters only when
     * a receiver was created, and leaves the field set.
     */
    private void ScreenNotify(boolean open) {
        if (open) {
            // Screen Broadcast Receiver
            mScreenReceiver = new ScreenReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_USER_PRESENT);

            registerReceiver(mScreenReceiver, filter);
        } else {
           if(mScreenReceiver!=null) {
               unregisterReceiver(mScreenReceiver);
           }
        }

    }

    /**
     * Static, so it holds no reference to the service and uses the Context it is given. The filter
     * also delivers SCREEN_ON and USER_PRESENT, but only SCREEN_OFF leads to any action.
     */
    public static class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        
            Log.d(TAG, "收到广播， 类型：" + intent.getAction());
            if(intent!=null&&intent.getAction()!=null) {
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    try {
                        // When the screen turns off, FlashActivity is launched in a new or reset
                        // task. NEW_TASK is needed because a receiver Context is not an Activity.
                        Intent intentStartDemoAct = new Intent(Intent.ACTION_MAIN);
                        intentStartDemoAct.addCategory(Intent.CATEGORY_LAUNCHER);
                        intentStartDemoAct.setClass(context, FlashActivity.class);
                        intentStartDemoAct.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentStartDemoAct);
                    } catch (ActivityNotFoundException activityNotFound) {
                        activityNotFound.printStackTrace();
                        LogUtil.e(activityNotFound);
                    }
                } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {

                }
            }
        }
    }

    //获取设备电源锁（省电模式下不获取）
    private void acquireWakeLock()
    {
        // getBooleanDetrue reads "powersaving"; when it is true, no lock is taken and wakeLock
        // stays null.
        if(SportSPUtils.getBooleanDetrue("powersaving")) {
            log.info("pc");
        }else {
            // The null check stops repeated calls from creating and acquiring a second lock.
            if (null == wakeLock) {
                //电源管理器
                android.os.PowerManager pm = (android.os.PowerManager) this.getSystemService(Context.POWER_SERVICE);
                //初始化唤醒锁 WakeLock
                //PowerManager有自己的WakeLock，通过PowerManager.newWakeLock()来获取
                wakeLock = pm.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");
                if (null != wakeLock) {
                    log.info("wlac_");
                    //请求 WakeLock
                    wakeLock.acquire();
                }
            }
        }
    }

    //释放设备电源锁
    private void releaseWakeLock()
    {
        // Releases only a lock that is held. Clearing the field lets a later acquireWakeLock
        // create a new one.
        if (null != wakeLock && wakeLock.isHeld())
        {
            log.info("wllo_");
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Non-null only after the overlay has been added; onDestroy uses this to decide whether to
     * remove it.
     */
    View mFloatLayout;
    WindowManager.LayoutParams wmParams;

    private void createFloatView()
    {
        // Without overlay permission on API 23 and above the method returns early. When the next
        // condition is reached it is therefore always true.
        if(Build.VERSION.SDK_INT >= 23){
            if (!Settings.canDrawOverlays(ForegroundService.this)) {
                return;
            }
        }

        if (Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(ForegroundService.this)) {
            wmParams = new WindowManager.LayoutParams();
            // The window type differs on API 26 and above, because the value used below 26 is not
            // used there.
            if (Build.VERSION.SDK_INT >= 26) {// 判断Android版本是否是8.0以上，
                wmParams.type = 2038;
            } else {
                wmParams.type = 2002;
            }
            wmParams.format = 1;
            wmParams.flags = 8;

            wmParams.gravity = Gravity.TOP | Gravity.LEFT;
            // A 10x10 transparent view at the top-left corner, added through WindowManager so it
            // exists outside any activity.
            wmParams.width = 10;
            wmParams.height = 10;
            mFloatLayout = new View(this);
            mFloatLayout.setBackgroundColor(Color.TRANSPARENT);
            ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(mFloatLayout, wmParams);
        }
    }

    public void registerIt() {
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Call-state events go to pcl until unregisterIt calls listen with LISTEN_NONE on the same
        // instance.
        tm.listen(pcl, android.telephony.PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void unregisterIt() {
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(pcl, android.telephony.PhoneStateListener.LISTEN_NONE);
    }


    private class PhoneCallListener extends android.telephony.PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing and off-hook both pause with setCallPause(true). Only idle clears the pause,
            // so a call pauses recording from the first ring until it ends. Any other state is
            // ignored.
            switch (state) {
                case android.telephony.TelephonyManager.CALL_STATE_IDLE:
                    MyLogger.d(TAG, "CALL_STATE_IDLE");
                    LocUtils.getInstance().setCallPause(false);
                    break;
                case android.telephony.TelephonyManager.CALL_STATE_OFFHOOK:
                    //正在通话
                    MyLogger.d(TAG, "CALL_STATE_OFFHOOK");
                    LocUtils.getInstance().setCallPause(true);
                    break;
                case android.telephony.TelephonyManager.CALL_STATE_RINGING:
                    MyLogger.d(TAG, "CALL_STATE_RINGING");
                    LocUtils.getInstance().setCallPause(true);
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
