package com.selrario.cn.apis.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.search.core.LatLonPoint;

/**
 * 高德坐标转换工具
 */
public class AMapUtil {

    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
