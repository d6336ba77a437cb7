package cc.ralnenex.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.location.LocationCallback;
import cc.ralnenex.location.LocationRequester;
import cc.ralnenex.mobile.GaoDeRunningActivity;
import cc.ralnenex.mobile.GoogleRunningActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * Starts or resumes a ride on the riding screen (Google's map when it is enabled and GaoDe is not
 * the default, else GaoDe's), and updates the last known position.
 */
public class LocationUpdater {

    private static final LocationUpdater instance = new LocationUpdater();

    public static LocationUpdater getInstance() {
        return instance;
    }

    public void startRoute(Activity activity) {
        startRoute(activity, new Bundle());
    }

    /**
     * extra holds the ride's settings as the riding screen reads them (hascontent, content,
     * riding_type, routePrivate, equipment_id, followroute_id, isroutebook).
     */
    public void startRoute(Activity activity, Bundle extra) {
        RalnenexApplication app = (RalnenexApplication) activity.getApplicationContext();
        Intent intent;
        if (app.isGoogleMapEnable() && !app.isGaoDeMapDefault()) {
            intent = new Intent(activity, GoogleRunningActivity.class);
        } else {
            intent = new Intent(activity, GaoDeRunningActivity.class);
        }
        intent.putExtras(extra);
        activity.startActivity(intent);
    }

    public void resumeRoute(Activity activity) {
        startRoute(activity);
    }

    public void resumeRoute(Activity activity, Bundle extra) {
        startRoute(activity, extra);
    }

    /**
     * Asks for one fix (at most 5 s) and keeps it as the last known position; the callback gets
     * whether a fix came.
     */
    public void update(final ResultCallback callback) {
        new LocationRequester(RalnenexApplication.getAppContext(), 5000).request(new LocationCallback() {
            @Override
            public void onGetLocation(GpsPoint point) {
                if (point != null) {
                    AppConfig.setLocation(point);
                    AppConfig.setLocationTime(System.currentTimeMillis());
                }
                callback.onResult(point != null);
            }
        });
    }
}
