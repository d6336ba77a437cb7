/*
 * Holds the state of the current workout in SportSPUtils preferences: whether a session is running
 * or paused, the recorded route index, the server route id and the followed route. Some of these
 * values are also mirrored in static fields and in S. startSport marks a session as running and
 * launches ForegroundService with location extras. pauseSport and resumeSport send pause and
 * restart extras to the same service, and stopSport resets the route and session values through
 * init. update re-reads the stored values after a restart and reloads the Route from the local
 * record database, while the sensor helpers scan the stored devices by type.
 */
package cc.ralnenex.v3.activity.sport.sporting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.db.entity.Device;
import cc.ralnenex.entity.Route;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.service.ForegroundService;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.carcondition.MationStateEven;
import cc.ralnenex.v3.function.upload.SyncTool;
import cc.ralnenex.v3.module.sportmain.module.CircleLayoutManager;
import cc.ralnenex.v3.repository.cache.CacheRepository;

import com.amap.api.maps.model.LatLng;

import java.util.List;

import org.apache.log4j.Logger;

public class Sport {
    /**
     * In-memory copy of the stored route index, where Integer.MAX_VALUE means no route record yet;
     * getRouteIndex overwrites it from preferences on every call.
     */
    public static int route_index = Integer.MAX_VALUE;
    /**
     * -1 means no server route; setRouteServerId keeps this field, S.routeId and preferences in
     * step.
     */
    public static int route_server_id = -1;
    public static List<LatLng> AMapfollowRoute;
    public static List<com.google.android.gms.maps.model.LatLng> GMapfollowRoute;
    public static Route route;
    private static Logger log = Logger.getLogger("FoS");


    /**
     * Returns 0 when no sport type was ever saved; nothing in this class writes the key.
     */
    public static int getSportype() {
        return SportSPUtils.getInt("sporttype", 0);
    }

    /**
     * Reads from preferences instead of trusting the static field, so the value survives a process
     * restart, and refreshes route_index as a side effect.
     */
    public static int getRouteIndex() {
        route_index = SportSPUtils.getInt("routeIndex", Integer.MAX_VALUE);
        return route_index;
    }

    public static void setRouteIndex(int route_index) {
        Sport.route_index = route_index;
        SportSPUtils.saveInt("routeIndex", route_index);
    }

    public static int getRouteServerId() {
        route_server_id = SportSPUtils.getInt("routeid", -1);
        return route_server_id;
    }

    public static void setRouteServerId(int route_server_id) {
        Sport.route_server_id = route_server_id;
        S.routeId = route_server_id;
        SportSPUtils.saveInt("routeid", route_server_id);
    }

    public static boolean isOnPause() {
        return SportSPUtils.getBooleanDefalse("isOnPause");
    }

    public static void setOnPause(boolean isOnPause) {
        SportSPUtils.saveBoolean("isOnPause", isOnPause);
    }

    public static int getFollowId() {
        return SportSPUtils.getInt("followRoute_id", -1);
    }

    public static void setFollowId(int id) {
        SportSPUtils.saveInt("followRoute_id", id);
    }

    public static boolean isRouteBook() {
        return SportSPUtils.getBooleanDetrue("isfollowRoutebook");
    }

    public static void setRouteBook(boolean bool) {
        SportSPUtils.saveBoolean("isfollowRoutebook", bool);
    }

    public static boolean isOnSport() {
        return SportSPUtils.getBooleanDetrue("isOnRiding");
    }

    /**
     * Besides persisting the flag, this disables CircleLayoutManager scrolling while a session
     * runs and re-enables it afterwards. It posts MationStateEven(0) on IrBus when starting and
     * MationStateEven(1) when stopping, and copies the flag into S.isOnRiding.
     */
    public static void setOnSport(boolean isOnSport) {
        if (isOnSport) {
            CircleLayoutManager.isScrollEnabled = false;
            IrBus.getInstance().post( new MationStateEven(0));
        } else {
            CircleLayoutManager.isScrollEnabled = true;
            IrBus.getInstance().post( new MationStateEven(1));
        }
        S.isOnRiding = isOnSport;
        SportSPUtils.saveBoolean("isOnRiding", isOnSport);
    }

    /**
     * Resets index to MAX_VALUE, ids to -1, running, paused and route-book flags to false, and
     * clears route and the GPS flag. Because it goes through setOnSport(false), it also re-enables
     * scrolling and posts MationStateEven(1). Sport type and useSensorSpeed are left as they are.
     */
    public static void init() {
        setRouteIndex(Integer.MAX_VALUE);
        setOnSport(false);
        setOnPause(false);
        setRouteServerId(-1);
        setFollowId(-1);
        setRouteBook(false);
        route = null;
        S.setHasGetGPSLocation(false);
    }

    /**
     * Cached result of isUserSensorSpeed; null means not computed yet, and only startSport clears
     * it.
     */
    private static Boolean useSensorSpeed;

