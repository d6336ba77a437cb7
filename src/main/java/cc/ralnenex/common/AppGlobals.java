package cc.ralnenex.common;

import app.config.UserSession;
import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.GpsPoint;

/**
 * The live-post screens' view of the app state: the serial, the city, the last location and the
 * riding route (the last two are AppConfig's).
 */
public class AppGlobals {
    public static String serial;
    public static AppConfig.LocationInfo cityInfo;

    public static final String photoDirPath = UserSession.liveDir;
    public static final String videoDirPath = UserSession.liveDir + "video/";

    public static GpsPoint getLocation() {
        return AppConfig.getLastLocation();
    }

    public static int getRouteId() {
        return AppConfig.getRouteId();
    }
}
