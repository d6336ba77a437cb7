/*
 * Exposes a CSC speed-and-cadence sensor as an IDevice. The constructor sets a 30-second connect
 * timeout and installs callbacks that log readings. They also publish a ConnectEvent for the MAC
 * address on PublishEvent.connectEvent, with code 2 on connect and 0 on disconnect. Connection
 * state and the MAC address come from the CSC superclass, which also supplies start() and stop(),
 * since this concrete class declares neither.
 */
package cc.ralnenex.v3.function.rxble.ble;

import android.content.Context;
import android.util.Log;

import cc.ralnenex.rxble.device.CSC;
import cc.ralnenex.rxble.device.imp.CscCallbacks;
import cc.ralnenex.v3.function.rxble.ConnectEvent;
import cc.ralnenex.v3.function.rxble.PublishEvent;

/**
 * CSC 也就是速度和踏频仪的连接对象
 */
public class BleCsc extends CSC implements IDevice {

    private final static String TAG = "CZJ";

    public BleCsc(Context context, final String macAddress) {
        super(macAddress);
        // Set in the constructor so the limit is in place before any connect attempt through
        // start().
        setCONNECT_TIMEOUT_SECOND(30);
        setBleCallback(new CscCallbacks() {
            @Override
            public void OnSpeed(float speed, int BatteryLevel, long timeOut) {
                Log.i(TAG, "OnSpeed: " + speed);
            }

            @Override
            public void OnCrank(float cadence,
                                int BatteryLevel, int noMoveFlag, boolean isValid1) {
                Log.i(TAG, "OnCrank: " + cadence);
            }

            @Override
            public void onConnected() {
                PublishEvent.connectEvent.onNext(
                        new ConnectEvent(macAddress, 2));
                Log.i(TAG, "onConnected csc: macAddress=" + macAddress);
            }

            @Override
            public void onDisconnected() {
                PublishEvent.connectEvent.onNext(
                        new ConnectEvent(macAddress, 0));
                Log.i(TAG, "onDisconnected csc: macAddress=" + macAddress);
            }

            @Override
            public void onDeviceReady() {
                Log.i(TAG, "onDeviceReady: ");
            }
        });
    }

    @Override
    public boolean isConnected() {
        return super.isConnected();
    }

    @Override
    public String getUniqueKey() {
        // The MAC address is the key, so two CSC sensors are told apart by it while getName()
        // returns "CSC" for both.
        return getMacAddress();
    }

    @Override
    public String getName() {
        return "CSC";
    }
}
