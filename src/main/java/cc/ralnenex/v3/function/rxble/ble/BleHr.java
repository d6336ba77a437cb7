/*
 * Exposes a heart-rate sensor as an IDevice. The constructor installs callbacks that log each
 * heart-rate value and publish a ConnectEvent keyed by MAC address to PublishEvent.connectEvent,
 * with 2 on connect and 0 on disconnect. Connection state, the MAC address, start() and stop()
 * come from the Hr superclass.
 */
package cc.ralnenex.v3.function.rxble.ble;

import android.content.Context;
import android.util.Log;

import cc.ralnenex.rxble.device.Hr;
import cc.ralnenex.rxble.device.imp.HrCallbacks;
import cc.ralnenex.v3.function.rxble.ConnectEvent;
import cc.ralnenex.v3.function.rxble.PublishEvent;

/**
 * 心率 的连接对象
 */
public class BleHr extends Hr implements IDevice {

    private final static String TAG = "CZJ";

    public BleHr(Context context, final String macAddress) {
        super(macAddress);
        setBleCallback(new HrCallbacks() {
            @Override
            public void OnHr(int hr) {
                // Heart-rate values are only logged; nothing forwards them to subscribers.
                Log.i(TAG, "OnHr: " + hr);
            }

            @Override
            public void onConnected() {
                PublishEvent.connectEvent.onNext(
                        new ConnectEvent(macAddress, 2));
                Log.i(TAG, "onConnected hr: macAddress=" + macAddress);
            }

            @Override
            public void onDisconnected() {
                PublishEvent.connectEvent.onNext(
                        new ConnectEvent(macAddress, 0));
                Log.i(TAG, "onDisconnected hr: macAddress=" + macAddress);
            }

            @Override
            public void onDeviceReady() {
                Log.i(TAG, "Hr onDeviceReady: ");
            }
        });
    }

    @Override
    public boolean isConnected() {
        return super.isConnected();
    }

    @Override
    public String getUniqueKey() {
        // Returns the MAC address given to the constructor through the superclass.
        return getMacAddress();
    }

    @Override
    public String getName() {
        // Use getUniqueKey() to tell devices of the same kind apart.
        return "Hr";
    }
}
