/*
 * Wraps one RxAndroidBle client per instance and exposes its Bluetooth LE scan as an Observable of
 * scan results.
 */
package cc.ralnenex.rxble.module;

import android.content.Context;

import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleScanResult;

import rx.Observable;

/**
 * 设备搜索
 *
 */
public class BleScan {
    private static final String TAG = "BleScan";

    RxBleClient rxBleClient;

    public BleScan(Context context) {
        // The application context keeps the client from holding on to a short-lived Activity.
        rxBleClient = RxBleClient.create(context.getApplicationContext());
    }

    public Observable<RxBleScanResult> startScan() {
        return rxBleClient.scanBleDevices();
    }
}
