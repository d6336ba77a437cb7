/*
 * Contract shared by the BLE device wrappers: connection state, start/stop, key and name.
 */
package cc.ralnenex.v3.function.rxble.ble;

public interface IDevice {
    boolean isConnected();

    void start();

    void stop();

    String getUniqueKey();

    String getName();
}
