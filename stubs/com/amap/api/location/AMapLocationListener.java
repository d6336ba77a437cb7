// Stand-in for the AMap location SDK (a map renderer/service, not runnable here): the fix callback (the v2 API also took the platform LocationListener calls).
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);

    /** Fixes reach onLocationChanged(AMapLocation); this one is not called. */
    @Override
    default void onLocationChanged(Location location) {
    }
}
