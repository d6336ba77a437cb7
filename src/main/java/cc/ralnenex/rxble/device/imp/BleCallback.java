/*
 * Connection lifecycle callbacks extended by the CSC, heart rate, power and R1 interfaces.
 */
package cc.ralnenex.rxble.device.imp;

public interface BleCallback {
    void onConnected();

    void onDisconnected();

    void onDeviceReady();
}
