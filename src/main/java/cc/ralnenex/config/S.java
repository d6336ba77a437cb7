package cc.ralnenex.config;

import android.content.Context;

import java.io.File;
import java.util.Date;

import org.json.JSONObject;

import app.config.UserSession;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Weather;

/**
 * The app's global session and state: the signed-in user's serial, the last location, the
 * riding state, the server hosts and the shared formats and folders.
 */
public class S {

    /**
     * Returns url with its scheme://host[:port] replaced by the system property ralnenex.server
     * (the path kept); when the property is unset the url is returned unchanged.
     */
    public static String host(String url) {
        String server = System.getProperty("ralnenex.server");
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        int s = url.indexOf("://");
        if (s < 0) {
            return url;
        }
        int end = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, s + 3);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        // a WebSocket url keeps its ws scheme
        if (url.startsWith("ws") && server.startsWith("http")) {
            server = "ws" + server.substring(4);
        }
        return server + url.substring(end);
    }

    public static String getHttpServerHost(Context context) {
        return host("http://app-legacy-api.cycling.example/");
    }

    public static String getApiServerHost() {
        return host("http://app-api.cycling.example/");
    }

    public static String getSocketServerHost() {
        return host("ws://app-legacy-api.service.example/ws/chat?serial=" + serial);
    }

    public static String getImageHost(Context context) {
        return host(UserSession.getImageOldUrl());
    }

    public static String serial;
    public static Weather weather = UserSession.weatherInfo;
    public static String cityusercount;
    public static String[] municipality = UserSession.cityNames;

    public static String formatStr = "%.0f";
    public static String formatStr1 = "%.1f";
    public static String formatStr2 = "%.2f";

    public static int connectTime = 60;
    public static int writeTime = 60;
    public static int readTime = 60;

    public static final String qijipath = UserSession.qijiDir;
    public static final String livephotopath = UserSession.liveDir;
    public static final String photopath = UserSession.imageDir;
    public static final String gaodemappath = UserSession.gaodeMapDir;
    public static final String weiobopath = UserSession.qijiDir + "weibo/";
    public static File cache;

    public static boolean isOnRiding;
    public static Integer routeIndex = Integer.MAX_VALUE;
    public static int routeId = -1;
    public static String BeginRidingContent;

    public static boolean hasNetWork;
    public static boolean hasWifiWork;
    public static boolean hasGetLocationByBaidu;
    public static boolean ispresup;
    public static int ZDY;
    public static String allPush;
    public static int minenameW;

    private static LocationPoint userLocationPoint;
    private static long userLocationPointGetTime;
    private static Date lastSuccessLocTime;
    private static boolean hasGetGPSLocation;
    private static boolean repeatLoc;
    private static int baiduLocType;
    private static com.amap.api.maps.model.LatLng nowLatLng;
    private static com.google.android.gms.maps.model.LatLng nowGoogleLatLng;

    public static LocationPoint getUserLocationPoint() {
        return userLocationPoint;
    }

    public static void setUserLocationPoint(LocationPoint point) {
        userLocationPoint = point;
    }

    public static long getUserLocationPointGetTime() {
        return userLocationPointGetTime;
    }

    public static void setUserLocationPointGetTime(long time) {
        userLocationPointGetTime = time;
    }

    public static Date getLastSuccessLocTime() {
        return lastSuccessLocTime;
    }

    public static void setLastSuccessLocTime(Date time) {
        lastSuccessLocTime = time;
    }

    public static boolean isHasGetGPSLocation() {
        return hasGetGPSLocation;
    }

    public static void setHasGetGPSLocation(boolean has) {
        hasGetGPSLocation = has;
    }

    public static boolean isRepeatLoc() {
        return repeatLoc;
    }

    public static void setRepeatLoc(boolean repeat) {
        repeatLoc = repeat;
    }

    public static int getBaiduLocType() {
        return baiduLocType;
    }

    public static void setBaiduLocType(int type) {
        baiduLocType = type;
    }

    public static void setNowLatLng(com.amap.api.maps.model.LatLng latLng) {
        nowLatLng = latLng;
    }

    public static void setNowGoogleLatLng(com.google.android.gms.maps.model.LatLng latLng) {
        nowGoogleLatLng = latLng;
    }

    public static int getRouteId() {
        return routeId;
    }

    public static void setRouteId(int id) {
        routeId = id;
    }

    public static String getcityname() {
        return UserSession.getCityName2();
    }

    /**
     * Takes the user from a login answer's data (or the saved copy of it): sets the app user and
     * the serial, and saves both for the next start.
     */
    public static void initUserWithLoginResponseJsonData(JSONObject data, Context context) {
        UserSession.onLogin(data, context);
        if (UserSession.serial != null) {
            serial = UserSession.serial;
            SportSPUtils.saveString("serial", serial);
        }
        SPUtils.saveString("sp_saveLoginUserInfo", data.toString());
    }

    public static void initUserWithSpData(JSONObject data, Context context) {
        initUserWithLoginResponseJsonData(data, context);
    }

    public static void clearUserInfo(Context context) {
        UserSession.logout(context);
        serial = null;
        SportSPUtils.saveString("serial", null);
        SPUtils.saveString("sp_saveLoginUserInfo", null);
    }

    public static void startJPush() {
        UserSession.startPush();
        UserSession.setPushRunning(true);
    }

    public static void stopPush() {
        UserSession.setPushRunning(false);
    }

    public static class OAuth {
        public static String getTencentKey(Context context) {
            return "YOUR_QQ_APP_ID";
        }
    }
}
