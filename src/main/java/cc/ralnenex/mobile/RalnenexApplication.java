/*
 * Application class that at startup configures file logging, the BLE context, AppSetup and
 * AppInitializer. In the main or ":location" process it then restores login info and the current
 * user. If a ride was in progress when the process died, it also restores the ride state from
 * preferences and the failed-point store. Other processes skip this setup. Static accessors expose
 * the instance and the context, and the current user lives in the shared User.single. exitApp
 * finishes the tracked activities and ends the process.
 */
package cc.ralnenex.mobile;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.config.AppSetup;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.cache.SPUtils;
import app.config.AppInitializer;
import cc.ralnenex.service.ForegroundService;
import cc.ralnenex.ui.sport2.RidingStatus;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.LanguageManager;
import cc.ralnenex.utils.UserLoader;

import com.baidu.location.LocationClient;
import com.zenvovia.blehelper.module.BleBus4;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePalApplication;

public class RalnenexApplication extends LitePalApplication {

    /**
     * Set in onCreate; getInstance constructs a fallback object only if called before that.
     */
    private static RalnenexApplication instance;
    private static Context appContext;

    private FailedPointStore pointStore;
    private Logger logger = Logger.getLogger("Apl");
    /**
     * exitApp finishes every non-null entry, but nothing in this class adds to the list.
     */
    private List<Activity> activities = new LinkedList<Activity>();

    /**
     * true until initMainProcess completes its setup, which then sets it to false.
     */
    private boolean needInit = true;

    public LocationClient locationClient = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can
        // load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // The static instance is set first, so code run during the later init steps can call
        // getInstance.
        instance = this;
        initDebugLog();
        appContext = getApplicationContext();
        BleBus4.mContext = getApplicationContext();
        AppSetup.init(appContext);
        // LitePal's own onCreate runs after AppSetup.init and before AppInitializer.
        super.onCreate();

        AppInitializer.initialize(getApplicationContext());

        if (needInit) {
            initMainProcess();
        }
    }

    private void initDebugLog() {
        try {
            LogConfigurator config = new LogConfigurator();
            // debugLog.txt in internal storage, capped at 1 MB with one backup file and flushed on
            // each write. Any failure is swallowed, so the app runs without file logging.
            config.setFileName(this.getApplicationContext().getFilesDir().getAbsolutePath() + "/debugLog.txt");
            config.setRootLevel(Level.INFO);
            config.setLevel("org.apache", Level.INFO);
            config.setFilePattern("%d{HH:mm:ss} %-5p[%c{2}] %m%n");
            config.setMaxFileSize((long) 1024 * 1024);
            config.setImmediateFlush(true);
            config.setUseFileAppender(true);
            config.setMaxBackupSize(1);

            config.configure();
        } catch (Exception e) {
        }

    }

    /**
     * If user is login, then get current user
     */
    public static User getCurrentUser() {
        // The static and instance getters both return the shared User.single, which is whatever
        // setUser last stored.
        return User.single;
    }

    public User getUser_2() {

        return User.single;
    }

    public void setUser(User user) {
        // The user must be non-null, because save() is called on it right away.
        User.single = user;
        User.single.save();

    }

    /**
     * init datas if main process ,otherwise not need
     */
    public void initMainProcess() {
        String processName = getCurProcessName();
        // A null process name fails both comparisons, so setup is skipped just as it is for other
        // processes.
        if (!"cc.ralnenex.mobile".equals(processName)
                && !"cc.ralnenex.mobile:location".equals(processName)) {
            logger.info("其他进程不用初始化 -" + processName);
            return;
        }

        // The auto-upload flag is cleared on every start of the main or location process.
        SPUtils.putBoolean("isAutoUploadingRecord", false);
        LanguageManager.getInstance().init();
        AppConfig.hasNetwork = SPUtils.getBoolean("hasNetWork");
        AppConfig.serial = SportSPUtils.getString("serial");
        AppUtils.init(this);

        String jsonString = SPUtils.getString("sp_saveLoginUserInfo");
        // A missing saved login leaves AppConfig untouched; malformed JSON is only printed.
        if (jsonString != null) {
            JSONObject json;
            try {
                json = new JSONObject(jsonString);
                AppConfig.loadLoginInfo(json, appContext);
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

        setUser(UserLoader.load());
        setNeedInit(false);
        // The ride is resumed only when both the riding flag and a saved serial exist, meaning the
        // process was killed mid-ride.
        if (SportSPUtils.getBoolean("isOnRiding") && SportSPUtils.getString("serial") != null) {
            //骑行中进程被杀
            AppConfig.serial = SportSPUtils.getString("serial");
            AppConfig.isOnRiding = true;
            // Defaults when keys are missing: routeIndex becomes Integer.MAX_VALUE and routeId
            // becomes -1.
            AppConfig.routeIndex = SportSPUtils.getInt("routeIndex", Integer.MAX_VALUE);
            AppConfig.routeId = SportSPUtils.getInt("routeid", -1);
            pointStore = FailedPointStore.getInstance(RalnenexApplication.getAppContext(), "faildPoint");
            // Points are read from the latest stored record up to routeIndex; the resumed flag is
            // set only if this returns non-null.
            AppConfig.setPoints(pointStore.queryPoints(pointStore.queryLatest(), AppConfig.routeIndex));
            AppConfig.setResumeTime(System.currentTimeMillis());
            if (AppConfig.getPoints() != null) {
                AppConfig.setResumed(true);
            }
            // Only the main process copies the route into RidingStatus and restarts
            // ForegroundService with "reStartLoc"; the location process only logs.
            if ("cc.ralnenex.mobile".equals(processName)) {
                RidingStatus.routeIndex = AppConfig.routeIndex;
                RidingStatus.routeId = AppConfig.routeId;
                logger.info("$$$$ 前台 recreate" + getCurProcessName());
                startService(new Intent(this, ForegroundService.class).putExtra("reStartLoc", true));
            } else {
                logger.info("其他 $$$$ recreate" + getCurProcessName());
            }
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    private boolean ready;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public static RalnenexApplication getInstance() {
        // Normally already set by onCreate; the fallback object was not created by the system and
        // has no context attached.
        if (instance == null) {
            instance = new RalnenexApplication();
        }
        return instance;
    }

    /**
     * exit app .
     */
    public void exitApp() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        // All tracked activities are finished first, then System.exit(0) ends the whole process.
        System.exit(0);
    }

    public void setNeedInit(boolean need) {
        needInit = need;
    }

    private String getCurProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Matches this process's pid against the running app processes; returns null when no entry
        // matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
