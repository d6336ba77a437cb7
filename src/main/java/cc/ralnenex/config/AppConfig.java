package cc.ralnenex.config;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.UserSession;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.entity.Weather;
import cc.ralnenex.location.MyLocation;

import com.umeng.onlineconfig.OnlineConfigAgent;

/**
 * The old screens' global state: the signed-in user's serial, the riding route, the last points
 * and locations, the weather, the storage folders, the server urls and the voice settings.
 */
public class AppConfig {

    public static String serial;
    public static String userSerial;

    public static Integer routeIndex = Integer.MAX_VALUE;
    public static int routeId = -1;
    public static int savedRouteId = -1;

    public static boolean onRiding;
    public static boolean isOnRiding;
    public static boolean inRoute;
    public static boolean serviceRunning;
    public static boolean restoreFailedPoint;
    public static boolean recoverPoints;
    public static boolean hasNetwork;
    public static boolean locationEnabled = true;
    public static boolean cityLocateEnabled = true;
    public static boolean useGoogleMap;

    public static WeatherInfo weather;
    public static WeatherInfo weatherInfo;
    public static LocationInfo locationInfo;

    public static Activity mainTabActivity;

    public static final String basePath = UserSession.qijiRootDir;
    public static final String sdcardDir = UserSession.gaodeMapDir;
    public static final String sdcardPath = UserSession.gaodeMapDir;
    public static final String mapDataDir = UserSession.gaodeMapDir;
    public static final String mapCacheDir = UserSession.gaodeMapDir;
    public static final String imageDir = UserSession.imageDir;
    public static final String cacheDir = UserSession.imageCacheDir;

    private static GpsPoint lastPoint;
    private static long lastPointTime;
    private static GpsPoint currentPoint;
    private static long pointTime;
    private static GpsPoint startPoint;
    private static long startTime;
    private static GpsPoint location;
    private static long locationTime;
    private static MyLocation myLocation;
    private static List<GpsPoint> points;
    private static long resumeTime;
    private static boolean resumed;

    /** The weather of the user's city, as the weather lookups fill it. */
    public static class WeatherInfo extends Weather {
        private String location;
        private String extra;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getWeatherText() {
            return getWeather();
        }

        public String getCity() {
            return getCity_name();
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    /** The province and city of the user's last location. */
    public static class LocationInfo {
        private String province;
        private String city;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityName() {
            return city;
        }
    }

    private final Context context;

    public AppConfig(Context context) {
        this.context = context;
    }

    /**
     * Keeps the distance (km) the surroundings search starts with.
     */
    public void setDefaultDistance(int km) {
        setInt("defaultDistance", km);
    }

    public int getDefaultDistance() {
        return getInt("defaultDistance", 10);
    }

    // ---- servers ----

    public static String getBaseUrl() {
        return S.getHttpServerHost(null);
    }

    public static String getBaseUrl(Context context) {
        return S.getHttpServerHost(context);
    }

    public static String getServerUrl(Context context) {
        return S.getHttpServerHost(context);
    }

    public static String getWebBaseUrl(Context context) {
        return S.getHttpServerHost(context);
    }

    public static String getWebUrl(Context context) {
        return S.getHttpServerHost(context);
    }

    public static String getNavAppName(Context context) {
        String name = OnlineConfigAgent.getInstance().getConfigParams(context, "nav_app_name");
        return name != null && !name.equals("") ? name : "AMap";
    }

    // ---- user ----

    public static void saveUser(JSONObject data, Context context) {
        S.initUserWithLoginResponseJsonData(data, context);
        serial = S.serial;
        userSerial = S.serial;
    }

    public static void onLoggedIn(Context context) {
        S.startJPush();
    }

    public static void loadUser(JSONObject data, Context context) throws JSONException {
        UserSession.onAutoLogin(data, context);
        if (UserSession.serial != null) {
            serial = UserSession.serial;
        }
    }

    public static void loadLoginInfo(JSONObject data, Context context) throws JSONException {
        loadUser(data, context);
        initUser(context);
    }

    public static void initUser(Context context) {
        userSerial = serial;
        S.serial = serial;
    }

    public static boolean isLoggedIn() {
        return serial != null;
    }

    public static void logout(Context context) {
        S.clearUserInfo(context);
        serial = null;
        userSerial = null;
    }

    // ---- settings ----

    public static int getInt(String key, int defaultValue) {
        return SportSPUtils.getInt(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        SportSPUtils.saveInt(key, value);
    }

    public static boolean getBoolean(String key) {
        return SportSPUtils.getBoolean(key);
    }

    public static void setBoolean(String key, boolean value) {
        SportSPUtils.saveBoolean(key, value);
    }

    public static boolean isEnabled(String key) {
        return SportSPUtils.isEnabled(key);
    }

    public static void setValue(String key, String value) {
        SportSPUtils.saveString(key, value);
    }

    // ---- route and points ----

    public static int getRouteId() {
        return routeId;
    }

    public static void setRouteId(int id) {
        routeId = id;
    }

    public static GpsPoint getLastPoint() {
        return lastPoint;
    }

    public static void setLastPoint(GpsPoint point) {
        lastPoint = point;
    }

    public static long getLastPointTime() {
        return lastPointTime;
    }

    public static void setLastPointTime(long time) {
        lastPointTime = time;
    }

    public static GpsPoint getCurrentPoint() {
        return currentPoint;
    }

    public static void setCurrentPoint(GpsPoint point) {
        currentPoint = point;
    }

    public static long getPointTime() {
        return pointTime;
    }

    public static void setPointTime(long time) {
        pointTime = time;
    }

    public static GpsPoint getStartPoint() {
        return startPoint;
    }

    public static void setStartPoint(GpsPoint point) {
        startPoint = point;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void setStartTime(long time) {
        startTime = time;
    }

    public static GpsPoint getLocation() {
        return location;
    }

    public static void setLocation(GpsPoint point) {
        location = point;
    }

    public static long getLocationTime() {
        return locationTime;
    }

    public static void setLocationTime(long time) {
        locationTime = time;
    }

    /** The last known position: the last located point, else the last ride point. */
    public static GpsPoint getLastLocation() {
        return location != null ? location : lastPoint;
    }

    public static GpsPoint getCurrentLocation() {
        return getLastLocation();
    }

    public static MyLocation getMyLocation() {
        return myLocation;
    }

    public static void setMyLocation(MyLocation myLocation) {
        AppConfig.myLocation = myLocation;
    }

    public static List<GpsPoint> getPoints() {
        return points;
    }

    public static void setPoints(List<GpsPoint> points) {
        AppConfig.points = points;
    }

    public static long getResumeTime() {
        return resumeTime;
    }

    public static void setResumeTime(long time) {
        resumeTime = time;
    }

    public static boolean isResumed() {
        return resumed;
    }

    public static void setResumed(boolean resumed) {
        AppConfig.resumed = resumed;
    }
}
