// Stand-in for the AMap location SDK (a map renderer/service, not runnable here): hands on to Android's LocationManager (GPS provider); coordinates stay as the provider gives them (WGS84).
package com.amap.api.location;

import android.content.Context;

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
            relay = new GpsRelay(context, listener, option.isOnceLocation());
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
