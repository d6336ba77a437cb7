/*
 * Reacts to map events for the run detail screen. When the map finishes loading, it records that,
 * lays a translucent black shade over the map, and draws the route if GPS points are already
 * ready.
 */
package cc.ralnenex.ui.sport;

import android.graphics.Color;

import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.ui.sport2.MapEventAdapter;
import cc.ralnenex.ui.sport2.MapPolyline;

import java.util.Arrays;

class RouteMapEventAdapter
        extends MapEventAdapter {
    final RunDetailNewActivity activity;

    RouteMapEventAdapter(RunDetailNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        // The six-point ring spans latitudes -85 to 85 and longitudes -179 to 179. The fill has
        // alpha 76 of 255, about 30 percent. The outline is transparent, and the ring is drawn at
        // z-index 49.
        activity.isMapLoaded = true;
        // Translucent overlay covering the whole map
        activity.map.addPolyline(new MapPolyline().points(Arrays.asList(new GpsPoint[]{
                new GpsPoint(85.0D, -179.0D),
                new GpsPoint(85.0D, 179.0D),
                new GpsPoint(0.0D, 179.0D),
                new GpsPoint(-85.0D, 179.0D),
                new GpsPoint(-85.0D, -179.0D),
                new GpsPoint(0.0D, -179.0D)
        })).fillColor(Color.argb(76, 0, 0, 0)).zIndex(49.0F).strokeColor(0));
        // GraphDataResult draws the route only after the map has loaded, and this draws it only
        // after GPS data is ready, so whichever finishes last draws it.
        if ((activity.isMapLoaded) && (activity.gpsLocReady)) {
            activity.drawRecordsLine(activity.locList);
        }
    }

    @Override
    public void onMapTouch() {
        if (activity.isBigMap) {
        }
    }
}
