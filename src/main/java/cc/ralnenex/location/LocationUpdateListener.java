package cc.ralnenex.location;

import com.amap.api.location.AMapLocation;

/**
 * Gets each fix LocationUpdater takes.
 */
public interface LocationUpdateListener {
    void onUpdated(AMapLocation aMapLocation);
}
