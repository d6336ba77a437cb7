/*
 * Adapts the blehelper library's Hr device to IDevice, keyed by its address. The listener's
 * OnConnect stores the flag and publishes a ConnectEvent on PublishEvent.connectEvent, 2 on
 * connect and 0 on disconnect, while OnHr ignores readings. start and stop forward to the Hr
 * object, and stop also publishes code 0 directly.
 */
package cc.ralnenex.v3.function.rxble.oldBle;

import android.content.Context;

import cc.ralnenex.v3.function.rxble.ConnectEvent;
import cc.ralnenex.v3.function.rxble.PublishEvent;
import cc.ralnenex.v3.function.rxble.ble.IDevice;

import com.zenvovia.blehelper.device.Hr;

public class OldBleHr implements IDevice {
    boolean isConnected = false;
    Hr hr;
    String address;

    public OldBleHr(Context context, String address) {
        this.address = address;
        hr = new Hr(address, new Hr.OnListen() {
            @Override
            public void OnHr(int i) {

            }

            @Override
            public void OnConnect(boolean b) {
                isConnected = b;
                if (isConnected) {
                    PublishEvent.connectEvent.onNext(new ConnectEvent(address, 2));
                } else {
                    PublishEvent.connectEvent.onNext(new ConnectEvent(address, 0));
                }
            }
        });
    }

    @Override
    public void start() {
        hr.start();
    }

    @Override
    public void stop() {
        hr.stop();
        // Sent regardless of the listener, so a later OnConnect(false) can deliver a second code 0
        // for the same address.
        PublishEvent.connectEvent.onNext(new ConnectEvent(address, 0));
    }

    @Override
    public String getUniqueKey() {
        return address;
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public String getName() {
        // Fixed name for every instance; getUniqueKey returns the address to identify one device.
        return "Hr";
    }
}
