package cc.ralnenex.event;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.CameraPosition;

/**
 * Once the first camera move is over, fits the map to the marker bounds, then stops listening.
 */
class BoundsCameraListener implements AMap.OnCameraChangeListener {
    private final EventShowLocation activity;
    private final CameraUpdate update;

    BoundsCameraListener(EventShowLocation activity, CameraUpdate update) {
        this.activity = activity;
        this.update = update;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        activity.aMap.setOnCameraChangeListener(null);
        activity.aMap.animateCamera(update);
    }
}
