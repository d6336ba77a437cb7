// Stand-in for the AMap location SDK (a map renderer/service, not runnable here): the old v2 location API; any provider name is served by the GPS provider of Android's LocationManager.
package com.amap.api.location;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
    private final Context context;
    private final Map<AMapLocationListener, GpsRelay> relays = new HashMap<>();
    private boolean gpsEnable;

    private LocationManagerProxy(Context context) {
        this.context = context;
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance,
            AMapLocationListener listener) {
        removeUpdates(listener);
        GpsRelay relay = new GpsRelay(context, listener, false);
        if (relay.start(minTime, minDistance)) {
            relays.put(listener, relay);
        }
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    public void removeUpdates(AMapLocationListener listener) {
        GpsRelay relay = relays.remove(listener);
        if (relay != null) {
            relay.stop();
        }
    }

    public void destory() {
        for (GpsRelay relay : relays.values()) {
            relay.stop();
        }
        relays.clear();
    }
}
