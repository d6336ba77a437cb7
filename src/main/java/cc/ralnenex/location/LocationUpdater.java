package cc.ralnenex.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * One shared location client that reports a fix to one listener every interval ms until stop.
 */
public class LocationUpdater {
    private static final LocationUpdater instance = new LocationUpdater();
    private AMapLocationClient client;

    public static LocationUpdater getInstance() {
        return instance;
    }

    public void start(final LocationUpdateListener listener, long interval) {
        stop();
        client = new AMapLocationClient(RalnenexApplication.getAppContext());
        client.setLocationOption(new AMapLocationClientOption().setOnceLocation(false).setInterval(interval));
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    listener.onUpdated(aMapLocation);
                }
            }
        });
        client.startLocation();
    }

    public void stop() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }
}
