package com.zenvovia.blehelper.task;

import android.bluetooth.BluetoothGattCharacteristic;

import com.zenvovia.blehelper.event.OnCharacteristicWrite;
import com.zenvovia.blehelper.module.BleDevice;

import java.util.UUID;

/**
 * Writes bytes to a characteristic with response and waits until the device acknowledges them.
 */
public class BleWrite extends BleTask {
    protected byte[] value;

    public BleWrite(BleDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] value) {
        super(device, serviceUUID, characteristicUUID);
        this.value = value;
    }

    @Override
    public BluetoothGattCharacteristic call() throws Exception {
        BluetoothGattCharacteristic ch = characteristic();
        if (ch == null) {
            return null;
        }
        ch.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        ch.setValue(value);
        Answer answer = new Answer(OnCharacteristicWrite.class);
        if (!device.mGatt.writeCharacteristic(ch)) {
            answer.cancel();
            return null;
        }
        return answer.await() ? ch : null;
    }
}
