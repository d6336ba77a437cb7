/*
 * Standalone heart-rate device: discovery caches the heart-rate characteristic and registers it
 * for notification. Each notification's bytes are stored in that characteristic and decoded by
 * dealData, whose reading goes to OnHr when a callback is set.
 */
package cc.ralnenex.rxble.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import cc.ralnenex.rxble.device.imp.HrCallbacks;
import cc.ralnenex.rxble.module.BleDevice;
import cc.ralnenex.rxble.module.Profile;
import cc.ralnenex.rxble.util.BleUtil;

import com.polidea.rxandroidble.RxBleDeviceServices;

import java.util.UUID;

public class Hr extends BleDevice<HrCallbacks> {

    private BluetoothGattCharacteristic mHrCharacteristic;

    public Hr(String macAddress) {
        super(macAddress);
        setCONNECT_TIMEOUT_SECOND(30);
    }


    @Override
    protected void onDiscoverServices(RxBleDeviceServices rxBleDeviceServices) {
        //获取心率服务
        BluetoothGattService mHrGattService = BleUtil.getBluetoothGattService(rxBleDeviceServices, Profile.UUID_SERVICE_HEARTRATE);
        if (mHrGattService != null) {
            mHrCharacteristic = mHrGattService.getCharacteristic(Profile.UUID_C_HEARTRATE);
        }

        // Registered even when the service was not found; in that case mHrCharacteristic stays
        // null and notifications are dropped.
        addNotify(Profile.UUID_C_HEARTRATE);

        super.onDiscoverServices(rxBleDeviceServices);
    }


    @Override
    protected void onNotificationReceived(UUID characteristicUuid, byte[] bytes) {
        if (mHrCharacteristic != null) {
            // The UUID argument is not consulted; the bytes are copied into the cached
            // characteristic so getIntValue can decode them.
            mHrCharacteristic.setValue(bytes);
            dealData(mHrCharacteristic);
        }

    }

    private void dealData(BluetoothGattCharacteristic characteristic) {
        //开始解析数据
        UUID cics = characteristic.getUuid();
        byte[] data = characteristic.getValue();
        if (cics.equals(Profile.UUID_C_HEARTRATE)) {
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
                Integer value = characteristic.getIntValue(i, 1);
                // getIntValue returns null when the chosen width runs past the array, e.g. flags
                // 0x01 with only two bytes, so the reading is skipped rather than unboxed.
                if (value == null)
                    return;
                j = value.intValue();
                if (mBleCallback != null)
                    mBleCallback.OnHr(j);
            }
        }
    }

}
