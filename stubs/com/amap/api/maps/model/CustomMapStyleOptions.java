// Stand-in for the AMap 3D map SDK (a map renderer/service, not runnable here): a custom map style.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    private byte[] styleData;

    public CustomMapStyleOptions setStyleData(byte[] styleData) {
        this.styleData = styleData;
        return this;
    }
}
