package cc.ralnenex.v3.function;

import com.amap.api.maps.model.LatLng;

/**
 * Points of the cluster demo (MarkerActivity): names[i] is the title of latlngs[i]. Close enough
 * together that the overlay joins some of them into one cluster.
 */
public class ConstantUtils {

    public static final LatLng[] latlngs = {
            new LatLng(39.9087, 116.3975),
            new LatLng(39.9100, 116.3990),
            new LatLng(39.9120, 116.4010),
            new LatLng(39.9300, 116.4200),
            new LatLng(39.9320, 116.4230),
            new LatLng(39.9600, 116.4500),
    };

    public static final String[] names = {
            "Point 1",
            "Point 2",
            "Point 3",
            "Point 4",
            "Point 5",
            "Point 6",
    };
}
