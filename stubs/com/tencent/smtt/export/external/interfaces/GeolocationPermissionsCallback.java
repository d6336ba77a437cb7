// Stand-in for the Tencent X5 WebView SDK (kernel not usable here): the geolocation prompt answer.
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
