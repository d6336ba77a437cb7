package com.zenvovia.blehelper.task;

import android.bluetooth.BluetoothGattCharacteristic;

import com.zenvovia.blehelper.event.OnCharacteristicRead;
import com.zenvovia.blehelper.module.BleDevice;

import java.util.UUID;

/**
 * Reads a characteristic and waits for its value; the value also reaches the device through
 * onCharacteristicRead.
 */
public class BleRead extends BleTask {

    public BleRead(BleDevice device, UUID serviceUUID, UUID characteristicUUID) {
        super(device, serviceUUID, characteristicUUID);
    }

    @Override
    public BluetoothGattCharacteristic call() throws Exception {
        BluetoothGattCharacteristic ch = characteristic();
        if (ch == null) {
            return null;
        }
        Answer answer = new Answer(OnCharacteristicRead.class);
        if (!device.mGatt.readCharacteristic(ch)) {
            answer.cancel();
            return null;
        }
        return answer.await() ? ch : null;
    }
}
