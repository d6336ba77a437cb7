/*
 * Sets up process-wide state each time an app process starts. It initialises the IM, push,
 * analytics, crash-report, HTTP, BLE, OTA, speech and image SDKs, runs dependency injection, and
 * restores a ride that was in progress. onCreate calls these steps in a fixed order. ProcessHelper
 * limits some steps to the main process, or to the main and location processes, and a stored guide
 * value limits others. A static instance and context give other code access through getAppInstance
 * and getAppContext, alongside mutable shared state such as GPS state, screen metrics, intervals
 * and a location list. To restore a ride, initSportPar reads saved ride keys into the S and Sport
 * statics, and in the main process it schedules ForegroundService.
 */
package cc.ralnenex.v3.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.multidex.MultiDex;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.C;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.BuildConfig;
import cc.ralnenex.mobile.R;
import cc.ralnenex.receiver.MyMobPushReceiver;
import cc.ralnenex.rxble.BleManager;
import cc.ralnenex.service.ForegroundService;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.ChannelUtils;
import cc.ralnenex.utils.GetGPSLocation;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.MapUtils;
import cc.ralnenex.utils.SpeechUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.helper.ProcessHelper;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.di.component.AppComponent;
import cc.ralnenex.v3.di.component.DaggerAppComponent;
import cc.ralnenex.v3.di.module.AppModule;
import cc.ralnenex.v3.function.db.DbManager;
import cc.ralnenex.v3.function.rxble.BleService;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.UserDetail;
import cc.ralnenex.v3.repository.bike.BikeRepository;
import cc.ralnenex.v3.repository.device.BleDeviceRepository;
import cc.ralnenex.v3.widgets.MyToast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.selrerix.helper.HelperUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.zenvovia.blehelper.module.BleBus4;
import com.mob.pushsdk.MobPush;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.inject.Inject;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePalApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyz.selsaro.voicelibrary.Speech;

public class RalnenexApplication extends LitePalApplication {

    public static final String UMENG_ACCESS_KEY = "YOUR_UMENG_APP_KEY";
    /**
     * Assigned in onCreate, so getAppInstance returns null to any code that runs before that
     * point.
     */
    private static RalnenexApplication instance = null;
    /**
     * Assigned only in init(), so getAppContext returns null before init runs in onCreate.
     */
    private static Context appContext;
    private Logger log = Logger.getLogger("Apl");

