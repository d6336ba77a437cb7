// Stand-in for the AMap search SDK (a map renderer/service, not runnable here): geocoding against the known places (com.baidu.location.KnownPlaces); a point is named after the nearest place within 20 km (farther: no address), a name finds the places whose name or district holds it.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Answer;
import com.amap.api.services.core.LatLonPoint;
import com.baidu.location.KnownPlaces;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The nearest known place to the query's point, or none beyond its reach. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        LatLonPoint p = query.getPoint();
        Object[] nearest = KnownPlaces.nearest(p.getLatitude(), p.getLongitude());
        final RegeocodeAddress address = nearest == null ? null : new RegeocodeAddress(
                nearest[0] + (nearest[0].equals(nearest[1]) ? "" : (String) nearest[1]) + nearest[2] + nearest[3],
                (String) nearest[0], (String) nearest[1], (String) nearest[2]);
        Answer.later(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onRegeocodeSearched(new RegeocodeResult(address), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        final GeocodeResult result = new GeocodeResult();
        String name = query.getLocationName() == null ? "" : query.getLocationName();
        for (Object[] place : KnownPlaces.PLACES) {
            if (!name.isEmpty() && (((String) place[3]).contains(name) || name.contains((String) place[3])
                    || ((String) place[2]).contains(name))) {
                result.getGeocodeAddressList().add(new GeocodeAddress(new LatLonPoint((Double) place[4], (Double) place[5])));
            }
        }
        Answer.later(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }


    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
