package cc.ralnenex.track;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.RouteInfo;

/**
 * Holds the route being recorded by the old location tracker.
 */
public class TrackManager {
    private static TrackManager instance;

    private RouteInfo route;

    public static synchronized TrackManager getInstance() {
        if (instance == null) {
            instance = new TrackManager();
        }
        return instance;
    }

    public RouteInfo getRoute() {
        return route;
    }

    public void setRoute(RouteInfo route) {
        this.route = route;
    }

    /**
     * Starts a new, empty route.
     */
    public RouteInfo newRoute() {
        route = new RouteInfo();
        return route;
    }

    /**
     * Whether the voice broadcast (the Music service) is switched on.
     */
    public boolean isMusicPlaying() {
        return AppConfig.isEnabled("yuyingbobao");
    }
}
