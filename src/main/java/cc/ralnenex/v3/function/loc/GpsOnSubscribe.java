/*
 * Turns platform GPS fixes and satellite-status callbacks into an RxJava stream of GpsEvent
 * values, each pairing the last fix with a signal-quality state. call stores the subscriber and,
 * when fine-location permission is granted, registers this object for GPS fixes and satellite
 * status. Unsubscribing the attached Subscription unregisters both listeners and completes the
 * subscriber. Each fix updates the latest location here and in LocOnSubscribe, and each
 * satellite-status event recomputes the state from the used-satellite count and the time since the
 * last fix. The state and latest location are static, so all instances share them.
 */
package cc.ralnenex.v3.function.loc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.utils.DateUtils;
import cc.ralnenex.utils.FileUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.module.replenish.ReplenishActivity;

import java.util.Iterator;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public final class GpsOnSubscribe implements Observable.OnSubscribe<GpsOnSubscribe.GpsEvent>, LocationListener, GpsStatus.Listener {
    /**
     * Set by call and read by both listener callbacks; a second call on the same instance replaces
     * it.
     */
    private Subscriber<? super GpsEvent> subscriber;
    private boolean unSubscribe;
    /**
     * Minimum time between fixes in milliseconds, and with a minimum distance of 0 every fix is
     * delivered whether or not the device moved.
     */
    final int locTime = 1501;
    final int intervalMinDistance = 0/* meters */;
    private int mSvCount;
    /**
     * Wall-clock time of the last fix; starting at 0 makes the gap exceed the 5000 ms limit until
     * the first fix arrives, so before then only states 0 and 1 are possible.
     */
    private long lastGpsLocTime = 0l;
    private long minWeakGpsDelayTime = 5000l;
    private int mUsedInFixSvCounts;
    private LocationManager locationManager;
    private static LocationPoint latestLocation;//最后一次获取位置

    /**
     * Static signal state shared with every GpsEvent; 0 no signal, 1 no recent fix but at least
     * two satellites, 2 weak GPS, 3 GPS usable.
     */
    public static int state;

    public GpsOnSubscribe() {
        if (null != locationManager && ContextCompat.checkSelfPermission(RalnenexApplication.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
            locationManager.removeUpdates(this);
        locationManager = (LocationManager) RalnenexApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
    }


    public static LocationPoint getLatestLocation() {
        return latestLocation;
    }

    @Override
    public void call(Subscriber<? super GpsEvent> subscriber) {
        this.subscriber = subscriber;
        if (ContextCompat.checkSelfPermission(RalnenexApplication.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Without permission nothing is registered, yet the subscriber still gets the
            // Subscription and simply receives no events.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, locTime,
                    intervalMinDistance, this);
            locationManager.addGpsStatusListener(this);
        }
        // isUnsubscribed reports the flag set here, and unsubscribe stops the listeners before
        // completing the subscriber.
        subscriber.add(new Subscription() {
            @Override
            public void unsubscribe() {
                unSubscribe = true;
                GpsOnSubscribe.this.stop();
                subscriber.onCompleted();
            }

            @Override
            public boolean isUnsubscribed() {
                return GpsOnSubscribe.this.unSubscribe;
            }
        });
    }

    /**
     * Removes both listeners; exceptions are only logged, so unsubscribe still goes on to
     * onCompleted.
     */
    void stop() {
        try {
            if (ContextCompat.checkSelfPermission(RalnenexApplication.getAppContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                if (locationManager != null) {
                    locationManager.removeUpdates(this);
                    locationManager.removeGpsStatusListener(this);
                }
            } else {
                LogUtil.i("GpsOnSubscribe not permission");
            }
        }catch (Exception e){
            LogUtil.e(e);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Appends a timestamped line with the fix's coordinates and altitude to a log file under
        // the storage path, once for every fix.
        FileUtils.writeInternal(ReplenishActivity.getSDPath()+"/qiji/log.txt",DateUtils.dateToLocalDateStr()+"，经度："+location.getLatitude()+"，纬度："+location.getLongitude()+"，海拔："+location.getAltitude()+"\n");
        if (null != location) {
            // Recorded so dealGpsStatus can tell whether a fix came within the last 5000 ms.
            lastGpsLocTime = System.currentTimeMillis();
            if (null != subscriber && !subscriber.isUnsubscribed()) {
                // The same LocationPoint is stored here and in LocOnSubscribe, so both
                // getLatestLocation methods return it.
                LocOnSubscribe.setLatestLocation(latestLocation = new LocationPoint(location));
                subscriber.onNext(new GpsEvent(latestLocation, state));
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onGpsStatusChanged(int pEvent) {
        FileUtils.writeInternal(ReplenishActivity.getSDPath()+"/qiji/log.txt",DateUtils.dateToLocalDateStr()+"，经度：无，纬度：无\n");
        if (null != locationManager && ContextCompat.checkSelfPermission(RalnenexApplication.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Only satellite-status events are evaluated; first-fix, start and stop events fall
            // through the switch.
            GpsStatus status = locationManager.getGpsStatus(null);
            switch (pEvent) {
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS: {
                    dealGpsStatus(status);
                    break;
                }
            }
        }
    }

    /**
     * Counts all satellites and those used in the fix, then picks the state from that count and
     * the fix age.
     */
    public void dealGpsStatus(GpsStatus status) {
        Iterable<GpsSatellite> satellites = status.getSatellites();
        Iterator<GpsSatellite> iterator = satellites.iterator();
        mSvCount = 0;
        mUsedInFixSvCounts = 0;
        while (iterator.hasNext()) {
            GpsSatellite next = iterator.next();
            if (next.usedInFix()) mUsedInFixSvCounts++;
            mSvCount++;
        }
        // Example: last fix 3 s ago with 4 satellites used gives 3, with 3 used gives 2; last fix
        // 8 s ago with 2 used gives 1, with 1 used gives 0.
        if (System.currentTimeMillis() - lastGpsLocTime > minWeakGpsDelayTime) {
            if (mUsedInFixSvCounts >= 2) {//超过5秒还没有定位数据，但卫星数大于等于2颗
                stateChange(1);
            } else {//超过5秒还没有定位数据,卫星数小于2颗视为没有信号
                stateChange(0);
            }
        }else{//5秒内有定位数据，按卫星数判断GPS质量
            if(mUsedInFixSvCounts>3) {//如果卫星数大于3颗视为Gps可用
                stateChange(3);
            }else{//卫星数不足视为弱Gps
                stateChange(2);
            }
        }

        // Emits on every satellite update even without a new fix, so locationPoint may be null
        // before the first fix.
        subscriber.onNext(new GpsEvent(latestLocation, state));
    }

    /**
     * Writes the static field, so the change is seen by every instance.
     */
    private void stateChange(int state) {
        GpsOnSubscribe.state = state;
    }

    /**
     * Snapshot pair; state is copied when the event is built, so later state changes do not alter
     * events already emitted.
     */
    public static class GpsEvent {
        public LocationPoint locationPoint;

        public int state;

        public GpsEvent(LocationPoint locationPoint, int state) {
            this.locationPoint = locationPoint;
            this.state = state;
        }
    }
}
