// Stand-in for the AMap location SDK (a map renderer/service, not runnable here): passes GPS fixes from android.location.LocationManager on as AMapLocation.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

final class GpsRelay implements LocationListener {
    private final LocationManager manager;
    private final AMapLocationListener target;
    private final boolean once;
    private final String provider;

    GpsRelay(Context context, AMapLocationListener target, boolean once) {
        this(context, target, once, LocationManager.GPS_PROVIDER);
    }

    GpsRelay(Context context, AMapLocationListener target, boolean once, String provider) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        this.target = target;
        this.once = once;
        this.provider = provider;
    }

    /** False when there is no permission or no GPS provider. */
    @SuppressWarnings("MissingPermission")
    boolean start(long minTime, float minDistance) {
        try {
            manager.requestLocationUpdates(provider, minTime, minDistance, this,
                    Looper.getMainLooper());
            return true;
        } catch (SecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    void stop() {
        manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (once) {
            stop();
        }
        target.onLocationChanged(new AMapLocation(location));
    }
}
