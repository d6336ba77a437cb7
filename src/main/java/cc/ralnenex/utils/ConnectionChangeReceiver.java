/*
 * On each connectivity broadcast, records network availability in the S flags and starts a sync
 * when mobile data or Wi-Fi is connected. Otherwise it clears the flags and shows a toast.
 */
package cc.ralnenex.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.function.upload.SyncTool;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // && binds tighter than ||, so either network being connected counts as online.
        if (mobNetInfo != null && mobNetInfo.isConnected() || wifiNetInfo != null && wifiNetInfo.isConnected()) {
            S.hasNetWork = true;
            // This is true only when Wi-Fi itself is connected, even if mobile data is also up.
            S.hasWifiWork = wifiNetInfo != null && wifiNetInfo.isConnected();
            SyncTool.single.startSync();

        } else {
            S.hasNetWork = false;
            S.hasWifiWork = false;
            ToastUtil.show(R.string.ConnectionChangeReceiver_1);
        }
    }

}
