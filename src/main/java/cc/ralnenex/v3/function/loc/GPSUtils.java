package cc.ralnenex.v3.function.loc;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;

import cc.ralnenex.utils.LogUtil;

/**
 * AGPS helper of the satellite screen: asks the GPS provider to load fresh assistance data so the
 * next fix comes sooner.
 */
public class GPSUtils {

    /**
     * clearOld true first drops the aiding data the chip holds, then the XTRA (orbit) data and the
     * time are injected again. A device without GPS, or one that refuses, only logs.
     */
    public static void loadAGPS(Context context, boolean clearOld) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            if (clearOld) {
                manager.sendExtraCommand(LocationManager.GPS_PROVIDER, "delete_aiding_data", null);
            }
            manager.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_xtra_injection", new Bundle());
            manager.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_time_injection", new Bundle());
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
}
