/*
 * Finds a discovered GATT service by UUID by walking the device's service list in order and
 * returning the first match, or null.
 */
package cc.ralnenex.rxble.util;

import android.bluetooth.BluetoothGattService;

import com.polidea.rxandroidble.RxBleDeviceServices;

import java.util.UUID;

public class BleUtil {


    public static BluetoothGattService getBluetoothGattService(RxBleDeviceServices rxBleDeviceServices, UUID uuid) {
        for (BluetoothGattService service : rxBleDeviceServices.getBluetoothGattServices()) {
            if (service.getUuid().equals(uuid)) {
                return service;
            }
        }
        // Null means no match, so callers must check for it.
        return null;
    }
}
