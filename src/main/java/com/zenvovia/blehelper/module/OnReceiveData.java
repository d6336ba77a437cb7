package com.zenvovia.blehelper.module;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.UUID;

/**
 * What a BleBus reports to one BleDevice.
 */
public interface OnReceiveData {
    void onConnectChange(boolean isConnect);

    void onServicesDiscovered();

    void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);

    void onCharacteristicRead(BluetoothGattCharacteristic characteristic, int status);

    void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status);

    void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status);

    void onBLEclosed();

    void onFindDFUDevice();

    /**
     * A BleNotify task has finished; enable tells whether notifications are now on.
     */
    void onNotifyTask(UUID serviceUUID, UUID characteristicUUID, boolean enable);

    /**
     * An indicate task has finished; enable tells whether indications are now on.
     */
    void onIndicateTask(UUID serviceUUID, UUID characteristicUUID, boolean enable);
}
