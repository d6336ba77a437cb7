/*
 * Android service that owns the live BLE device objects, keyed by MAC address. It listens on
 * PublishEvent.bleEvent: CONNECT events create and start a device for the type, and DISCONNECT
 * events stop and drop it. On Android O and later it runs in the foreground with notification id
 * 1. onDestroy first ends the event subscription through lifeSubject, then stops every device and
 * clears the static map.
 */
package cc.ralnenex.v3.function.rxble;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.function.rxble.ble.BleEF;
import cc.ralnenex.v3.function.rxble.ble.BleR1;
import cc.ralnenex.v3.function.rxble.ble.IDevice;
import cc.ralnenex.v3.function.rxble.oldBle.OldBleCsc;
import cc.ralnenex.v3.function.rxble.oldBle.OldBleHr;
import cc.ralnenex.v3.function.rxble.oldBle.OldBlePower;

import com.blankj.utilcode.util.NotificationUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * ble 连接服务，用于绑定连接，监听连接情况，设备会保存下来可以再activity中使用
 */
public class BleService extends Service {

    private static final String TAG = "BleService";
    /**
     * Emits DESTROY in onDestroy. bindlifeCycle waits on it to end subscriptions tied to this
     * service.
     */
    private final BehaviorSubject<ServiceEvent> lifeSubject = BehaviorSubject.create();

    public BleService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields no interface, so work reaches the service only through
        // PublishEvent.bleEvent.
        return null;
    }

    /**
     * 内部绑定设备 蓝牙总线
     */
    private static Map<String, IDevice> mBleBusMap = new HashMap<>();


    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
        // The same startForeground call with id 1 repeats in onStart and onStartCommand. Repeating
        // it with the same id updates the one notification rather than adding another.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            startForeground(1, NotificationUtils.getNotification(NotificationUtils.ChannelConfig.DEFAULT_CHANNEL_CONFIG, null));
        }
        // PublishSubject does not replay, so connect requests published before this subscription
        // exists are never seen. Errors go to LogUtil.e, after which the subscription is finished.
        PublishEvent.bleEvent.compose(bindlifeCycle()).subscribe(bleEvent -> {
            switch (bleEvent.action) {
                case BleEvent.CONNECT:
                    Log.e(TAG, "准备连接设备 " + bleEvent.macAddress);
                    addDevice(bleEvent);
                    break;
                case BleEvent.DISCONNECT:
                    removeDevice(bleEvent.macAddress);
                    break;
            }
        }, LogUtil::e);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            startForeground(1, NotificationUtils.getNotification(NotificationUtils.ChannelConfig.DEFAULT_CHANNEL_CONFIG, null));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            startForeground(1, NotificationUtils.getNotification(NotificationUtils.ChannelConfig.DEFAULT_CHANNEL_CONFIG, null));
        }
        return result;
    }



    @Override
    public void onDestroy() {
        // Signalling DESTROY first ends the event subscription, so no new device can be added
        // while the loop below stops the existing ones.
        lifeSubject.onNext(ServiceEvent.DESTROY);
        for (IDevice device : mBleBusMap.values()) {
            device.stop();
        }
        // The map is static and outlives this instance. Clearing it keeps stopped devices from
        // being returned by getDevice in a later service instance.
        mBleBusMap.clear();
        super.onDestroy();
    }

    /**
     * Returns the existing device for a MAC without checking its type, so each MAC gets at most
     * one device. Types with no device class, such as BIKE_SPDCAD, are logged and give null.
     */
    IDevice addDevice(BleEvent bleEvent) {
        IDevice device;
        synchronized (this) {
            String mac = bleEvent.macAddress;
            device = getDevice(mac);

            if (device == null) {
                // Only R1, HEARTRATE, CSC, POWER and EF have device classes. Every other resolved
                // type leaves device null.
                switch (BleDeviceType.getValueFromInt(bleEvent.type)) {
                    case R1:
                        device = new BleR1(this, mac);
                        break;
                    case HEARTRATE:
                        device = new OldBleHr(this, mac);
                        break;
                    case CSC:
                        device = new OldBleCsc(this, mac);
                        break;
                    case POWER:
                        device = new OldBlePower(this, mac);
                        break;
                    case EF:
                        device = new BleEF(this, mac);
                        break;
                }
                if (device == null) {
                    Log.e(TAG, "不支持的蓝牙设备" + BleDeviceType.getValueFromInt(bleEvent.type));
                } else {
                    // The device is stored before start() runs, so a lookup for this MAC during
                    // start already finds it.
                    mBleBusMap.put(mac, device);
                    device.start();
                }
            }
        }
        return device;
    }

    IDevice getDevice(String mac) {
        return mBleBusMap.get(mac);
    }

    /**
     * Unknown names are ignored. The device is stopped before it leaves the map.
     */
    void removeDevice(String deviceName) {
        if (mBleBusMap.containsKey(deviceName)) {
            mBleBusMap.get(deviceName).stop();
            mBleBusMap.remove(deviceName);
        }

    }

    public <T> Observable.Transformer<T, T> bindlifeCycle() {
        // Every item passes until the first DESTROY on lifeSubject, which completes the stream.
        return source -> source.takeUntil(lifeSubject.takeFirst(serviceEvent -> serviceEvent.equals(ServiceEvent.DESTROY)));
    }


}
