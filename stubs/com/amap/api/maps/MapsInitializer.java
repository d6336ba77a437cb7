// Stand-in for the AMap 3D map SDK (a map renderer/service, not runnable here): SDK-wide settings.
package com.amap.api.maps;

public final class MapsInitializer {
    /** Folder for offline map data, read by the offline map manager. */
    public static String sdcardDir = "";
}
