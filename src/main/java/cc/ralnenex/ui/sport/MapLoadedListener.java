/*
 * Once the map finishes loading, shows the user's position, sets isMapLoaded and then calls
 * loadData, so the flag is already true when loadData runs.
 */
package cc.ralnenex.ui.sport;

import com.amap.api.maps.AMap;

class MapLoadedListener implements AMap.OnMapLoadedListener {
    final SurroundingActivity activity;
    MapLoadedListener(SurroundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.showMyPosition();
        activity.isMapLoaded = true;
        activity.loadData();
    }
}
