// Stand-in for the AMap 3D map SDK (a map renderer/service, not runnable here): an SDK error.
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