    /**
     * Computed once and then cached: true when any stored device has type 121 or
     * BikeBiz.getSelectIrBike() returns non-null, otherwise false. Devices added later are not
     * seen until startSport resets the cache.
     */
    public static boolean isUserSensorSpeed() {

        if (useSensorSpeed == null) {
            List<Device> list = Device.getAllDevices();
            Device mapDevice = null;
            for (Device device : list) {
                if (device.getType() == 121) {
                    mapDevice = device;
                }
            }
            if (mapDevice != null) {
                useSensorSpeed = true;
            } else {
                useSensorSpeed = false;
            }
            if (BikeBiz.getSelectIrBike() != null) {
                useSensorSpeed = true;
            }


        }
        return useSensorSpeed;
    }

    /**
     * Scans on every call without caching, and is true when any device has type 121 or 123; an
     * empty device list gives false.
     */
    public static boolean isUserSensorSpd() {
        Boolean flag = false;
        List<Device> list = Device.getAllDevices();
        for (Device device : list) {
            if (device.getType() == 121 || device.getType() == 123) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * A type-121 device makes both this check and isUserSensorSpd true; type 122 only satisfies
     * this one.
     */
    public static boolean isUserSensorCadence() {
        Boolean flag = false;
        List<Device> list = Device.getAllDevices();
        for (Device device : list) {
            if (device.getType() == 121 || device.getType() == 122) {
                flag = true;
            }
        }
        return flag;
    }

    public static boolean isUserSensorHeartrate() {
        Boolean flag = false;
        List<Device> list = Device.getAllDevices();
        for (Device device : list) {
            if (device.getType() == 120) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Restores a running session: it marks the session on, with setOnSport's side effects,
     * refreshes both static fields from preferences and reloads the route record.
     */
    public static void update() {
        setOnSport(true);
        getRouteServerId();
        getRouteIndex();
        updataRoute();
    }

    /**
     * The route is loaded only for a positive index other than MAX_VALUE. For example, index 5
     * selects route 5 from the "faildPoint" database, while MAX_VALUE or 0 leaves route unchanged.
     */
    public static void updataRoute() {
        route_index = getRouteIndex();
        LogUtil.i("Sport_updataRoute()_ route_index=" + route_index);
        if (route_index != Integer.MAX_VALUE && route_index > 0) {
            RecordDBClient helper = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
            route = helper.selectRouteFromRouteIndex(helper.getWritableDatabase(), getRouteIndex());
        }
    }

    public static void stopSport() {
        init();
    }

    /**
     * synchronized so that two concurrent callers cannot both pass the isOnSport check and start
     * the service twice; if a session is already on, it only logs an error.
     */
    public synchronized static void startSport(Context context) {
        if (!isOnSport()) {
            log.info("startSport >>>");
            SyncTool.single.stopSync();
            // A fresh session has no route index, is running and unpaused, and recomputes the
            // sensor-speed choice on the next isUserSensorSpeed call.
            setRouteIndex(Integer.MAX_VALUE);
            setOnSport(true);
            setOnPause(false);
            useSensorSpeed = null;
            CacheRepository cacheRepository = ((RalnenexApplication) context.getApplicationContext()).getAppComponent().getCacheRepository();
            final Intent intent = new Intent(context.getApplicationContext(), ForegroundService.class);
            intent.putExtra("locSwitch", true);
            intent.putExtra("weather", S.weather);
            // The city extra is added only when the cache has one, while weather is always sent.
            if (cacheRepository.getCity() != null) {
                intent.putExtra("city", cacheRepository.getCity());
            }
            // From Android O, a background app must use startForegroundService, and the service
            // then has to call startForeground promptly; older versions use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.getApplicationContext().startForegroundService(intent);
            } else {
                context.getApplicationContext().startService(intent);
            }
        } else {
            log.error("已经开始运动");
        }
    }

    /**
     * Persists the paused flag before telling the service through the pauseLoc extra, and does not
     * check whether a session is running.
     */
    public static void pauseSport() {
        Sport.setOnPause(true);
        Intent intent = new Intent(RalnenexApplication.getAppContext(), ForegroundService.class);
        intent.putExtra("pauseLoc", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            RalnenexApplication.getAppContext().startForegroundService(intent);
        } else {
            RalnenexApplication.getAppContext().startService(intent);
        }
    }

    /**
     * Counterpart of pauseSport: it clears the paused flag and sends restartLoc to the same
     * service.
     */
    public static void resumeSport() {
        Sport.setOnPause(false);
        Intent intent = new Intent(RalnenexApplication.getAppContext(), ForegroundService.class);
        intent.putExtra("restartLoc", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            RalnenexApplication.getAppContext().startForegroundService(intent);
        } else {
            RalnenexApplication.getAppContext().startService(intent);
        }
    }
}
