/*
 * Hook for devices found while scanning; onDeviceFound does nothing unless overridden.
 */
package com.zenvovia.blehelper.module;

/**
 * 用于调试的接口.
 */

public abstract class BleCallBack

{
    protected void onDeviceFound(BleDevice bleDevice, boolean isNew){};

}
