/*
 * Looks up one GATT service by UUID within a set of discovered device services.
 */
package cc.ralnenex.rxble.util;

import android.bluetooth.BluetoothGattService;

import com.polidea.rxandroidble.RxBleDeviceServices;

import java.util.UUID;

/**
 * GATT工具类
 */
public class GattServiceFinder {


    /**
     * Scans the services in list order and returns the first one whose UUID equals uuid, or null
     * when none matches, so callers must check for null.
     */
    public static BluetoothGattService findService(RxBleDeviceServices gatt, UUID uuid) {
        BluetoothGattService result = null;
        for (BluetoothGattService service: gatt.getBluetoothGattServices()) {
            if (service.getUuid().equals(uuid)) {
                result = service;
                break;
            }
        }
        return result;
    }
}
