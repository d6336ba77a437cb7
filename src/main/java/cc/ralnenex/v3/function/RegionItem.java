/*
 * Pairs a map position with a title. The clustering overlay reads the position through
 * ClusterItem, and MarkerActivity reads the title to label clusters.
 */
package cc.ralnenex.v3.function;

import cc.ralnenex.v3.activity.sport.sporting.cluster.ClusterItem;

import com.amap.api.maps.model.LatLng;

public class RegionItem implements ClusterItem {
    private LatLng mLatLng;
    private String mTitle;

    public RegionItem(LatLng latLng, String title) {
        mLatLng = latLng;
        mTitle = title;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    public String getTitle() {
        return mTitle;
    }
}
