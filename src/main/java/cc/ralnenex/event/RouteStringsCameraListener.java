package cc.ralnenex.event;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Zooms out around the route's center one level at a time until the route's far corner is visible.
 */
class RouteStringsCameraListener implements GoogleMap.OnCameraChangeListener {
    private final EventShowLocationGoogle activity;
    private final LatLng maxPosition;
    private final LatLng center;

    RouteStringsCameraListener(EventShowLocationGoogle activity, LatLng maxPosition, LatLng center) {
        this.activity = activity;
        this.maxPosition = maxPosition;
        this.center = center;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        if (activity.map.getProjection().getVisibleRegion().latLngBounds.contains(maxPosition) || position.zoom <= 3) {
            activity.map.setOnCameraChangeListener(null);
        } else {
            activity.map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, position.zoom - 1));
        }
    }
}
