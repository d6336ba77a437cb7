package cc.ralnenex.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import cc.ralnenex.v3.activity.RalnenexApplication;

public class BleUtils {

    /**
     * Whether the device has Bluetooth Low Energy (the feature and an adapter).
     */
    public static boolean isSupported() {
        PackageManager pm = RalnenexApplication.getAppContext().getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && BluetoothAdapter.getDefaultAdapter() != null;
    }
}
