package cc.ralnenex.ui.sport2;

import cc.ralnenex.service.GpsDataListener;

import com.baidu.location.BDLocation;

/**
 * The location service's news for the panel: the GPS level on its icon (the gauge lies flat
 * below level 2) and the speed of each fix.
 */
class ServiceCallback implements GpsDataListener {
    final SportUiFragment fragment;

    ServiceCallback(SportUiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChange(int state) {
        fragment.gpsStatusIcon.setImageLevel(state);
        fragment.circleView.setFlatMode(state < 2);
    }

    @Override
    public void onLoc(BDLocation location) {
        fragment.setSpeed(location.getSpeed());
    }
}
