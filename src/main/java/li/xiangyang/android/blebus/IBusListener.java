/*
 * Callbacks for BLE events: connects and disconnects keyed by device MAC, data arriving on a
 * characteristic, RSSI reads, and results of write, read and listen operations. There is also a
 * callback for when Bluetooth fails to open.
 */
package li.xiangyang.android.blebus;

import java.util.UUID;

public interface IBusListener {
    void deviceConnected(String deviceMAC);
    void deviceDisconnected(String deviceMAC);
    void dataReceived(BleService service, UUID characteristicUUID, byte[] data);

    void deviceRssiRead(String deviceMac, boolean success, int rssi);
    void writeOperateResult(BleService service, UUID characteristic, boolean success);
    void readOperateResult(BleService service, UUID characteristic, boolean success);
    void listenOperateResult(BleService service, UUID ch, boolean isListen);
    void openBluetoothFailed();

}
