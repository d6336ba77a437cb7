package cc.ralnenex.location;

import cc.ralnenex.entity.GpsPoint;

/**
 * Gets the fix a LocationRequester asked for, or null when none came in time.
 */
public interface LocationCallback {
    void onGetLocation(GpsPoint point);
}
