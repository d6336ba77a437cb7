/*
 * Delegates to pluggable BleService objects: discovery results go to each service, and their
 * notify UUIDs are gathered into the device's subscriptions. Every incoming notification is
 * forwarded to all services, which filter by UUID themselves.
 */
package cc.ralnenex.rxble.device;

import cc.ralnenex.rxble.bleservice.BleService;
import cc.ralnenex.rxble.device.imp.BleCallback;
import cc.ralnenex.rxble.module.BleDevice;

import com.polidea.rxandroidble.RxBleDeviceServices;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DefaultBleDevice extends BleDevice<BleCallback> {

    private List<BleService> bleServices = new ArrayList<>();

    public DefaultBleDevice(String macAddress) {
        super(macAddress);
    }

    public void addBleService(BleService service) {
        bleServices.add(service);
    }

    @Override
    protected void onDiscoverServices(RxBleDeviceServices rxBleDeviceServices) {
        //将services都传递给服务
        for (BleService s : bleServices) {
            s.onDiscoverServices(rxBleDeviceServices);
        }
        //收集所有的notify
        for (BleService<?> s : bleServices) {
            for (UUID n : s.getNotifyList()) {
                addNotify(n);
            }
        }

        super.onDiscoverServices(rxBleDeviceServices);
    }

    @Override
    protected void onNotificationReceived(UUID characteristicUuid, byte[] bytes) {
        //将结果传给各个服务，由各个服务适配回调给callback
        for (BleService s : bleServices) {
            s.onNotificationReceived(characteristicUuid, bytes);
        }

    }
}