    /**
     * Google地图是否可用
     */
    private boolean isGoogleMapEnable;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can load before
        // onCreate and before any SDK init.
        MultiDex.install(this);
    }

    /**
     * Filled by appComponent.inject in injectAppComponent; null until onCreate reaches that step.
     */
    public BikeRepository getBikeRepository() {
        return bikeRepository;
    }

    public BleDeviceRepository getBleDeviceRepository() {
        return bleDeviceRepository;
    }

    @Inject
    BikeRepository bikeRepository;

    @Inject
    BleDeviceRepository bleDeviceRepository;

    private ProcessHelper processHelper;
    /**
     * Read from the "guide" preferences under key "app", -1 when absent; several init steps run
     * only when it equals 2100.
     */
    private int mHasDuided;

    @Override
    public void onCreate() {
        // Must exist before initMainProcess, initMainProcessAndLocationProcess and reCreate, which
        // all ask it which process this is.
        processHelper = new ProcessHelper(this);
        super.onCreate();
        mHasDuided = getSharedPreferences("guide", MODE_PRIVATE).getInt("app", -1);
        SpeechUtil.getInstance(this).initSpeech();
        instance = this;
        // Runs after instance is set and before init(); the RongIM provider below only fetches
        // user data later, on demand.
        initRongIM();
        init();  //与应用所处的任何进程无关
        initOKGo();
        // Injection has to finish before anything calls getBikeRepository, getBleDeviceRepository
        // or getDbManager.
        injectAppComponent();
        initT2OTA();

        // Placed after init() because initPicasso and initSportPar read appContext through
        // getAppContext, which init sets.
        initMainProcess();
        initMainProcessAndLocationProcess();
        /*============================出现 File Uri Exposed=========================*/
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        /*============================出现 File Uri Exposed=========================*/
        // 初始化 Fresco
        Fresco.initialize(this);
        try {
            ApplicationInfo appInfo = getContext().getPackageManager()
                    .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            // Returning here also skips initAllProcess, so the BLE service, BleManager and the
            // default SSL setup only run when app info is found.
            if (appInfo == null) {
                LogUtil.i("#ChannelUtils_resetAppChannel()# appInfo==null");
                return;
            }
            // getString gives null when the manifest has no RALNENEX_CHANNEL entry, and that null
            // is passed to preInit as the channel.
            String channel = appInfo.metaData.getString("RALNENEX_CHANNEL");
            UMConfigure.preInit(getContext(), UMENG_ACCESS_KEY, channel);
            MyLogger.d("MyApplication","preInit:" + channel);
            // Multi-process event support in Umeng is turned on only when the stored guide value
            // is 2100, the same condition used in initAllProcess and initMainProcess.
            if (mHasDuided == 2100) {
                UMConfigure.setProcessEvent(true);//支持多进程
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runs in every process, after the Umeng pre-init above.
        initAllProcess();
    }

    public static RalnenexApplication getAppInstance() {
        return instance;
    }

    private void init() {
        // Log file path is the app's private files directory plus "/debugLog.txt", passed to
        // HelperUtil.
        String path = getApplicationContext().getFilesDir().getAbsolutePath() + "/debugLog.txt";
        HelperUtil.initialize(this, path, false);
        appContext = this.getApplicationContext();
        // Static contexts are handed to BleBus4 and C here so those classes can reach app
        // resources without their own Context.
        BleBus4.mContext = getApplicationContext();
        C.setAppContext(appContext);
        initSpeech();
    }

    /**
     * 初始化语音识别
     */
    private void initSpeech() {
        Speech.init(this, "YOUR_SPEECH_APP_ID");
    }

    /**
     * 销毁语音识别
     */
    private void destroySpeech() {
        Speech.destroy();
    }

    /**
     * Runs in every process; channel reset, page collection and Bugly depend on the guide value,
     * while the BLE service, BleManager and SSL setup run unconditionally.
     */
    private void initAllProcess() {
        if (mHasDuided == 2100) {
            ChannelUtils.resetAppChannel(this);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            initBugly();
        }
        startBleService();
        BleManager.init(this);
        handleSSLHandshake();
    }

    /**
     * 使用系统默认的证书校验 *
     */
    public static void handleSSLHandshake() {
        // Passing a null KeyStore makes the factory use the platform's default trust store. The
        // resulting TLS context becomes the default socket factory for every later
        // HttpsURLConnection. Any exception is only logged, and the previous default stays in
        // place.
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
            Log.d("TAG", ignored.toString());
        }
    }

    private void initMainProcess() {
        // Returns at once outside the main process, so Picasso, the push listener, the photo
        // directory and X5 are set up only there.
        if (!processHelper.isMainProcess()) return;
        //主进程初始化
        initPicasso();
        addMobPushListener();
        if (mHasDuided == 2100) {
            Utils.createFileDirection(S.photopath);
            initX5WebView();
        }
    }

    private void initMainProcessAndLocationProcess() {
        // Ride state is restored in the main process and the location process; other processes
        // skip it.
        if (!processHelper.isMainProcess() && !processHelper.isLocationProcess()) return;
        initSportPar();
    }

    private void initX5WebView() {
        // Both callbacks only log the outcome; nothing waits on X5 being ready.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                MyLogger.d("MyApplication","initX5WebView onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {
                MyLogger.d("MyApplication","initX5WebView onCoreInitFinished");
            }
        });
    }

    /**
     * 初始化Picasso图片加载框架
     */
    void initPicasso() {
        // The memory cache is 10 * 1024 * 1024 = 10,485,760 bytes. setSingletonInstance must run
        // before anything asks Picasso for its default instance, because Picasso refuses to
        // replace an existing singleton.
        Picasso picasso = new Picasso.Builder(getAppContext())
                .memoryCache(new LruCache(10 * 1024 * 1024))
                .indicatorsEnabled(false)
                .build();
        Picasso.setSingletonInstance(picasso);
    }

    void startBleService() {
        // 开启蓝牙服务
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 a service started this way must call startForeground soon after
            // starting, or the system stops the app.
            startForegroundService(new Intent(this, BleService.class));
        } else {
            startService(new Intent(this, BleService.class));
        }
    }


    private AppComponent appComponent;

    private void injectAppComponent() {
        // AppModule receives this Application; inject then fills the @Inject fields
        // bikeRepository, bleDeviceRepository and dbManager.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        appComponent.inject(this);
    }

    @Inject
    DbManager dbManager;

    public DbManager getDbManager() {
        return dbManager;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

            // Writes the crash stack to the log4j logger; returning null attaches no extra
            // key-value data to the Bugly report.
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                log.error("闪退捕获 crashType = \n" + errorStack);
                return null;
            }
        });
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Returns the same static User.single as getUser_2 and getCurrentUser, so a change through
     * setUser is seen by all three.
     */
    public static User getAppUser() {
        return User.single;
    }

    public User getUser_2() {
        return User.single;
    }

    /**
     * Replaces the shared user; a non-null user is also persisted with save() and its id is sent
     * to CrashReport, while null just clears the singleton.
     */
    public void setUser(User user) {
        User.single = user;
        if (user != null) {
            User.single.save();
            CrashReport.setUserId(user.getId() + "");
        }
    }

    private void initSportPar() {
        // Resets the auto-upload flag to false on every start of the main or location process.
        SPUtils.saveBoolean("isAutoUploadingRecord", false);
        S.serial = SportSPUtils.getString("serial");
        Utils.checkNetState(this);
        String userInfos = SPUtils.getString("sp_saveLoginUserInfo");
        // If the JSON fails to parse, the error is printed and the user is not restored from
        // preferences.
        if (userInfos != null) {
            try {
                JSONObject userInfo = new JSONObject(userInfos);
                S.initUserWithSpData(userInfo, appContext);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setGoogleMapEnable(MapUtils.isGoogleMapsInstalled());
        // Ride restore requires both the saved isOnRiding flag and a saved serial; otherwise only
        // the user and map state above are restored.
        if (SportSPUtils.getBooleanDefalse("isOnRiding") && SportSPUtils.getString("serial") != null) {
            S.serial = SportSPUtils.getString("serial");
            S.isOnRiding = true;
            // Defaults apply when nothing was saved: routeIndex becomes Integer.MAX_VALUE and
            // routeId becomes -1.
            S.routeIndex = SportSPUtils.getInt("routeIndex", Integer.MAX_VALUE);
            S.routeId = SportSPUtils.getInt("routeid", -1);
            dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
            // Looks up the last saved point for this route index in the "faildPoint" database; the
            // result may be null.
            S.setUserLocationPoint(dbClient.getLastLanLngFromRouteIndexOrNull(dbClient.getSQLiteDatabase(), S.routeIndex));
            // The timestamp is updated even when no point was found; only the GPS flag below
            // depends on a point being present.
            S.setUserLocationPointGetTime(System.currentTimeMillis());//获取到保存的最后的点，就提前更新了时间
            if (S.getUserLocationPoint() != null) {
                S.setHasGetGPSLocation(true);
            }
            // Only the main process copies the route into Sport and starts ForegroundService,
            // after a delay of 1 s (1 * 1000 ms).
            if (processHelper.isMainProcess()) {
                Sport.route_index = S.routeIndex;
                Sport.route_server_id = S.routeId;
                log.info("$$$$ 前台 recreate" + processHelper.getProcessName());
                MyLogger.d("MyApplication","有任务，自动打开骑行服务:route编号：" + Sport.route_index);
                startForeGroundService(1);
            } else {
                log.info("其他 $$$$ recreate" + processHelper.getProcessName());
            }
        }
    }


    private RecordDBClient dbClient;

    /**
     * getCurProcessName runs first because it refreshes hasGpsServiceOn, which
     * startForeGroundService() reads in the else branch. The process name itself is used only for
     * logging.
     */
    public void reCreate() {
        String processName = getCurProcessName();
        if (processHelper.isMainProcess() || processHelper.isLocationProcess()) {
            initSportPar();
        } else {
            log.info("其他进程不用初始化 -" + processName);
            startForeGroundService();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }


    public boolean isGoogleMapEnable() {
        return isGoogleMapEnable;
    }


    public void setGoogleMapEnable(boolean googleMapEnable) {
        isGoogleMapEnable = googleMapEnable;
    }

    /**
     * use {@link #getAppInstance}
     */
    @Deprecated
    public static RalnenexApplication getInstance() {
        if (null == instance) {
            LogUtil.e(new NullPointerException("RalnenexApplication getInstance == null"));
            instance = new RalnenexApplication();
            LitePalApplication.initialize(instance);
        }
        return instance;
    }

    /**
     * Filled by addActivity; exit finishes each entry in this list.
     */
    private List<Activity> activityList = new LinkedList<Activity>();
    private String CER_12306 = "-----BEGIN CERTIFICATE-----\n" +
            "MIICmjCCAgOgAwIBAgIIbyZr5/jKH6QwDQYJKoZIhvcNAQEFBQAwRzELMAkGA1UEBhMCQ04xKTAn\n" +
            "BgNVBAoTIFNpbm9yYWlsIENlcnRpZmljYXRpb24gQXV0aG9yaXR5MQ0wCwYDVQQDEwRTUkNBMB4X\n" +
            "DTA5MDUyNTA2NTYwMFoXDTI5MDUyMDA2NTYwMFowRzELMAkGA1UEBhMCQ04xKTAnBgNVBAoTIFNp\n" +
            "bm9yYWlsIENlcnRpZmljYXRpb24gQXV0aG9yaXR5MQ0wCwYDVQQDEwRTUkNBMIGfMA0GCSqGSIb3\n" +
            "DQEBAQUAA4GNADCBiQKBgQDMpbNeb34p0GvLkZ6t72/OOba4mX2K/eZRWFfnuk8e5jKDH+9BgCb2\n" +
            "9bSotqPqTbxXWPxIOz8EjyUO3bfR5pQ8ovNTOlks2rS5BdMhoi4sUjCKi5ELiqtyww/XgY5iFqv6\n" +
            "D4Pw9QvOUcdRVSbPWo1DwMmH75It6pk/rARIFHEjWwIDAQABo4GOMIGLMB8GA1UdIwQYMBaAFHle\n" +
            "tne34lKDQ+3HUYhMY4UsAENYMAwGA1UdEwQFMAMBAf8wLgYDVR0fBCcwJTAjoCGgH4YdaHR0cDov\n" +
            "LzE5Mi4xNjguOS4xNDkvY3JsMS5jcmwwCwYDVR0PBAQDAgH+MB0GA1UdDgQWBBR5XrZ3t+JSg0Pt\n" +
            "x1GITGOFLABDWDANBgkqhkiG9w0BAQUFAAOBgQDGrAm2U/of1LbOnG2bnnQtgcVaBXiVJF8LKPaV\n" +
            "23XQ96HU8xfgSZMJS6U00WHAI7zp0q208RSUft9wDq9ee///VOhzR6Tebg9QfyPSohkBrhXQenvQ\n" +
            "og555S+C3eJAAVeNCTeMS3N/M5hzBRJAoffn3qoYdAO1Q8bTguOi+2849A==\n" +
            "-----END CERTIFICATE-----";

    /**
     * 退出应用
     */
    public void exit() {

        // Null entries are skipped. After the activities finish, notifications are cleared, Umeng
        // is told the process is ending, and System.exit(0) ends the process.
        for (Activity activity : activityList) {
            if (null != activity) {
                activity.finish();
            }
        }
        MyLogger.d("MyApplication","退出应用");
        MobPush.clearAllNotification();
        MobclickAgent.onKillProcess(this);
        System.exit(0);

    }

    /**
     * Written only by getCurProcessName; false until that method has scanned a process list.
     */
    boolean hasGpsServiceOn;

    /**
     * 获取当前进程名
     */
    private String getCurProcessName() {
        // Returns null when ActivityManager or its process list is unavailable, and then leaves
        // hasGpsServiceOn unchanged.
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager mActivityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null || mActivityManager.getRunningAppProcesses() == null) {
            return processName;
        }
        hasGpsServiceOn = false;
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            // This flag is set only when the location process is in the current list.
            if ("cc.ralnenex.mobile:location_event".equals(appProcess.processName)) {
                hasGpsServiceOn = true;
            }
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
            }
        }
        return processName;
    }


    private static final String REQUEST_LOG = "Request_Log";

    /**
     * Restarts ForegroundService with the "reStartService" extra only while a ride is saved as
     * active and the location process was not found in the last scan. Any exception from starting
     * it is logged and dropped.
     */
    private void startForeGroundService() {
        if (SportSPUtils.getBooleanDefalse("isOnRiding")) {
            if (!hasGpsServiceOn) {
                try {
                    log.info(">> 启动前台服务");
                    if (Build.VERSION.SDK_INT >= 26) {
                        startForegroundService(new Intent(getAppContext(), ForegroundService.class)
                                .putExtra("reStartService", true));
                    } else {
                        startService(new Intent(getAppContext(), ForegroundService.class)
                                .putExtra("reStartService", true));
                    }
                } catch (Exception e) {
                    log.error("service crash>>");
                }

            }
        }
    }

    /**
     * timeDelay is in seconds: a value of 1 schedules the start 1000 ms later. The service is sent
     * the "startService" extra, and any start failure is logged.
     */
    public void startForeGroundService(int timeDelay) {
        Timer mGpsStateTimer = new Timer();
        mGpsStateTimer.schedule(new TimerTask() {
            public void run() {
                try {
                    log.info("启动前台服务");
                    if (Build.VERSION.SDK_INT >= 26) {
                        startForegroundService(new Intent(getAppContext(), ForegroundService.class)
                                .putExtra("startService", true));
                    } else {
                        startService(new Intent(getAppContext(), ForegroundService.class)
                                .putExtra("startService", true));
                    }
                } catch (Exception e) {
                    log.error("service crash" + e.toString());
                }
                // Ends this one-shot timer and its thread after the first run.
                mGpsStateTimer.cancel();
            }
        }, 1000 * timeDelay);
    }

    /**
     * Stored and returned as given; this class assigns no meaning to the value.
     */
    private int mGpsState;

    public int getGpsState() {
        return mGpsState;
    }

    public void setGpsState(int mGpsState) {
        this.mGpsState = mGpsState;
    }

    //使用okgo 网络框架
    private void initOKGo() {
        // The logging interceptor is added only when BuildConfig.SHOW_HTTP_LOG is set. Each
        // timeout is 60000 ms (60 s), cookies persist in DBCookieStore, and a retry count of 0
        // means OkGo does not resend failed requests.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (BuildConfig.SHOW_HTTP_LOG) {
            //新建log拦截器
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(REQUEST_LOG);
            //日志显示级别
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            loggingInterceptor.setColorLevel(Level.INFO);
            builder.addInterceptor(loggingInterceptor);
        }

        //超时时间设置，默认60秒
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);   //全局的连接超时时间
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));
        //自定义OkHttpClient
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setRetryCount(0);
    }

    /**
     * The provider returns null at once and starts an asynchronous lookup; when that lookup
     * succeeds, getUserInfoDetail refreshes RongIM's cache, and that refresh is what supplies the
     * name and avatar.
     */
    private void initRongIM() {
        RongIM.init(this, "YOUR_RONGCLOUD_APP_KEY");
        RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                MyLogger.d("MyRongIM", "getUserInfo(userId):" + userId);
                if (!TextUtils.isEmpty(userId)) {
                    getUserInfoDetail(userId);
                }
                return null;
            }
        }, true);

        //设置头像为圆形
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
            // Both portrait loaders use the same Glide chain: circle-cropped image, with the round
            // avatar drawable as placeholder and on error.
            @Override
            public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
                Glide.with(imageView)
                        .load(url)
                        .placeholder(R.drawable.avator_circle)
                        .error(R.drawable.avator_circle)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imageView);
            }

            @Override
            public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
                Glide.with(imageView)
                        .load(url)
                        .placeholder(R.drawable.avator_circle)
                        .error(R.drawable.avator_circle)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imageView);
            }
        });
    }

    /**
     * userId must be numeric, since parseInt throws NumberFormatException otherwise. On success
     * the "user" field is parsed into UserDetail, and an empty avatar path becomes a null Uri.
     * Failed calls and non-2xx responses change nothing.
     */
    private void getUserInfoDetail(String userId) {
        RetrofitHttp.getOldJSON().getUserDetail(Integer.parseInt(userId), RetrofitHttp.getUser())
                .enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                String user = response.body().getString("user");
                                UserDetail detail = com.alibaba.fastjson.JSONObject.parseObject(user, UserDetail.class);
                                if (detail != null) {
                                    //刷新用户缓存数据
                                    UserInfo userInfo = new UserInfo(String.valueOf(detail.getId()),
                                            detail.getName(),
                                            TextUtils.isEmpty(detail.getAvatar_path()) ? null : Uri.parse(detail.getAvatar_path()));
                                    RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {

                    }
                });
    }

    /**
     * Null until first set and again after clearAnimShareLocationList, so callers of the getter
     * must handle null.
     */
    private ArrayList<LocationPoint> mAnimShareLocationList;

    /**
     * Copies the elements into this class's own list, so later changes to the caller's list do not
     * show here; a null argument makes addAll throw NullPointerException.
     */
    public void setAnimShareLocationList(ArrayList<LocationPoint> animShareLocationList) {
        if (mAnimShareLocationList == null) {
            mAnimShareLocationList = new ArrayList<>();
        }
        mAnimShareLocationList.clear();
        mAnimShareLocationList.addAll(animShareLocationList);
    }

    /**
     * After this the getter returns null until setAnimShareLocationList is called again.
     */
    public void clearAnimShareLocationList() {
        if (mAnimShareLocationList != null)
            mAnimShareLocationList.clear();
        mAnimShareLocationList = null;
    }

    public ArrayList<LocationPoint> getAnimShareLocationList() {
        return mAnimShareLocationList;
    }


    /**
     * 显示未安装Google地图
     */
    public void showNoInstallTips() {
        MyToast.initIconSuccessToast(this, getString(R.string.no_installed), R.drawable.icon_toast_fail);
    }

    private MyMobPushReceiver myMobPushReceiver;

    /**
     * Each call creates and registers a new receiver and overwrites the field;
     * removeMobPushListener unregisters only the receiver currently held in that field.
     */
    public void addMobPushListener() {
        myMobPushReceiver = new MyMobPushReceiver();
        MobPush.addPushReceiver(myMobPushReceiver);
        MyLogger.d("MyMobPush","添加mob消息监听");
    }

    public void removeMobPushListener() {
        if (myMobPushReceiver != null) {
            MobPush.removePushReceiver(myMobPushReceiver);
            MyLogger.d("MyMobPush","取消mob消息监听");
        }
    }

    /**
     * Sets up the Realtek core and DFU libraries with debug logging at Log.DEBUG under the tag
     * "OTA".
     */
    private void initT2OTA() {
        RtkConfigure rtkConfigure = new RtkConfigure.Builder().build();
        rtkConfigure.setDebugEnabled(true);
        rtkConfigure.setPrintLog(true);
        rtkConfigure.setLogTag("OTA");
        rtkConfigure.setGlobalLogLevel(Log.DEBUG);

        RtkCore.initialize(this, rtkConfigure);
        RtkDfu.initialize(this, true);
        MyLogger.d("my_ota","初始化T2OTA");
    }

    /*============================ 旧版页面使用 ============================*/

    /**
     * 屏幕尺寸, SplashScreen 启动时写入
     */
    private int dmwidthPixels;
    /**
     * Written through the setters by other screens; plain storage with no checks or defaults
     * beyond zero.
     */
    private int dmheightPixels;
    private float dmdensity;

    public int getDmwidthPixels() {
        return dmwidthPixels;
    }

    public void setDmwidthPixels(int dmwidthPixels) {
        this.dmwidthPixels = dmwidthPixels;
    }

    public int getDmheightPixels() {
        return dmheightPixels;
    }

    public void setDmheightPixels(int dmheightPixels) {
        this.dmheightPixels = dmheightPixels;
    }

    public void setDmdensity(float dmdensity) {
        this.dmdensity = dmdensity;
    }

    /**
     * 高德地图是否为默认地图
     */
    private boolean isGaoDeMapDefault;

    public boolean isGaoDeMapDefault() {
        return isGaoDeMapDefault;
    }

    public void setGaoDeMapDefault(boolean gaoDeMapDefault) {
        isGaoDeMapDefault = gaoDeMapDefault;
    }

    /**
     * 骑行中发送间隔与定位间隔, 单位毫秒 (5min / 5s)
     */
    private int configSendTime = 300000;
    /**
     * Defaults: a send interval of 300000 ms (5 min) and a location interval of 5000 ms (5 s);
     * getLocTime returns the same value as getConfigLocationTime.
     */
    private int configLocationTime = 5000;

    public int getConfigSendTime() {
        return configSendTime;
    }

    public void setConfigSendTime(int configSendTime) {
        this.configSendTime = configSendTime;
    }

    public int getConfigLocationTime() {
        return configLocationTime;
    }

    public void setConfigLocationTime(int configLocationTime) {
        this.configLocationTime = configLocationTime;
    }

    public int getLocTime() {
        return configLocationTime;
    }

    private boolean ready;

    public boolean isReady() {
        return ready;
    }

    public static User getCurrentUser() {
        return User.single;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Declares nothing of its own; it only lets callers pass a listener of the parent type to
     * StartLocation under this class's name.
     */
    public interface GetLocationListener extends cc.ralnenex.utils.GetLocationListener {
    }

    private GetGPSLocation gpsLocation;

    /**
     * 定位一次, 取到位置后回调
     */
    public void StartLocation(GetLocationListener gl) {
        // Created lazily and shared by StartLocation and GetCountry; StopLocation does nothing if
        // neither has run yet.
        if (gpsLocation == null) {
            gpsLocation = new GetGPSLocation(this, false);
        }
        gpsLocation.StartLocation(gl);
    }

    public void StopLocation() {
        if (gpsLocation != null) {
            gpsLocation.stopLocation();
        }
    }

    public void GetCountry() {
        if (gpsLocation == null) {
            gpsLocation = new GetGPSLocation(this, false);
        }
        gpsLocation.GetCountry();
    }
}
