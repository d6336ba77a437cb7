package cc.ralnenex.v3.module.traceReplay;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the trace replay.
 */
public class Util {

    /**
     * The positions of the fixes, in order.
     */
    public static List<LatLng> parseLatLngList(List<AMapLocation> locations) {
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for (AMapLocation location : locations) {
            latLngs.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        return latLngs;
    }
}
