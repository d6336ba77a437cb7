package com.zenvovia.blehelper.task;

import android.bluetooth.BluetoothGattCharacteristic;

import com.zenvovia.blehelper.module.BleDevice;

import java.util.UUID;

/**
 * Writes bytes to a characteristic without response and does not wait, e.g. a last command sent
 * while the device is being stopped.
 */
public class BleWriteTask extends BleTask {
    protected byte[] value;

    public BleWriteTask(BleDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] value) {
        super(device, serviceUUID, characteristicUUID);
        this.value = value;
    }

    @Override
    public BluetoothGattCharacteristic call() throws Exception {
        BluetoothGattCharacteristic ch = characteristic();
        if (ch == null) {
            return null;
        }
        ch.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        ch.setValue(value);
        return device.mGatt.writeCharacteristic(ch) ? ch : null;
    }
}
