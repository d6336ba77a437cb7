/*
 * Adapts a Power device to IDevice, keyed by its address. The constructor's listener handles only
 * OnConnect: it stores the flag and publishes a ConnectEvent through PublishEvent.connectEvent
 * with code 2 when connected or 0 when not. Both OnPower overloads ignore their values. start and
 * stop forward to the Power object, and stop also publishes code 0 itself.
 */
package cc.ralnenex.v3.function.rxble.oldBle;

import android.content.Context;

import cc.ralnenex.location.Power;
import cc.ralnenex.v3.function.rxble.ConnectEvent;
import cc.ralnenex.v3.function.rxble.PublishEvent;
import cc.ralnenex.v3.function.rxble.ble.IDevice;

public class OldBlePower implements  IDevice {
    boolean isConnected = false;
    Power power;
    String address;

    public OldBlePower(Context context, String address) {
        this.address = address;
        power = new Power(address, new Power.OnListen() {

            @Override
            public void OnPower(float v) {

            }

            @Override
            public void OnConnect(boolean b) {
                // isConnected() reports this value, so it reflects the library's last callback,
                // not whether start or stop was called.
                isConnected = b;
                if (isConnected) {
                    PublishEvent.connectEvent.onNext(new ConnectEvent(address, 2));
                } else {
                    PublishEvent.connectEvent.onNext(new ConnectEvent(address, 0));
                }
            }

            @Override
            public void OnPower(float v, float v1, float v2) {

            }
        });
    }

    @Override
    public void start() {
        power.start();
    }

    @Override
    public void stop() {
        power.stop();
        // Observers see the disconnect immediately, even if the library later repeats it through
        // OnConnect(false).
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
        return "power";
    }
}
