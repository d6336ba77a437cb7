/*
 * Commands a BLE bike controller takes: choosing and connecting an address, gear and light
 * changes, queries, and teardown.
 */
package cc.ralnenex.v3.function.ble.ef;

public interface BleOp {
    void open(String addr);
    void connect(boolean openErrorToast);
    void close();
    void destroy();
    void addGear();
    void reduceGear();
    void setRearLight(boolean on);
    void setFrontLight(boolean on);
    void query();
}
