package com.zenvovia.blehelper.event;

import android.bluetooth.BluetoothGattDescriptor;

/**
 * EventBus event posted from the GATT callback onDescriptorWrite; status is the GATT status.
 */
public class OnDescriptorWriteEvent {
    public final BluetoothGattDescriptor descriptor;
    public final int status;

    public OnDescriptorWriteEvent(BluetoothGattDescriptor descriptor, int status) {
        this.descriptor = descriptor;
        this.status = status;
    }
}
