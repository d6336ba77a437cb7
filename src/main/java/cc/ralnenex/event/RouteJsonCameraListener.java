package cc.ralnenex.event;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;

/**
 * Zooms out around the route's center one level at a time until the route's far corner is
 * visible; serves both the AMap and the Google map screen.
 */
class RouteJsonCameraListener implements AMap.OnCameraChangeListener, GoogleMap.OnCameraChangeListener {
    private EventShowLocation activity;
    private LatLng maxPosition;
    private LatLng center;
    private EventShowLocationGoogle googleActivity;
    private com.google.android.gms.maps.model.LatLng googleMaxPosition;
    private com.google.android.gms.maps.model.LatLng googleCenter;

    RouteJsonCameraListener(EventShowLocation activity, LatLng maxPosition, LatLng center) {
        this.activity = activity;
        this.maxPosition = maxPosition;
        this.center = center;
    }

    RouteJsonCameraListener(EventShowLocationGoogle activity, com.google.android.gms.maps.model.LatLng maxPosition,
    com.google.android.gms.maps.model.LatLng center) {
        this.googleActivity = activity;
        this.googleMaxPosition = maxPosition;
        this.googleCenter = center;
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

    @Override
    public void onCameraChange(com.google.android.gms.maps.model.CameraPosition position) {
        GoogleMap map = googleActivity.map;
        if (map.getProjection().getVisibleRegion().latLngBounds.contains(googleMaxPosition) || position.zoom <= 3) {
            map.setOnCameraChangeListener(null);
        } else {
            map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(googleCenter, position.zoom - 1));
        }
    }
}
