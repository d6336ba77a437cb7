/*
 * Drives a device over a BleLink. start() opens the link to the stored address, incoming packets
 * go to a BleStatusOperator, and link up and down are published as ConnectEvents with codes 2 and
 * 0. The connected flag changes only in the ready callback and in start(). Between connected() and
 * a ready(true), isConnected() therefore still returns false. stop() closes the link, drops the
 * operator and publishes the disconnect event itself, without waiting for the link callback.
 */
package cc.ralnenex.v3.function.rxble.ble;

import android.content.Context;

import cc.ralnenex.v3.function.rxble.ConnectEvent;
import cc.ralnenex.v3.function.rxble.PublishEvent;

import com.zenvovia.ble.BleLink;
import com.zenvovia.ble.BleStatusOperator;

public class BleEF implements IDevice {
    final String TAG = "BlePresent";
    String address;
    boolean connected;

    public BleEF(Context context, String address) {
        this.address = address;
        // The receiver reads mLink and statusOperator from the enclosing instance. Its null checks
        // cover callbacks that arrive before they are assigned below, or after stop() has cleared
        // the operator.
        mLink = new BleLink(context, new BleLink.IReceiver() {
            @Override
            public void receive(byte[] bytes) {
                if (statusOperator != null)
                    if (statusOperator.handlePacket(bytes)) {

                    }
            }

            @Override
            public void connected() {
                PublishEvent.connectEvent.onNext(
                        new ConnectEvent(address, 2));
            }

            @Override
            public void disconnected() {
                PublishEvent.connectEvent.onNext(
                        new ConnectEvent(address, 0));
            }

            @Override
            public void ready(boolean type, String s) {
                if (type) {
                    connected = true;
                    // On a successful ready, syncTime() is sent through the operator, which needs
                    // an operator that stop() has not cleared.
                    if (mLink != null && statusOperator != null)
                        statusOperator.syncTime();
                } else {
                    connected = false;
                }
            }

            @Override
            public void openBluetoothFailed() {

            }
        });
        statusOperator = new BleStatusOperator(mLink);
    }

    BleLink mLink;
    boolean onPause = false;

    public void setOnpause(boolean onPause) {
        this.onPause = onPause;
    }

    public void close() {
        mLink.close();
    }

    private BleStatusOperator statusOperator;

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void start() {
        // Cleared first so a restart reports not connected until the link signals ready again.
        connected = false;
        // A null or empty address leaves the link unopened, so isConnected() stays false.
        if (address != null && !address.equals(""))
            mLink.open(address);
    }

    @Override
    public void stop() {
        mLink.close();
        // After this, received packets are ignored because the receiver skips a null operator.
        statusOperator = null;
        PublishEvent.connectEvent.onNext(
                new ConnectEvent(address, 0));
    }

    @Override
    public String getUniqueKey() {
        return address;
    }

    @Override
    public String getName() {
        return "EF";
    }
}
