package com.zenvovia.blehelper.module;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.UUID;

/**
 * OnReceiveData with empty bodies, so a device overrides only what it needs.
 */
public class OnReceiveDataAdapter implements OnReceiveData {
    @Override
    public void onConnectChange(boolean isConnect) {
    }

    @Override
    public void onServicesDiscovered() {
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
    }

    @Override
    public void onCharacteristicRead(BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status) {
    }

    @Override
    public void onBLEclosed() {
    }

    @Override
    public void onFindDFUDevice() {
    }

    @Override
    public void onNotifyTask(UUID serviceUUID, UUID characteristicUUID, boolean enable) {
    }

    @Override
    public void onIndicateTask(UUID serviceUUID, UUID characteristicUUID, boolean enable) {
    }
}
