package com.zenvovia.blehelper.event;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * EventBus event posted from the GATT callback onCharacteristicWrite; status is the GATT status.
 */
public class OnCharacteristicWrite {
    public final BluetoothGattCharacteristic characteristic;
    public final int status;

    public OnCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status) {
        this.characteristic = characteristic;
        this.status = status;
    }
}
