package cc.ralnenex.mobile2;

import cc.ralnenex.db.entity.Device;
import com.zenvovia.blehelper.module.BleCallBack;
import com.zenvovia.blehelper.module.BleDevice;

class BleScanCallback extends BleCallBack {
    final SearchBleActivity activity;

    BleScanCallback(SearchBleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDeviceFound(BleDevice bleDevice, boolean isNew) {
        // Each device shows once in the found list, keyed by address; saved ones are left out.
        String address = bleDevice.getAddress();
        for (Device device : activity.foundDevices) {
            if (device.getAddress() != null && device.getAddress().equals(address)) {
                return;
            }
        }
        for (Device device : activity.savedDevices) {
            if (device.getAddress() != null && device.getAddress().equals(address)) {
                return;
            }
        }
        activity.foundDevices.add(new Device(bleDevice));
        activity.findAdapter.notifyDataSetChanged();
    }
}
