// Stand-in for the AMap offline map SDK (a map renderer/service, not runnable here): offline map data comes from AMap's servers: the lists are empty and downloads fail at once.
package com.amap.api.maps.offlinemap;

import android.content.Context;

import com.amap.api.maps.AMapException;

import java.util.ArrayList;

public class OfflineMapManager {
    /** onDownload status for a failed download. */
    public static final int ERROR = -1;
    private final OfflineMapDownloadListener listener;
    private OfflineLoadedListener loadedListener;

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
    }

    public void setOnOfflineLoadedListener(OfflineLoadedListener listener) {
        loadedListener = listener;
        if (listener != null) {
            listener.onVerifyComplete();
        }
    }

    public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
        return new ArrayList<>();
    }

    public ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
        return new ArrayList<>();
    }

    public OfflineMapCity getItemByCityName(String cityName) {
        return null;
    }

    public void downloadByCityName(String cityName) throws AMapException {
        if (listener != null) {
            listener.onDownload(ERROR, 0, cityName);
        }
    }

    public void downloadByProvinceName(String provinceName) throws AMapException {
        if (listener != null) {
            listener.onDownload(ERROR, 0, provinceName);
        }
    }

    public void updateOfflineCityByName(String cityName) throws AMapException {
        if (listener != null) {
            listener.onCheckUpdate(false, cityName);
        }
    }

    public void remove(String name) {
        if (listener != null) {
            listener.onRemove(false, name, "not downloaded");
        }
    }

    public void pause() {
    }

    public void restart() {
    }

    public void stop() {
    }

    public void destroy() {
    }

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        /** Default so listeners written for the older SDK (onDownload only) still compile. */
        default void onCheckUpdate(boolean hasNew, String name) {
        }

        /** Default so listeners written for the older SDK (onDownload only) still compile. */
        default void onRemove(boolean success, String name, String describe) {
        }
    }

    public interface OfflineLoadedListener {
        void onVerifyComplete();
    }
}
