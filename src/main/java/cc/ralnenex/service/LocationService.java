package cc.ralnenex.service;

import cc.ralnenex.v3.activity.RalnenexApplication;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位, 供旧版页面显示 GPS 信号等级 (0-3) 和速度
 */
public class LocationService implements BDLocationListener {

    public static final LocationService instance = new LocationService();

    private LocationClient client;
    private GpsDataListener listener;
    private int state;

    public void setListener(GpsDataListener listener) {
        this.listener = listener;
    }

    public void setGpsListener(GpsDataListener listener) {
        setListener(listener);
    }

    public int getState() {
        return state;
    }

    public int getGpsLevel() {
        return state;
    }

    public int getSignalLevel() {
        return state;
    }

    public void start() {
        if (client == null) {
            client = new LocationClient(RalnenexApplication.getAppContext());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);         // 打开gps
            option.setCoorType("gcj02");     // 设置坐标类型
            option.setScanSpan(1000);        // 每秒一次
            client.setLocOption(option);
            client.registerLocationListener(this);
        }
        client.start();
    }

    public void startUpdates() {
        start();
    }

    public void stop() {
        if (client != null) {
            client.stop();
        }
    }

    public void stopUpdates() {
        stop();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        // 与 LocUtils 相同: GPS 定位时卫星数大于3为3级, 否则2级; 非GPS定位时卫星数不少于2为1级, 否则0级
        int num = location.getSatelliteNumber();
        int newState;
        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            newState = num > 3 ? 3 : 2;
        } else {
            newState = num >= 2 ? 1 : 0;
        }
        GpsDataListener l = listener;
        if (newState != state) {
            state = newState;
            if (l != null) {
                l.onStateChange(state);
            }
        }
        if (l != null) {
            l.onLoc(location);
        }
    }
}
