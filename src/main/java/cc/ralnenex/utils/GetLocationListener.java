package cc.ralnenex.utils;

/**
 * Told when GetGPSLocation has a location.
 */
public interface GetLocationListener {
    void onGetLocation();
}
