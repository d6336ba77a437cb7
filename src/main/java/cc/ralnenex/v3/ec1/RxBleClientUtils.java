package cc.ralnenex.v3.ec1;

import cc.ralnenex.rxble.BleManager;

import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;

import rx.Observable;
import rx.Subscription;

/**
 * The one R1 bike connection the screens share: rxBleDevice and rxBleConnection hold the bike last
 * connected; the screens clear them when the bike disconnects.
 */
public class RxBleClientUtils {
    public static RxBleDevice rxBleDevice;
    public static RxBleConnection rxBleConnection;

    private static final RxBleClientUtils instance = new RxBleClientUtils();

    public static RxBleClientUtils getInstance() {
        return instance;
    }

    public RxBleDevice getDevice(String macAddress) {
        return BleManager.getRxBleClient().getBleDevice(macAddress);
    }

    /**
     * The kept connection when it is to this address, else a new connection that is kept once up.
     */
    public Observable<RxBleConnection> getCurrentConnectBike(String macAddress) {
        if (rxBleConnection != null && rxBleDevice != null && rxBleDevice.getMacAddress().equals(macAddress)) {
            return Observable.just(rxBleConnection);
        }
        final RxBleDevice device = getDevice(macAddress);
        return device.establishConnection(false)
                .doOnNext(connection -> {
                    rxBleDevice = device;
                    rxBleConnection = connection;
                })
                .doOnUnsubscribe(this::disconnect);
    }

    public void disconnect(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        disconnect();
    }

    /**
     * RxAndroidBle closes a connection when its subscribers leave; this forgets the kept one.
     */
    public void disconnect() {
        rxBleConnection = null;
        rxBleDevice = null;
    }
}
