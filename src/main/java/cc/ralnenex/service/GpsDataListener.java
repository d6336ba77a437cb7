package cc.ralnenex.service;

import com.baidu.location.BDLocation;

/**
 * LocationService 的回调: GPS 信号等级变化, 以及每次定位结果
 */
public interface GpsDataListener {

    void onStateChange(int state);

    void onLoc(BDLocation location);
}
