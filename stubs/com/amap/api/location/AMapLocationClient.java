// Stand-in for the AMap location SDK (a map renderer/service, not runnable here): hands on to Android's LocationManager (GPS provider; the network provider in the low-power mode); coordinates stay as the provider gives them (WGS84).
package com.amap.api.location;

import android.content.Context;
import android.location.LocationManager;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private GpsRelay relay;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        if (listener != null) {
            // the low-power mode locates by network only, as the SDK's does
            relay = new GpsRelay(context, listener, option.isOnceLocation(),
                    option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                            ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER);
            relay.start(option.getInterval(), 0);
        }
    }

    public void stopLocation() {
        if (relay != null) {
            relay.stop();
            relay = null;
        }
    }

    public void onDestroy() {
        stopLocation();
    }
}
