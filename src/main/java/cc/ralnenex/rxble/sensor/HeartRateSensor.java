/*
 * Turns heart-rate notifications into bpm values for the callback. After service discovery it
 * caches the 2A37 characteristic of the 180D service and registers for 2A37 notifications. Each
 * notification's bytes are copied into that cached characteristic and then parsed. Notifications
 * are dropped while the cached characteristic is null, that is before discovery or when the
 * service is missing.
 */
package cc.ralnenex.rxble.sensor;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import cc.ralnenex.rxble.device.BleDevice2;
import cc.ralnenex.rxble.device.BleUuids;
import cc.ralnenex.rxble.sensor.callback.HeartRateCallback;
import cc.ralnenex.rxble.util.GattServiceFinder;

import com.polidea.rxandroidble.RxBleDeviceServices;

import java.util.UUID;

public class HeartRateSensor extends BleDevice2<HeartRateCallback> {


    private BluetoothGattCharacteristic mHrCharacteristic;



    public HeartRateSensor(String mac) {
        super(mac);
        //手动设置延时时间
        setCONNECT_TIMEOUT_SECOND(30);
    }

    /**
     * Requires at least two bytes. Byte 0 holds flags, and bit 0 picks the format of the value
     * read at offset 1. For example, bytes 0x00 0x48 give 72 as uint8, and bytes 0x01 0x48 0x00
     * give 72 as a little-endian uint16.
     */
    private void dealData(BluetoothGattCharacteristic characteristic) {
        UUID uuid = characteristic.getUuid();
        byte[] data = characteristic.getValue();
        //判断是否为空
        if (uuid.equals(BleUuids.CHARACTERISTIC_2A37_UUID) && data != null && data.length > 1) {
            //判断心率是否为uint16
            boolean isUint16 = (data[0] & 0x01) != 0;
            int hr = 0;
            if (isUint16) {
                hr = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 1);
            } else {
                hr = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
            }
            if (mBleCallback != null) {
                mBleCallback.OnHr(hr);
            }
        }
    }

    @Override
    protected void onDiscoverServices(RxBleDeviceServices rxBleConnection) {

        BluetoothGattService hrService = GattServiceFinder.findService(rxBleConnection, BleUuids.SERVICE_180D_UUID);
        if (hrService != null) {
            mHrCharacteristic = hrService.getCharacteristic(BleUuids.CHARACTERISTIC_2A37_UUID);
        }
        addNotify(BleUuids.CHARACTERISTIC_2A37_UUID);
        super.onDiscoverServices(rxBleConnection);
    }

    @Override
    protected void onNotificationReceived(UUID uuid, byte[] bytes) {
        if (mHrCharacteristic != null) {

            mHrCharacteristic.setValue(bytes);
            dealData(mHrCharacteristic);
        }
    }

}
