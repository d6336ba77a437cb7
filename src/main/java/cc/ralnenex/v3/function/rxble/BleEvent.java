/*
 * Request to connect or disconnect a BLE device by MAC address, published on PublishEvent.bleEvent
 * and acted on by BleService. Instances come only from the two factory methods.
 */
package cc.ralnenex.v3.function.rxble;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BleEvent {
    public final static int CONNECT = 0;
    public final static int DISCONNECT = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {

    }

    public final String macAddress;
    public int action = CONNECT;
    public final int type;

    private BleEvent(String macAddress, int type, @Action int action) {
        this.macAddress = macAddress;
        this.action = action;
        this.type = type;
    }

    public static BleEvent connectBle(String macAddress, int type) {
        return new BleEvent(macAddress, type, CONNECT);
    }

    public static BleEvent disconnectBle(String macAddress) {
        // The type of -1 later resolves to UNKNOWN if passed to BleDeviceType.getValueFromInt.
        // BleService only reads type for CONNECT events.
        return new BleEvent(macAddress, -1, DISCONNECT);
    }
}
