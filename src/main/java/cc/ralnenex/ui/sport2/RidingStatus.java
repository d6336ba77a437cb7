package cc.ralnenex.ui.sport2;

import java.util.List;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.entity.RouteInfo;

/**
 * The state of the ride being recorded: its local route index (also the id of its points and
 * record), its server route id, the latest route info and the chosen route book.
 */
public class RidingStatus {
    public static int routeIndex = Integer.MAX_VALUE;
    public static int routeId = -1;
    public static int rideId = Integer.MAX_VALUE;
    public static RouteInfo routeInfo;
    public static RouteInfo current;
    public static List<GpsPoint> routePoints;

    private static int routeBookId = -1;
    private static boolean routeBookLoaded;

    public static boolean isRiding() {
        return SportSPUtils.getBoolean("isOnRiding");
    }

    public static boolean isPaused() {
        return SportSPUtils.getBoolean("isOnPause");
    }

    /**
     * The riding screen's orientation setting: 0 follows the phone, 1 is the fixed mode.
     */
    public static int getMode() {
        return SPUtils.getInt("OrientationSetting_mode", 0);
    }

    /**
     * Forgets the last ride: no route index, no route id.
     */
    public static void reset() {
        routeIndex = Integer.MAX_VALUE;
        routeId = -1;
        rideId = Integer.MAX_VALUE;
        routeInfo = null;
        current = null;
    }

    /**
     * Takes the running ride's index and id back from the ride preferences.
     */
    public static void restore() {
        routeIndex = SportSPUtils.getInt("routeIndex", Integer.MAX_VALUE);
        routeId = SportSPUtils.getInt("routeid", -1);
        rideId = routeIndex;
    }

    /**
     * Makes the latest route info the current one.
     */
    public static void update() {
        if (routeInfo != null) {
            current = routeInfo;
        }
    }

    public static int getRouteIndex() {
        return routeIndex;
    }

    public static int getRouteId() {
        return routeId;
    }

    public static int getRidingId() {
        return rideId;
    }

    public static int getRecordId() {
        return routeIndex;
    }

    public static void setRouteBookId(int id) {
        routeBookId = id;
    }

    public static int getRouteBookId() {
        return routeBookId;
    }

    public static void setRouteBookLoaded(boolean loaded) {
        routeBookLoaded = loaded;
    }

    public static boolean isRouteBookLoaded() {
        return routeBookLoaded;
    }
}
