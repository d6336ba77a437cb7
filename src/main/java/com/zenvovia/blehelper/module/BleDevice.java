/*
 * Holds what is known about one Bluetooth LE peripheral: its address, name, signal strength, type,
 * GATT handles, connection and service flags, and timing values. The shared BleBus4 singleton
 * receives this object on start and stop, and also receives the tasks added through it.
 */
package com.zenvovia.blehelper.module;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.zenvovia.blehelper.task.BleTask;

public class BleDevice {

    public BleDevice() {
    }

    /**
     * Copies the address from the platform device, and keeps the name "N/A" when the device
     * reports no name.
     */
    public BleDevice(BluetoothDevice device) {
        this.address = device.getAddress();
        if (device.getName() != null)
            this.name = device.getName();
    }

    public BleDevice(String address) {
        this.address = address;
    }

    public BleScanResult bleScanResult;
    protected String address;
    public String dfuAddress;
    /**
     * Stays "N/A" until a scanned device supplies a name or setName is called.
     */
    String name = "N/A";
    int rssi;
    /**
     * -1 marks a type that has not been set yet.
     */
    int type = -1;

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    protected boolean FoundService;
    public BluetoothGatt mGatt;
    boolean connected;
    public OnReceiveData mOnReceiveData;
    public String TAG = "BleDevice";

    public boolean isFoundService() {
        return FoundService;
    }

    public void setFoundService(boolean foundService) {
        FoundService = foundService;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public BleDevice setConnected(boolean connected) {
        this.connected = connected;
        return this;
    }

    public void setOnReceiveData(OnReceiveData mOnReceiveData) {
        this.mOnReceiveData = mOnReceiveData;
    }

    @Override
    public boolean equals(Object o) {
        // Two BleDevice objects with equal addresses count as equal; any other comparison falls
        // back to identity.
        if (o instanceof BleDevice) {
            if (((BleDevice) o).address.equals(this.address)) {
                return true;
            }
        }
        return super.equals(o);
    }

    /**
     * The task is not stored on this device; it goes straight to the BleBus4 singleton.
     */
    public void addBleTask(BleTask ble) {
        BleBus4.getInstance().addBleTask(ble);
    }

    long lastConnectGatt;
    BluetoothGatt connectingGatt;
    long lastScan;
    long startScan;
    public byte[] scanRecord;
    public long lastConnectService;

    /**
     * 初始化参数，并且开始连接设备
     * 
     * @return 始终返回false
     */
    public boolean start() {
        // The device must have an address before it can be registered, so a null address throws
        // here.
        if (address == null) {
            throw new GlobalException(
                    "Application context is null. Maybe you haven't configured your application name with \"org.litepal.LitePalApplication\" in your AndroidManifest.xml. "
                            + "Or you can call LitePalApplication.initialize(Context) method instead.");
        }
        Log.e(TAG, "BleDevice 添加设备");
        BleBus4.getInstance().addDevice(this);
        // Returns false whether or not registration succeeds.
        return false;
    }

    public void stop() {
        Log.e(TAG, "BleDevice close");
        BleBus4.getInstance().stopDevice(this);
    }

}
