/*
 * Decodes heart-rate notifications for a device that hosts several services. The constructor
 * registers the heart-rate characteristic UUID for subscription, and onDiscoverServices caches
 * that characteristic when the service is present. onNotificationReceived copies matching bytes
 * into it so dealData can read the value with the platform's typed getters and pass it to OnHr.
 */
package cc.ralnenex.rxble.bleservice;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import cc.ralnenex.rxble.device.imp.HrCallbacks;
import cc.ralnenex.rxble.util.BleUtil;

import com.polidea.rxandroidble.RxBleDeviceServices;

import java.util.UUID;

public class HrService extends BleService<HrCallbacks> {
    private static final UUID UUID_SERVICE_HEARTRATE = UUID.fromString("0000180D-0000-1000-8000-00805f9b34fb");
    private static final UUID UUID_C_HEARTRATE = UUID.fromString("00002A37-0000-1000-8000-00805F9B34FB");

    /**
     * Null until discovery finds the heart-rate service and characteristic; while null,
     * notifications are ignored.
     */
    private BluetoothGattCharacteristic mHrCharacteristic;

    public HrService() {
        notifyList.add(UUID_C_HEARTRATE);
    }

    @Override
    public void onDiscoverServices(RxBleDeviceServices rxBleDeviceServices) {
        //获取心率服务
        BluetoothGattService mHrGattService = BleUtil.getBluetoothGattService(rxBleDeviceServices, UUID_SERVICE_HEARTRATE);
        if (mHrGattService != null) {
            mHrCharacteristic = mHrGattService.getCharacteristic(UUID_C_HEARTRATE);
        }
    }


    @Override
    public void onNotificationReceived(UUID characteristicUuid, byte[] bytes) {
        // The UUID check lets the owning device forward every notification to every service; only
        // bytes for the cached characteristic are parsed here.
        if (mHrCharacteristic != null && mHrCharacteristic.getUuid().equals(characteristicUuid)) {
            mHrCharacteristic.setValue(bytes);
            dealData(mHrCharacteristic);
        }

    }

    private void dealData(BluetoothGattCharacteristic characteristic) {
        //开始解析数据
        UUID cics = characteristic.getUuid();
        byte[] data = characteristic.getValue();
        if (cics.equals(UUID_C_HEARTRATE)) {
            // Two bytes are the minimum: the flags byte at offset 0 and the value from offset 1.
            // Example: {0x00, 0x48} reads UINT8 72 and calls OnHr(72).
            if (data != null && data.length > 1) {
                int j = 0;
                int i = 0;
                // The width comes from bit 0 of the flags byte: UINT16 when set,
                // otherwise UINT8. Either way it is read at offset 1.
                if ((data[0] & 0x01) != 0) {
                    // Heart Rate 格式UINT16.
                    i = BluetoothGattCharacteristic.FORMAT_UINT16;
                } else {
                    // Heart Rate 格式UINT8.
                    i = BluetoothGattCharacteristic.FORMAT_UINT8;
                }
                j = characteristic.getIntValue(i, 1).intValue();
                if (mBleCallback != null)
                    mBleCallback.OnHr(j);
            }
        }
    }

}
