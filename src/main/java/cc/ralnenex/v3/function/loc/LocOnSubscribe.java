/*
 * Wraps the location SDK's LocationClient as an Observable of LocationPoint, keeping the latest
 * point and a signal-quality state in statics shared across the app. The constructor applies the
 * given option, and a scan span below 1000 ms marks the source single-shot. call registers a
 * listener and starts the client; each usable result is converted, graded by dealLocation into
 * state 0 to 3, stored as latestLocation and emitted. Single-shot sources stop and complete after
 * the first result. The static factories build options for city lookup, periodic positioning and
 * device-sensor-only positioning.
 */
package cc.ralnenex.v3.function.loc;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.v3.activity.RalnenexApplication;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public final class LocOnSubscribe implements Observable.OnSubscribe<LocationPoint> {
    private LocationClient locationClient;
    private boolean onlyLocOneTime;
    /**
     * Updated only by GPS-type results and used by stateChange to hold off a drop to state 0.
     */
    private long lastGpsLocTime = 0;
    public static LocationPoint latestLocation;//最后一次获取位置
    public static String city;
    public static String sltCity;

    public static int state;
    private boolean unSubscribe;

    public LocOnSubscribe(LocationClientOption option) {
        // Example: getOneTimeOption passes 1 and getCityLocationOption passes 0, so both give
        // single-shot sources, while getOption(2000) keeps reporting.
        if (option.getScanSpan() < 1000) {
            onlyLocOneTime = true;
        }
        locationClient = new LocationClient(RalnenexApplication.getContext());
        locationClient.setLocOption(option);
    }

    public static LocationPoint getLatestLocation() {
        return latestLocation;
    }

    public static void setLatestLocation(LocationPoint latestLocation) {
        LocOnSubscribe.latestLocation = latestLocation;
    }

    @Override
    public void call(Subscriber<? super LocationPoint> subscriber) {
        BDLocationListener bdLocationListener = location -> {
            // Server-error results are dropped entirely: neither state nor latestLocation changes
            // and nothing is emitted.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                LocationPoint point = new LocationPoint(location, true);
                // Runs before latestLocation is replaced, because dealLocation compares the new
                // point's time with the previous point.
                dealLocation(location, point);
                latestLocation = point;
                // latestLocation is updated even after unsubscribing; only the emission is
                // skipped.
                if (!subscriber.isUnsubscribed()) subscriber.onNext(point);
                if (onlyLocOneTime) {
                    // Stops the client before completing, but the listener stays registered.
                    locationClient.stop();
                    subscriber.onCompleted();
                }
            }
        };
        locationClient.registerLocationListener(bdLocationListener);
        locationClient.start();
        // unsubscribe unregisters the listener before stopping the client, then completes the
        // subscriber.
        subscriber.add(new Subscription() {
            @Override
            public void unsubscribe() {
                unSubscribe = true;
                locationClient.unRegisterLocationListener(bdLocationListener);
                locationClient.stop();
                subscriber.onCompleted();
            }

            @Override
            public boolean isUnsubscribed() {
                return unSubscribe;
            }
        });
    }

    private void dealLocation(BDLocation location, LocationPoint point) {
        int type = location.getLocType();
        if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation) {
            if (type == BDLocation.TypeGpsLocation) lastGpsLocTime = System.currentTimeMillis();
            // A result whose location time equals the previous point's is treated as unchanged and
            // asks for state 0.
            if (null != latestLocation && point.getLocTime().getTime() == latestLocation.getLocTime().getTime()) {
                stateChange(0);//位置和上次没有变化
            } else {
                if (type == BDLocation.TypeNetWorkLocation) {
                    // Network results with at least two satellites ask for state 1, otherwise 0.
                    if(location.getSatelliteNumber()>=2){//网络定位的值，通过卫星数来判断状态
                        stateChange(1);
                    }else {
                        stateChange(0);
                    }
                } else {//GPS定位，按卫星数判断GPS质量
                    // GPS results with more than three satellites ask for state 3, otherwise 2;
                    // all other result types ask for 0.
                    if(location.getSatelliteNumber()>3) {//如果卫星数大于3颗视为Gps可用
                        stateChange(3);
                    }else{//卫星数不足视为弱Gps
                        stateChange(2);
                    }
                }
            }
        } else {
            stateChange(0);
        }
    }

    /**
     * Only a different state is written, and a request for 0 within 5000 ms of the last GPS result
     * is ignored. Example: GPS result at t, then a network result with one satellite at t+3 s
     * keeps the old state, while one at t+6 s sets 0.
     */
    private void stateChange(int state) {
        if (LocOnSubscribe.state != state) {
            if (state == 0 && (System.currentTimeMillis() - lastGpsLocTime < 5000)) {//假灭,GPS灭，但是基站有信号，维持5秒不变
            } else {
                LocOnSubscribe.state = state;
            }
        }
    }

    /**
     * Scan span 0 makes a single-shot source that also requests the address but not the altitude.
     */
    public static LocationClientOption getCityLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setIgnoreKillProcess(true);
        option.setIsNeedAltitude(false);
        return option;
    }

    public static LocationClientOption getOneTimeOption() {
        return getOption(1);
    }

    /**
     * High-accuracy mode with GPS on, gcj02 coordinates and altitude but no address; spans below
     * 1000 ms make the source single-shot.
     */
    public static LocationClientOption getOption(int scanSpan) {
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 打开gps
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("gcj02");
        // 设置定时定位的时间间隔。单位ms
        option.setScanSpan(scanSpan);
        option.setIsNeedAddress(false);
        option.setIgnoreKillProcess(true);
        option.setIsNeedAltitude(true);
        return option;
    }

    /**
     * Device_Sensors mode takes positions from the device's own sensors rather than the network.
     */
    public static LocationClientOption getGpsOption(int scanSpan) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
        option.setCoorType("gcj02");
        // 打开gps
        option.setOpenGps(true);
        option.setScanSpan(scanSpan);
        option.setIsNeedAddress(false);
        option.setIgnoreKillProcess(true);
        option.setIsNeedAltitude(true);
        return option;
    }

    public static int getState() {
        return state;
    }

}
