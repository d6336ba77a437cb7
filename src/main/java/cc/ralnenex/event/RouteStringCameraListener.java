package cc.ralnenex.event;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Zooms out around the route's center one level at a time until the route's far corner is visible.
 */
class RouteStringCameraListener implements AMap.OnCameraChangeListener {
    private final EventShowLocation activity;
    private final LatLng maxPosition;
    private final LatLng center;

    RouteStringCameraListener(EventShowLocation activity, LatLng maxPosition, LatLng center) {
        this.activity = activity;
        this.maxPosition = maxPosition;
        this.center = center;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        if (activity.aMap.getProjection().getVisibleRegion().latLngBounds.contains(maxPosition) || position.zoom <= 3) {
            activity.aMap.setOnCameraChangeListener(null);
        } else {
            activity.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, position.zoom - 1));
        }
    }
}
