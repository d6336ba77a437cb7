package com.zenvovia.blehelper.event;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * EventBus event posted from the GATT callback onCharacteristicRead; status is the GATT status.
 */
public class OnCharacteristicRead {
    public final BluetoothGattCharacteristic characteristic;
    public final int status;

    public OnCharacteristicRead(BluetoothGattCharacteristic characteristic, int status) {
        this.characteristic = characteristic;
        this.status = status;
    }
}
