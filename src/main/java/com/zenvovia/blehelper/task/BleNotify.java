package com.zenvovia.blehelper.task;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.zenvovia.blehelper.event.OnDescriptorWriteEvent;
import com.zenvovia.blehelper.module.BleDevice;

import java.util.UUID;

/**
 * Turns on notifications (or indications, for a characteristic that only indicates) and waits
 * until the device has taken the configuration descriptor.
 */
public class BleNotify extends BleTask {
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public BleNotify(BleDevice device, UUID serviceUUID, UUID characteristicUUID) {
        super(device, serviceUUID, characteristicUUID);
    }

    @Override
    public BluetoothGattCharacteristic call() throws Exception {
        BluetoothGattCharacteristic ch = enable();
        if (device != null && device.mOnReceiveData != null) {
            device.mOnReceiveData.onNotifyTask(serviceUUID, characteristicUUID, ch != null);
        }
        return ch;
    }

    private BluetoothGattCharacteristic enable() throws InterruptedException {
        BluetoothGattCharacteristic ch = characteristic();
        if (ch == null || !device.mGatt.setCharacteristicNotification(ch, true)) {
            return null;
        }
        BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            return ch;
        }
        boolean notify = (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
        descriptor.setValue(notify ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        Answer answer = new Answer(OnDescriptorWriteEvent.class);
        if (!device.mGatt.writeDescriptor(descriptor)) {
            answer.cancel();
            return null;
        }
        return answer.await() ? ch : null;
    }
}
