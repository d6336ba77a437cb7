/*
 * Holds one process-wide RxBleClient in a static field; init must run before getRxBleClient, which
 * throws NullPointerException while the field is still null.
 */
package cc.ralnenex.rxble;

import android.content.Context;

import com.polidea.rxandroidble.RxBleClient;

public class BleManager {

    private static RxBleClient rxBleClient;

    public static void init(Context context) {
        rxBleClient = RxBleClient.create(context.getApplicationContext());
        RxBleClient.setLogLevel(2);
    }

    public static RxBleClient getRxBleClient() {
        if (rxBleClient == null) {
            throw new NullPointerException("need call BleManager(context) in Application");
        }
        return rxBleClient;
    }
}
