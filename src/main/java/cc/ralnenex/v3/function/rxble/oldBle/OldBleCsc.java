/*
 * Adapts the blehelper library's CSC device to the app's IDevice interface, identified by its
 * Bluetooth address. The constructor registers a listener whose connection callback records the
 * state and publishes a ConnectEvent on the shared PublishEvent.connectEvent subject: code 2 when
 * connected, 0 when not. The speed, crank and close callbacks do nothing. start and stop forward
 * to the CSC object, and stop also publishes code 0 itself.
 */
package cc.ralnenex.v3.function.rxble.oldBle;

import android.content.Context;

import cc.ralnenex.v3.function.rxble.ConnectEvent;
import cc.ralnenex.v3.function.rxble.PublishEvent;
import cc.ralnenex.v3.function.rxble.ble.IDevice;

import com.zenvovia.blehelper.device.CSC;

public class OldBleCsc implements IDevice {
    boolean isConnected = false;
    CSC csc;
    String address;

    public OldBleCsc(Context context, String address) {
        this.address = address;
        csc = new CSC(address, new CSC.OnListen() {
            @Override
            public void OnSpeed(float v, int i, long l) {

            }

            @Override
            public void OnCrank(float v, int i, int i1, boolean b) {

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

            @Override
            public void OnBleClosed() {

            }
        });
    }

    @Override
    public void start() {
        csc.start();
    }

    @Override
    public void stop() {
        csc.stop();
        // Observers get code 0 at stop without waiting for the listener, and may receive it twice
        // if OnConnect(false) follows.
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
        // Fixed label shared by every instance; getUniqueKey, which returns the address, is what
        // tells devices apart.
        return "csc";
    }
}
